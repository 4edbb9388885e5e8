/*
 * A custom-drawn button that picks a colour palette from its style, then paints a shadow, a
 * border, a gradient fill, an optional item icon and a label. It can also show a second caption
 * line. The label is cut to fit the width left over after the icon. The fluent hint and caption
 * setters return the same instance, so they can be chained right after the constructor.
 */
package com.prirenex.parkourplus.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_7919;

@Environment(EnvType.CLIENT)
final class ParkourplusButton extends class_4185 {
	/**
	 * Chooses the colour set used in drawing. NORMAL keeps the default teal colours.
	 */
	@Environment(EnvType.CLIENT)
	enum Style {
		NORMAL,
		PRIMARY,
		SELECTED,
		DANGER
	}

	private final Style style;
	private final class_1792 icon;
	/**
	 * When null, the label is drawn alone and centred vertically; otherwise the label and caption
	 * sit on two lines.
	 */
	private String caption;

	/**
	 * The Runnable is wrapped as the press callback, so the button itself is ignored when it runs.
	 */
	ParkourplusButton(int x, int y, int width, int height, String text, Style style, class_1792 icon, Runnable action) {
		super(x, y, width, height, class_2561.method_43470(text), button -> action.run(), field_40754);
		this.style = style;
		this.icon = icon;
	}

	ParkourplusButton hint(String text) {
		method_47400(class_7919.method_47407(class_2561.method_43470(text)));
		return this;
	}

	ParkourplusButton caption(String text) {
		this.caption = text;
		return this;
	}

	@Override
	protected void method_75752(class_332 g, int mouseX, int mouseY, float delta) {
		class_327 f = class_310.method_1551().field_1772;
		int x = method_46426(), y = method_46427(), w = method_25368(), h = method_25364();
		// The hover highlight only shows while field_22763 is true, so inactive buttons never
		// light up.
		boolean hot = field_22763 && method_25367();
		int top = 0xFF2D4C56, bot = 0xFF213B45, edge = 0xFF43616A, t = ParkourplusGuiTheme.TEXT;
		if (style == Style.PRIMARY) {
			top = 0xFF44C9E5;
			bot = 0xFF1796BD;
			edge = 0xFF72E4F2;
			t = 0xFF082C3A;
		} else if (style == Style.SELECTED) {
			top = 0xFF4A4832;
			bot = 0xFF30382D;
			edge = ParkourplusGuiTheme.GOLD;
			t = ParkourplusGuiTheme.GOLD;
		} else if (style == Style.DANGER) {
			top = 0xFF4E3037;
			bot = 0xFF382832;
			edge = 0xFF80515A;
			t = ParkourplusGuiTheme.RED;
		}
		// Runs after the style branch, so the dim palette overrides every style when field_22763
		// is false.
		if (!field_22763) {
			top = 0xFF1B3039;
			bot = 0xFF182A32;
			edge = 0xFF2C444D;
			t = 0xFF627E87;
		}
		// Layers in order: a translucent shadow 2px lower, a border that turns aqua under hover,
		// the gradient fill inset by 1px, and a faint overlay when hovered.
		ParkourplusGuiTheme.rounded(g, x, y + 2, w, h, 0x65040D14);
		ParkourplusGuiTheme.rounded(g, x, y, w, h, hot ? ParkourplusGuiTheme.AQUA : edge);
		ParkourplusGuiTheme.surface(g, x + 1, y + 1, w - 2, h - 2, top, bot);
		if (hot) ParkourplusGuiTheme.rounded(g, x + 1, y + 1, w - 2, h - 2, 0x1835E5FF);
		// The icon is centred vertically; for h=22 it sits at y+3.
		if (icon != null) ParkourplusGuiTheme.item(g, icon, x + 6, y + (h - 16) / 2);
		int left = icon == null ? 6 : 27;
		// With an icon, text starts 27px in, so a 120px button trims the label to 120-27-6=87px;
		// the minimum of 1 keeps very narrow buttons from getting a zero or negative width.
		String label = f.method_27523(method_25369().getString(), Math.max(1, w - left - 6));
		if (caption != null) {
			g.method_51433(f, label, x + left, y + 5, t, false);
			ParkourplusGuiTheme.text(g, f, caption, x + left, y + 17, w - left - 6, field_22763 ? ParkourplusGuiTheme.MUTED : 0xFF627E87);
		} else {
			// Only icon-less labels are centred horizontally; the (h-8)/2 offset gives y+7 for
			// h=22.
			int labelX = icon == null ? x + (w - f.method_1727(label)) / 2 : x + left;
			g.method_51433(f, label, labelX, y + (h - 8) / 2, t, false);
		}
	}

}
