/*
 * Checks that building the mod's entrypoints on a temporary config folder writes a commented
 * default tallyhearts-common.toml. It also checks that edited values are read from that file, that
 * invalid entries are reset to their defaults and written back, and that a config screen factory
 * is registered. Every test goes through construct, which puts TallyHearts and TallyHeartsClient
 * on one ModContainer whose config folder is the JUnit temporary directory. Values are read back
 * afterwards through the static Config fields.
 */
package com.vallano.tallyhearts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vallano.tallyhearts.config.CounterFormat;
import com.vallano.tallyhearts.config.CounterPosition;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The mod's entrypoints load config/tallyhearts-common.toml and register its config screen.
 */
class ConfigFileTest {
    @TempDir
    Path dir;

    private ModContainer construct() {
        // This ModContainer loads a config as soon as it is registered, so the file is written or
        // read while the constructors below run.
        ModContainer container = new ModContainer(TallyHearts.MODID, dir);
        new TallyHearts(BusBuilder.builder().build(), container);
        new TallyHeartsClient(container);
        return container;
    }

    private Path file() {
        return dir.resolve("tallyhearts-common.toml");
    }

    @Test
    void writesDefaultsThenReadsEditedValues() throws IOException {
        construct();
        String written = Files.readString(file());
        // A fresh file must hold exactly ten lines containing " = ", the written settings, and the
        // counterFormat default X_N must come with its comment line.
        assertEquals(10, written.lines().filter(line -> line.contains(" = ")).count());
        assertTrue(written.contains("# Format of the row counter") && written.contains("counterFormat = \"X_N\""));

        // Leaves only two keys in the file; the next construct must pick up both edits and keep a
        // key that is no longer there, such as heartsEnabled, at its default of true.
        Files.writeString(file(), "counterFormat = \"N_OF_TOTAL\"\nheartsRowColors = [\"#123456\"]\n");
        construct();
        assertEquals(CounterFormat.N_OF_TOTAL, Config.COUNTER_FORMAT.get());
        assertEquals(List.of("#123456"), Config.HEARTS_ROW_COLORS.get());
        assertTrue(Config.HEARTS_ENABLED.get());
    }

    @Test
    void invalidValuesAreResetAndRewritten() throws IOException {
        // Each entry is invalid for its option: a five-digit color and a color name, an unknown
        // position, a color name instead of a hex code, and a number for a boolean.
        Files.writeString(file(), "heartsRowColors = [\"#12345\", \"red\"]\narmorRowColors = []\n"
                + "counterPosition = \"MIDDLE\"\ncounterTextColor = \"white\"\nheartsEnabled = 1\n");
        construct();
        assertEquals(6, Config.HEARTS_ROW_COLORS.get().size());
        assertEquals(CounterPosition.RIGHT, Config.COUNTER_POSITION.get());
        assertEquals("#FFFFFF", Config.COUNTER_TEXT_COLOR.get());
        assertTrue(Config.HEARTS_ENABLED.get());
        // An empty armorRowColors list is kept as it is, while the bad heartsRowColors list goes
        // back to its six defaults.
        assertEquals(List.of(), Config.ARMOR_ROW_COLORS.get());

        String rewritten = Files.readString(file());
        assertTrue(rewritten.contains("counterPosition = \"RIGHT\""));
        assertTrue(rewritten.contains("counterTextColor = \"#FFFFFF\""));
        // The closing quote makes this match only the rejected five-digit entry, not a longer
        // color starting with the same digits.
        assertTrue(!rewritten.contains("red") && !rewritten.contains("#12345\""));
    }

    @Test
    void registeredFactoryOpensTheConfigScreen() {
        ModContainer container = construct();
        Screen screen = container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(container, null);
        assertInstanceOf(ConfigurationScreen.class, screen);
        // The screen's text lists each option as key = value without quotes, starting from the
        // defaults.
        assertTrue(screen.toString().contains("counterFormat = X_N"));
        assertTrue(screen.toString().contains("heartsRowColors = [#FFFFFF, #FF5555"));
    }
}
