// Stand-in for Minecraft's ButtonWidget (class_4185): a click runs its press action.
package net.minecraft;

public class class_4185 extends class_339 {
	public static final class_7841 field_40754 = new class_7841() {};
	private final class_4241 onPress;

	/**
	 * The narration supplier is dropped here, while Minecraft's button keeps it to build
	 * narration.
	 */
	protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress, class_7841 narration) { super(x, y, width, height, message); this.onPress = onPress; }
	@Override protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) { method_75752(context, mouseX, mouseY, delta); }
	protected void method_75752(class_332 context, int mouseX, int mouseY, float delta) { drawMessage(context); }
	@Override void onClick(class_11909 click) { onPress.onPress(this); }

	public interface class_4241 { void onPress(class_4185 button); }
	public interface class_7841 {}
}
