/*
 * Counter placement relative to a row; drawCounter handles RIGHT as its default branch.
 */
package com.vallano.tallyhearts.config;

public enum CounterPosition {
    RIGHT,
    LEFT,
    ABOVE,
    BELOW
}
