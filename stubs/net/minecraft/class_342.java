// Stand-in for Minecraft's TextFieldWidget (class_342): text within a maximum length and a placeholder; a click focuses it.
package net.minecraft;

public class class_342 extends class_339 {
	private String text = "";
	private int maxLength = 32;
	private class_2561 placeholder;

	public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) { super(x, y, width, height, message); }
	public void method_1852(String text) { this.text = text.length() > maxLength ? text.substring(0, maxLength) : text; }
	public String method_1882() { return text; }
	public void method_1880(int maxLength) { this.maxLength = maxLength; method_1852(text); }
	public void method_47404(class_2561 placeholder) { this.placeholder = placeholder; }
	public class_2561 placeholder() { return placeholder; }
	/**
	 * This setter and the two colour setters after it are ignored here, though Minecraft's text
	 * field uses them when drawing.
	 */
	public void method_1858(boolean drawsBackground) {}
	public void method_1868(int color) {}
	public void method_1860(int color) {}
	@Override protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) { context.method_51433(class_310.method_1551().field_1772, text.isEmpty() && placeholder != null ? placeholder.getString() : text, method_46426(), method_46427(), -1, true); }
	@Override void onClick(class_11909 click) { focused = true; }
}
