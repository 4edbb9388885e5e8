// Stand-in for Minecraft's CameraRenderState (class_12075): passed on, never read.
package net.minecraft;

public class class_12075 {}
