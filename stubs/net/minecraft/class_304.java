// Stand-in for Minecraft's KeyBinding (class_304): a named binding to a key that counts its presses.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_304 {
	private static final Map<class_3675.class_306, List<class_304>> byKey = new HashMap<>();
	private final String translationKey;
	private class_3675.class_306 boundKey;
	private int timesPressed;

	public class_304(String translationKey, int keyCode, class_11900 category) { this.translationKey = translationKey; boundKey = class_3675.class_307.field_1668.method_1447(keyCode); }

	/** A key press counts one press for every binding that the lookup table holds for that key. */
	public static void press(class_3675.class_306 key) { for (class_304 binding : byKey.getOrDefault(key, List.of())) binding.timesPressed++; }
	/** updateKeysByCode: rebuilds the lookup table from the game's bindings, as the game does after loading or changing them. */
	public static void method_1426() { byKey.clear(); for (class_304 binding : class_310.method_1551().field_1690.field_1839) byKey.computeIfAbsent(binding.boundKey, key -> new ArrayList<>()).add(binding); }
	public boolean method_1436() { if (timesPressed == 0) return false; timesPressed--; return true; }
	public String method_1431() { return translationKey; }
	public String method_1428() { return boundKey.method_1441(); }
	public class_2561 method_16007() { return boundKey.method_27445(); }
	public void method_1422(class_3675.class_306 key) { boundKey = key; }

	/** Stand-in for KeyBinding.Category: the category of an identifier. */
	public record class_11900(class_2960 id) {
		public static class_11900 method_74698(class_2960 id) { return new class_11900(id); }
	}
}
