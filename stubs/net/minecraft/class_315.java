// Stand-in for Minecraft's GameOptions (class_315): the HUD flag and the key bindings, kept in options.txt.
package net.minecraft;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class class_315 {
	public boolean field_1842;
	public class_304[] field_1839;
	private final Path file;

	class_315(File runDirectory) {
		file = runDirectory.toPath().resolve("options.txt");
		class_304.class_11900 movement = class_304.class_11900.method_74698(class_2960.method_60655("minecraft", "movement"));
		class_304.class_11900 inventory = class_304.class_11900.method_74698(class_2960.method_60655("minecraft", "inventory"));
		field_1839 = new class_304[] {new class_304("key.forward", 87, movement), new class_304("key.jump", 32, movement), new class_304("key.inventory", 69, inventory)};
	}

	/** Saves every binding as key_NAME:KEY. */
	public void method_1640() {
		List<String> lines = new ArrayList<>();
		for (class_304 key : field_1839) lines.add("key_" + key.method_1431() + ":" + key.method_1428());
		try { Files.createDirectories(file.getParent()); Files.write(file, lines); } catch (IOException e) { throw new UncheckedIOException(e); }
	}

	/** Reads options.txt, if there, back into the bindings, then rebuilds their lookup table. */
	public void load() throws IOException {
		if (Files.exists(file)) for (String line : Files.readAllLines(file)) {
			int colon = line.lastIndexOf(':');
			if (!line.startsWith("key_") || colon < 0) continue;
			for (class_304 key : field_1839) if (key.method_1431().equals(line.substring(4, colon))) key.method_1422(class_3675.fromTranslationKey(line.substring(colon + 1)));
		}
		class_304.method_1426();
	}
}
