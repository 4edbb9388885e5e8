// Stand-in for Minecraft's MatrixStack (class_4587): passed on, never read.
package net.minecraft;

public class class_4587 {}
