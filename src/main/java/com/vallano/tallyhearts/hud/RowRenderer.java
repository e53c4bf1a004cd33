/*
 * Shared row math and counter drawing for the health, absorption and armor bars. computeRowState
 * picks which row of a collapsed bar to show and its tint. drawCounter then places the label
 * beside that row, using the pixel bounds the caller measured.
 */
package com.vallano.tallyhearts.hud;

import com.vallano.tallyhearts.config.CounterFormat;
import com.vallano.tallyhearts.config.CounterPosition;
import com.vallano.tallyhearts.config.RowColorConfig;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.util.Mth;

public final class RowRenderer {
    private static final int BACKDROP_COLOR = 0x90000000;

    private RowRenderer() {
    }

    /**
     * totalRows is ceil(total / capacity), at least 1. The current row is the row holding the last
     * filled unit, clamped to 1..totalRows. For example, 23 filled of 40 at capacity 10 gives 4
     * rows, current row ceil(2.3) = 3 and color index 2. Zero filled still shows row 1.
     */
    public static HeartRowState computeRowState(int filledUnits, int totalUnits, int rowCapacity, List<? extends String> rowColors) {
        int totalRows = Math.max(1, Mth.ceil((float) totalUnits / rowCapacity));
        int currentRow = Mth.clamp(Mth.ceil((float) filledUnits / rowCapacity), 1, totalRows);
        int color = RowColorConfig.getRowColor(rowColors, currentRow - 1);
        return new HeartRowState(currentRow, totalRows, color);
    }

    public static void drawCounter(GuiGraphics guiGraphics, HeartRowState state, int rowLeftX, int rowRightX, int rowY,
                                   CounterFormat format, CounterPosition position, boolean enabled, int textColor, boolean backgroundEnabled) {
        // A bar that fits in one row needs no counter.
        if (!enabled || state.totalRows() <= 1) {
            return;
        }

        String text = format.format(state.currentRow(), state.totalRows());
        Font font = Minecraft.getInstance().font;
        int textWidth = font.width(text);
        int rowCenterX = (rowLeftX + rowRightX) / 2;

        int textX;
        int textY;
        switch (position) {
            case LEFT -> {
                // LEFT right-aligns the text so it ends 2 px before the row.
                textX = rowLeftX - textWidth - 2;
                textY = rowY;
            }
            case ABOVE -> {
                // ABOVE and BELOW center the text on the row and shift it 10 px up or down.
                textX = rowCenterX - textWidth / 2;
                textY = rowY - 10;
            }
            case BELOW -> {
                textX = rowCenterX - textWidth / 2;
                textY = rowY + 10;
            }
            default -> {
                textX = rowRightX + 2;
                textY = rowY;
            }
        }

        if (backgroundEnabled) {
            // The backdrop pads 2 px left and right and 1 px above and below the 9-px text height
            // used here.
            guiGraphics.fill(textX - 2, textY - 1, textX + textWidth + 2, textY + 9 + 1, BACKDROP_COLOR);
        }
        // The configured color is RGB only, so full alpha is ORed in; the true flag draws a drop
        // shadow.
        guiGraphics.drawString(font, text, textX, textY, 0xFF000000 | textColor, true);
    }
}
