// Stand-in for Minecraft's PlayerEntityRenderer (class_1007): a player's label shows within 64 blocks.
package net.minecraft;

public class class_1007 extends class_922 {
	@Override public class_2960 method_3885(class_10042 state) { return class_2960.method_60655("minecraft", "textures/entity/player/wide/steve.png"); }
	protected boolean method_74935(class_11890 player, double distance) { return distance < 64; }
}
