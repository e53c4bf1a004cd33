/*
 * Declares all of the mod's settings on one shared NeoForge ModConfigSpec builder. The settings
 * cover health and armor switches, per-row color lists, counter format and placement, the counter
 * backdrop and the counter text color. Static fields initialize in textual order, so every define
 * call runs before SPEC is built at the end. A value declared after SPEC would miss the built
 * spec. Every color value passes through validateHexColor, so stored colors have the #RRGGBB shape
 * that RowColorConfig parses.
 */
package com.vallano.tallyhearts;

import com.vallano.tallyhearts.config.CounterFormat;
import com.vallano.tallyhearts.config.CounterPosition;

import java.util.List;
import java.util.regex.Pattern;

import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
    /**
     * Requires exactly "#" plus six hex digits in either case: "#ff00aa" passes, while "#FFF",
     * "FF00AA" and "#FF00AA0" fail.
     */
    private static final Pattern HEX_COLOR_PATTERN = Pattern.compile("^#[0-9A-Fa-f]{6}$");

    public static final ModConfigSpec.BooleanValue HEARTS_ENABLED = BUILDER
            .comment("Whether to collapse the health row and apply per-row colors.")
            .define("heartsEnabled", true);

    public static final ModConfigSpec.BooleanValue HEARTS_COUNTER_ENABLED = BUILDER
            .comment("Whether to draw the row counter (e.g. x3) above the health row.")
            .define("heartsCounterEnabled", true);

    /**
     * An empty list is allowed here; RowColorConfig then falls back to white. The supplier gives
     * the value for a newly added entry, and each element must pass validateHexColor.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> HEARTS_ROW_COLORS = BUILDER
            .comment("Hex RGB colors (#RRGGBB), one per health row. Cycles if there are more rows than colors.")
            .defineListAllowEmpty("heartsRowColors",
                    List.of("#FFFFFF", "#FF5555", "#FFAA00", "#55FF55", "#55FFFF", "#AA55FF"),
                    () -> "#FFFFFF",
                    Config::validateHexColor);

    public static final ModConfigSpec.BooleanValue ARMOR_ENABLED = BUILDER
            .comment("Whether to collapse the armor row and apply per-row colors.")
            .define("armorEnabled", true);

    public static final ModConfigSpec.BooleanValue ARMOR_COUNTER_ENABLED = BUILDER
            .comment("Whether to draw the row counter (e.g. x3) above the armor row.")
            .define("armorCounterEnabled", true);

    public static final ModConfigSpec.ConfigValue<List<? extends String>> ARMOR_ROW_COLORS = BUILDER
            .comment("Hex RGB colors (#RRGGBB), one per armor row. Cycles if there are more rows than colors.")
            .defineListAllowEmpty("armorRowColors",
                    List.of("#FFFFFF", "#E0E0E0", "#FFD700", "#40C4FF", "#B388FF"),
                    () -> "#FFFFFF",
                    Config::validateHexColor);

    public static final ModConfigSpec.EnumValue<CounterFormat> COUNTER_FORMAT = BUILDER
            .comment("Format of the row counter: X_N draws \"x3\", N_OF_TOTAL draws \"3/5\".")
            .defineEnum("counterFormat", CounterFormat.X_N);

    public static final ModConfigSpec.EnumValue<CounterPosition> COUNTER_POSITION = BUILDER
            .comment("Where to draw the row counter relative to the health/armor row.")
            .defineEnum("counterPosition", CounterPosition.RIGHT);

    public static final ModConfigSpec.BooleanValue COUNTER_BACKGROUND_ENABLED = BUILDER
            .comment("Whether to draw a small semi-transparent backdrop behind the counter, so it stays readable over bright terrain (sand, snow, etc).")
            .define("counterBackgroundEnabled", true);

    public static final ModConfigSpec.ConfigValue<String> COUNTER_TEXT_COLOR = BUILDER
            .comment("Hex RGB color (#RRGGBB) of the counter text.")
            .define("counterTextColor", "#FFFFFF", Config::validateHexColor);

    /**
     * Package-private so TallyHearts can register it; it must stay the last static initializer
     * that touches BUILDER.
     */
    static final ModConfigSpec SPEC = BUILDER.build();

    /**
     * Rejects any non-String value outright, such as a number in the config file, before the
     * pattern is tried.
     */
    private static boolean validateHexColor(Object obj) {
        return obj instanceof String hex && HEX_COLOR_PATTERN.matcher(hex).matches();
    }
}
