// Stand-in for Minecraft's ParticleManager (class_702): particles stay live until marked dead.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_702 {
	private final List<class_703> particles = new ArrayList<>();

	public class_703 method_3056(class_2960 type, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
		class_703 particle = new class_703(type, x, y, z);
		particles.add(particle);
		return particle;
	}

	public List<class_703> live() { particles.removeIf(particle -> particle.dead); return particles; }
}
