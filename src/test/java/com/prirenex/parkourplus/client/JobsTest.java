/*
 * Each test starts a fresh game through Game, drives it with text commands such as join, tick, at,
 * walk, key, click and type, and checks printed output, the static state in ParkourplusClient and
 * the JSON and options files under the run folder. The key numbers are GLFW codes, as the bindings
 * and messages checked here confirm: 73 is I, 80 is P, 82 is R, 75 is K and 256 is Escape. Screens
 * are reached by opening the route menu with P and clicking widgets by label, or by an offset from
 * a label where a field or button has none. Because settings and routes are static, each test
 * states its own settings and routes files at start.
 */
package com.prirenex.parkourplus.client;

import static com.prirenex.parkourplus.client.Game.attempt;
import static com.prirenex.parkourplus.client.Game.route;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;

/** One test for each job of shared/jobs.md, through the mod as the stand-in game loads and drives it. */
class JobsTest {
	private static ParkourplusClient.Route active() { return ParkourplusClient.active(); }

	@Test void loadReadsItsFilesRegistersKeysAndHooksTickAndHud() throws Exception {
		Game game = Game.start("{\"ghostEnabled\":false}", route(6, 0));
		assertEquals("Line", ParkourplusClient.routes().get(0).name);
		assertFalse(ParkourplusClient.ghostEnabled());
		String keys = Arrays.stream(class_310.method_1551().field_1690.field_1839).map(k -> k.method_1431() + "=" + k.method_1428()).collect(Collectors.joining(" "));
		assertTrue(keys.endsWith("key.parkourplus.routes=key.keyboard.p key.parkourplus.reset=key.keyboard.r key.parkourplus.set_point=key.keyboard.i"), keys);
		assertTrue(game.run("join", "key 73", "hud").contains("A - START"));
	}

	/**
	 * Nine routes: the first page lists R1 to R8 and not R9, so eight fit a page, giving "1 / 2";
	 * R9 is reached by ">" and selected by its own button.
	 */
	@Test void routeMenuOpensWithoutWorldListsPagesAndSelects() throws Exception {
		Game game = Game.start("{}", Game.named(9));
		String screen = game.run("key 80", "screen");
		assertTrue(screen.startsWith("== Parkour+ Routes") && screen.contains("\"R8\"") && !screen.contains("\"R9\"") && screen.contains("1 / 2"), screen);
		game.click(">");
		assertTrue(game.run("screen").contains("2 / 2"));
		game.click("R9");
		assertEquals("R9", active().name);
	}

	/**
	 * Create puts A where the player stands (1 70 2) under the typed name; Escape closes the menu
	 * so the HUD can draw the marker. An empty name falls back to "New Route".
	 */
	@Test void createPutsAAtThePlayerShowsTheMarkerAndSaves() throws Exception {
		Game game = Game.start();
		game.run("join", "at 1 70 2", "key 80");
		game.type("Route name", "Demo");
		game.click("Create");
		assertEquals("Demo 1.0, 70.0, 2.0", active().name + " " + ParkourplusClient.pointText(active().a));
		assertTrue(game.run("key 256", "hud").contains("A - START: 1.0, 70.0, 2.0"));
		assertTrue(game.read("config/parkourplus/routes.json").contains("\"Demo\""));
		game.run("key 80");
		game.type("Route name", "");
		game.click("Create");
		assertEquals("New Route", active().name);
	}

	/**
	 * A name of only a space is treated as blank, so the saved name stays "Long jump".
	 */
	@Test void renameSavesAndIgnoresABlankName() throws Exception {
		Game game = Game.on(route(6, 0));
		game.run("key 80");
		game.type("Route name", "Long jump");
		game.click("Save name");
		assertTrue(game.read("config/parkourplus/routes.json").contains("\"Long jump\""));
		game.type("Route name", " ");
		game.click("Save name");
		assertEquals("Long jump", active().name);
	}

