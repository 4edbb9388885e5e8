// Stand-in for Fabric API's KeyBindingHelper: adds a mod's binding to the game's bindings.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.Arrays;
import net.minecraft.class_304;
import net.minecraft.class_315;
import net.minecraft.class_310;

public final class KeyBindingHelper {
	public static class_304 registerKeyBinding(class_304 binding) {
		class_315 options = class_310.method_1551().field_1690;
		options.field_1839 = Arrays.copyOf(options.field_1839, options.field_1839.length + 1);
		options.field_1839[options.field_1839.length - 1] = binding;
		return binding;
	}
}
