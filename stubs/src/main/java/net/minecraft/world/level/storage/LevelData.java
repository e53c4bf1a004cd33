// Stand-in for Minecraft's LevelData: only whether the world is hardcore.
package net.minecraft.world.level.storage;

public class LevelData {
    public boolean hardcore;

    public boolean isHardcore() {
        return hardcore;
    }
}
