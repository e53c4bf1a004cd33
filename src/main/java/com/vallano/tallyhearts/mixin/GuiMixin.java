/*
 * Replaces vanilla's health and armor HUD drawing with one collapsed row per bar. When a bar is
 * enabled, its injection cancels the vanilla method and draws only the row holding the player's
 * current value, tinted with that row's configured color, with a RowRenderer counter beside it.
 * Shadowed Gui fields are read and written in place, so the health method keeps vanilla's blink
 * and ghost-health bookkeeping across frames. Each drawn row adds 10 to leftHeight, so anything
 * reading it afterwards draws higher. Absorption gets its own row above health, using untinted
 * vanilla sprites.
 */
package com.vallano.tallyhearts.mixin;

import com.vallano.tallyhearts.Config;
import com.vallano.tallyhearts.TallyHearts;
import com.vallano.tallyhearts.config.RowColorConfig;
import com.vallano.tallyhearts.hud.HeartRowState;
import com.vallano.tallyhearts.hud.RowRenderer;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Gui.class)
public abstract class GuiMixin {
    /**
     * Vanilla armor sprites, tinted at draw time through setColor.
     */
    private static final ResourceLocation ARMOR_FULL_SPRITE = ResourceLocation.withDefaultNamespace("hud/armor_full");
    private static final ResourceLocation ARMOR_HALF_SPRITE = ResourceLocation.withDefaultNamespace("hud/armor_half");
    private static final ResourceLocation ARMOR_EMPTY_SPRITE = ResourceLocation.withDefaultNamespace("hud/armor_empty");

    // Tintable heart sprites drawn in place of vanilla's normal hearts.
    private static final ResourceLocation TALLY_HEART_FULL =
            ResourceLocation.fromNamespaceAndPath(TallyHearts.MODID, "hud/heart/full");
    private static final ResourceLocation TALLY_HEART_HALF =
            ResourceLocation.fromNamespaceAndPath(TallyHearts.MODID, "hud/heart/half");
    private static final ResourceLocation TALLY_HEART_FULL_BLINKING =
            ResourceLocation.fromNamespaceAndPath(TallyHearts.MODID, "hud/heart/full_blinking");
    private static final ResourceLocation TALLY_HEART_HALF_BLINKING =
            ResourceLocation.fromNamespaceAndPath(TallyHearts.MODID, "hud/heart/half_blinking");

    /**
     * Shadowed Gui state; assignments here write vanilla's own fields, so blink and ghost-health
     * timers persist between frames.
     */
    @Shadow
    public int leftHeight;

    @Shadow
    private int tickCount;

    @Shadow
    @Final
    private RandomSource random;

    @Shadow
    private int lastHealth;

    @Shadow
    private int displayHealth;

    @Shadow
    private long lastHealthTime;

    @Shadow
    private long healthBlinkTime;

    /**
     * Shadow stub; Mixin binds calls to Gui's real method, so this body does not run.
     */
    @Shadow
    private Player getCameraPlayer() {
        throw new UnsupportedOperationException();
    }

