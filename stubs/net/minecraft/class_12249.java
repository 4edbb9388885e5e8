// Stand-in for Minecraft's RenderLayers (class_12249): the translucent entity layer of a texture.
package net.minecraft;

public final class class_12249 {
	public static class_1921 method_76000(class_2960 texture) { return new class_1921("entity_translucent", texture); }
}
