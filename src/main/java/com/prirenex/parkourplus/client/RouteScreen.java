/*
 * Builds and draws the route manager: a name form with Create and Save name buttons, a paged list
 * of routes on the left, and a detail card on the right for the active route's A/B coordinates,
 * best time and run counts. Every button callback changes state through ParkourplusClient and then
 * calls method_25426 again, which rebuilds all widgets from the current route list and active
 * route. The layout fields computed in method_25426 are shared with method_25394, so drawing
 * depends on a build having run first. The page field survives rebuilds and is clamped each time.
 */
package com.prirenex.parkourplus.client;

import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public final class RouteScreen extends class_437 {
/**
 * Kept across rebuilds so its text can be read back before the widgets are recreated.
 */
private class_342 name;
/**
 * Null when no route was active at build time; otherwise three X/Y/Z inputs for point A.
 */
private class_342[] pointAFields;
private class_342[] pointBFields;

/**
 * Zero-based page of the route list; it persists across rebuilds and is clamped in method_25426.
 */
private int page;
private int frameX;
private int frameY;
private int frameWidth;
private int frameHeight;
private int listX;
private int listWidth;
private int detailX;
private int detailWidth;
private int bodyY;
private int bodyHeight;
private int formY;
private int nameWidth;
private int coordinateWidth;

	public RouteScreen() { super(class_2561.method_43470("Parkour+ Routes")); }

	@Override protected void method_25426() {
		ParkourplusClient.Route selected = ParkourplusClient.active();
		// On the first build the name field is null, so the active route's name (or "" if none) is
		// used; on later builds the text already typed is kept so a rebuild does not discard it.
		String draft = name == null ? selected == null ? "" : selected.name : name.method_1882();
		// Runs first so each rebuild starts from an empty widget list instead of stacking
		// duplicates.
		method_37067();
		// The frame is capped at 720x430 and otherwise fills the screen minus a margin; for
		// example, an 854x480 screen gives 720x430, and frameX = (854-720)/2 = 67.
		frameWidth = Math.min(720, field_22789 - 20); frameHeight = Math.min(430, field_22790 - 16);
		frameX = (field_22789 - frameWidth)/2; frameY = (field_22790 - frameHeight)/2;
		// The list takes two fifths of the width left after gaps: (720-24)*2/5 = 278 with integer
		// division.
		listX = frameX + 8; listWidth = (frameWidth - 24) * 2/5;
		// The detail card gets the rest: 720-16-278-8 = 418 for a 720-wide frame.
		detailX = listX + listWidth + 8; detailWidth = frameWidth - 16 - listWidth - 8;
		bodyY = frameY + 72; bodyHeight = frameHeight - 100; formY = frameY + 45;
		method_37063(new ParkourplusButton(frameX + frameWidth - 94, frameY + 12, 60, 20, "Settings", ParkourplusButton.Style.NORMAL, null, () -> field_22787.method_1507(new SettingsScreen(this))));
		method_37063(new ParkourplusButton(frameX + frameWidth - 28, frameY + 12, 20, 20, "x", ParkourplusButton.Style.NORMAL, null, this::method_25419).hint("Close the route menu"));
		// Narrow frames below 400 get smaller buttons; at 720 the name field is 720-28-76-88 = 528
		// wide.
		int createWidth = frameWidth < 400 ? 54 : 76; int saveWidth = frameWidth < 400 ? 64 : 88; nameWidth = frameWidth - 28 - createWidth - saveWidth;
name = field(listX, formY, nameWidth, 40, "Route name", draft);
// After creating, the field shows the new active route's name, and the page jumps to the last one,
// where the new route is listed: 9 routes with 8 per page gives (9-1)/8 = page 1.
method_37063(new ParkourplusButton(listX + nameWidth + 6, formY, createWidth, 21, "Create", ParkourplusButton.Style.PRIMARY, null, () -> {ParkourplusClient.create(field_22787, name.method_1882()); name.method_1852(ParkourplusClient.active().name); page = (ParkourplusClient.routes().size() - 1)/pageSize(); method_25426();}).hint("Create a route with point A at your current position"));
ParkourplusButton rename = new ParkourplusButton(listX + nameWidth + createWidth + 12, formY, saveWidth, 21, "Save name", ParkourplusButton.Style.NORMAL, null, () -> {ParkourplusClient.renameRoute(ParkourplusClient.active(), name.method_1882()); method_25426();});
// Renaming needs an active route, so the button is disabled when none was active at build time.
rename.field_22763 = selected != null; 
method_37063(rename);
// Three coordinate inputs share the detail width after room for the label and Set button:
// (418-61)/3 = 119.
coordinateWidth = (detailWidth - 61) / 3;
pointAFields = selected == null ? null : coordinateFields(selected.a, bodyY + 25); pointBFields = selected == null ? null : coordinateFields(selected.b, bodyY + 49);
// The Set buttons exist only when a route is selected, which keeps saveCoordinates from reading
// null field arrays.
if (selected != null) { method_37063(new ParkourplusButton(detailX + detailWidth - 34, bodyY + 25, 27, 20, "Set", ParkourplusButton.Style.NORMAL, null, () -> saveCoordinates(true))); 
method_37063(new ParkourplusButton(detailX + detailWidth - 34, bodyY + 49, 27, 20, "Set", ParkourplusButton.Style.NORMAL, null, () -> saveCoordinates(false))); }
		// The page is clamped because deletions can shrink the page count below the stored page.
		page = Math.max(0, Math.min(page, pages() - 1));
		int start = page * pageSize(); int end = Math.min(start + pageSize(), ParkourplusClient.routes().size());
		for (int i = start; i < end; i++) {
			// Rows are 34 pixels apart, starting 22 below the list card's top; the width leaves
			// room for the delete button.
			ParkourplusClient.Route route = ParkourplusClient.routes().get(i); int rowY = bodyY + 22 + (i - start) * 34; int rowWidth = listWidth - 42;
			// The route icon is shown only when the row is at least 100 pixels wide; the hover
			// text shows whether both points are set.
			ParkourplusButton row = new ParkourplusButton(listX + 6, rowY, rowWidth, 30, route.name, route == selected ? ParkourplusButton.Style.SELECTED : ParkourplusButton.Style.NORMAL, rowWidth >= 100 ? class_1802.field_8634 : null, () -> {ParkourplusClient.select(route); name.method_1852(route.name); method_25426();}).hint(route.name + " \u2022 " + (route.a == null || route.b == null ? "Finish setting your points" : "Ready to run"));
			if (rowWidth >= 100) row.caption(route.a == null || route.b == null ? "Set both points" : "Ready to run");
			method_37063(row);
			// Deletion goes through a confirmation screen; afterwards the name field shows
			// whichever route is now active, or becomes empty.
			method_37063(new ParkourplusButton(listX + listWidth - 31, rowY, 25, 30, "x", ParkourplusButton.Style.DANGER, null, () -> field_22787.method_1507(new ParkourplusConfirmationScreen(this, "Delete route?", route.name, "The route and its saved runs will be removed.", () -> {ParkourplusClient.deleteRoute(route); name.method_1852(ParkourplusClient.active() == null ? "" : ParkourplusClient.active().name);}))).hint("Delete " + route.name));
		}
		int footerY = frameY + frameHeight - 26;
		ParkourplusButton previous = new ParkourplusButton(listX, footerY, 24, 19, "<", ParkourplusButton.Style.NORMAL, null, () -> {page--; method_25426();});
// Paging buttons are disabled at either end of the list rather than hidden.
previous.field_22763 = page > 0;
method_37063(previous);
ParkourplusButton next = new ParkourplusButton(listX + listWidth - 24, footerY, 24, 19, ">", ParkourplusButton.Style.NORMAL, null, () -> {page++; method_25426();});
next.field_22763 = page + 1 < pages(); 
method_37063(next);
		int half = (detailWidth - 6)/2;
		// Each half-width button takes (detailWidth-18)/2, leaving 6-pixel gaps at the left,
		// middle and right.
		action("Set A here", detailX + 6, bodyY + bodyHeight - 25, (detailWidth - 18) / 2, ParkourplusButton.Style.NORMAL, null, () -> {ParkourplusClient.setPoint(field_22787, true); method_25426();});
		action("Set B here", detailX + 12 + (detailWidth - 18)/2, bodyY + bodyHeight - 25, (detailWidth - 18) / 2, ParkourplusButton.Style.NORMAL, null, () -> {ParkourplusClient.setPoint(field_22787, false); method_25426();});
		// action disables these buttons when no route is active; icons are dropped when half is
		// under 94 pixels.
		action("Practice", detailX, footerY, half, ParkourplusButton.Style.PRIMARY, half >= 94 ? class_1802.field_8753 : null, this::method_25419);
		action("Runs", detailX + half + 6, footerY, detailWidth - half - 6, ParkourplusButton.Style.NORMAL, half >= 94 ? class_1802.field_8557 : null, () -> field_22787.method_1507(new RunHistoryScreen(ParkourplusClient.active(), 0, this)));
	}

	/**
	 * Counts how many 34-pixel rows fit below the 26-pixel list header, never fewer than one; a
	 * bodyHeight of 330 gives (330-26)/34 = 8.
	 */
	private int pageSize() { return Math.max(1, (bodyHeight - 26)/34); }
	/**
	 * Ceiling division with a minimum of 1, so an empty list still has one page; 9 routes at 8 per
	 * page gives (9+8-1)/8 = 2.
	 */
	private int pages() { return Math.max(1, (ParkourplusClient.routes().size() + pageSize() - 1)/pageSize()); }

	// Buttons that need a selected route are disabled while none is active.
	private void action(String label, int x, int y, int w, ParkourplusButton.Style style, class_1792 icon, Runnable callback) {
		ParkourplusButton button = new ParkourplusButton(x, y, w, 20, label, style, icon, callback);
		button.field_22763 = ParkourplusClient.active() != null;
		method_37063(button);
	}

	/**
	 * Creates and registers a text input inset 5 pixels into a 21-pixel slot, with at least 8
	 * pixels of width; length caps the characters it accepts.
	 */
	private class_342 field(int x, int y, int w, int length, String hint, String value) {
		class_342 input = new class_342(field_22793, x + 5, y + 6, Math.max(8, w - 10), 12, class_2561.method_43470(hint));
		// The widget's own background is turned off; fieldSurface draws the frame behind it in
		// method_25394 instead.
		input.method_1858(false);
		input.method_1868(ParkourplusGuiTheme.TEXT);
		input.method_1860(ParkourplusGuiTheme.MUTED);
		input.method_1880(length);
		input.method_47404(class_2561.method_43470(hint));
		input.method_1852(value);
		return method_37063(input);
	}

	private class_342[] coordinateFields(ParkourplusClient.Point point, int y) {
		// Coordinates are shown with two decimals in Locale.ROOT, so the decimal separator is
		// always a dot; an unset point gives three empty fields.
		String[] values = point == null ? new String[] {"", "", ""} : new String[] {String.format(Locale.ROOT, "%.2f", point.x), String.format(Locale.ROOT, "%.2f", point.y), String.format(Locale.ROOT, "%.2f", point.z)};
		String[] hints = {"X", "Y", "Z"}; class_342[] fields = new class_342[3];
		// Inputs sit after the 22-pixel A/B label column, 2 pixels apart; method_25394 repeats
		// this formula to draw their frames.
		for (int i = 0; i < 3; i++) fields[i] = field(detailX + 22 + i*(coordinateWidth + 2), y, coordinateWidth, 16, hints[i], values[i]);
		return fields;
	}
	/**
	 * Passes the raw text of the three fields for point A (start true) or B to ParkourplusClient,
	 * without parsing it here.
	 */
	private void saveCoordinates(boolean start) { class_342[] fields = start ? pointAFields : pointBFields; ParkourplusClient.setPointCoordinates(field_22787, start, fields[0].method_1882(), fields[1].method_1882(), fields[2].method_1882()); }
	private void fieldSurface(class_332 context, int x, int y, int w, class_342 input) {
		// Draws a two-layer frame whose outer edge turns aqua while the input has focus.
		ParkourplusGuiTheme.rounded(context, x, y, w, 21, input.method_25370() ? ParkourplusGuiTheme.AQUA : 0xFF3C606B); ParkourplusGuiTheme.rounded(context, x + 1, y + 1, w - 2, 19, 0xFF0B1F2A);
	}

/**
 * Draws the backdrop, cards and text, then calls super last so the buttons and inputs appear on
 * top.
 */
@Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
	ParkourplusGuiTheme.backdrop(context, field_22789, field_22790); ParkourplusGuiTheme.panel(context, frameX, frameY, frameWidth, frameHeight, ParkourplusGuiTheme.AQUA);
	ParkourplusGuiTheme.header(context, field_22793, class_1802.field_8753, "PARKOUR+", "Your next personal best starts here", frameX, frameY, frameWidth - 100);
	fieldSurface(context, listX, formY, nameWidth, name); ParkourplusGuiTheme.card(context, listX, bodyY, listWidth, bodyHeight); ParkourplusGuiTheme.card(context, detailX, bodyY, detailWidth, bodyHeight);
	context.method_51433(field_22793, "ROUTES", listX + 8, bodyY + 7, ParkourplusGuiTheme.GOLD, false); String count = Integer.toString(ParkourplusClient.routes().size()); context.method_51433(field_22793, count, listX + listWidth - field_22793.method_1727(count) - 8, bodyY + 7, ParkourplusGuiTheme.MUTED, false);
	// Empty state for the list; the quick-route tip appears only when bodyHeight is at least 165.
	if (ParkourplusClient.routes().isEmpty()) {
		ParkourplusGuiTheme.hero(context, class_1802.field_8634, listX + (listWidth - 32)/2, bodyY + 29);
		context.method_25300(field_22793, "No routes yet", listX + listWidth/2, bodyY + 68, ParkourplusGuiTheme.TEXT);
		ParkourplusGuiTheme.text(context, field_22793, "Create your first route above", listX + 9, bodyY + 83, listWidth - 18, ParkourplusGuiTheme.MUTED);
		if (bodyHeight >= 165) ParkourplusGuiTheme.text(context, field_22793, ParkourplusClient.pointKeyName() + " makes a Quick Route", listX + 9, bodyY + 103, listWidth - 18, ParkourplusGuiTheme.AQUA);
	}
	ParkourplusClient.Route route = ParkourplusClient.active();
	// The coordinate field arrays exist here because they were built while this route was active.
	if (route != null) {
		ParkourplusGuiTheme.text(context, field_22793, route.name, detailX + 8, bodyY + 7, detailWidth - 16, ParkourplusGuiTheme.AQUA);
		for (int i = 0; i < 3; i++) { fieldSurface(context, detailX + 22 + i * (coordinateWidth + 2), bodyY + 25, coordinateWidth, pointAFields[i]); fieldSurface(context, detailX + 22 + i * (coordinateWidth + 2), bodyY + 49, coordinateWidth, pointBFields[i]); }
		context.method_51433(field_22793, "A", detailX + 8, bodyY + 31, ParkourplusGuiTheme.MINT, false); context.method_51433(field_22793, "B", detailX + 8, bodyY + 55, ParkourplusGuiTheme.GOLD, false);
		// Tall bodies (170 or more) get a three-line best-time card; shorter ones get a compact
		// two-line version.
		int bestHeight = bodyHeight >= 170 ? 46 : 25;
		ParkourplusGuiTheme.surface(context, detailX + 6, bodyY + 73, detailWidth - 12, bestHeight, 0xFF343A2B, 0xFF202E2A);
		// A route with a null attempts list counts as zero runs.
		ParkourplusGuiTheme.item(context, class_1802.field_8557, detailX + 10, bodyY + 77); int runs = route.attempts == null ? 0 : route.attempts.size();
		if (bestHeight > 25) {
			ParkourplusGuiTheme.text(context, field_22793, "PERSONAL BEST", detailX + 33, bodyY + 79, detailWidth - 41, ParkourplusGuiTheme.GOLD);
			ParkourplusGuiTheme.number(context, field_22793, ParkourplusGuiTheme.time(route.bestMillis), detailX + 33, bodyY + 92, detailWidth - 41, ParkourplusGuiTheme.TEXT);
			ParkourplusGuiTheme.text(context, field_22793, runs + " runs  /  " + route.starts + " starts", detailX + 11, bodyY + 106, detailWidth - 22, ParkourplusGuiTheme.MUTED);
		} else {
			ParkourplusGuiTheme.text(context, field_22793, "PB " + ParkourplusGuiTheme.time(route.bestMillis), detailX + 31, bodyY + 76, detailWidth - 39, ParkourplusGuiTheme.GOLD);
			ParkourplusGuiTheme.text(context, field_22793, runs + " runs / " + route.starts + " starts", detailX + 31, bodyY + 87, detailWidth - 39, ParkourplusGuiTheme.MUTED);
		}
		// The start-to-finish strip appears only when the body is at least 200 pixels tall.
		if (bodyHeight >= 200) {
			int pathY = bodyY + 124; ParkourplusGuiTheme.item(context, class_1802.field_8733, detailX + 18, pathY); ParkourplusGuiTheme.item(context, class_1802.field_8494, detailX + detailWidth - 34, pathY);
			// Dashes are 4 pixels wide every 8 pixels, stopping 44 pixels short of each icon.
			for (int x = detailX + 44; x < detailX + detailWidth - 44; x += 8) context.method_25294(x, pathY + 7, x + 4, pathY + 9, 0xFF547780); context.method_51433(field_22793, "START", detailX + 12, pathY + 22, ParkourplusGuiTheme.MINT, false); context.method_51433(field_22793, "FINISH", detailX + detailWidth - 42, pathY + 22, ParkourplusGuiTheme.GOLD, false);
			ParkourplusGuiTheme.text(context, field_22793, route.a != null && route.b != null ? "Both points set. Find your flow." : "Set A and B to finish your route.", detailX + 9, pathY + 40, detailWidth - 18, ParkourplusGuiTheme.MUTED);
		}
	} else {
	ParkourplusGuiTheme.hero(context, class_1802.field_8270, detailX + (detailWidth - 32)/2, bodyY + 30);
	context.method_25300(field_22793, "Build your next line", detailX + detailWidth/2, bodyY + 71, ParkourplusGuiTheme.AQUA);
	ParkourplusGuiTheme.text(context, field_22793, "Create or select a route to begin.", detailX + 9, bodyY + 86, detailWidth - 18, ParkourplusGuiTheme.MUTED);
	}
	// Shows the page as one-based, for example "2 / 3".
	context.method_25300(field_22793, page + 1 + " / " + pages(), listX + listWidth/2, frameY + frameHeight - 20, ParkourplusGuiTheme.MUTED);
	super.method_25394(context, mouseX, mouseY, delta);
}

@Override public boolean method_25421() { return false; }
}
