// Stand-in for Minecraft's GuiGraphics: a fixed 427x240 GUI that writes each draw call as one line.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public final List<String> lines = new ArrayList<>();
    private String tint = "#FFFFFF";

    public int guiWidth() {
        return 427;
    }

    public int guiHeight() {
        return 240;
    }

    /**
     * Only records the tint for later blit lines, where Minecraft sets the shader color.
     */
    public void setColor(float red, float green, float blue, float alpha) {
        tint = String.format("#%02X%02X%02X", Math.round(red * 255), Math.round(green * 255), Math.round(blue * 255));
    }

    public void blitSprite(ResourceLocation sprite, int x, int y, int width, int height) {
        lines.add("sprite " + sprite + " at " + x + "," + y + " size " + width + "x" + height + " tint " + tint);
    }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        lines.add(String.format("fill %d,%d to %d,%d color #%08X", minX, minY, maxX, maxY, color));
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        lines.add(String.format("text %s at %d,%d color #%08X shadow %b", text, x, y, color, dropShadow));
        return x + font.width(text);
    }
}
