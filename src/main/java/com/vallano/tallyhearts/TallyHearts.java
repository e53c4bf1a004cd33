/*
 * Common mod entrypoint. Its constructor registers Config.SPEC as a COMMON-type config on the mod
 * container and holds the mod id and a shared logger.
 */
package com.vallano.tallyhearts;

import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

import org.slf4j.Logger;

@Mod(TallyHearts.MODID)
public class TallyHearts {
    public static final String MODID = "tallyhearts";
    public static final Logger LOGGER = LogUtils.getLogger();

    public TallyHearts(IEventBus modEventBus, ModContainer modContainer) {
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }
}
