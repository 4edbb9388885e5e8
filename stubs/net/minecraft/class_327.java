// Stand-in for Minecraft's TextRenderer (class_327): a fixed 6 px a character.
package net.minecraft;

public class class_327 {
	public int method_1727(String text) { return text.length() * 6; }
	public String method_27523(String text, int maxWidth) { return text.substring(0, Math.min(text.length(), Math.max(0, maxWidth / 6))); }
}
