// Stand-in for Minecraft's Click (class_11909): a mouse click's position and button.
package net.minecraft;

public record class_11909(double x, double y, int button) {
	public int method_74245() { return button; }
}
