// Stand-in for Minecraft's Entity (class_1297): id, UUID, world, position, rotation, pose and the flags the mod sets.
package net.minecraft;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class class_1297 {
	private static final AtomicInteger NEXT_ID = new AtomicInteger();
	private int id = NEXT_ID.incrementAndGet();
	private final UUID uuid;
	final String name;
	class_638 world;
	private double x, y, z, lastX, lastY, lastZ;
	private float yaw, pitch;
	private class_243 velocity = class_243.field_1353;
	private class_4050 pose = class_4050.field_18076;
	/**
	 * The invulnerable, silent and customNameVisible flags are only stored in this stub and
	 * nothing reads them, whereas Minecraft uses them for damage, sounds and name display.
	 */
	private boolean sprinting, invisible, noGravity, invulnerable, silent, customNameVisible;
	private class_2561 customName;
	public boolean field_5960;

	protected class_1297(class_638 world, UUID uuid, String name) { this.world = world; this.uuid = uuid; this.name = name; }
	public int method_5628() { return id; }
	public void method_5838(int id) { this.id = id; }
	public UUID method_5667() { return uuid; }
	public class_638 method_73183() { return world; }
	public class_243 method_73189() { return new class_243(x, y, z); }
	public double method_23317() { return x; }
	public double method_23318() { return y; }
	public double method_23321() { return z; }
	public void method_5814(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
	public void method_22862() { lastX = x; lastY = y; lastZ = z; }
	public void method_18799(class_243 velocity) { this.velocity = velocity; }
	public float method_36454() { return yaw; }
	public void method_36456(float yaw) { this.yaw = yaw; }
	public float method_36455() { return pitch; }
	public void method_36457(float pitch) { this.pitch = pitch; }
	public class_4050 method_18376() { return pose; }
	public void method_18380(class_4050 pose) { this.pose = pose; }
	public boolean method_5624() { return sprinting; }
	public void method_5728(boolean sprinting) { this.sprinting = sprinting; }
	public boolean isInvisible() { return invisible; }
	public void method_5648(boolean invisible) { this.invisible = invisible; }
	public void method_5875(boolean noGravity) { this.noGravity = noGravity; }
	public void method_5684(boolean invulnerable) { this.invulnerable = invulnerable; }
	public void method_5803(boolean silent) { this.silent = silent; }
	public void method_5665(class_2561 name) { customName = name; }
	public void method_5880(boolean visible) { customNameVisible = visible; }
	public String displayName() { return customName == null ? name : customName.getString(); }
	public boolean method_5810() { return true; }
	public boolean method_5863() { return true; }
	/**
	 * A tick here only adds the velocity to the position, with no gravity (the noGravity flag is
	 * ignored), drag or collision, unlike Minecraft's entities.
	 */
	public void method_5773() { x += velocity.field_1352; y += velocity.field_1351; z += velocity.field_1350; }
	public void method_5650(class_5529 reason) { if (world != null) world.entities.remove(this); }

	public enum class_5529 { field_26999 }
}
