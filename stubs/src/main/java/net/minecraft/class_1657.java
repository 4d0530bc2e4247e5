// Minecraft stand-in: player.
package net.minecraft;

import java.util.*;

public class class_1657 extends class_1309 {
    private final class_1937 world;
    public double x, y, z;
    public boolean submerged;
    public final Map<class_1268, class_1799> hands = new HashMap<>();
    private final Map<class_1304, class_1799> equipment = new HashMap<>();
    public final List<List<Object>> messages = new ArrayList<>();

    public class_1657(class_1937 world) { this.world = world; }

    /**
     * An empty hand or slot gives a new stack with a null item and count 0, not Minecraft's shared
     * ItemStack.EMPTY.
     */
    public class_1799 method_5998(class_1268 hand) { return hands.getOrDefault(hand, new class_1799(null, 0)); }
    public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, new class_1799(null, 0)); }
    public void method_5673(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public class_1937 method_37908() { return world; }
    public boolean method_5869() { return submerged; }

    public void method_7353(class_2561 text, boolean overlay) { messages.add(List.of(text, overlay)); }
}
