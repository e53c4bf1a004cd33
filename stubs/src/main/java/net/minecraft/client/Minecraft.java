// Stand-in for Minecraft's game client: the one instance, with its font, HUD and player.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font font = new Font();
    public final Gui gui = new Gui(this);
    public Player player;

    public static Minecraft getInstance() {
        return INSTANCE;
    }
}
