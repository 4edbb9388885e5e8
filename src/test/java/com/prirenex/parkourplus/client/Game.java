package com.prirenex.parkourplus.client;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.minecraft.class_11890;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_437;
import net.minecraft.client.main.Main;

/** Starts the stand-in game as its start does, on a fresh run folder, and drives it by the start's commands. */
final class Game {
	final Path dir;
	private Game(Path dir) { this.dir = dir; }

	/** The mod's state is static and outlives a game: "{}" as settings.json gives the defaults back. */
	static Game start(String settings, String routes) throws Exception {
		Path dir = Files.createTempDirectory("parkourplus"), config = dir.resolve("config/parkourplus");
		if (settings != null) Files.writeString(Files.createDirectories(config).resolve("settings.json"), settings);
		if (routes != null) Files.writeString(Files.createDirectories(config).resolve("routes.json"), routes);
		ParkourplusClient.select(null);
		ParkourplusClient.routes().clear();
		Main.start(dir.toFile());
		return new Game(dir);
	}
	static Game start() throws Exception { return start("{}", null); }
	/** A game with these routes, the first one selected. */
	static Game on(String routes) throws Exception { Game game = start("{}", routes); ParkourplusClient.select(ParkourplusClient.routes().get(0)); return game; }

	/** Routes R1 to RN, no points set. */
	static String named(int n) { return IntStream.rangeClosed(1, n).mapToObj(i -> "{\"name\":\"R" + i + "\"}").collect(Collectors.joining(",", "[", "]")); }
	/** Route "Line" from A 0 64 0 to B X 64 0. */
	static String route(double bx, long best, String... attempts) { return "[{\"name\":\"Line\",\"a\":" + point(0) + ",\"b\":" + point(bx) + ",\"bestMillis\":" + best + ",\"attempts\":[" + String.join(",", attempts) + "]}]"; }
	static String point(double x) { return "{\"dimension\":\"minecraft:overworld\",\"x\":" + x + ",\"y\":64,\"z\":0}"; }
	/** A run of these millis whose ghost stands at X 64 0 throughout. */
	static String attempt(long millis, double x) { return "{\"millis\":" + millis + ",\"date\":\"2026-03-01T10:00:00Z\",\"frames\":[" + frame(0, x) + "," + frame(millis, x) + "]}"; }
	static String frame(long millis, double x) { return "{\"x\":" + x + ",\"y\":64,\"z\":0,\"millis\":" + millis + "}"; }

	String run(String... commands) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
		try { for (String command : commands) Main.command(command); } finally { System.setOut(out); }
		return buffer.toString(StandardCharsets.UTF_8);
	}
	static class_437 screen() { return class_310.method_1551().field_1755; }
	int widget(String label) {
		List<class_339> widgets = screen().children();
		for (int i = 0; i < widgets.size(); i++) if (widgets.get(i).method_25369().getString().equals(label)) return i;
		throw new AssertionError("no widget " + label);
	}
	String click(String label) throws Exception { return run("click " + widget(label)); }
	String type(String field, String text) throws Exception { return run("type " + widget(field) + " " + text); }
	String read(String file) throws Exception { return Files.readString(dir.resolve(file)); }
	static class_11890 ghost() { return (class_11890) class_310.method_1551().field_1687.entities().stream().filter(e -> e.displayName().equals("Ghost")).findFirst().orElse(null); }
}
