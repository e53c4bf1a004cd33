/*
 * Renders single HUD frames through Minecraft's Gui and checks the draw calls that GuiGraphics
 * records as text lines. The frame method writes the config, builds TallyHearts so that the config
 * loads, puts the player on the shared Minecraft instance and returns the recorded lines. The
 * matching method filters those lines by a substring. Gui is one static instance shared by every
 * test, so its tick count and remembered health carry over from frame to frame.
 * lostHealthBlinksWhileInvulnerable relies on that and ticks the blink away at its end.
 */
package com.vallano.tallyhearts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Frames of the game's HUD with the mod's mixins woven into it. Max health stays 40, since the
 * HUD widens the bar to the health it still shows from an earlier frame.
 */
class HudRenderTest {
    private static final Minecraft MINECRAFT = Minecraft.getInstance();

    @TempDir
    Path dir;

    private static Player player(float health, float absorption, int armor) {
        Player player = new Player();
        // Forty health is two rows of ten heart containers, so 27 health fills the first 3.5
        // hearts of row 2 (27 - 20 = 7 points).
        player.maxHealth = 40.0F;
        player.health = health;
        player.absorption = absorption;
        player.armor = armor;
        return player;
    }

    private List<String> frame(String config, Player player) throws IOException {
        // Each frame rewrites the file and builds the mod again, so each frame loads its own
        // options.
        Files.writeString(dir.resolve("tallyhearts-common.toml"), config);
        new TallyHearts(BusBuilder.builder().build(), new ModContainer(TallyHearts.MODID, dir));
        MINECRAFT.player = player;
        GuiGraphics guiGraphics = new GuiGraphics();
        MINECRAFT.gui.render(guiGraphics);
        return guiGraphics.lines;
    }

    private static List<String> matching(List<String> lines, String part) {
        return lines.stream().filter(line -> line.contains(part)).toList();
    }

    @Test
    void healthShowsOnlyItsCurrentRowTintedAndCounted() throws IOException {
        List<String> lines = frame("", player(27.0F, 0.0F, 0));
        List<String> containers = matching(lines, "heart/container");
        // Only the row holding the current health is drawn: ten containers at y 201 (240 - 39),
        // all tinted with the second row color.
        assertEquals(10, containers.size());
        assertTrue(containers.stream().allMatch(line -> line.endsWith(",201 size 9x9 tint #FF5555")));
        // Characters 29 to 39 follow the "sprite tallyhearts:hud/heart/" prefix, leaving the shape
        // and x, such as "full at 122"; hearts step 8 px from 122 (427 / 2 - 91).
        assertEquals(List.of("full at 122", "full at 130", "full at 138", "half at 146"),
                matching(lines, "tallyhearts:hud/heart/").stream().map(line -> line.substring(29, 40)).toList());
        // The counter reads x2 for row 2, at x 204, two pixels past the bar's right edge at 122 +
        // 10 * 8 = 202.
        assertEquals(List.of("text x2 at 204,201 color #FFFFFFFF shadow true"), matching(lines, "text"));
        // 49 is the base 39 plus one 10 px row, where Gui's own loop would add ceil(20 / 10) * 10
        // = 20 and give 59.
        assertEquals(49, MINECRAFT.gui.leftHeight);
    }

    @Test
    void absorptionRowSitsAboveHealthUntinted() throws IOException {
        List<String> lines = frame("", player(20.0F, 5.0F, 0));
        // Five absorption points draw 2.5 absorbing hearts one row above health (201 - 10 = 191),
        // left untinted.
        assertEquals(List.of("sprite minecraft:hud/heart/absorbing_full at 122,191 size 9x9 tint #FFFFFF",
                "sprite minecraft:hud/heart/absorbing_full at 130,191 size 9x9 tint #FFFFFF",
                "sprite minecraft:hud/heart/absorbing_half at 138,191 size 9x9 tint #FFFFFF"), matching(lines, "absorbing"));

        Player withered = player(20.0F, 5.0F, 0);
        // With wither, that row uses withered sprites instead: three at y 191, ending in the half
        // heart at x 138.
        withered.effects.add(MobEffects.WITHER);
        lines = frame("", withered);
        assertEquals(3, matching(matching(lines, "heart/withered"), ",191 ").size());
        assertTrue(lines.contains("sprite minecraft:hud/heart/withered_half at 138,191 size 9x9 tint #FFFFFF"));
    }