    /**
     * Injected at the head of renderHealthLevel. Returning without cancelling, when the feature is
     * off or there is no camera player, leaves vanilla's drawing in place.
     */
    @Inject(method = "renderHealthLevel", at = @At("HEAD"), cancellable = true)
    private void tallyhearts$renderHealthLevel(GuiGraphics guiGraphics, CallbackInfo ci) {
        if (!Config.HEARTS_ENABLED.get()) {
            return;
        }

        Player player = getCameraPlayer();
        if (player == null) {
            return;
        }

        // From here vanilla's health rendering is skipped for this frame.
        ci.cancel();

        int currentHealth = Mth.ceil(player.getHealth());
        // Blinking is computed from the timer before this frame's update. It toggles every 3 ticks
        // while healthBlinkTime is ahead of tickCount.
        boolean blinking = healthBlinkTime > tickCount && (healthBlinkTime - tickCount) / 3L % 2L == 1L;
        long now = System.currentTimeMillis();

        // A loss during invulnerability frames blinks for 20 ticks; a gain blinks for 10.
        if (currentHealth < lastHealth && player.invulnerableTime > 0) {
            lastHealthTime = now;
            healthBlinkTime = tickCount + 20;
        } else if (currentHealth > lastHealth && player.invulnerableTime > 0) {
            lastHealthTime = now;
            healthBlinkTime = tickCount + 10;
        }

        // After more than a second without a change, the ghost displayHealth snaps to current
        // health.
        if (now - lastHealthTime > 1000L) {
            lastHealth = currentHealth;
            displayHealth = currentHealth;
            lastHealthTime = now;
        }

        lastHealth = currentHealth;
        // Seeding from tickCount makes the low-health jitter repeat identically on every frame
        // within one tick.
        random.setSeed(tickCount * 312871);

        int x = guiGraphics.guiWidth() / 2 - 91;
        int y = guiGraphics.guiHeight() - leftHeight;
        // maxHealth is widened to displayHealth or current health, so a ghost heart above the
        // attribute maximum still gets a slot.
        float maxHealth = Math.max((float) player.getAttributeValue(Attributes.MAX_HEALTH), Math.max(displayHealth, currentHealth));
        int absorption = Mth.ceil(player.getAbsorptionAmount());

        // Each container holds 2 health. For example, max 40 and health 23 give 20 containers and
        // current container 12, so row 2 of 2 is shown. The clamp makes health 0 count as
        // container 1.
        int maxContainers = Mth.ceil(maxHealth / 2.0F);
        int currentHealthContainers = Mth.clamp(Mth.ceil(currentHealth / 2.0F), 1, Math.max(maxContainers, 1));
        HeartRowState state = RowRenderer.computeRowState(currentHealthContainers, maxContainers, 10, Config.HEARTS_ROW_COLORS.get());
        // Reserves the health row before the absorption row reads leftHeight.
        leftHeight += 10;

        Gui.HeartType heartType = HeartTypeAccessor.tallyhearts$forPlayer(player);
        boolean hardcore = player.level().getLevelData().isHardcore();
        // rowStart is the first container index of the shown row. rowLength trims a partial last
        // row: 23 containers on row 3 give 3 slots.
        int rowStart = (state.currentRow() - 1) * 10;
        int rowLength = Math.min(10, Math.max(0, maxContainers - rowStart));
        int regenIndex = -1;
        if (player.hasEffect(MobEffects.REGENERATION)) {
            // regenIndex cycles through ceil(maxHealth + 5) values and is compared with the
            // absolute container index. Only values falling on this row's containers raise a
            // heart.
            regenIndex = tickCount % Mth.ceil(maxHealth + 5.0F);
        }

        float red = RowColorConfig.red(state.color());
        float green = RowColorConfig.green(state.color());
        float blue = RowColorConfig.blue(state.color());

        RenderSystem.enableBlend();
        // Tint the container slots as well as the heart fills.
        guiGraphics.setColor(red, green, blue, 1.0F);
        for (int col = 0; col < rowLength; col++) {
            int containerIndex = rowStart + col;
            int heartX = x + col * 8;
            int heartY = y;
            // At 4 health or less, each heart jitters down by 0 or 1 px.
            if (currentHealth <= 4) {
                heartY += random.nextInt(2);
            }
            if (containerIndex == regenIndex) {
                heartY -= 2;
            }

            // The container frame is drawn first under the row tint, and drawHeart overlays the
            // fill on it.
            guiGraphics.blitSprite(Gui.HeartType.CONTAINER.getSprite(hardcore, false, blinking), heartX, heartY, 9, 9);

            // Health value at the start of this container. Health 7 makes container 3 a half heart.
            int startHealth = containerIndex * 2;
            // During a blink, hearts up to the older displayHealth are drawn as blinking sprites
            // first, and current health is drawn over them.
            if (blinking && startHealth < displayHealth) {
                boolean halfHeart = startHealth + 1 == displayHealth;
                tallyhearts$drawHeart(guiGraphics, heartType, heartX, heartY, hardcore, halfHeart, true, red, green, blue);
            }
            if (startHealth < currentHealth) {
                boolean halfHeart = startHealth + 1 == currentHealth;
                tallyhearts$drawHeart(guiGraphics, heartType, heartX, heartY, hardcore, halfHeart, false, red, green, blue);
            }
        }
        // Resets the tint and blend so later HUD drawing is unaffected.
        guiGraphics.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.disableBlend();

        // The right edge follows the trimmed row length, so RIGHT counters sit just after the last
        // heart.
        int rowRightX = x + rowLength * 8;
        RowRenderer.drawCounter(guiGraphics, state, x, rowRightX, y,
                Config.COUNTER_FORMAT.get(), Config.COUNTER_POSITION.get(), Config.HEARTS_COUNTER_ENABLED.get(),
                RowColorConfig.parseColor(Config.COUNTER_TEXT_COLOR.get()),
                Config.COUNTER_BACKGROUND_ENABLED.get());

        // Filled equals total here, so the last absorption row is shown. Absorption 30 gives 15
        // containers, row 2 of 2 and 5 slots.
        if (absorption > 0) {
            int absorptionContainers = Mth.ceil(absorption / 2.0F);
            HeartRowState absorptionState = RowRenderer.computeRowState(absorptionContainers, absorptionContainers, 10, Config.HEARTS_ROW_COLORS.get());
            // Reads leftHeight after the health row's increment, so this row sits 10 px higher.
            int absorptionY = guiGraphics.guiHeight() - leftHeight;
            leftHeight += 10;
            int absorptionRowStart = (absorptionState.currentRow() - 1) * 10;
            int absorptionRowLength = Math.min(10, absorptionContainers - absorptionRowStart);

            // Withered hearts keep their own sprite; every other type shows absorbing hearts.
            Gui.HeartType absorbType = heartType == Gui.HeartType.WITHERED ? heartType : Gui.HeartType.ABSORBING;

            // Absorption hearts keep vanilla's absorbing/withered sprites, untinted.
            RenderSystem.enableBlend();
            for (int col = 0; col < absorptionRowLength; col++) {
                int absOffset = (absorptionRowStart + col) * 2;
                int heartX = x + col * 8;
                guiGraphics.blitSprite(Gui.HeartType.CONTAINER.getSprite(hardcore, false, false), heartX, absorptionY, 9, 9);
                // Only a final odd point makes a half heart: absorption 7 makes container index 3
                // half.
                boolean halfHeart = absOffset + 1 == absorption;
                tallyhearts$drawHeart(guiGraphics, absorbType, heartX, absorptionY, hardcore, halfHeart, false, 1.0F, 1.0F, 1.0F);
            }
            RenderSystem.disableBlend();

            int absorptionRowRightX = x + absorptionRowLength * 8;
            RowRenderer.drawCounter(guiGraphics, absorptionState, x, absorptionRowRightX, absorptionY,
                    Config.COUNTER_FORMAT.get(), Config.COUNTER_POSITION.get(), Config.HEARTS_COUNTER_ENABLED.get(),
                    RowColorConfig.parseColor(Config.COUNTER_TEXT_COLOR.get()),
                    Config.COUNTER_BACKGROUND_ENABLED.get());
        }
    }

