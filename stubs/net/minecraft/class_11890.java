// Stand-in for Minecraft's PlayerLikeEntity (class_11890), with the living entity's members the mod uses:
// head and body yaw, equipment by slot and the limb animator.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

public abstract class class_11890 extends class_1297 {
	public float field_6283, field_6220, field_6241, field_6259;
	public final LimbAnimator field_42108 = new LimbAnimator();
	private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);

	protected class_11890(class_638 world, UUID uuid, String name) { super(world, uuid, name); }
	public void method_5847(float headYaw) { field_6241 = headYaw; }
	public void method_5636(float bodyYaw) { field_6283 = bodyYaw; }
	public void method_5673(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); }
	public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); }
	public class_8685 method_52814() { return new class_8685(method_5667()); }
	public boolean method_7325() { return false; }

	/** The limb swing: its speed eases toward the speed given. */
	public static final class LimbAnimator {
		public float speed;
		public void method_48568(float speed, float multiplier, float scale) { this.speed += (Math.min(speed * scale, 1.0F) - this.speed) * multiplier; }
	}
}
