/*
 * Client-only entrypoint for the same mod id. It hands NeoForge's generic ConfigurationScreen to
 * the container as the config screen factory, so the settings in Config.SPEC become editable
 * in-game.
 */
package com.vallano.tallyhearts;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/**
 * Client-only entrypoint; registers the config screen.
 */
@Mod(value = TallyHearts.MODID, dist = Dist.CLIENT)
public class TallyHeartsClient {
    public TallyHeartsClient(ModContainer container) {
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }
}