	/**
	 * The delete control is the widget right after a route's own button; it first opens a
	 * confirmation, Cancel keeps both routes, and Delete removes "Two" and selects "One", the
	 * first one left.
	 */
	@Test void deleteAsksFirstAndSelectsTheFirstRemaining() throws Exception {
		Game game = Game.start("{}", "[{\"name\":\"One\"},{\"name\":\"Two\"}]");
		game.run("key 80");
		game.click("Two");
		game.run("click " + (game.widget("Two") + 1));
		assertTrue(game.run("screen").contains("== Delete route?"));
		game.click("Cancel");
		assertEquals(2, ParkourplusClient.routes().size());
		game.run("click " + (game.widget("Two") + 1));
		game.click("Delete");
		assertEquals("One", active().name);
		assertFalse(game.read("config/parkourplus/routes.json").contains("Two"));
	}

	/**
	 * The menu is closed with Escape before moving, then reopened, so each button takes the
	 * player's position at that moment: A at 3 64 3, then B at 9 65 9.
	 */
	@Test void setAAndBHereTakeThePlayersPosition() throws Exception {
		Game game = Game.on(route(6, 0));
		game.run("join", "at 3 64 3", "key 80");
		assertTrue(game.click("Set A here").contains("Parkour+: Point A set"));
		game.run("key 256", "at 9 65 9", "key 80");
		game.click("Set B here");
		assertEquals("3.0, 64.0, 3.0 9.0, 65.0, 9.0", ParkourplusClient.pointText(active().a) + " " + ParkourplusClient.pointText(active().b));
		assertTrue(game.read("config/parkourplus/routes.json").contains("9.0"));
	}

	@Test void typedCoordinatesSetAPointAndBadNumbersChangeNothing() throws Exception {
		Game game = Game.on(route(6, 0));
		game.run("join", "key 80");
		// The coordinate fields and their button carry no label, so they are found by offset: X, Y
		// and Z fields start three widgets after "X", and the button is the one after "Set"; a
		// change in widget order moves these.
		int x = game.widget("X") + 3, set = game.widget("Set") + 1;
		assertTrue(game.run("type " + x + " 12.5", "type " + (x + 1) + " 70", "type " + (x + 2) + " -4", "click " + set).contains("Point B coordinates saved"));
		assertEquals("12.5, 70.0, -4.0", ParkourplusClient.pointText(active().b));
		// NaN and Infinity are refused like non-numbers, and B keeps 12.5, 70, -4.
		for (String bad : new String[] {"abc", "NaN", "Infinity"})
			assertTrue(game.run("type " + x + " " + bad, "click " + set).contains("Enter valid X, Y and Z numbers."));
		assertEquals("12.5, 70.0, -4.0", ParkourplusClient.pointText(active().b));
	}

	@Test void quickRouteKeyCreatesThenSetsBThenResetsA() throws Exception {
		Game game = Game.start();
		assertTrue(game.run("join", "key 73").contains("Quick Route created; Point A set. Press I at the finish to set B."));
		assertTrue(game.run("at 5 64 0", "key 73").contains("Route points saved. No run recorded"));
		assertEquals("5.0, 64.0, 0.0", ParkourplusClient.pointText(active().b));
		assertTrue(game.run("key 73").contains("Point A set. Press I at the finish to set B; setup movement is not recorded."));
		assertEquals("Quick Route 5.0, 64.0, 0.0 unset", active().name + " " + ParkourplusClient.pointText(active().a) + " " + ParkourplusClient.pointText(active().b));
		assertFalse(game.read("config/parkourplus/routes.json").contains("\"b\""));
	}

	/**
	 * The 56 particles of the start marker show only while A is set and B is not. After B is set
	 * they and the HUD line go; after A is reset with B cleared, the nether shows neither because
	 * A lies in the overworld.
	 */
	@Test void startMarkerShowsWhileOnlyAIsSet() throws Exception {
		Game game = Game.start();
		assertTrue(game.run("join", "key 73", "tick", "world").contains("56 particles"));
		assertTrue(game.run("hud").contains("A - START: 0.0, 64.0, 0.0"));
		assertTrue(game.run("at 5 64 0", "key 73", "world").contains("0 particles"));
		assertEquals("", game.run("hud"));
		game.run("key 73");
		assertTrue(game.run("join minecraft:the_nether", "tick", "world").contains("0 particles"));
		assertEquals("", game.run("hud"));
	}

