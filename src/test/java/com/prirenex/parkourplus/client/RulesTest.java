/*
 * Pins down the exact rules the jobs rely on, driving a fresh game as JobsTest does and reading
 * ParkourplusClient's static state directly. Boxes are probed on both sides of their 1.25 edge,
 * best times and the ghost's run are recomputed after deletes, and a private ghost update is
 * called by reflection with chosen times to check interpolation. Time formatting, settings and
 * routes loading from missing, empty or broken files, the quick-route hotkey on an existing route,
 * and menu paging are checked at their edge cases.
 */
package com.prirenex.parkourplus.client;

import static com.prirenex.parkourplus.client.Game.attempt;
import static com.prirenex.parkourplus.client.Game.route;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import net.minecraft.class_11890;

/** The rules that the jobs rest on: boxes, best times, the ghost's reference and replay, formats, files, the hotkey and paging. */
class RulesTest {
	private static ParkourplusClient.Route active() { return ParkourplusClient.active(); }

	@Test void startAndFinishBoxesIncludeTheirEdgesAndAStartNeedsTheLastTickNearA() throws Exception {
		// B at x 10. Entering the start box from x 5 does not start a run; leaving from 1.25 to
		// 1.26 does, so 1.25 is inside. The finish box begins at 8.75, also inclusive. After R
		// puts the player at x 3, outside the start box, moving on gives no start.
		Game game = Game.on(route(10, 0));
		assertFalse(game.run("join", "at 5 64 0", "tick", "at 1.25 64 0", "tick").contains("GO!"));
		assertTrue(game.run("at 1.26 64 0", "tick").contains("GO!"));
		assertFalse(game.run("at 8.74 64 0", "tick").contains("Finished"));
		assertTrue(game.run("at 8.75 64 0", "tick").contains("Finished"));
		assertFalse(game.run("at 3 64 0", "key 82", "at 4 64 0", "tick").contains("GO!"));
	}

	@Test void onlyAFasterFinishIsABestAndDeletingRecomputesFromPositiveTimes() throws Exception {
		// Stored best is 1 with runs of 0, 1 and 700; the new finish is slower than 1, so it is no
		// best. Deleting index 1 leaves 0, 700 and the new time, and the best becomes the smallest
		// positive, the new time; deleting index 2, the new time, gives 700; deleting 700 leaves
		// only 0, so the best is 0.
		Game game = Game.on(route(6, 1, attempt(0, 3), attempt(1, 3), attempt(700, 3)));
		String run = game.run("join", "tick", "walk 6 64 0 6");
		assertTrue(run.contains("[chat] Finished: ") && !run.contains("new best"), run);
		assertEquals(1, active().bestMillis);
		long finished = active().attempts.get(3).millis;
		ParkourplusClient.deleteAttempt(active(), 1);
		assertEquals(finished, active().bestMillis);
		ParkourplusClient.deleteAttempt(active(), 2);
		assertEquals(700, active().bestMillis);
		ParkourplusClient.deleteAttempt(active(), 1);
		assertEquals(0, active().bestMillis);
	}

	@Test void ghostReplaysTheFastestRunWithFramesAndAPositiveTime() throws Exception {
		// The ghost takes the 800 run at x 5: the 100 run has no frames and 0 is not positive.
		// With 800 and 900 deleted, only those two remain, so no ghost appears.
		Game game = Game.on(route(6, 0, "{\"millis\":100,\"frames\":[]}", attempt(0, 1), attempt(900, 4), attempt(800, 5)));
		game.run("join", "tick", "walk 2 64 0 2");
		assertEquals(5.0, Game.ghost().method_23317());
		ParkourplusClient.deleteAttempt(active(), 3);
		ParkourplusClient.deleteAttempt(active(), 2);
		game.run("at 0 64 0", "key 82", "walk 2 64 0 2");
		assertNull(Game.ghost());
	}

