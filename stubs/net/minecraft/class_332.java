// Stand-in for Minecraft's DrawContext (class_332): fills and textures draw nothing; each text drawn, and each
// player head, is recorded in order so that the start can print what a screen or the HUD shows.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix3x2fStack;

public class class_332 {
	public final List<String> drawn = new ArrayList<>();
	private final int width;
	private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);

	public class_332(int width) { this.width = width; }
	public int method_51421() { return width; }
	public Matrix3x2fStack method_51448() { return matrices; }
	public void method_25294(int x1, int y1, int x2, int y2, int color) {}
	public void method_25296(int x1, int y1, int x2, int y2, int top, int bottom) {}
	public void method_25293(RenderPipeline pipeline, class_2960 texture, int x, int y, float u, float v, int width, int height, int regionWidth, int regionHeight, int textureWidth, int textureHeight, int color) {}
	public void method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) { drawn.add(text); }
	public void method_25303(class_327 font, String text, int x, int y, int color) { drawn.add(text); }
	public void method_25300(class_327 font, String text, int centreX, int y, int color) { drawn.add(text); }
	public void method_65179(class_327 font, class_2561 text, int x, int y, int width, int color) { drawn.add(text.getString()); }
}