	@Test void timedRunStartsFinishesSavesAndCancelsInAnotherDimension() throws Exception {
		Game game = Game.on(route(6, 0));
		// B is at x 6 and the finish box reaches 1.25 short of it, so stepping one block at a time
		// the run ends on reaching x 5, the last recorded frame. A best of 0 counts as none, so
		// this first finish is a new best.
		String run = game.run("join", "tick", "walk 6 64 0 6");
		assertTrue(run.contains("[action bar] Parkour+: GO!") && run.matches("(?s).*\\[chat] Finished: 00:00\\.\\d{3} — new best!\n.*"), run);
		ParkourplusClient.Attempt attempt = active().attempts.get(0);
		assertEquals(active().bestMillis, attempt.millis);
		assertTrue(attempt.frames.size() >= 4 && attempt.frames.get(attempt.frames.size() - 1).x == 5.0);
		String saved = game.read("config/parkourplus/routes.json");
		assertTrue(saved.contains("\"starts\": 1") && saved.contains("\"bestMillis\": " + attempt.millis) && saved.contains("\"frames\""));
		// A second run is started by leaving the start box, then changing dimension cancels it, so
		// the route still holds only the first attempt.
		assertTrue(game.run("at 0 64 0", "tick", "walk 3 64 0 3", "join minecraft:the_nether", "tick").contains("Parkour+: attempt cancelled (left route world)"));
		assertEquals(1, active().attempts.size());
	}

	@Test void resetKeyMakesTheRouteReady() throws Exception {
		Game game = Game.on(route(6, 0));
		// R at x 3, away from A, puts the player back at the route and reports it ready.
		assertTrue(game.run("join", "at 3 64 0", "key 82").contains("[action bar] Parkour+: ready at Line"));
	}

	/**
	 * The ghost stands at x 3 from the recorded frames; the player 0.2 from it hides it, 1 block
	 * away shows it again, and reaching the finish removes it.
	 */
	@Test void ghostReplaysTheBestRunHidesOnOverlapAndLeavesAtTheFinish() throws Exception {
		Game game = Game.on(route(6, 0, attempt(60000, 3)));
		game.run("join", "tick", "walk 2 64 0 2");
		assertTrue(game.run("world").contains("Ghost #-"));
		assertEquals(3.0, Game.ghost().method_23317());
		game.run("at 3 64 0.2", "tick");
		assertTrue(Game.ghost().isInvisible());
		game.run("at 3 64 1", "tick");
		assertFalse(Game.ghost().isInvisible());
		game.run("walk 6 64 0 3");
		assertNull(Game.ghost());
	}

	@Test void raceBarShowsTimerAndHeadsOnlyDuringARun() throws Exception {
		Game game = Game.on(route(6, 0, attempt(60000, 3)));
		assertEquals("", game.run("join", "tick", "hud"));
		game.run("walk 3 64 0 3");
		String hud = game.run("hud");
		// Two heads on the same spot: the player and the ghost are both at x 3, so their progress
		// marks coincide. Timer and route name follow.
		assertTrue(hud.matches("  head at 421,16\n  head at 421,16\n  00:00\\.\\d{3}   Line\n"), hud);
		ParkourplusClient.toggleRaceBar();
		assertEquals("", game.run("hud"));
		ParkourplusClient.toggleRaceBar();
		// F1 (key 290) hides the bar too, even with the setting back on.
		assertEquals("", game.run("key 290", "hud"));
	}

