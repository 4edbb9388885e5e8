// Stand-in for Minecraft's Particle (class_703): a particle of a type at a place, until marked dead.
package net.minecraft;

public class class_703 {
	public final class_2960 type;
	public final double x, y, z;
	boolean dead;
	class_703(class_2960 type, double x, double y, double z) { this.type = type; this.x = x; this.y = y; this.z = z; }
	public void method_3085() { dead = true; }
}
