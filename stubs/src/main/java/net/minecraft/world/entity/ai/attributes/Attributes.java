// Stand-in for Minecraft's Attributes: the one attribute the HUD reads.
package net.minecraft.world.entity.ai.attributes;

public enum Attributes {
    MAX_HEALTH
}
