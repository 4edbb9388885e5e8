// Stand-in for Minecraft's OrderedRenderCommandQueue (class_11659): passed on, never read.
package net.minecraft;

public class class_11659 {}
