// Stand-in for Minecraft's RealmsUtil (class_4448): drawing a player's head records where it went.
package net.minecraft;

import java.util.UUID;

public final class class_4448 {
	public static void method_48972(class_332 context, int x, int y, int size, UUID player) { context.drawn.add("head at " + x + "," + y); }
}
