/*
 * A modal delete confirmation: a fixed-height panel centred on screen, showing a title, a gold
 * subject line, wrapped explanation text, and Cancel and Delete buttons. Cancel and Delete both go
 * back to the parent screen through method_25419. Delete runs the supplied callback first, so any
 * change it makes is done before the parent is shown again.
 */
package com.prirenex.parkourplus.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
final class ParkourplusConfirmationScreen extends class_437 {
	private final class_437 parent;
	private final String subject;
	private final String explanation;
	private final Runnable confirmed;
	/**
	 * Set in method_25426 and read by method_25394, so layout has to run before the first draw.
	 */
	private int left;
	private int top;
	private int panelWidth;

	ParkourplusConfirmationScreen(class_437 parent, String title, String subject, String explanation, Runnable confirmed) {
		super(class_2561.method_43470(title));
		this.parent = parent;
		this.subject = subject;
		this.explanation = explanation;
		this.confirmed = confirmed;
	}

	@Override
	protected void method_25426() {
		method_37067();
		// The panel is at most 350px wide and keeps a 12px margin on each side on narrow screens;
		// its height is fixed at 154.
		panelWidth = Math.min(350, field_22789 - 24);
		left = (field_22789 - panelWidth) / 2;
		top = (field_22790 - 154) / 2;
		// Each button is (panelWidth-30)/2 wide; at 350 that gives 160, with Cancel at 12..172 and
		// Delete at 178..338, leaving a 6px gap and a 12px right margin.
		method_37063(new ParkourplusButton(left + 12, top + 121, (panelWidth - 30) / 2, 22,
				"Cancel", ParkourplusButton.Style.NORMAL, null, this::method_25419));
		method_37063(new ParkourplusButton(left + panelWidth / 2 + 3, top + 121, (panelWidth - 30) / 2, 22,
				"Delete", ParkourplusButton.Style.DANGER, null, () -> {
					confirmed.run();
					method_25419();
				}));
	}

	@Override
	public void method_25394(class_332 g, int mouseX, int mouseY, float delta) {
		ParkourplusGuiTheme.backdrop(g, field_22789, field_22790);
		ParkourplusGuiTheme.panel(g, left, top, panelWidth, 154, ParkourplusGuiTheme.RED);
		// The header's detail line is always this fixed warning, whatever title was passed in.
		ParkourplusGuiTheme.header(g, field_22793, class_1802.field_8187, method_25440().getString(),
				"This cannot be undone", left, top, panelWidth);
		ParkourplusGuiTheme.text(g, field_22793, subject, left + 14, top + 55, panelWidth - 28,
				ParkourplusGuiTheme.GOLD);
		g.method_65179(field_22793, class_2561.method_43470(explanation), left + 14, top + 75, panelWidth - 28,
				ParkourplusGuiTheme.MUTED);
		// Runs last, so the added buttons are drawn on top of the panel.
		super.method_25394(g, mouseX, mouseY, delta);
	}

	@Override
	public void method_25419() {
		field_22787.method_1507(parent);
	}

	@Override
	public boolean method_25421() {
		return false;
	}
}
