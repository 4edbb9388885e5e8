// Stand-in for Minecraft's MinecraftClient (class_310): the one client, its run folder, player, world, screen and options.
package net.minecraft;

import java.io.File;

public class class_310 {
	private static class_310 instance;
	public final File field_1697;
	public class_746 field_1724;
	public class_638 field_1687;
	public class_437 field_1755;
	public final class_315 field_1690;
	public final class_327 field_1772 = new class_327();
	public final class_702 field_1713 = new class_702();
	private final class_1041 window = new class_1041(854, 480);

	/** A new client becomes the one that method_1551 gives. */
	public class_310(File runDirectory) { field_1697 = runDirectory; field_1690 = new class_315(runDirectory); instance = this; }
	public static class_310 method_1551() { return instance; }
	public class_1041 method_22683() { return window; }

	public void method_1507(class_437 screen) {
		field_1755 = screen;
		if (screen != null) screen.init(this, window.method_4486(), window.height);
	}
}