    /**
     * Draws one filled heart. Normal hearts use the mod's own sprite tinted with
     * the row color; other heart types use their vanilla sprite untinted, after
     * which the row tint is restored.
     */
    private void tallyhearts$drawHeart(GuiGraphics guiGraphics, Gui.HeartType type, int x, int y, boolean hardcore,
                                       boolean halfHeart, boolean blinking, float tintRed, float tintGreen, float tintBlue) {
        if (type == Gui.HeartType.NORMAL) {
            ResourceLocation sprite = blinking
                    ? (halfHeart ? TALLY_HEART_HALF_BLINKING : TALLY_HEART_FULL_BLINKING)
                    : (halfHeart ? TALLY_HEART_HALF : TALLY_HEART_FULL);
            guiGraphics.setColor(tintRed, tintGreen, tintBlue, 1.0F);
            guiGraphics.blitSprite(sprite, x, y, 9, 9);
        } else {
            guiGraphics.setColor(1.0F, 1.0F, 1.0F, 1.0F);
            guiGraphics.blitSprite(type.getSprite(hardcore, halfHeart, blinking), x, y, 9, 9);
            // Restores the row tint, because the caller's next container frame is drawn with
            // whatever color is current.
            guiGraphics.setColor(tintRed, tintGreen, tintBlue, 1.0F);
        }
    }

    /**
     * Injected at the head of renderArmorLevel with the same gating as health. With zero armor the
     * vanilla method is still cancelled, so nothing is drawn and leftHeight is not raised.
     */
    @Inject(method = "renderArmorLevel", at = @At("HEAD"), cancellable = true)
    private void tallyhearts$renderArmorLevel(GuiGraphics guiGraphics, CallbackInfo ci) {
        if (!Config.ARMOR_ENABLED.get()) {
            return;
        }

        Player player = getCameraPlayer();
        if (player == null) {
            return;
        }

        ci.cancel();

        int armorValue = player.getArmorValue();
        if (armorValue <= 0) {
            return;
        }

        int x = guiGraphics.guiWidth() / 2 - 91;
        int y = guiGraphics.guiHeight() - leftHeight;
        // Armor points pair into containers like health. Armor 25 gives 13 containers and 2 rows,
        // so row 2 is shown from rowStart 10.
        int containers = Mth.ceil(armorValue / 2.0F);
        HeartRowState state = RowRenderer.computeRowState(containers, containers, 10, Config.ARMOR_ROW_COLORS.get());
        leftHeight += 10;
        int rowStart = (state.currentRow() - 1) * 10;

        RenderSystem.enableBlend();
        guiGraphics.setColor(RowColorConfig.red(state.color()), RowColorConfig.green(state.color()), RowColorConfig.blue(state.color()), 1.0F);
        // Unlike health, all ten slots are always drawn. With armor 25 on row 2, indices 10 and 11
        // are full, 12 is half and 13 to 19 are empty.
        for (int col = 0; col < 10; col++) {
            int globalIdx = rowStart + col;
            int armorX = x + col * 8;
            if (globalIdx * 2 + 1 < armorValue) {
                guiGraphics.blitSprite(ARMOR_FULL_SPRITE, armorX, y, 9, 9);
            } else if (globalIdx * 2 + 1 == armorValue) {
                guiGraphics.blitSprite(ARMOR_HALF_SPRITE, armorX, y, 9, 9);
            } else {
                guiGraphics.blitSprite(ARMOR_EMPTY_SPRITE, armorX, y, 9, 9);
            }
        }
        guiGraphics.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.disableBlend();

        // The counter is placed against the full 80-px span of ten slots.
        int rowRightX = x + 80;
        RowRenderer.drawCounter(guiGraphics, state, x, rowRightX, y,
                Config.COUNTER_FORMAT.get(), Config.COUNTER_POSITION.get(), Config.ARMOR_COUNTER_ENABLED.get(),
                RowColorConfig.parseColor(Config.COUNTER_TEXT_COLOR.get()),
                Config.COUNTER_BACKGROUND_ENABLED.get());
    }
}
