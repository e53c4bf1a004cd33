// Stand-in for Minecraft's Player: the values the HUD reads, set by the start and the tests.
package net.minecraft.world.entity.player;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Player {
    public float health = 20.0F;
    public float maxHealth = 20.0F;
    public float absorption;
    public int armor;
    public int invulnerableTime;
    public final Set<MobEffects> effects = EnumSet.noneOf(MobEffects.class);
    private final Level level = new Level();

    public float getHealth() {
        return health;
    }

    /**
     * Ignores which attribute is asked for and returns maxHealth, where Minecraft looks up that
     * attribute's value.
     */
    public double getAttributeValue(Attributes attribute) {
        return maxHealth;
    }

    public float getAbsorptionAmount() {
        return absorption;
    }

    public int getArmorValue() {
        return armor;
    }

    public boolean hasEffect(MobEffects effect) {
        return effects.contains(effect);
    }

    public Level level() {
        return level;
    }
}
