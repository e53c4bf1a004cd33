// Stand-in for Minecraft's MobEffects: the effects the HUD looks at.
package net.minecraft.world.effect;

public enum MobEffects {
    REGENERATION,
    POISON,
    WITHER
}
