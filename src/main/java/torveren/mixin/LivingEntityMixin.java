package torveren.mixin;

import torveren.item.AquabreatherHelmetItem;

import net.minecraft.class_1309;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * LIVING ENTITY MIXIN
 *
 * This mixin modifies how all living entities (players, mobs, etc.) handle breathing underwater.
 * It's the heart of our mod's functionality.
 *
 * Mixins are like "code patches" that modify existing Minecraft code without breaking it.
 */
@Mixin(class_1309.class)
public class LivingEntityMixin {

    /**
     * MIXIN METHOD - Modifies the canBreatheInWater() method
     *
     * This method is called whenever the game needs to know if an entity can breathe underwater.
     * We're "injecting" our code to check if the player is wearing our helmet.
     *
     * @param cir CallbackInfoReturnable - allows us to change the method's return value
     */
    @Inject(method = "canBreatheInWater", at = @At("HEAD"), cancellable = true)
    private void torveren$allowUnderwaterBreathing(CallbackInfoReturnable<Boolean> cir) {
        // Get reference to the entity this mixin is being applied to
        class_1309 self = (class_1309) (Object) this;

        // Only process logic for players
        if (self instanceof class_1657 player) {
            // Check if player is wearing a functional AquaBreather Helmet
            if (AquabreatherHelmetItem.isWearingFunctionalHelmet(player)) {
                // Override the original method and force it to return true
                cir.setReturnValue(true);
            }
        }
    }

    /**
     * This method is called every tick for living entities.
     * We use it to check if the player is underwater and apply helmet durability damage.
     */
    @Inject(method = "tick", at = @At("HEAD"))
    private void torveren$damageHelmetUnderwater(CallbackInfo ci) {
        // The cast goes through Object because the compiler does not treat the mixin class as a
        // class_1309 subclass. At runtime this is the entity being ticked.
        class_1309 self = (class_1309) (Object) this;

        // Only process for players who are submerged and wearing our helmet
        if (self instanceof class_1657 player) {
            // This runs on both sides for every living entity each tick. The server-only and
            // every-20-ticks checks live in damageHelmetUnderwater. Requiring a functional helmet
            // stops damage once durability is used up.
            if (player.method_5869() &&
                    AquabreatherHelmetItem.isWearingFunctionalHelmet(player)) {

                // Apply durability damage while underwater
                AquabreatherHelmetItem.damageHelmetUnderwater(player);
            }
        }
    }
}
