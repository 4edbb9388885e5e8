/*
 * Static drawing helpers and a shared ARGB palette used by the mod's screens and buttons. Basic
 * shapes are built in layers: rounded draws stepped corners, surface adds a gradient on top of
 * rounded, and panel and card stack a shadow, a border and a surface. Item icons resolve only for
 * a fixed set of items. The scaled helpers push and pop the pose matrix so that their scaling does
 * not leak into later drawing.
 */
package com.prirenex.parkourplus.client;

import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_327;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
final class ParkourplusGuiTheme {
	static final int TEXT = 0xFFE4F3EF;
	static final int MUTED = 0xFF91AFB7;
	static final int GOLD = 0xFFFFC45C;
	static final int MINT = 0xFF86E1B1;
	static final int AQUA = 0xFF45D7EF;
	static final int RED = 0xFFFF9990;

	private ParkourplusGuiTheme() {}

	/**
	 * Fills the screen with a vertical gradient, then draws seven faint steps. They rise 19px and
	 * move 74px right each time: step 0 sits at (w/2-240, h/2+105) and step 6 at (w/2+204, h/2-9).
	 * Each step is a 30x3 strip over a 26x9 block.
	 */
	static void backdrop(class_332 g, int w, int h) {
		g.method_25296(0, 0, w, h, 0xBE0A1E2B, 0xE807101B);
		for (int i = 0; i < 7; i++) {
			int x = w / 2 - 240 + i * 74;
			int y = h / 2 + 105 - i * 19;
			g.method_25294(x, y, x + 30, y + 3, 0x2237C5D5);
			g.method_25294(x + 2, y + 3, x + 28, y + 12, 0x16132C3B);
		}
	}

	/**
	 * Corners are made from four overlapping rectangles, inset 4/2/1/0 px horizontally and 0/1/2/4
	 * px vertically. Below 8px in either size the 4px insets would meet or cross, so a plain
	 * rectangle is drawn instead.
	 */
	static void rounded(class_332 g, int x, int y, int w, int h, int color) {
		if (w < 8 || h < 8) {
			g.method_25294(x, y, x + w, y + h, color);
			return;
		}
		g.method_25294(x + 4, y, x + w - 4, y + h, color);
		g.method_25294(x + 2, y + 1, x + w - 2, y + h - 1, color);
		g.method_25294(x + 1, y + 2, x + w - 1, y + h - 2, color);
		g.method_25294(x, y + 4, x + w, y + h - 4, color);
	}

	/**
	 * The flat bottom-colour base keeps the stepped corners, and two cross-shaped gradients from
	 * top to bottom fill the inside.
	 */
	static void surface(class_332 g, int x, int y, int w, int h, int top, int bottom) {
		rounded(g, x, y, w, h, bottom);
		g.method_25296(x + 4, y + 1, x + w - 4, y + h - 1, top, bottom);
		g.method_25296(x + 1, y + 4, x + w - 1, y + h - 4, top, bottom);
	}

	static void panel(class_332 g, int x, int y, int w, int h, int accent) {
		rounded(g, x + 2, y + 4, w, h, 0x66000000);
		rounded(g, x, y, w, h, 0xFF42636B);
		surface(g, x + 1, y + 1, w - 2, h - 2, 0xFF1C3943, 0xFF102631);
		// A 1px accent line along the top edge, inset 8px from each side, fading from accent to a
		// fixed teal.
		g.method_25296(x + 8, y + 1, x + w - 8, y + 2, accent, 0xFF3B626C);
	}

	static void card(class_332 g, int x, int y, int w, int h) {
		rounded(g, x, y, w, h, 0xFF34525C);
		surface(g, x + 1, y + 1, w - 2, h - 2, 0xFF142C37, 0xFF10232D);
	}

	/**
	 * Items with no mapped texture draw nothing, not even the 20x20 backing tile that frames the
	 * 16x16 icon with a 2px margin.
	 */
	static void item(class_332 g, class_1792 item, int x, int y) {
		class_2960 texture = itemTexture(item);
		if (texture == null) {
			return;
		}
		rounded(g, x - 2, y - 2, 20, 20, 0x663A6470);
		g.method_25293(class_10799.field_56883, texture, x, y, 0.0F, 0.0F, 16, 16, 16, 16, 16, 16, -1);
	}

