/*
 * Counter data: 1-based current row, total rows, and packed RGB tint.
 */
package com.vallano.tallyhearts.hud;

public record HeartRowState(int currentRow, int totalRows, int color) {
}