    @Test
    void armorShowsItsTopRowAndNothingWithoutArmor() throws IOException {
        List<String> lines = frame("", player(20.0F, 0.0F, 30));
        // Armor 30 lies in the second row of 20 points; its remaining 10 points fill 5 of the ten
        // pieces, and all ten share the #E0E0E0 tint.
        assertEquals(5, matching(lines, "armor_full at").size());
        assertEquals(5, matching(lines, "armor_empty at").size());
        assertEquals(10, matching(lines, ",191 size 9x9 tint #E0E0E0").size());
        // The health row raised leftHeight to 49, so the armor row and its counter sit at 240 - 49
        // = 191.
        assertTrue(lines.contains("text x2 at 204,191 color #FFFFFFFF shadow true"));

        lines = frame("", player(20.0F, 0.0F, 0));
        // With no armor nothing armor-related is drawn, and leftHeight keeps the health bar's 49.
        assertTrue(matching(lines, "armor").isEmpty());
        assertEquals(49, MINECRAFT.gui.leftHeight);
    }

    @Test
    void disabledBarsFallBackToTheGamesOwn() throws IOException {
        // With both bars off, Gui's own drawing shows: 20 containers for two rows, 14 filled
        // hearts for 27 health (13 full, the last half), ten armor pieces, and no mod sprite or
        // counter.
        List<String> lines = frame("heartsEnabled = false\narmorEnabled = false\n", player(27.0F, 0.0F, 30));
        assertEquals(20, matching(lines, "heart/container").size());
        assertEquals(14, matching(lines, "minecraft:hud/heart/normal").size());
        assertEquals(10, matching(lines, "armor").size());
        assertTrue(matching(lines, "tallyhearts:").isEmpty() && matching(lines, "text").isEmpty());
    }

    @Test
    void counterFollowsItsOptions() throws IOException {
        Player player = player(27.0F, 0.0F, 0);
        List<String> lines = frame("counterFormat = \"N_OF_TOTAL\"\ncounterPosition = \"LEFT\"\n", player);
        // N_OF_TOTAL writes row over total as 2/2; LEFT puts it at x 102 on a dark fill from x 100
        // to the bar's start at 122.
        assertTrue(lines.containsAll(List.of("fill 100,200 to 122,211 color #90000000", "text 2/2 at 102,201 color #FFFFFFFF shadow true")));
        // ABOVE and BELOW move the counter one row up (191) or down (211) from the heart row, both
        // at x 156.
        assertTrue(frame("counterPosition = \"ABOVE\"\n", player).contains("text x2 at 156,191 color #FFFFFFFF shadow true"));
        assertTrue(frame("counterPosition = \"BELOW\"\n", player).contains("text x2 at 156,211 color #FFFFFFFF shadow true"));
        lines = frame("counterBackgroundEnabled = false\ncounterTextColor = \"#00FF00\"\n", player);
        // The chosen color #00FF00 is drawn with full alpha, as #FF00FF00; with the background
        // off, no fill is drawn.
        assertEquals(List.of("text x2 at 204,201 color #FF00FF00 shadow true"), matching(lines, "text"));
        assertTrue(matching(lines, "fill").isEmpty());
        assertTrue(matching(frame("heartsCounterEnabled = false\n", player), "text").isEmpty());
    }

    @Test
    void lostHealthBlinksWhileInvulnerable() throws IOException {
        // A first frame at full health gives the HUD a health to compare against; the drop to 30
        // with invulnerableTime 10 then counts as a loss.
        frame("", player(40.0F, 0.0F, 0));
        Player hurt = player(30.0F, 0.0F, 0);
        hurt.invulnerableTime = 10;
        frame("", hurt);
        for (int i = 0; i < 3; i++) {
            MINECRAFT.gui.tick();
        }
        List<String> lines = frame("", hurt);
        assertFalse(matching(lines, "tallyhearts:hud/heart/full_blinking").isEmpty());
        // At 30 health row 2 holds 10 points, so 5 steady full hearts remain next to the blinking
        // ones.
        assertEquals(5, matching(lines, "tallyhearts:hud/heart/full at").size());
        // Ends the blink, so later frames draw steady.
        for (int i = 0; i < 20; i++) {
            MINECRAFT.gui.tick();
        }
    }
}
