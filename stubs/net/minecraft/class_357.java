// Stand-in for Minecraft's SliderWidget (class_357): a click sets the value 0..1 from its x, then applies it.
package net.minecraft;

public abstract class class_357 extends class_339 {
	protected double field_22753;

	protected class_357(int x, int y, int width, int height, class_2561 message, double value) { super(x, y, width, height, message); field_22753 = value; }
	protected abstract void method_25346();
	protected abstract void method_25344();
	@Override protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) { drawMessage(context); }

	@Override void onClick(class_11909 click) {
		field_22753 = Math.max(0, Math.min(1, (click.x() - method_46426()) / method_25368()));
		method_25344();
		method_25346();
	}
}
