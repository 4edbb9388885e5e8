// Stand-in for Minecraft's MathHelper (class_3532): only wrapDegrees.
package net.minecraft;

public final class class_3532 {
	public static float method_15393(float degrees) {
		float wrapped = degrees % 360.0F;
		if (wrapped >= 180.0F) wrapped -= 360.0F;
		if (wrapped < -180.0F) wrapped += 360.0F;
		return wrapped;
	}
}