	@Test void runHistoryListsNewestFirstByPageAndDeletes() throws Exception {
		// Eight runs with a best of 3000, which is run #2. Newest come first, seven to a page:
		// page one holds #8 down to #2, page two holds #1.
		Game game = Game.on(route(6, 3000, attempt(5000, 1), attempt(3000, 1), attempt(4000, 1), attempt(6000, 1), attempt(6000, 1), attempt(6000, 1), attempt(6000, 1), attempt(6000, 1)));
		game.run("key 80");
		game.click("Runs");
		String page = game.run("screen");
		assertTrue(page.contains("Run #8") && page.contains("Run #2\n  00:03.000\n  PERSONAL BEST\n  2026-03-01") && !page.contains("Run #1\n") && page.contains("1 / 2"), page);
		game.click("< Older");
		assertTrue(game.run("screen").contains("Run #1\n  00:05.000\n  Recorded run"));
		game.click("Newer >");
		// The sixth widget after the first Delete is run #2's delete, so removing it makes 4000,
		// the next fastest, the best.
		game.run("click " + (game.widget("Delete") + 6));
		assertEquals(4000, active().bestMillis);
		game.click("Delete all runs");
		game.click("Delete");
		assertTrue(active().attempts.isEmpty() && game.read("config/parkourplus/routes.json").contains("\"bestMillis\": 0"));
		assertTrue(game.run("screen").contains("Your first finish belongs here"));
	}

	@Test void settingsAreSavedAndReadBackAtTheNextStart() throws Exception {
		Game game = Game.start();
		game.run("key 80");
		game.click("Settings");
		// Widgets 3, 4 and 7 toggle ghost, race bar and name tag off; "click 6 0" drags the
		// opacity slider to its left end, which reads 10%.
		game.run("click 3", "click 4");
		game.click("Full player");
		game.run("click 6 0", "click 7");
		assertTrue(game.run("screen").contains("#3 button \"OFF\"\n#4 button \"OFF\"\n#5 button \"Boots only\"\n#6 slider \"Ghost opacity: 10%\"\n#7 button \"OFF\""));
		// Starting a new game from the saved file proves each changed value is read back, since
		// the state is static.
		Game.start(game.read("config/parkourplus/settings.json"), null);
		assertFalse(ParkourplusClient.ghostEnabled() || ParkourplusClient.raceBarEnabled() || ParkourplusClient.ghostNameEnabled());
		assertTrue(ParkourplusClient.bootsOnly());
		assertEquals(0.1F, ParkourplusClient.ghostOpacity(), 1e-6);
	}

	@Test void keybindsRebindRefuseAConflictCancelAndWorkAtOnce() throws Exception {
		Game game = Game.on(route(6, 0));
		game.run("key 80");
		game.click("Settings");
		game.click("Keybinds");
		// Rebinding reset: P is refused as already used, K is saved to options.txt; Escape cancels
		// the set-point rebind, and a right click is then accepted. Two Escapes close the screens,
		// and K at once resets the route.
		game.click("R");
		assertTrue(game.run("key 80", "screen").contains("Already used by Open routes (P)"));
		assertTrue(game.run("key 75", "screen").contains("Keybind saved: K"));
		assertTrue(game.read("options.txt").contains("key_key.parkourplus.reset:key.keyboard.k"));
		game.click("I");
		assertTrue(game.run("key 256", "screen").contains("Binding cancelled"));
		game.click("I");
		assertTrue(game.run("mouse 1", "screen").contains("Keybind saved: Right Button"));
		assertTrue(game.run("key 256", "key 256", "join", "key 75").contains("ready at Line"));
	}

	@Test void modMenuOpensSettingsWhoseBackReturnsToModMenu() throws Exception {
		Game game = Game.start();
		class_437 mods = new class_437(class_2561.method_43470("Mods")) {};
		class_310.method_1551().method_1507(mods);
		// The settings screen opened from mod menu keeps the mods screen as its parent, so its
		// back button returns there.
		game.run("modmenu");
		assertInstanceOf(SettingsScreen.class, Game.screen());
		game.click("Back to routes");
		assertSame(mods, Game.screen());
	}

	@Test void dataGenerationCreatesOneEmptyPack() throws Exception {
		// The data run makes one pack and adds no providers to it.
		assertEquals("pack with 0 providers\n", Game.start().run("datagen"));
	}
}
