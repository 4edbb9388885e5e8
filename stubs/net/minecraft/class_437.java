// Stand-in for Minecraft's Screen (class_437): a titled screen of widgets that draws them and hands them clicks.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
	private final class_2561 title;
	private final List<class_339> children = new ArrayList<>();
	public int field_22789, field_22790;
	protected class_327 field_22793;
	protected class_310 field_22787;

	protected class_437(class_2561 title) { this.title = title; }

	/** Called by setScreen: takes the window's scaled size and builds the widgets. */
	public final void init(class_310 client, int width, int height) { field_22787 = client; field_22793 = client.field_1772; field_22789 = width; field_22790 = height; method_25426(); }
	protected void method_25426() {}
	public List<class_339> children() { return children; }
	protected void method_37067() { children.clear(); }
	protected <T extends class_339> T method_37063(T widget) { children.add(widget); return widget; }
	public class_2561 method_25440() { return title; }
	public boolean method_25421() { return true; }
	public void method_25419() { field_22787.method_1507(null); }

	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		for (class_339 widget : List.copyOf(children)) widget.method_25394(context, mouseX, mouseY, delta);
	}

	/**
	 * Only Escape is handled, and it always closes the screen, unlike Minecraft's Screen, which
	 * also moves focus with Tab and the arrow keys and can refuse to close.
	 */
	public boolean method_25404(class_11908 key) {
		if (key.comp_4795() != 256) return false;
		method_25419();
		return true;
	}

	public boolean method_25402(class_11909 click, boolean doubled) {
		for (class_339 widget : List.copyOf(children)) widget.focused = false;
		for (class_339 widget : List.copyOf(children)) if (widget.field_22763 && widget.isMouseOver(click.x(), click.y())) { widget.onClick(click); return true; }
		return false;
	}
}
