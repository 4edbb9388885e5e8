/*
 * Marks a route's start point A while setup runs: each tick it replaces a square of particles
 * around the point and a vertical column on it, and render draws the point's text and a hint for
 * placing B. State is static and shared: begin stores the point and the current level, tick and
 * render act only while a point is set, and clear removes the tracked particles and resets both. A
 * level change or a missing player clears the marker on the next tick.
 */
package com.prirenex.parkourplus.client;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2398;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_638;
import net.minecraft.class_703;

@Environment(EnvType.CLIENT)
final class SetupWaypoint {
    private static ParkourplusClient.Point point;
    private static class_638 level;
    /**
     * Particles spawned on the latest tick, kept so they can be removed before new ones are
     * spawned.
     */
    private static final List<class_703> particles = new ArrayList<>();

    static void begin(ParkourplusClient.Point start) {
        // Removes any particles left from an earlier waypoint first.
        clear();
        point = start;
        level = class_310.method_1551().field_1687;
    }

    static void clear() {
        particles.forEach(class_703::method_3085);
        particles.clear();
        point = null;
        level = null;
    }

    static void tick(class_310 mc) {
        if (point == null) return;
        // A changed level or a missing player ends the marker instead of drawing it in the wrong
        // place.
        if (mc.field_1687 != level || mc.field_1724 == null) {
            clear();
            return;
        }
        // Each tick rebuilds the marker from scratch, 56 particles in total.
        particles.forEach(class_703::method_3085);
        particles.clear();
        // Square outline around the start point plus a vertical column marking it
        for (int i = 0; i < 12; i++) {
            // offset steps by 2.5/12 from -1.25 up to about 1.04; the four sides run in opposite
            // directions, so each corner is drawn exactly once.
            double offset = -1.25 + 2.5 * i / 12.0;
            dot(mc, point.x + offset, point.y + 0.08, point.z - 1.25);
            dot(mc, point.x - offset, point.y + 0.08, point.z + 1.25);
            dot(mc, point.x - 1.25, point.y + 0.08, point.z - offset);
            dot(mc, point.x + 1.25, point.y + 0.08, point.z + offset);
        }
        // Column dots run from point.y up to point.y + 2.1.
        for (int i = 0; i < 8; i++) dot(mc, point.x, point.y + 0.30 * i, point.z);
    }

    private static void dot(class_310 mc, double x, double y, double z) {
        class_703 particle = mc.field_1713.method_3056(class_2398.field_11207, x, y, z, 0.0, 0.0, 0.0);
        // A null result is skipped, so only particles that were created are tracked.
        if (particle != null) particles.add(particle);
    }

    static void render(class_332 graphics) {
        class_310 mc = class_310.method_1551();
        // Same guards as tick, plus the options flag field_1842, which also hides the text.
        if (point == null || mc.field_1687 != level || mc.field_1724 == null || mc.field_1690.field_1842) return;
        String label = "A - START: " + ParkourplusClient.pointText(point);
        graphics.method_25300(mc.field_1772, label, graphics.method_51421() / 2, 12, 0xFF88FFAA);
        graphics.method_25300(mc.field_1772, "Move to the finish, then press P and Set B here",
                graphics.method_51421() / 2, 24, 0xFFFFFFFF);
    }
}
