// Stand-in for Minecraft's Items (class_1802): the items the mod draws or equips.
package net.minecraft;

/**
 * Each item here is a bare named object, not a registered item as in Minecraft.
 */
public final class class_1802 {
	public static final class_1792 field_8187 = new class_1792("lava_bucket"), field_8753 = new class_1792("golden_boots"), field_8370 = new class_1792("leather_boots"),
			field_22016 = new class_1792("soul_lantern"), field_8251 = new class_1792("compass"), field_8557 = new class_1792("clock"), field_8448 = new class_1792("name_tag"),
			field_8280 = new class_1792("glass"), field_8733 = new class_1792("emerald_block"), field_8494 = new class_1792("gold_block"), field_8695 = new class_1792("gold_ingot"),
			field_8620 = new class_1792("iron_ingot"), field_8634 = new class_1792("ender_pearl"), field_8153 = new class_1792("feather"), field_8270 = new class_1792("grass_block");
}
