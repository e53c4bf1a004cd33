/*
 * Mixin invoker exposing Gui.HeartType's forPlayer, which GuiMixin uses to pick the player's
 * vanilla heart type; Mixin replaces the throwing body.
 */
package com.vallano.tallyhearts.mixin;

import net.minecraft.client.gui.Gui;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(Gui.HeartType.class)
public interface HeartTypeAccessor {
    @Invoker("forPlayer")
    static Gui.HeartType tallyhearts$forPlayer(Player player) {
        throw new UnsupportedOperationException();
    }
}
