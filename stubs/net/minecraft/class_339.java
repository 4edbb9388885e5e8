// Stand-in for Minecraft's ClickableWidget (class_339): a box with a message that can be active, hovered and focused.
package net.minecraft;

public abstract class class_339 {
	private final int x, y, width, height;
	private class_2561 message;
	private boolean hovered;
	boolean focused;
	public boolean field_22763 = true;
	private class_7919 tooltip;

	protected class_339(int x, int y, int width, int height, class_2561 message) { this.x = x; this.y = y; this.width = width; this.height = height; this.message = message; }
	public int method_46426() { return x; }
	public int method_46427() { return y; }
	public int method_25368() { return width; }
	public int method_25364() { return height; }
	public boolean method_25367() { return hovered; }
	public boolean method_25370() { return focused; }
	public class_2561 method_25369() { return message; }
	public void method_25355(class_2561 message) { this.message = message; }
	/**
	 * The tooltip is only kept here and never drawn on hover, as Minecraft would.
	 */
	public void method_47400(class_7919 tooltip) { this.tooltip = tooltip; }
	/**
	 * Both the right and bottom edges count as inside here; Minecraft's bound is exclusive there.
	 */
	boolean isMouseOver(double mouseX, double mouseY) { return mouseX >= x && mouseY >= y && mouseX <= x + width && mouseY <= y + height; }

	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) { hovered = isMouseOver(mouseX, mouseY); method_48579(context, mouseX, mouseY, delta); }
	/** The message, centred. */
	void drawMessage(class_332 context) { context.method_25300(class_310.method_1551().field_1772, method_25369().getString(), method_46426() + method_25368() / 2, method_46427() + (method_25364() - 8) / 2, -1); }
	protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);
	abstract void onClick(class_11909 click);
}
