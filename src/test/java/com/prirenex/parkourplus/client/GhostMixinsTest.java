/*
 * Calls the handlers of the two ghost mixins by reflection, the way the renderer would, with
 * hand-built render states and callback infos. Before each test a game is started whose selected
 * route has one recorded run standing at x 3, and the player walks out of the start box so that
 * run's ghost appears. The handlers read the static settings in ParkourplusClient, so the tests
 * flip opacity, style and the name setting between calls and check whether each callback was
 * cancelled and what it returns. Every check sets up the ghost's state and the local player's, so
 * it covers both the ghost case and the left-alone case.
 */
package com.prirenex.parkourplus.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import com.prirenex.parkourplus.mixin.client.GhostNameTagMixin;
import com.prirenex.parkourplus.mixin.client.GhostTransparencyMixin;

import net.minecraft.class_10042;
import net.minecraft.class_10055;
import net.minecraft.class_11890;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;

/** The two mixin jobs: their handlers, called as the game's renderer would during a run with a ghost. */
class GhostMixinsTest {
	/**
	 * The texture the renderer below reports, so the expected translucent layer can be built from
	 * the same identifier.
	 */
	private static final class_2960 SKIN = class_2960.method_60655("minecraft", "skin.png");
	/**
	 * An anonymous subclass lets the mixin be created, and call() needs it because it searches the
	 * superclass of the object's runtime class; overriding method_3885 fixes the texture the
	 * handlers pick up.
	 */
	private final GhostTransparencyMixin renderer = new GhostTransparencyMixin() { @Override public class_2960 method_3885(class_10042 state) { return SKIN; } };
	private Game game;

	/**
	 * Route from x 0 to x 6 with no best time and one 60000 ms run whose two frames both sit at x
	 * 3; walking to x 2 leaves the start box, starts a run and brings the ghost out at x 3.
	 */
	@BeforeEach void runWithAGhost() throws Exception {
		game = Game.on(Game.route(6, 0, Game.attempt(60000, 3)));
		game.run("join", "tick", "walk 2 64 0 2");
	}

	/**
	 * Looks only at methods declared on the superclass, which is the mixin class for both
	 * anonymous subclasses used here; the first method with the name is invoked, and setAccessible
	 * lets it reach private handlers.
	 */
	private static Object call(Object mixin, String handler, Object... arguments) throws Exception {
		for (Method method : mixin.getClass().getSuperclass().getDeclaredMethods()) if (method.getName().equals(handler)) { method.setAccessible(true); return method.invoke(mixin, arguments); }
		throw new AssertionError(handler);
	}
	/**
	 * field_53528 carries the entity id the handlers compare against the ghost, and field_53333
	 * the invisible flag.
	 */
	private static class_10055 state(int id, boolean invisible) { class_10055 state = new class_10055(); state.field_53528 = id; state.field_53333 = invisible; return state; }

	@Test void ghostDrawsTranslucentAtTheOpacityAsBootsOnlyAndNotWhileInvisible() throws Exception {
		int ghost = Game.ghost().method_5628(), player = class_310.method_1551().field_1724.method_5628();
		// Of the four id and visibility pairs, only the ghost marked invisible should cancel the
		// draw; the player's state is never touched.
		for (int id : new int[] {ghost, player}) for (boolean invisible : new boolean[] {true, false}) {
			// Made cancellable, so a handler's cancel() is recorded and read back by
			// isCancelled().
			CallbackInfo render = new CallbackInfo("method_4054", true);
			call(renderer, "hideOverlappingGhost", state(id, invisible), null, null, null, render);
			assertEquals(id == ghost && invisible, render.isCancelled());
		}
		// At 0.5 the alpha byte of the tint should become 0x80 while the colour bits 0x123456 are
		// kept, as checked against the opaque 0xFF123456 start value below.
		ParkourplusClient.setGhostOpacity(0.5F);
		CallbackInfoReturnable<class_1921> layer = new CallbackInfoReturnable<>("method_24302", true);
		CallbackInfoReturnable<Integer> tint = new CallbackInfoReturnable<>("method_62484", true, 0xFF123456);
		call(renderer, "ghostRenderType", state(ghost, false), true, false, false, layer);
		call(renderer, "ghostOpacity", state(ghost, false), tint);
		// Compared by value with a freshly built translucent layer on SKIN, so the handler must
		// swap the layer for this texture.
		assertEquals(new class_1921("entity_translucent", SKIN), layer.getReturnValue());
		assertEquals(0x80123456, tint.getReturnValue());
		CallbackInfoReturnable<class_1921> other = new CallbackInfoReturnable<>("method_24302", true);
		// The player's state leaves the layer callback uncancelled, so the game's own layer
		// stands.
		call(renderer, "ghostRenderType", state(player, false), true, false, false, other);
		assertFalse(other.isCancelled());
		// Switching the style dresses the ghost in leather boots in slot field_6166.
		ParkourplusClient.toggleGhostStyle();
		assertEquals("leather_boots", Game.ghost().method_6118(net.minecraft.class_1304.field_6166).toString());
		CallbackInfoReturnable<class_1921> boots = new CallbackInfoReturnable<>("method_24302", true);
		CallbackInfoReturnable<Integer> bootsTint = new CallbackInfoReturnable<>("method_62484", true, 0xFF123456);
		// In the boots style the layer callback is cancelled with a null layer, and the tint stays
		// 0xFF123456, so the opacity setting is not applied.
		call(renderer, "ghostRenderType", state(ghost, false), true, false, false, boots);
		call(renderer, "ghostOpacity", state(ghost, false), bootsTint);
		assertTrue(boots.isCancelled());
		assertNull(boots.getReturnValue());
		assertEquals(0xFF123456, bootsTint.getReturnValue());
	}

	@Test void ghostNameTagFollowsTheSettingAndHidesOnOverlap() throws Exception {
		// Anonymous subclass for the same reason as the renderer above: call() searches its
		// superclass.
		GhostNameTagMixin tags = new GhostNameTagMixin() {};
		class_11890 ghost = Game.ghost(), player = class_310.method_1551().field_1724;
		// Each case gets its own callback, started at true, so a leftover cancel or return value
		// from an earlier call cannot leak into the next check.
		CallbackInfoReturnable<Boolean> shown = new CallbackInfoReturnable<>("method_74935", true, true);
		call(tags, "parkourplus$showGhostName", ghost, 4.0, shown);
		assertTrue(shown.isCancelled() && shown.getReturnValue());
		ParkourplusClient.toggleGhostName();
		CallbackInfoReturnable<Boolean> hidden = new CallbackInfoReturnable<>("method_74935", true, true);
		call(tags, "parkourplus$showGhostName", ghost, 4.0, hidden);
		assertFalse(hidden.getReturnValue());
		ParkourplusClient.toggleGhostName();
		// The player stands 0.3 from the ghost at x 3, and the handler is then given 0.3 as the
		// distance, the overlap case that hides the tag.
		game.run("at 3 64 0.3");
		CallbackInfoReturnable<Boolean> overlapping = new CallbackInfoReturnable<>("method_74935", true, true);
		call(tags, "parkourplus$showGhostName", ghost, 0.3, overlapping);
		assertFalse(overlapping.getReturnValue());
		CallbackInfoReturnable<Boolean> others = new CallbackInfoReturnable<>("method_74935", true, true);
		// For the local player the callback is left uncancelled, so the renderer's own distance
		// check (under 64) decides.
		call(tags, "parkourplus$showGhostName", player, 4.0, others);
		assertFalse(others.isCancelled());
	}
}
