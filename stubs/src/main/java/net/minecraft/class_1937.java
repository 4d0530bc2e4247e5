// Minecraft stand-in: world.
package net.minecraft;

import java.util.*;

public class class_1937 {
    public boolean field_9236;
    public long time;
    public final List<List<Object>> sounds = new ArrayList<>();

    public long method_8510() { return time; }

    public void method_43128(class_1657 except, double x, double y, double z, class_3417 sound, class_3419 category,
                             float volume, float pitch) {
        // Records each call on either side instead of playing it.
        sounds.add(List.of(sound, category, x, y, z, volume, pitch));
    }
}
