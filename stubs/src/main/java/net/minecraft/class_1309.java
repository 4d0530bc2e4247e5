// Minecraft stand-in: living entity.
package net.minecraft;

public class class_1309 {
    public boolean canBreatheInWater() { return false; }
    public void tick() { }
}
