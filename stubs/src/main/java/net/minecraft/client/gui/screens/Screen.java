// Stand-in for Minecraft's Screen, the base of every menu.
package net.minecraft.client.gui.screens;

public class Screen {
}
