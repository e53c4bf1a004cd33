/*
 * Turns configured #RRGGBB strings into packed 0xRRGGBB ints and splits them into 0–1 float
 * channels for GuiGraphics.setColor. Row colors cycle by index modulo the list size. An empty list
 * or a hex string with non-hex digits yields white.
 */
package com.vallano.tallyhearts.config;

import java.util.List;

public final class RowColorConfig {
    private static final int WHITE = 0xFFFFFF;

    private RowColorConfig() {
    }

    /**
     * rowIndex is zero-based; with six colors, index 7 uses colors.get(1).
     */
    public static int getRowColor(List<? extends String> colors, int rowIndex) {
        if (colors.isEmpty()) {
            return WHITE;
        }
        // substring(1) drops the leading "#".
        String hex = colors.get(rowIndex % colors.size());
        try {
            return Integer.parseInt(hex.substring(1), 16);
        } catch (NumberFormatException e) {
            return WHITE;
        }
    }

    public static int parseColor(String hex) {
        try {
            return Integer.parseInt(hex.substring(1), 16);
        } catch (NumberFormatException e) {
            return WHITE;
        }
    }

    /**
     * Channels are divided by 255: 0xFF8000 gives red 1.0, green about 0.502 and blue 0.0.
     */
    public static float red(int rgb) {
        return ((rgb >> 16) & 0xFF) / 255.0f;
    }

    public static float green(int rgb) {
        return ((rgb >> 8) & 0xFF) / 255.0f;
    }

    public static float blue(int rgb) {
        return (rgb & 0xFF) / 255.0f;
    }
}
