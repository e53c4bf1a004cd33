/*
 * Counter label styles: format(3, 5) gives "x3" for X_N and "3/5" for N_OF_TOTAL.
 */
package com.vallano.tallyhearts.config;

public enum CounterFormat {
    X_N,
    N_OF_TOTAL;

    public String format(int currentRow, int totalRows) {
        return switch (this) {
            case X_N -> "x" + currentRow;
            case N_OF_TOTAL -> currentRow + "/" + totalRows;
        };
    }
}
