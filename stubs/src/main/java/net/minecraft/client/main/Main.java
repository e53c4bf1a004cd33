// Stand-in for Minecraft's game client start: run under the launcher's Mixin agent, it constructs the
// mod as NeoForge does for a client, prints its config screen, then the draw calls of one HUD frame.
package net.minecraft.client.main;

import com.vallano.tallyhearts.TallyHearts;
import com.vallano.tallyhearts.TallyHeartsClient;

import java.nio.file.Path;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

public class Main {
    /**
     * Takes --gameDir DIR and the player as key=value words.
     */
    public static void main(String[] args) {
        Path gameDir = Path.of(".");
        Player player = new Player();
        int ticks = 0;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--gameDir")) {
                gameDir = Path.of(args[++i]);
                continue;
            }
            String[] word = args[i].split("=", 2);
            switch (word[0]) {
                case "health" -> player.health = Float.parseFloat(word[1]);
                case "maxHealth" -> player.maxHealth = Float.parseFloat(word[1]);
                case "absorption" -> player.absorption = Float.parseFloat(word[1]);
                case "armor" -> player.armor = Integer.parseInt(word[1]);
                case "effects" -> {
                    for (String effect : word[1].split(",")) {
                        player.effects.add(MobEffects.valueOf(effect.toUpperCase(Locale.ROOT)));
                    }
                }
                case "hardcore" -> player.level().getLevelData().hardcore = Boolean.parseBoolean(word[1]);
                case "ticks" -> ticks = Integer.parseInt(word[1]);
                default -> throw new IllegalArgumentException("Unknown argument: " + args[i]);
            }
        }

        Minecraft minecraft = Minecraft.getInstance();
        minecraft.player = player;
        ModContainer container = new ModContainer(TallyHearts.MODID, gameDir.resolve("config"));
        new TallyHearts(BusBuilder.builder().build(), container);
        new TallyHeartsClient(container);
        System.out.println(container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(container, null));

        // These ticks only advance the HUD's tick counter before the one frame; unlike the game
        // client, no world, player or render loop runs.
        for (int i = 0; i < ticks; i++) {
            minecraft.gui.tick();
        }
        GuiGraphics guiGraphics = new GuiGraphics();
        minecraft.gui.render(guiGraphics);
        guiGraphics.lines.forEach(System.out::println);
    }
}
