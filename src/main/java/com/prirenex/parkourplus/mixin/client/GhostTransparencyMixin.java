/*
 * Changes how ghost render states are drawn by hooking three renderer methods. The draw call is
 * skipped for ghosts whose field_53333 flag is set. The render type becomes a translucent one
 * built from method_3885, or null in boots-only mode. The returned tint color takes its alpha from
 * the opacity setting, except in boots-only mode.
 */
package com.prirenex.parkourplus.mixin.client;

import com.prirenex.parkourplus.client.ParkourplusClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10042;
import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_12249;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_922.class)
public abstract class GhostTransparencyMixin {
	@Shadow
	public abstract class_2960 method_3885(class_10042 state);

	@Inject(method = "method_4054", at = @At("HEAD"), cancellable = true)
	private void hideOverlappingGhost(
		class_10042 state,
		class_4587 poses,
		class_11659 collector,
		class_12075 camera,
		CallbackInfo ci
	) {
		// Only ghost states can be cancelled here; every other state renders through the original
		// method.
		if (ParkourplusClient.isGhostRenderState(state) && state.field_53333) {
			ci.cancel();
		}
	}

	// Ghosts render translucent; in boots-only mode the body gets no render type at all.
	@Inject(method = "method_24302", at = @At("HEAD"), cancellable = true)
	private void ghostRenderType(
		class_10042 state,
		boolean bodyVisible,
		boolean translucent,
		boolean glowing,
		CallbackInfoReturnable<class_1921> cir
	) {
		if (ParkourplusClient.isGhostRenderState(state)) {
			if (ParkourplusClient.isGhostBootsOnly()) {
				cir.setReturnValue(null);
			} else {
				// Setting a return value at HEAD skips the original method, so ghosts never
				// receive the render type it would pick from the three flags.
				cir.setReturnValue(class_12249.method_76000(method_3885(state)));
			}
		}
	}

	// Replaces the alpha byte of the tint color with the configured ghost opacity.
	@Inject(method = "method_62484", at = @At("RETURN"), cancellable = true)
	private void ghostOpacity(class_10042 state, CallbackInfoReturnable<Integer> cir) {
		if (ParkourplusClient.isGhostRenderState(state) && !ParkourplusClient.isGhostBootsOnly()) {
			// Only the top byte changes: with opacity 0.5, Math.round(127.5F) gives 128, so alpha
			// 0x80 replaces the original alpha while the low 24 RGB bits are kept.
			cir.setReturnValue((cir.getReturnValue() & 0xFFFFFF) | (Math.round(ParkourplusClient.ghostOpacity() * 255.0F) << 24));
		}
	}
}
