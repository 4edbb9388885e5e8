/*
 * Common entry point whose initialization hook is empty, so nothing is registered at startup.
 */
package com.prirenex.parkourplus;

import net.fabricmc.api.ModInitializer;

public class Parkourplus implements ModInitializer {
	@Override
	public void onInitialize() {
	}
}
