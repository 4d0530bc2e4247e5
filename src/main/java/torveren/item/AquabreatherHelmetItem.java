package torveren.item;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1740;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_8051;

/**
 * AQUABREATHER HELMET ITEM CLASS
 *
 * This class defines what the AquaBreather Helmet item does and how it behaves.
 * It handles all the core logic for:
 * - Underwater breathing (through the mixin)
 * - Durability system underwater
 * - Recharging with the item held in the off hand
 * - Item behavior and properties
 */
public class AquabreatherHelmetItem extends class_1792 {

    // Maximum durability of the helmet. This controls how much underwater time you get.
    private static final int MAX_DURABILITY = 1000; // One point is used per second underwater

    /**
     * Stack size and durability are forced here, whatever the passed settings hold, so every
     * caller gets a single-stack helmet with 1000 points.
     */
    public AquabreatherHelmetItem(class_1792.class_1793 settings) {
        super(settings
                .method_66332(class_1740.field_21977, class_8051.field_41934) // Can be worn in helmet slot
                .method_7889(1) // Only 1 helmet per stack (like armor)
                .method_7895(MAX_DURABILITY)); // Set total durability
    }


    // Always render the enchantment glint
    @Override
    public boolean method_7886(class_1799 stack) {
        return true;
    }

    @Override
    public class_1799 method_7854() {
        return new class_1799(this);
    }

    /**
     * Called when a player right-clicks with this item.
     * Handles recharging from the off hand and equipping the helmet.
     */
    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 heldItem = user.method_5998(hand);
        class_1799 helmetSlot = user.method_6118(class_1304.field_6169);

        // Get the other hand item
        class_1799 offHandItem = user.method_5998(class_1268.field_5810);

        // Check if player is holding helmet and the recharge item
        if (heldItem.method_7909() instanceof AquabreatherHelmetItem &&
                offHandItem.method_31574(class_1802.field_49098)) {

            // Recharge the helmet while held
            if (heldItem.method_7919() > 0) {
                // Example: damage 750 becomes 550, and damage 150 clamps to 0. The outer check
                // means an undamaged helmet never uses up a recharge item.
                int damageReduction = 200; // Restore 200 durability per item
                heldItem.method_7974(Math.max(0, heldItem.method_7919() - damageReduction));

                // Consume one recharge item
                offHandItem.method_7934(1);

                // Visual feedback to player
                if (!world.field_9236) {
                    // The message and sound run only where world.field_9236 is false. The repair
                    // and the item use run on both sides.
                    user.method_7353(class_2561.method_43470("Helmet recharged!"), true);
                    world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                            class_3417.field_14931, class_3419.field_15248,
                            0.5f, 1.0f);
                }

                // Returning here means a recharge never also equips the helmet.
                return class_1269.field_5812;
            }
        }

        // Try to put helmet on head
        if (helmetSlot.method_7960()) {
            // Also reached with the recharge item in the off hand when the helmet is undamaged.
            user.method_5673(class_1304.field_6169, heldItem.method_7971(1));
            return class_1269.field_5812;
        }

        // An occupied helmet slot is left alone and nothing is swapped.
        return class_1269.field_5811; // No action taken
    }

    /**
     * Handle underwater durability damage.
     * This is called by the mixin when underwater breathing is active.
     */
    public static void damageHelmetUnderwater(class_1657 player) {
        // This is called every tick while submerged, but only server ticks where world time is a
        // multiple of 20 cost a point. At that rate 1000 points last 20,000 ticks, about 16.7
        // minutes.
        class_1799 helmet = player.method_6118(class_1304.field_6169);

        // Only damage if wearing the helmet
        if (!helmet.method_7960() && helmet.method_7909() instanceof AquabreatherHelmetItem) {
            // Only damage every second (20 ticks) to make it more player-friendly
            if (!player.method_37908().field_9236 && player.method_37908().method_8510() % 20 == 0) {
                // Apply damage
                helmet.method_7970(1, player, class_1304.field_6169);
            }
        }
    }

    /**
     * Check if the player has a helmet that can provide underwater breathing.
     * This is used by the mixin to determine if breathing should be allowed.
     */
    public static boolean isWearingFunctionalHelmet(class_1657 player) {
        class_1799 helmet = player.method_6118(class_1304.field_6169);

        // An empty or non-helmet slot gives no breathing. Damage 999 of 1000 still counts as
        // functional, and at 1000 this returns false.
        if (helmet.method_7960() || !(helmet.method_7909() instanceof AquabreatherHelmetItem)) {
            return false;
        }

        // Helmet must have durability remaining (damage < max damage)
        return helmet.method_7919() < helmet.method_7936();
    }
}
