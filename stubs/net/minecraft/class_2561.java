// Stand-in for Minecraft's Text (class_2561): literal, empty and translatable text; translations come from
// every assets/*/lang/en_us.json on the class path, and an unknown key shows as the key.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.Reader;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public final class class_2561 {
	private static Map<String, String> language;
	private final String literal, key;

	private class_2561(String literal, String key) { this.literal = literal; this.key = key; }
	public static class_2561 method_43470(String text) { return new class_2561(text, null); }
	public static class_2561 method_43473() { return new class_2561("", null); }
	public static class_2561 method_43471(String key) { return new class_2561(null, key); }
	public String getString() { return key == null ? literal : language().getOrDefault(key, key); }
	/**
	 * toString gives the plain string here, unlike Minecraft's text, whose toString describes
	 * content and style.
	 */
	@Override public String toString() { return getString(); }

	private static synchronized Map<String, String> language() {
		// Translations load once, at first lookup, and stay cached; Minecraft reloads them when
		// resources or language change.
		if (language != null) return language;
		language = new HashMap<>();
		try {
			for (URL url : Collections.list(class_2561.class.getClassLoader().getResources("assets"))) {
				URI uri = url.toURI();
				if (uri.getScheme().equals("jar")) try { FileSystems.newFileSystem(uri, Map.of()); } catch (FileSystemAlreadyExistsException ignored) {}
				try (Stream<Path> namespaces = Files.list(Path.of(uri))) {
					for (Path lang : namespaces.map(n -> n.resolve("lang/en_us.json")).filter(Files::exists).toList())
						try (Reader reader = Files.newBufferedReader(lang)) { language.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>(){}.getType())); }
				}
			}
		} catch (Exception e) { throw new IllegalStateException("Could not read the language files", e); }
		return language;
	}
}
