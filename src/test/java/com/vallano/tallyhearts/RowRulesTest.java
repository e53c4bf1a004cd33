/*
 * Unit checks of the static helpers behind every bar, called directly with the three colors in
 * COLORS and without any config file or HUD frame.
 */
package com.vallano.tallyhearts;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.vallano.tallyhearts.config.CounterFormat;
import com.vallano.tallyhearts.config.RowColorConfig;
import com.vallano.tallyhearts.hud.HeartRowState;
import com.vallano.tallyhearts.hud.RowRenderer;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The rules every bar rests on: which row is shown, its color and its counter text.
 */
class RowRulesTest {
    private static final List<String> COLORS = List.of("#FFFFFF", "#FF5555", "#FFAA00");

    @Test
    void computeRowStatePicksTheRowHoldingTheValue() {
        // At 10 per row, 25 of 30 falls in the third row and takes the third color.
        assertEquals(new HeartRowState(3, 3, 0xFFAA00), RowRenderer.computeRowState(25, 30, 10, COLORS));
        // A zero value still gives row 1, a zero total still counts as one row, and 45 against a
        // total of 20 is held to the last row, 2.
        assertEquals(new HeartRowState(1, 3, 0xFFFFFF), RowRenderer.computeRowState(0, 30, 10, COLORS));
        assertEquals(new HeartRowState(1, 1, 0xFFFFFF), RowRenderer.computeRowState(0, 0, 10, COLORS));
        assertEquals(new HeartRowState(2, 2, 0xFF5555), RowRenderer.computeRowState(45, 20, 10, COLORS));
    }

    @Test
    void rowColorsWrapAndFallBackToWhite() {
        // Index 4 wraps over three colors to index 4 mod 3 = 1, which is #FF5555; an empty list or
        // an unparsable color gives white.
        assertEquals(0xFF5555, RowColorConfig.getRowColor(COLORS, 4));
        assertEquals(0xFFFFFF, RowColorConfig.getRowColor(List.of(), 2));
        assertEquals(0xFFFFFF, RowColorConfig.getRowColor(List.of("#GG0000"), 0));
    }

    @Test
    void counterFormats() {
        assertEquals("x3", CounterFormat.X_N.format(3, 5));
        assertEquals("3/5", CounterFormat.N_OF_TOTAL.format(3, 5));
    }
}
