// Stand-in for Minecraft's LivingEntityRenderer (class_922): the members the mod's mixin targets and calls.
// Nothing is drawn here; the mixin's handlers are not applied without the loader.
package net.minecraft;

public abstract class class_922 {
	public abstract class_2960 method_3885(class_10042 state);
	public void method_4054(class_10042 state, class_4587 matrices, class_11659 queue, class_12075 camera) {}
	protected class_1921 method_24302(class_10042 state, boolean showBody, boolean translucent, boolean showOutline) { return showBody || translucent ? class_12249.method_76000(method_3885(state)) : null; }
	protected int method_62484(class_10042 state) { return -1; }
}
