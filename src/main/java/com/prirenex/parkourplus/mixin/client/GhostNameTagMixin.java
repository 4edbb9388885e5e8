/*
 * Decides ahead of the original Boolean check whether a ghost avatar shows its name. A ghost
 * overlapping the player is forced to false, and other ghosts follow the ghost-name setting.
 * Non-ghost avatars leave the return value unset, so the original method runs as usual.
 */
package com.prirenex.parkourplus.mixin.client;

import com.prirenex.parkourplus.client.ParkourplusClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1007;
import net.minecraft.class_11890;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_1007.class)
public abstract class GhostNameTagMixin {
	// Hides the name tag of a ghost overlapping the player, otherwise follows the ghost name setting.
	@Inject(method = "method_74935", at = @At("HEAD"), cancellable = true)
	private void parkourplus$showGhostName(class_11890 avatar, double distance, CallbackInfoReturnable<Boolean> cir) {
		// The overlap test comes first, so an overlapping ghost stays hidden even when ghost names
		// are enabled.
		if (ParkourplusClient.isGhostOverlappingPlayer(avatar)) {
			cir.setReturnValue(false);
		} else if (ParkourplusClient.isGhostEntity(avatar)) {
			cir.setReturnValue(ParkourplusClient.ghostNameEnabled());
		}
	}
}
