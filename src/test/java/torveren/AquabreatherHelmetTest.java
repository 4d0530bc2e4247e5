/*
 * Runs the mod's start-up once through Loader.start() with standard error captured, fetches the
 * helmet from the item registry and keeps both in static fields that every test reads. Each test
 * gets a fresh world, player and three-item recharge stack, because JUnit makes a new instance per
 * test method. use() and head() fill the hands and read the head slot, and the tests check the
 * counts, damage, messages and sounds that the stubs record.
 */
package torveren;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.util.List;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.loader.stub.Loader;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import torveren.item.AquabreatherHelmetItem;

/** The mod's jobs, with the mod started and its mixin woven by the stand-in loader. */
class AquabreatherHelmetTest {
    private static final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private static List<Object> started;
    private static class_1792 helmet;
    private final class_1937 world = new class_1937();
    private final class_1657 player = new class_1657(world);
    private final class_1799 recharge = new class_1799(class_1802.field_49098, 3);
    private class_1799 held;

    @BeforeAll
    static void start() throws Exception {
        PrintStream err = System.err;
        // Standard error is swapped only around Loader.start(), so output from later tests goes
        // back to the real stream.
        System.setErr(new PrintStream(log, true));
        started = Loader.start();
        System.setErr(err);
        // Matches by value, since class_2960 is a record; a missing entry leaves helmet null and
        // the tests then fail.
        helmet = class_7923.field_41178.entries.get(class_2960.method_60655("aquabreather-helmet", "torveren"));
    }

    private class_1799 helmetWith(int damage) {
        class_1799 stack = new class_1799(helmet);
        stack.method_7974(damage);
        return stack;
    }

    private class_1269 use(int damage) {
        player.hands.put(class_1268.field_5808, held = helmetWith(damage));
        player.hands.put(class_1268.field_5810, recharge);
        return helmet.method_7836(world, player, class_1268.field_5808);
    }

    private class_1799 head() {
        return player.method_6118(class_1304.field_6169);
    }

    @Test
    void startRegistersTheHelmetAndPutsItInTheTab() {
        assertTrue(log.toString().contains("Initializing AquaBreather Helmet Mod!"));
        assertInstanceOf(AquabreatherHelmetItem.class, helmet);
        class_1792.class_1793 settings = helmet.settings;
        assertEquals(List.of(1, 1000, class_1304.field_6169),
                List.of(settings.maxCount, settings.maxDamage, settings.slot));
        assertEquals(List.of(helmet), ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).build());
    }

    @Test
    void clientStartCallsTheClientEntrypointAfterTheMainOne() {
        // start() adds all main entrypoints before any client one, so index 1 is the client class
        // only when there is exactly one main entrypoint.
        assertEquals(AquabreatherHelmetClient.class, started.get(1).getClass());
    }

    @Test
    void anUndamagedHelmetEquipsAnEmptyHeadAndPassesOnATakenOne() {
        assertEquals(class_1269.field_5812, use(0));
        class_1799 worn = head();
        // Equipping moves the held stack: the head gets one helmet, held drops to 0 and the
        // recharge items are untouched.
        assertEquals(List.of(helmet, 1, 0, 3), List.of(worn.method_7909(), worn.count, held.count, recharge.count));
        // With the head already taken, use passes and the second helmet stays in hand with count
        // 1.
        assertEquals(class_1269.field_5811, use(0));
        assertEquals(List.of(worn, 1), List.of(head(), held.count));
    }

    @Test
    void rechargeRepairs200DownToZeroUsesOneItemAndTellsOnlyFromTheServer() {
        player.x = 1;
        assertEquals(class_1269.field_5812, use(750));
        // 750 - 200 = 550, and one of the three recharge items is used.
        assertEquals(List.of(550, 2), List.of(held.method_7919(), recharge.count));
        assertEquals(List.of(List.of(new class_2561("Helmet recharged!"), true)), player.messages);
        assertEquals("[[field_14931, field_15248, 1.0, 0.0, 0.0, 0.5, 1.0]]", world.sounds.toString());
        world.field_9236 = true;
        // On the client, 150 is brought to 0 and another item is used, but no message or sound is
        // added.
        use(150);
        assertEquals(List.of(0, 1, 1, 1), List.of(held.method_7919(), recharge.count, player.messages.size(),
                world.sounds.size()));
        // A damaged helmet is recharged, not equipped, so the head stays empty.
        assertTrue(head().method_7960());
    }

    @Test
    void theHelmetAlwaysGlintsAndItsDefaultStackIsOneHelmet() {
        class_1799 stack = helmet.method_7854();
        assertEquals(List.of(helmet, 1, true), List.of(stack.method_7909(), stack.count, helmet.method_7886(stack)));
    }

    @Test
    void onlyAPlayerWithAWorkingHelmetBreathesUnderWater() {
        assertFalse(player.canBreatheInWater());
        // A recharge item on the head, a helmet at damage 1000 (its maximum) and a non-player
        // entity all give false, while damage 999 is enough to breathe.
        player.method_5673(class_1304.field_6169, recharge);
        assertFalse(player.canBreatheInWater());
        player.method_5673(class_1304.field_6169, helmetWith(1000));
        assertFalse(player.canBreatheInWater());
        player.method_5673(class_1304.field_6169, helmetWith(999));
        assertTrue(player.canBreatheInWater());
        assertFalse(new class_1309().canBreatheInWater());
    }

    @Test
    void aHelmetLosesOnePointOnSubmergedServerTicksAtMultiplesOf20() {
        class_1799 worn = helmetWith(0);
        player.method_5673(class_1304.field_6169, worn);
        player.submerged = true;
        // 41 is not a multiple of 20, so this tick must not wear the helmet.
        world.time = 41;
        player.tick();
        world.time = 40;
        world.field_9236 = true;
        // Client ticks do not wear it, even at time 40.
        player.tick();
        world.field_9236 = false;
        player.submerged = false;
        player.tick();
        assertEquals(0, worn.method_7919());
        player.submerged = true;
        player.tick();
        assertEquals(1, worn.method_7919());
        worn.method_7974(1000);
        // At damage 1000, the maximum, no further point is added.
        player.tick();
        assertEquals(1000, worn.method_7919());
    }
}
