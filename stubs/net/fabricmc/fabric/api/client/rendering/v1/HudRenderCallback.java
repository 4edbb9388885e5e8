// Stand-in for Fabric API's HudRenderCallback: called each time the in-game HUD draws.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_332;
import net.minecraft.class_9779;

public interface HudRenderCallback {
	Event<HudRenderCallback> EVENT = new Event<>(listeners -> (context, tickCounter) -> listeners.forEach(listener -> listener.onHudRender(context, tickCounter)));

	void onHudRender(class_332 context, class_9779 tickCounter);
}
