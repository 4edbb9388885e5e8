// Stand-in for Minecraft's ParticleTypes (class_2398): END_ROD, known here by its identifier.
package net.minecraft;

public final class class_2398 {
	public static final class_2960 field_11207 = class_2960.method_60655("minecraft", "end_rod");
}
