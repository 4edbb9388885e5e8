// Stand-in for the game's entry point (net.minecraft.client.main.Main). It sets up the stand-in client, does
// Fabric Loader's part (the mixin config and entrypoints that fabric.mod.json names, then options.txt) and
// lets a person drive the game by typed commands, one a line; README.md lists them. Mixins are not applied.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.class_11890;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_357;
import net.minecraft.class_3675;
import net.minecraft.class_437;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_9779;

public final class Main {
	private static JsonObject mod;

	public static void main(String[] args) throws Exception {
		start(new File(args.length > 0 ? args[0] : "run"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
			try { command(line.trim()); } catch (RuntimeException e) { System.out.println("error: " + e); }
		}
	}

	/** A new game: the client, then the loader's part for every mod on the class path's fabric.mod.json. */
	public static void start(File runDirectory) throws Exception {
		ClientTickEvents.END_CLIENT_TICK.clear();
		HudRenderCallback.EVENT.clear();
		class_310 client = new class_310(runDirectory);
		mod = read("fabric.mod.json");
		for (JsonElement config : mod.getAsJsonArray("mixins")) {
			JsonObject mixins = read(config.getAsString());
			for (String side : new String[] {"mixins", "client"}) if (mixins.has(side)) for (JsonElement name : mixins.getAsJsonArray(side)) {
				String mixin = mixins.get("package").getAsString() + "." + name.getAsString();
				try { Class.forName(mixin, false, Main.class.getClassLoader()); } catch (ClassNotFoundException e) { throw new IllegalStateException("Mixin class " + mixin + " named in " + config.getAsString() + " is missing"); }
			}
		}
		for (ModInitializer main : entrypoints("main", ModInitializer.class)) main.onInitialize();
		for (ClientModInitializer main : entrypoints("client", ClientModInitializer.class)) main.onInitializeClient();
		client.field_1690.load();
	}

	private static JsonObject read(String resource) throws Exception {
		InputStream in = Main.class.getClassLoader().getResourceAsStream(resource);
		if (in == null) throw new FileNotFoundException(resource + " is not on the class path");
		try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) { return JsonParser.parseReader(reader).getAsJsonObject(); }
	}

	private static <T> List<T> entrypoints(String name, Class<T> type) throws Exception {
		List<T> found = new ArrayList<>();
		JsonObject all = mod.getAsJsonObject("entrypoints");
		// Each entry must be a plain class name with a public no-argument constructor; Fabric
		// Loader also accepts objects with an adapter and value, and Class::member references,
		// which would fail here.
		if (all.has(name)) for (JsonElement entry : all.getAsJsonArray(name)) found.add(type.cast(Class.forName(entry.getAsString()).getConstructor().newInstance()));
		return found;
	}