	/**
	 * Matches items by identity against a fixed list and returns a path in the minecraft
	 * namespace; any other item gives null.
	 */
	private static class_2960 itemTexture(class_1792 item) {
		String path =
				item == class_1802.field_8187 ? "textures/item/lava_bucket.png" :
				item == class_1802.field_8753 ? "textures/item/golden_boots.png" :
				item == class_1802.field_8370 ? "textures/item/leather_boots.png" :
				item == class_1802.field_22016 ? "textures/item/soul_lantern.png" :
				item == class_1802.field_8251 ? "textures/item/compass_00.png" :
				item == class_1802.field_8557 ? "textures/item/clock_00.png" :
				item == class_1802.field_8448 ? "textures/item/name_tag.png" :
				item == class_1802.field_8280 ? "textures/block/glass.png" :
				item == class_1802.field_8733 ? "textures/block/emerald_block.png" :
				item == class_1802.field_8494 ? "textures/block/gold_block.png" :
				item == class_1802.field_8695 ? "textures/item/gold_ingot.png" :
				item == class_1802.field_8620 ? "textures/item/iron_ingot.png" :
				item == class_1802.field_8634 ? "textures/item/ender_pearl.png" :
				item == class_1802.field_8153 ? "textures/item/feather.png" : null;
		return path == null ? null : class_2960.method_60655("minecraft", path);
	}

	/**
	 * Scales at (x,y) by 2, so the icon covers 32x32 and its tile spans from x-4,y-4 over 40x40;
	 * popMatrix restores the earlier transform.
	 */
	static void hero(class_332 g, class_1792 item, int x, int y) {
		g.method_51448().pushMatrix();
		g.method_51448().translate(x, y);
		g.method_51448().scale(2.0F, 2.0F);
		item(g, item, 0, 0);
		g.method_51448().popMatrix();
	}

	static void header(class_332 g, class_327 f, class_1792 icon, String title, String detail, int x, int y, int w) {
		// These three titles show the mod logo in place of the item icon, at the same 32px size
		// that hero produces.
		if ("PARKOUR+".equals(title) || "SETTINGS".equals(title) || "KEYBINDS".equals(title)) {
			logo(g, x + 12, y + 8, 32);
		} else {
			hero(g, icon, x + 12, y + 8);
		}
		g.method_51433(f, title, x + 52, y + 12, TEXT, false);
		// The detail text is trimmed to w-60 so it stays inside the panel to the right of the 52px
		// title indent.
		g.method_51433(f, f.method_27523(detail, Math.max(1, w - 60)), x + 52, y + 26, MUTED, false);
	}

	static void logo(class_332 g, int x, int y, int size) {
		g.method_25293(class_10799.field_56883,
				class_2960.method_60655("parkourplus", "icon.png"), x, y, 0.0F, 0.0F, size, size, 32, 32, 32, 32, -1);
	}

	static void text(class_332 g, class_327 f, String value, int x, int y, int maxWidth, int color) {
		g.method_51433(f, f.method_27523(value, Math.max(1, maxWidth)), x, y, color, false);
	}

	/**
	 * The width limit is divided by the scale so the trimmed text still fits once scaled: maxWidth
	 * 100 trims at 74 unscaled px, which is about 100 on screen.
	 */
	static void number(class_332 g, class_327 f, String value, int x, int y, int maxWidth, int color) {
		g.method_51448().pushMatrix();
		g.method_51448().translate(x, y);
		g.method_51448().scale(1.35F, 1.35F);
		text(g, f, value, 0, 0, (int) (maxWidth / 1.35F), color);
		g.method_51448().popMatrix();
	}

	/**
	 * Zero or negative values show a placeholder. Otherwise 83456 ms gives 01:23.456, and minutes
	 * are not wrapped, so 3600000 ms gives 60:00.000.
	 */
	static String time(long millis) {
		return millis <= 0 ? "--:--.---" : String.format(Locale.ROOT, "%02d:%02d.%03d", millis / 60000,
				millis / 1000 % 60, millis % 1000);
	}
}
