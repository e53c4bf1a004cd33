// Stand-in for Minecraft's Level: only its level data.
package net.minecraft.world.level;

import net.minecraft.world.level.storage.LevelData;

public class Level {
    private final LevelData levelData = new LevelData();

    public LevelData getLevelData() {
        return levelData;
    }
}
