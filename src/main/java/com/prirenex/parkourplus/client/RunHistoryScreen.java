/*
 * Shows the saved runs of one route, newest first, in pages of fixed-height rows, each with a
 * Delete button, plus a Delete all action and Older/Newer paging. method_25426 lays out the frame,
 * computes pageSize and fills visibleRuns with the attempt indexes shown on the current page;
 * method_25394 reads that list to draw each row. Deletions call into ParkourplusClient and then
 * rebuild. Closing returns to the parent screen instead of leaving the menu.
 */
package com.prirenex.parkourplus.client;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public final class RunHistoryScreen extends class_437 {
/**
 * visibleRuns holds attempt indexes in on-screen order and is shared between the build and the
 * draw step; pageSize is set during the build.
 */
private final ParkourplusClient.Route route; private final class_437 parent; private int page; private int frameX, frameY, frameWidth, frameHeight, rowsY, pageSize; private final List<Integer> visibleRuns = new ArrayList<>();

	/**
	 * Without a given parent, a fresh RouteScreen is opened on close.
	 */
	public RunHistoryScreen(ParkourplusClient.Route route, int page) { this(route, page, new RouteScreen()); }
	public RunHistoryScreen(ParkourplusClient.Route route, int page, class_437 parent) { super(class_2561.method_43470("Parkour+ Runs")); this.route = route; this.page = Math.max(0, page); this.parent = parent; }
	/**
	 * Treats a null route or null attempts list as having no runs.
	 */
	private int total() { return route == null || route.attempts == null ? 0 : route.attempts.size(); }
	/**
	 * Relies on pageSize, so it is only meaningful after method_25426 has set it.
	 */
	private int pages() { return Math.max(1, (total() + pageSize - 1) / pageSize); }

	@Override protected void method_25426() {
		method_37067(); visibleRuns.clear(); frameWidth = Math.min(590, field_22789 - 20); frameHeight = Math.min(410, field_22790 - 16);
		// pageSize is set before pages() is called for the clamp; a 410-tall frame gives
		// (410-146)/34 = 7 rows.
		frameX = (field_22789 - frameWidth)/2; frameY = (field_22790 - frameHeight)/2; rowsY = frameY + 89; pageSize = Math.max(1, (frameHeight - 146)/34); page = Math.max(0, Math.min(page, pages() - 1));
		method_37063(new ParkourplusButton(frameX + frameWidth - 29, frameY + 13, 20, 20, "x", ParkourplusButton.Style.NORMAL, null, this::method_25419).hint("Back to routes"));
		// Pages count back from the end of the list: with 10 runs and 7 per page, page 0 covers
		// indexes 3 to 9 and page 1 covers 0 to 2.
		int end = Math.max(0, total() - page*pageSize); int start = Math.max(0, end - pageSize);
		// Newest runs are listed first.
		for (int i = end - 1; i >= start; i--) {
			// The index is copied so each lambda keeps its own value; the row's height comes from
			// how many rows were already added.
			int index = i; int rowY = rowsY + visibleRuns.size()*34; visibleRuns.add(i);
			// After deleting by index the screen rebuilds, so the remaining rows get indexes from
			// the updated list.
			method_37063(new ParkourplusButton(frameX + frameWidth - 62, rowY + 5, 46, 22, "Delete", ParkourplusButton.Style.DANGER, null, () -> {ParkourplusClient.deleteAttempt(route, index); method_25426();}).hint("Remove run #" + (i + 1) + " and its ghost recording"));
		}
		// Confirmed clearing resets to the first page.
		ParkourplusButton deleteAll = new ParkourplusButton(frameX + 8, frameY + frameHeight - 53, 124, 20, "Delete all runs", ParkourplusButton.Style.DANGER, null, () -> field_22787.method_1507(new ParkourplusConfirmationScreen(this, "Clear run history?", route == null ? "" : route.name, "Every saved run and ghost recording will be removed.", () -> {ParkourplusClient.deleteAllAttempts(route); page = 0;})));
deleteAll.field_22763 = total() > 0; 
method_37063(deleteAll);
		int footerY = frameY + frameHeight - 26;
		// Older moves to a higher page number because page 0 holds the newest runs.
		ParkourplusButton older = new ParkourplusButton(frameX + 8, footerY, 58, 20, "< Older", ParkourplusButton.Style.NORMAL, null, () -> {page++; method_25426();});
older.field_22763 = page + 1 < pages(); 
method_37063(older);
		ParkourplusButton newer = new ParkourplusButton(frameX + 72, footerY, 58, 20, "Newer >", ParkourplusButton.Style.NORMAL, null, () -> {page--; method_25426();});
newer.field_22763 = page > 0; 
method_37063(newer);
		method_37063(new ParkourplusButton(frameX + frameWidth - 94, footerY, 86, 20, "Back", ParkourplusButton.Style.PRIMARY, null, this::method_25419));
	}

	@Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		ParkourplusGuiTheme.backdrop(context, field_22789, field_22790); ParkourplusGuiTheme.panel(context, frameX, frameY, frameWidth, frameHeight, ParkourplusGuiTheme.GOLD); ParkourplusGuiTheme.header(context, field_22793, class_1802.field_8557, "RUN HISTORY", route == null ? "No route selected" : route.name, frameX, frameY, frameWidth - 28);
		ParkourplusGuiTheme.card(context, frameX + 8, frameY + 46, frameWidth - 16, 34); ParkourplusGuiTheme.item(context, class_1802.field_8695, frameX + 17, frameY + 55); context.method_51433(field_22793, "PERSONAL BEST", frameX + 40, frameY + 51, ParkourplusGuiTheme.GOLD, false); context.method_51433(field_22793, ParkourplusGuiTheme.time(route == null ? 0L : route.bestMillis), frameX + 40, frameY + 64, ParkourplusGuiTheme.TEXT, false); String runs = total() + " saved runs"; context.method_51433(field_22793, runs, frameX + frameWidth - field_22793.method_1727(runs) - 18, frameY + 58, ParkourplusGuiTheme.MUTED, false);
		for (int row = 0; row < visibleRuns.size(); row++) {
			// route is not null here because rows exist only when total() is above zero; any run
			// whose positive time equals the best time is marked, so ties are all highlighted.
			int index = visibleRuns.get(row); ParkourplusClient.Attempt attempt = route.attempts.get(index); int y = rowsY + row*34; boolean best = attempt.millis > 0 && attempt.millis == route.bestMillis;
			ParkourplusGuiTheme.card(context, frameX + 8, y, frameWidth - 16, 30); if (best) context.method_25294(frameX + 9, y + 4, frameX + 11, y + 26, ParkourplusGuiTheme.GOLD);
			ParkourplusGuiTheme.item(context, best ? class_1802.field_8695 : class_1802.field_8620, frameX + 16, y + 7); context.method_51433(field_22793, "Run #" + (index + 1), frameX + 39, y + 5, ParkourplusGuiTheme.TEXT, false); context.method_51433(field_22793, ParkourplusGuiTheme.time(attempt.millis), frameX + 39, y + 17, best ? ParkourplusGuiTheme.GOLD : ParkourplusGuiTheme.AQUA, false);
			// Only the text before the first "T" is shown, which reduces an ISO-8601 date-time to
			// its date.
			int infoWidth = frameWidth - 180; ParkourplusGuiTheme.text(context, field_22793, best ? "PERSONAL BEST" : "Recorded run", frameX + 116, y + 5, infoWidth, best ? ParkourplusGuiTheme.GOLD : ParkourplusGuiTheme.MUTED); String date = attempt.date == null ? "" : attempt.date.split("T")[0]; ParkourplusGuiTheme.text(context, field_22793, date, frameX + 116, y + 17, infoWidth, ParkourplusGuiTheme.MUTED);
		}
		// The empty-state hint line needs a frame at least 275 pixels tall.
		if (total() == 0) {
			ParkourplusGuiTheme.hero(context, class_1802.field_8153, field_22789/2 - 16, rowsY + 5);
			context.method_25300(field_22793, "Your first finish belongs here", field_22789/2, rowsY + 43, ParkourplusGuiTheme.TEXT);
			if (frameHeight >= 275) context.method_25300(field_22793, "Complete a route to save a run and ghost.", field_22789/2, rowsY + 59, ParkourplusGuiTheme.MUTED);
		}
		// super is called last so the buttons are drawn over the cards.
		String pageText = page + 1 + " / " + pages(); context.method_51433(field_22793, pageText, frameX + frameWidth - field_22793.method_1727(pageText) - 12, frameY + frameHeight - 47, ParkourplusGuiTheme.MUTED, false); super.method_25394(context, mouseX, mouseY, delta);
	}

	/**
	 * Closing reopens the parent screen rather than closing the menu entirely.
	 */
	@Override public void method_25419() { field_22787.method_1507(parent); }
	@Override public boolean method_25421() { return false; }
}
