// Stand-in for Minecraft's LivingEntityRenderState (class_10042): whether the entity is invisible.
package net.minecraft;

public class class_10042 {
	public boolean field_53333;
}
