// Stand-in for NeoForge's generated config screen: lists each key of the mod's configs with its value.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ConfigurationScreen extends Screen {
    private final ModContainer container;

    public ConfigurationScreen(ModContainer container, Screen parent) {
        this.container = container;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(container.getModId() + " configuration");
        for (ModConfigSpec spec : container.getConfigs()) {
            for (ModConfigSpec.ConfigValue<?> value : spec.getValues()) {
                text.append("\n  ").append(value);
            }
        }
        return text.toString();
    }
}
