// Stand-in for Minecraft's ClientPlayerEntity (class_746): the local player; messages print on standard output.
package net.minecraft;

import java.util.UUID;

public class class_746 extends class_11890 {
	public class_746(class_638 world) { super(world, UUID.randomUUID(), "Player"); }
	public void method_7353(class_2561 message, boolean overlay) { System.out.println((overlay ? "[action bar] " : "[chat] ") + message.getString()); }
}