	@Test void ghostInterpolatesBetweenFramesWrapsYawAndHoldsAtTheLast() throws Exception {
		// Yaw goes from 170 to -170 the short way across 180; the second frame gives no bodyYaw or
		// sprint, and its pose name is not a constant of the stub enum.
		String frames = "{\"x\":0,\"y\":64,\"z\":0,\"yaw\":170,\"bodyYaw\":170,\"pose\":\"field_18076\",\"sprinting\":true,\"millis\":0},{\"x\":10,\"y\":64,\"z\":0,\"yaw\":-170,\"pose\":\"SWIMMING\",\"millis\":1000}";
		Game game = Game.on(route(100, 0, "{\"millis\":1000,\"frames\":[" + frames + "]}"));
		game.run("join", "tick", "walk 2 64 0 2");
		Method update = ParkourplusClient.class.getDeclaredMethod("updateGhost", long.class);
		update.setAccessible(true);
		class_11890 ghost = Game.ghost();
		// At 250 of 1000 ms, x is 10 × 0.25 = 2.5 and yaw moves a quarter of the 20-degree gap,
		// 170 + 5 = 175. At 5000, past the last frame, the ghost holds the last frame: x 10, yaw
		// -170, no sprint, pose still field_18076.
		update.invoke(null, 250L);
		assertEquals("2.5 175.0 170.0 true", ghost.method_23317() + " " + ghost.method_36454() + " " + ghost.field_6283 + " " + ghost.method_5624());
		update.invoke(null, 5000L);
		assertEquals("10.0 -170.0 -170.0 false field_18076", ghost.method_23317() + " " + ghost.method_36454() + " " + ghost.field_6283 + " " + ghost.method_5624() + " " + ghost.method_18376().name());
	}

	@Test void timesShowAPlaceholderForNoneAndMinutesNeverWrap() {
		assertEquals("--:--.---", ParkourplusGuiTheme.time(0));
		// 3723456 ms is 62 × 60000 + 3456, shown as 62 minutes rather than wrapping into hours.
		assertEquals("62:03.456", ParkourplusGuiTheme.time(3723456));
	}

	@Test void settingsKeepDefaultsForMissingFieldsClampOpacityAndIgnoreEmptyOrBrokenFiles() throws Exception {
		// A missing ghostEnabled keeps its default; opacity 5 is clamped to 1.
		Game.start("{\"raceBarEnabled\":false,\"ghostOpacity\":5}", null);
		assertTrue(ParkourplusClient.ghostEnabled() && !ParkourplusClient.raceBarEnabled());
		assertEquals(1F, ParkourplusClient.ghostOpacity());
		// An empty or truncated file changes nothing, so the race bar stays off from the previous
		// start.
		for (String ignored : new String[] {"", "{\"ghostEnabled\":"}) {
			Game.start(ignored, null);
			assertTrue(ParkourplusClient.ghostEnabled() && !ParkourplusClient.raceBarEnabled());
		}
		// Below the floor, 0.01 is raised to 0.1.
		ParkourplusClient.setGhostOpacity(0.01F);
		assertEquals(0.1F, ParkourplusClient.ghostOpacity());
	}

	@Test void routesFilesThatAreMissingEmptyPartialOrBrokenLoadWhatTheyCan() throws Exception {
		Game game = Game.start("{}", null);
		assertTrue(ParkourplusClient.routes().isEmpty() && Files.isDirectory(game.dir.resolve("config/parkourplus")));
		// Empty or truncated routes load as no routes, and the file is left as written, not
		// overwritten.
		for (String nothing : new String[] {"", "[{\"name\":"}) {
			game = Game.start("{}", nothing);
			assertTrue(ParkourplusClient.routes().isEmpty());
			assertEquals(nothing, game.read("config/parkourplus/routes.json"));
		}
		// A route with only A still loads, with no attempts, no B and an id given; the menu then
		// asks for both points.
		game = Game.on("[{\"name\":\"Part\",\"a\":" + Game.point(0) + "}]");
		assertTrue(active().attempts.isEmpty() && active().b == null && active().id != null);
		assertTrue(game.run("key 80", "screen").contains("Set both points"));
	}

	@Test void quickRouteKeySetsAOnASelectedRouteWithoutOne() throws Exception {
		Game game = Game.start();
		game.run("key 80");
		// Created before joining a world, the route has no A.
		game.click("Create");
		assertNull(active().a);
		String set = game.run("key 256", "join", "at 2 64 2", "key 73");
		assertTrue(set.contains("Parkour+: Point A set") && !set.contains("Quick Route"), set);
		assertEquals("New Route 2.0, 64.0, 2.0 1", active().name + " " + ParkourplusClient.pointText(active().a) + " " + ParkourplusClient.routes().size());
	}

	@Test void routeMenuCreatesOntoTheLastPageAndStaysInRangeAfterADelete() throws Exception {
		// Eight routes fill page one exactly; creating a ninth lands on page two, and deleting it
		// brings the count back to one page.
		Game game = Game.start("{}", Game.named(8));
		game.run("key 80");
		game.click("Create");
		assertTrue(game.run("screen").contains("2 / 2"));
		game.run("click " + (game.widget("New Route") + 1));
		game.click("Delete");
		assertTrue(game.run("screen").contains("1 / 1"));
	}
}
