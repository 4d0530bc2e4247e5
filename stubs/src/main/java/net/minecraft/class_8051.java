// Minecraft stand-in: equipment type.
package net.minecraft;

/**
 * Holds one constant only, unlike Minecraft.
 */
public enum class_8051 {
    field_41934(class_1304.field_6169);

    public final class_1304 slot;

    class_8051(class_1304 slot) {
        this.slot = slot;
    }
}
