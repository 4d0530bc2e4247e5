// Minecraft stand-in: sound events.
package net.minecraft;

public enum class_3417 { field_14931 }
