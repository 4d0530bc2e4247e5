package torveren;

import torveren.item.AquabreatherHelmetItem;

import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * AQUABREATHER HELMET MOD
 *
 * This mod adds an AquaBreather Helmet that allows underwater breathing
 * for players who wear it, as long as it has durability left.
 *
 * Features:
 * - Allows underwater breathing when worn
 * - Helmet takes durability damage while underwater
 * - Right-click with the recharge item in the off hand to restore durability
 * - Added to a creative mode tab
 */
public class AquabreatherHelmet implements ModInitializer {
    /**
     * Also the namespace of the item id, so changing it changes the id the helmet is registered
     * under.
     */
    public static final String MOD_ID = "aquabreather-helmet";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    // Item instance that will be registered in the game
    public static class_1792 AQUABREATHER_HELMET_ITEM;

    /**
     * The item must be registered before the tab listener fires, because the listener reads
     * AQUABREATHER_HELMET_ITEM at that time and needs it set.
     */
    @Override
    public void onInitialize() {
        LOGGER.info("Initializing AquaBreather Helmet Mod!");

        // The settings and the registry call share one key so they name the same item.
        // registerItem applies the key to the settings again.
        class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197,
                class_2960.method_60655(MOD_ID, "torveren"));

        // Register the item
        AQUABREATHER_HELMET_ITEM = registerItem(
                itemKey,
                settings -> new AquabreatherHelmetItem(settings.method_7889(1)),
                new class_1792.class_1793().method_63686(itemKey).method_7889(1)
        );

        // Add item to a creative mode tab
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202)
                .register((itemGroup) -> itemGroup.method_45421(AQUABREATHER_HELMET_ITEM));
    }

    /**
     * Helper method for registering items with the Fabric registry system.
     * This handles the technical details of item registration.
     */
    private static <T extends class_1792> T registerItem(class_5321<class_1792> key,
                                                   Function<class_1792.class_1793, T> itemFactory,
                                                   class_1792.class_1793 settings) {
        // Apply the registry key to settings
        class_1792.class_1793 settingsWithKey = settings.method_63686(key);

        // Create the item
        T item = itemFactory.apply(settingsWithKey);

        // Register with Minecraft's item registry
        return class_2378.method_39197(class_7923.field_41178, key, item);
    }
}