	public static void command(String line) throws Exception {
		class_310 mc = class_310.method_1551();
		String[] words = line.split("\\s+");
		switch (words[0]) {
			case "join" -> join(mc, words.length > 1 ? words[1] : "minecraft:overworld");
			case "leave" -> { mc.field_1687 = null; mc.field_1724 = null; }
			case "at" -> mc.field_1724.method_5814(number(words[1]), number(words[2]), number(words[3]));
			case "walk" -> {
				double x = mc.field_1724.method_23317(), y = mc.field_1724.method_23318(), z = mc.field_1724.method_23321(), toX = number(words[1]), toY = number(words[2]), toZ = number(words[3]);
				int ticks = Integer.parseInt(words[4]);
				for (int i = 1; i <= ticks; i++) {
					double t = i / (double) ticks;
					mc.field_1724.method_5814(x + (toX - x) * t, y + (toY - y) * t, z + (toZ - z) * t);
					tick(mc, 1);
				}
			}
			case "tick" -> tick(mc, words.length > 1 ? Integer.parseInt(words[1]) : 1);
			case "key" -> press(mc, class_3675.class_307.field_1668, Integer.parseInt(words[1]));
			case "mouse" -> press(mc, class_3675.class_307.field_1672, Integer.parseInt(words[1]));
			case "screen" -> screen(mc);
			case "click" -> {
				class_339 widget = mc.field_1755.children().get(Integer.parseInt(words[1]));
				double at = words.length > 2 ? number(words[2]) : 0.5;
				mc.field_1755.method_25402(new class_11909(widget.method_46426() + at * widget.method_25368(), widget.method_46427() + widget.method_25364() / 2.0, 0), false);
			}
			case "type" -> {
				String[] parts = line.split("\\s+", 3);
				((class_342) mc.field_1755.children().get(Integer.parseInt(parts[1]))).method_1852(parts.length > 2 ? parts[2] : "");
			}
			case "hud" -> {
				class_332 context = new class_332(mc.method_22683().method_4486());
				HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779());
				context.drawn.forEach(text -> System.out.println("  " + text));
			}
			case "world" -> {
				if (mc.field_1687 != null) for (class_1297 entity : mc.field_1687.entities()) if (entity != mc.field_1724) System.out.println(describe(entity));
				System.out.println(mc.field_1713.live().size() + " particles");
			}
			case "modmenu" -> { for (ModMenuApi api : entrypoints("modmenu", ModMenuApi.class)) mc.method_1507(api.getModConfigScreenFactory().create(mc.field_1755)); }
			// Main only prints how many providers each pack holds, whereas Fabric's data
			// generation run also runs them and writes their output.
			case "datagen" -> {
				FabricDataGenerator generator = new FabricDataGenerator();
				for (DataGeneratorEntrypoint entry : entrypoints("fabric-datagen", DataGeneratorEntrypoint.class)) entry.onInitializeDataGenerator(generator);
				for (FabricDataGenerator.Pack pack : generator.packs) System.out.println("pack with " + pack.providers.size() + " providers");
			}
			case "" -> { }
			default -> System.out.println("unknown command: " + words[0]);
		}
	}

	private static double number(String text) { return Double.parseDouble(text); }

	private static void join(class_310 mc, String dimension) {
		int colon = dimension.indexOf(':');
		class_2960 id = colon < 0 ? class_2960.method_60655("minecraft", dimension) : class_2960.method_60655(dimension.substring(0, colon), dimension.substring(colon + 1));
		if (mc.field_1687 != null && mc.field_1687.method_27983().method_29177().equals(id)) return;
		mc.field_1687 = new class_638(id);
		// One player object is kept and moved into each new world here, whereas the game makes a
		// new player entity on a dimension change.
		if (mc.field_1724 == null) { mc.field_1724 = new class_746(mc.field_1687); mc.field_1724.method_5814(0, 64, 0); }
		mc.field_1687.method_53875(mc.field_1724);
	}

	/** Client ticks 50 ms apart, END_CLIENT_TICK after each. */
	private static void tick(class_310 mc, int ticks) throws InterruptedException {
		// Nothing else runs in these ticks (no world, entity or particle updates and no
		// START_CLIENT_TICK), unlike the game's client tick.
		for (int i = 0; i < ticks; i++) {
			Thread.sleep(50);
			ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(mc);
		}
	}

	/** To the open screen, else to the bindings (F1 toggles the HUD), which the next tick reads. */
	private static void press(class_310 mc, class_3675.class_307 type, int code) throws InterruptedException {
		boolean keyboard = type == class_3675.class_307.field_1668;
		if (mc.field_1755 != null) {
			if (keyboard) mc.field_1755.method_25404(new class_11908(code)); else mc.field_1755.method_25402(new class_11909(0, 0, code), false);
			return;
		}
		if (keyboard && code == 290) mc.field_1690.field_1842 = !mc.field_1690.field_1842;
		class_304.press(type.method_1447(code));
		tick(mc, 1);
	}

	private static void screen(class_310 mc) {
		class_437 screen = mc.field_1755;
		if (screen == null) { System.out.println("no screen"); return; }
		class_332 context = new class_332(screen.field_22789);
		screen.method_25394(context, -1, -1, 0);
		System.out.println("== " + screen.method_25440().getString());
		for (int i = 0; i < screen.children().size(); i++) {
			class_339 widget = screen.children().get(i);
			String kind = widget instanceof class_342 ? "field" : widget instanceof class_357 ? "slider" : "button";
			String label = widget instanceof class_342 field ? '"' + field.method_1882() + "\" (" + field.placeholder().getString() + ")" : '"' + widget.method_25369().getString() + '"';
			System.out.println("#" + i + " " + kind + " " + label + (widget.field_22763 ? "" : " inactive"));
		}
		context.drawn.forEach(text -> System.out.println("  " + text));
	}

	private static String describe(class_1297 entity) {
		float bodyYaw = entity instanceof class_11890 living ? living.field_6283 : entity.method_36454();
		String feet = entity instanceof class_11890 living ? living.method_6118(class_1304.field_6166).toString() : "empty";
		return String.format(Locale.ROOT, "%s #%d at %.2f %.2f %.2f yaw %.1f body %.1f pose %s%s%s feet %s", entity.displayName(), entity.method_5628(), entity.method_23317(), entity.method_23318(),
				entity.method_23321(), entity.method_36454(), bodyYaw, entity.method_18376().name(), entity.method_5624() ? " sprinting" : "", entity.isInvisible() ? " invisible" : "", feet);
	}
}
