// Minecraft stand-in: item stack.
package net.minecraft;

public final class class_1799 {
    private final class_1792 item;
    public int count;
    private int damage;

    public class_1799(class_1792 item) { this(item, 1); }
    public class_1799(class_1792 item, int count) { this.item = item; this.count = count; }

    public class_1792 method_7909() { return item; }
    public boolean method_7960() { return item == null || count <= 0; }
    public boolean method_31574(class_1792 item) { return !method_7960() && this.item == item; }
    public int method_7919() { return damage; }
    public void method_7974(int damage) { this.damage = damage; }
    public int method_7936() { return item.settings.maxDamage; }
    public void method_7934(int amount) { count -= amount; }
    /**
     * Only adds here; Minecraft also applies Unbreaking, skips creative players and breaks the
     * stack at maximum damage.
     */
    public void method_7970(int amount, class_1309 entity, class_1304 slot) { damage += amount; }

    public class_1799 method_7971(int amount) {
        class_1799 split = new class_1799(item, Math.min(amount, count));
        split.damage = damage;
        count -= split.count;
        return split;
    }
}
