// Stand-in for Minecraft's InputUtil (class_3675): keyboard keys by GLFW code and mouse buttons, with their
// translation keys (key.keyboard.p, key.mouse.left) and shown names ("P", "Left Button").
package net.minecraft;

import java.util.Map;

public final class class_3675 {
	public static final class_306 field_16237 = class_307.field_1668.method_1447(-1);
	private static final Map<Integer, String> KEYS = Map.ofEntries(Map.entry(32, "space"), Map.entry(256, "escape"), Map.entry(257, "enter"), Map.entry(258, "tab"),
			Map.entry(259, "backspace"), Map.entry(261, "delete"), Map.entry(262, "right"), Map.entry(263, "left"), Map.entry(264, "down"), Map.entry(265, "up"),
			Map.entry(340, "left.shift"), Map.entry(341, "left.control"), Map.entry(342, "left.alt"), Map.entry(344, "right.shift"), Map.entry(345, "right.control"), Map.entry(346, "right.alt"));
	private static final String[] BUTTONS = {"left", "right", "middle"};

	public static class_306 method_15985(class_11908 key) { return class_307.field_1668.method_1447(key.comp_4795()); }

	/**
	 * Only codes -1 to 349 of each type are searched, and an unmatched key gives the unknown key,
	 * where Minecraft's InputUtil throws.
	 */
	public static class_306 fromTranslationKey(String translationKey) {
		for (class_307 type : class_307.values()) for (int code = -1; code < 350; code++) if (type.method_1447(code).method_1441().equals(translationKey)) return type.method_1447(code);
		return field_16237;
	}

	public enum class_307 {
		field_1668, field_1672;
		public class_306 method_1447(int code) { return new class_306(this, code); }
	}

	public record class_306(class_307 type, int code) {
		public String method_1441() {
			if (type == class_307.field_1672) return "key.mouse." + (code >= 0 && code < 3 ? BUTTONS[code] : Integer.toString(code + 1));
			String name = code >= 65 && code <= 90 || code >= 48 && code <= 57 ? String.valueOf((char) Character.toLowerCase(code))
					: code >= 290 && code <= 301 ? "f" + (code - 289) : KEYS.getOrDefault(code, code < 0 ? "unknown" : Integer.toString(code));
			return "key.keyboard." + name;
		}

		/**
		 * The shown name is built as literal text from the translation key's last part, e.g.
		 * key.keyboard.left.shift gives Left Shift and key.mouse.4 gives Button 4, instead of the
		 * game's translated or GLFW name.
		 */
		public class_2561 method_27445() {
			String name = method_1441().substring(type == class_307.field_1672 ? 10 : 13);
			if (type == class_307.field_1672) return class_2561.method_43470(code < 3 ? capitalise(name) + " Button" : "Button " + name);
			StringBuilder shown = new StringBuilder();
			for (String word : name.split("\\.")) shown.append(shown.length() == 0 ? "" : " ").append(capitalise(word));
			return class_2561.method_43470(shown.toString());
		}

		private static String capitalise(String word) { return Character.toUpperCase(word.charAt(0)) + word.substring(1); }
	}
}
