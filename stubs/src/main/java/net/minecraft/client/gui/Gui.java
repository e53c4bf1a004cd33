// Stand-in for Minecraft's HUD: plain health and armor bars, drawn on every row and untinted.
package net.minecraft.client.gui;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

public class Gui {
    public int leftHeight;
    private final Minecraft minecraft;
    private final RandomSource random = new RandomSource();
    private int tickCount;
    private int lastHealth;
    private int displayHealth;
    private long lastHealthTime;
    private long healthBlinkTime;

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void tick() {
        tickCount++;
    }

    public void render(GuiGraphics guiGraphics) {
        leftHeight = 39;
        renderHealthLevel(guiGraphics);
        renderArmorLevel(guiGraphics);
    }

    private Player getCameraPlayer() {
        return minecraft.player;
    }

    /**
     * Unlike Minecraft's renderHealthLevel, this draws no absorption hearts, no blinking, no
     * regeneration bounce and no low-health shake. It also spaces the rows a fixed 10 px apart,
     * where the game narrows them as rows are added.
     */
    private void renderHealthLevel(GuiGraphics guiGraphics) {
        Player player = getCameraPlayer();
        int health = Mth.ceil(player.getHealth());
        int containers = Mth.ceil(player.getAttributeValue(Attributes.MAX_HEALTH) / 2.0);
        HeartType type = HeartType.forPlayer(player);
        boolean hardcore = player.level().getLevelData().isHardcore();
        int y = guiGraphics.guiHeight() - leftHeight;
        for (int i = 0; i < containers; i++) {
            int x = guiGraphics.guiWidth() / 2 - 91 + i % 10 * 8;
            int rowY = y - i / 10 * 10;
            guiGraphics.blitSprite(HeartType.CONTAINER.getSprite(hardcore, false, false), x, rowY, 9, 9);
            if (i * 2 < health) {
                guiGraphics.blitSprite(type.getSprite(hardcore, i * 2 + 1 == health, false), x, rowY, 9, 9);
            }
        }
        leftHeight += Mth.ceil(containers / 10.0) * 10;
    }

    private void renderArmorLevel(GuiGraphics guiGraphics) {
        int armor = getCameraPlayer().getArmorValue();
        if (armor <= 0) {
            return;
        }
        int y = guiGraphics.guiHeight() - leftHeight;
        for (int i = 0; i < 10; i++) {
            String sprite = i * 2 + 1 < armor ? "full" : i * 2 + 1 == armor ? "half" : "empty";
            guiGraphics.blitSprite(ResourceLocation.withDefaultNamespace("hud/armor_" + sprite),
                    guiGraphics.guiWidth() / 2 - 91 + i * 8, y, 9, 9);
        }
        leftHeight += 10;
    }

    public enum HeartType {
        CONTAINER,
        NORMAL,
        POISONED,
        WITHERED,
        ABSORBING;

        public ResourceLocation getSprite(boolean hardcore, boolean halfHeart, boolean blinking) {
            String shape = this == CONTAINER ? "" : halfHeart ? "_half" : "_full";
            return ResourceLocation.withDefaultNamespace("hud/heart/" + name().toLowerCase(Locale.ROOT)
                    + (hardcore ? "_hardcore" : "") + shape + (blinking ? "_blinking" : ""));
        }

        private static HeartType forPlayer(Player player) {
            if (player.hasEffect(MobEffects.POISON)) {
                return POISONED;
            }
            return player.hasEffect(MobEffects.WITHER) ? WITHERED : NORMAL;
        }
    }
}
