/*
 * Keeps parkour routes, each a start point A and a finish point B, times runs between them and
 * replays the fastest stored run as a ghost player that the local player races. On every client
 * tick, tick drives a state machine: IDLE becomes READY inside the A box, READY becomes RUNNING
 * when the player leaves A, and RUNNING becomes FINISHED on reaching B. While RUNNING, tick
 * records one frame per tick and moves the ghost to the matching moment of the reference attempt.
 * All state is static and shared with the route screen, which calls the package-level methods.
 * Routes and settings persist as pretty-printed JSON under the game directory's config/parkourplus
 * folder.
 */
package com.prirenex.parkourplus.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.mojang.authlib.GameProfile;

import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_10042;
import net.minecraft.class_10055;
import net.minecraft.class_11890;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_3675;
import net.minecraft.class_4050;
import net.minecraft.class_4448;
import net.minecraft.class_638;
import net.minecraft.class_745;
import net.minecraft.class_746;
import net.minecraft.class_8685;

/**
 * Holds no instance state; every field is static, so the key handlers, the tick loop, the HUD and
 * the screen callbacks all read and write the same route, run and ghost.
 */
@Environment(EnvType.CLIENT)
public class ParkourplusClient implements ClientModInitializer {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	/**
	 * The type token gives Gson the generic List<Route> type, which a plain class literal would
	 * lose at runtime.
	 */
	private static final Type ROUTE_LIST = new TypeToken<List<Route>>(){}.getType();
	/**
	 * Loaded once at start and edited in place by the screen methods; save always writes this
	 * whole list.
	 */
	private static final List<Route> routes = new ArrayList<>();
	/**
	 * Both paths are set in onInitializeClient, so load, save and the settings methods must not
	 * run before it.
	 */
	private static Path dataFile;
	private static Path settingsFile;
	private static boolean ghostEnabled = true;
	private static boolean raceBarEnabled = true;
	private static boolean bootsOnly = false;
	private static boolean ghostNameEnabled = true;
	/**
	 * Matches a render state to the ghost by comparing its field_53528 with the ghost's
	 * method_5628 value; returns false whenever no ghost exists.
	 */
	public static boolean isGhostRenderState(class_10042 state) { return playbackGhost != null && state instanceof class_10055 player && player.field_53528 == playbackGhost.method_5628(); }
	public static boolean isGhostEntity(class_11890 avatar) { return playbackGhost != null && avatar == playbackGhost; }
	public static boolean isGhostBootsOnly() { return bootsOnly; }
	/**
	 * Kept within 0.10 to 1 by loadSettings and setGhostOpacity; the default matches the one in
	 * Settings.
	 */
	private static float ghostOpacity = 0.65F;
	public static float ghostOpacity() { return ghostOpacity; }
	/**
	 * Compares squared distance with 0.42 squared (0.1764) to avoid a square root; at 0.4 blocks
	 * apart, 0.16 is below the limit, so the ghost counts as overlapping.
	 */
	public static boolean isGhostOverlappingPlayer(class_11890 avatar) {
		class_310 client = class_310.method_1551();
		// ghost counts as overlapping within 0.42 blocks of the local player
		return isGhostEntity(avatar) && client.field_1724 != null && avatar.method_73189().method_1025(client.field_1724.method_73189()) < 0.42 * 0.42;
	}

	/**
	 * Registered with default key codes 80, 82 and 73; keyBinding exposes them as indices 0, 1 and
	 * 2.
	 */
	private static class_304 menuKey, resetKey, pointKey;
	private static Route active;
	private static Run run = Run.IDLE;
	private enum Run { IDLE, READY, RUNNING, FINISHED }
	/**
	 * startNanos and resultNanos use System.nanoTime, while resultUntil is a wall-clock
	 * millisecond deadline that keeps the finish time on screen for five seconds.
	 */
	private static long startNanos, resultNanos, resultUntil;
	/**
	 * The position from the previous tick; the start test compares it with the current one to
	 * detect leaving A.
	 */
	private static class_243 previousPosition;
	private static GhostPlayer playbackGhost;
	/**
	 * The attempt the ghost replays, chosen when a run starts; it is kept apart from the ghost
	 * entity so the ghost can be rebuilt mid-run.
	 */
	private static Attempt referenceAttempt;
	private static boolean nextHotkeyPointA = true;
	private static Attempt currentAttempt;

	static final class Point {
		String dimension; double x, y, z;
		Point(String dimension,double x,double y,double z){this.dimension=dimension;this.x=x;this.y=y;this.z=z;}
		class_243 vec(){return new class_243(x,y,z);}
	}
	/**
	 * millis counts from the start of the attempt; bodyYaw is a nullable Float and pose is an enum
	 * name string, so frames without them still load and updateGhost falls back to defaults.
	 */
	static final class Frame { double x,y,z; float yaw,pitch; Float bodyYaw; String pose; boolean sprinting; long millis;
		Frame(class_243 p,float yaw,float pitch,long millis){x=p.field_1352;y=p.field_1351;z=p.field_1350;this.yaw=yaw;this.pitch=pitch;this.millis=millis;} }
	/**
	 * millis stays 0 until the attempt finishes; date is an ISO-8601 instant string.
	 */
	static final class Attempt { long millis; String date; List<Frame> frames = new ArrayList<>(); }
	/**
	 * bestMillis of 0 means no finished run; starts counts every startAttempt, including cancelled
	 * ones.
	 */
	static final class Route { String id = UUID.randomUUID().toString(); String name = "New Route"; Point a,b;
		List<Attempt> attempts = new ArrayList<>(); long bestMillis; int starts; }

	/**
	 * A client-only player entity with an empty method_5773 override, so it has no per-tick
	 * behaviour of its own; updateGhost sets its position, rotation and pose from recorded frames.
	 */
	private static final class GhostPlayer extends class_745 {
		private final class_8685 replaySkin;
		GhostPlayer(class_638 level, class_8685 s){ super(level,new GameProfile(UUID.randomUUID(),"Ghost")); replaySkin=s; }
		@Override public class_8685 method_52814(){ return replaySkin; }
		@Override public boolean method_7325(){return false;} @Override public boolean method_5810(){return false;}
		@Override public boolean method_5863() { return false; } @Override public void method_5773() { }
		void makeGhostOnly() { field_5960 = true; }
	}

	/**
	 * The file paths must be set before load and loadSettings; the tick and HUD callbacks are
	 * registered last, after the keys they read exist.
	 */
	@Override public void onInitializeClient() {
		dataFile = class_310.method_1551().field_1697.toPath().resolve("config/parkourplus/routes.json");
		settingsFile = class_310.method_1551().field_1697.toPath().resolve("config/parkourplus/settings.json");
		load();
		loadSettings();
		class_304.class_11900 category = class_304.class_11900.method_74698(class_2960.method_60655("parkourplus", "main"));
		menuKey = KeyBindingHelper.registerKeyBinding(new class_304("key.parkourplus.routes", 80, category));
		resetKey = KeyBindingHelper.registerKeyBinding(new class_304("key.parkourplus.reset", 82, category));
		pointKey = KeyBindingHelper.registerKeyBinding(new class_304("key.parkourplus.set_point", 73, category));
		ClientTickEvents.END_CLIENT_TICK.register(client -> tick(client));
		HudRenderCallback.EVENT.register((graphics, tickCounter) -> renderHud(graphics));
	}

	private static void tick(class_310 mc) {
		// Runs before the world check, so the setup waypoint updates even with no player present.
		SetupWaypoint.tick(mc);
		while (menuKey.method_1436()) mc.method_1507(new RouteScreen());
		// Without a player or world, any ghost and run are dropped; the key presses above are
		// already drained, so none carry over.
		if (mc.field_1724 == null || mc.field_1687 == null) { removeGhost(); run=Run.IDLE; previousPosition=null; return; }
		while (pointKey.method_1436()) if (mc.field_1755 == null) setNextPoint(mc);
		while (resetKey.method_1436())
			if (active != null) { removeGhost(); run=Run.READY; previousPosition=mc.field_1724.method_73189(); mc.field_1724.method_7353(class_2561.method_43470("Parkour+: ready at " + active.name), true); }
		// With no route or no point A there is nothing to time, but previousPosition is still
		// updated so a later start test has a fresh value.
		if (active == null || active.a == null) { previousPosition = mc.field_1724.method_73189(); return; }
		String dimension = mc.field_1687.method_27983().method_29177().toString();
		class_243 pos = mc.field_1724.method_73189();
		// If the world differs from A's, or from B's when B is set, a running attempt is cancelled
		// and any other state returns to IDLE.
		if (!dimension.equals(active.a.dimension) || (active.b != null && !dimension.equals(active.b.dimension))) {
			if (run==Run.RUNNING) cancel(mc); else run=Run.IDLE; previousPosition=pos; return; }
		// FINISHED lasts one tick; after it the player is READY only while standing inside the A
		// box.
		if (run==Run.IDLE || run==Run.FINISHED) run = inside(pos,active.a,1.25) ? Run.READY : Run.IDLE;
		// Starts when the player has just left the A box after being within 2 blocks of A on the
		// last tick. For example, A at x=0: previous x=1.0 is inside, and current x=1.3 exceeds
		// 1.25, so timing begins. A large jump out from farther than 2 blocks does not start.
		if (active.b != null && run==Run.READY && previousPosition != null && !inside(pos,active.a,1.25) && previousPosition.method_1022(active.a.vec())<=2) startAttempt(mc);
		if (run==Run.RUNNING) {
			// Elapsed time in whole milliseconds, shared by the ghost lookup and the recorded
			// frame so both use the same timeline.
			long e=(System.nanoTime()-startNanos)/1_000_000L;
			updateGhost(e);
			if (currentAttempt != null) currentAttempt.frames.add(frame(mc.field_1724,e));
			if (active.b != null && inside(pos,active.b,1.25)) finish(mc); }
		previousPosition=pos;
	}

	private static void startAttempt(class_310 mc) {
		if (active == null || active.a == null || mc.field_1724 == null) return;
		// The reference is picked before the new attempt is stored, so the ghost replays the
		// previous best run.
		run=Run.RUNNING; startNanos=System.nanoTime(); active.starts++; referenceAttempt=bestAttempt(active); beginGhost(mc);
		Attempt a = new Attempt();
		a.date = Instant.now().toString(); a.frames.add(frame(mc.field_1724,0));
		currentAttempt = a; mc.field_1724.method_7353(class_2561.method_43470("Parkour+: GO!"), true);
	}
	private static Frame frame(class_746 p,long t) { Frame f = new Frame(p.method_73189(),p.method_36454(),p.method_36455(),t); f.bodyYaw=p.field_6283; f.pose=p.method_18376().name(); f.sprinting=p.method_5624(); return f; }
	/**
	 * Tests an axis-aligned cube of half-width r rather than a sphere; an offset of (1, 1, 1)
	 * passes with r=1.25 even though its distance is about 1.73.
	 */
	private static boolean inside(class_243 p, Point a, double r) { return Math.abs(p.field_1352-a.x)<=r && Math.abs(p.field_1351-a.y)<=r && Math.abs(p.field_1350-a.z)<=r; }
	private static void finish(class_310 mc) {
		// A new best needs a strictly shorter time, so a tie does not replace bestMillis.
		if (currentAttempt == null || active == null) return; resultNanos=System.nanoTime()-startNanos; currentAttempt.millis=resultNanos/1_000_000L;
		active.attempts.add(currentAttempt); boolean pb=active.bestMillis==0||currentAttempt.millis<active.bestMillis; if(pb)active.bestMillis=currentAttempt.millis;
		// Moves the ghost to its own final time before removing it, then saves routes and shows
		// the result for 5000 ms.
		if(playbackGhost!=null&&referenceAttempt!=null&&!referenceAttempt.frames.isEmpty())updateGhost(referenceAttempt.millis); removeGhost(); currentAttempt=null; run=Run.FINISHED; resultUntil=System.currentTimeMillis()+5000L; save();
		mc.field_1724.method_7353(class_2561.method_43470("Finished: " + format(resultNanos) + (pb ? " — new best!" : "")), false);
	}

	/**
	 * The attempt is dropped unsaved, but the starts count already incremented in startAttempt
	 * remains.
	 */
	private static void cancel(class_310 mc) { currentAttempt = null; run=Run.IDLE; removeGhost(); if(mc.field_1724!=null)mc.field_1724.method_7353(class_2561.method_43470("Parkour+: attempt cancelled (left route world)"), true); }
	/**
	 * Only finished attempts with recorded frames qualify; returns null when none do.
	 */
	private static Attempt bestAttempt(Route r) { return r.attempts.stream().filter(a->a.millis>0&&a.frames!=null&&!a.frames.isEmpty()).min((a,b)->Long.compare(a.millis,b.millis)).orElse(null); }
	private static void beginGhost(class_310 mc) {
		// Removes only the old entity, keeping referenceAttempt.
		removeGhostEntity(); if(!ghostEnabled||mc.field_1687==null||mc.field_1724==null||referenceAttempt==null||referenceAttempt.frames==null||referenceAttempt.frames.isEmpty())return;
		// negative random id keeps the client-only ghost clear of server entity ids
		playbackGhost=new GhostPlayer(mc.field_1687,mc.field_1724.method_52814()); playbackGhost.method_5673(class_1304.field_6166, class_1799.field_8037); playbackGhost.method_5838(-1000000-(int)(Math.random()*1000000)); playbackGhost.makeGhostOnly(); playbackGhost.method_5875(true);
		playbackGhost.method_5684(true); playbackGhost.method_5803(true); playbackGhost.method_5665(class_2561.method_43470("Ghost")); playbackGhost.method_5880(true);
		// After the first placement, the previous-value fields are copied from the current ones so
		// the ghost starts with matching values; then it joins the world and gets its style.
		updateGhost(0); playbackGhost.method_22862(); playbackGhost.field_6220=playbackGhost.field_6283; playbackGhost.field_6259=playbackGhost.field_6241; mc.field_1687.method_53875(playbackGhost); applyGhostStyle();
	}
	/**
	 * Interpolates the reference attempt at the given elapsed time.
	 */
	private static void updateGhost(long elapsed) {
		if (playbackGhost==null||referenceAttempt==null||referenceAttempt.frames.isEmpty()) return; List<Frame> frames=referenceAttempt.frames; int low=0,high=frames.size();
		// Upper-bound binary search, where low ends at the first frame later than elapsed. With
		// frames at 0, 50 and 100 and elapsed 70, low=2, before is 50, after is 100 and t=0.4.
		while (low<high) { int mid=(low+high)>>>1; if (frames.get(mid).millis<=elapsed) low=mid+1; else high=mid; }
		Frame before=frames.get(Math.max(0,low-1)), after=frames.get(Math.min(low,frames.size()-1));
		// Past the last frame, before and after are the same frame, so t=0 and the ghost holds its
		// final pose.
		double t=after.millis==before.millis?0.0:Math.max(0.0,Math.min(1.0,(elapsed-before.millis)/(double)(after.millis-before.millis)));
		double x=before.x+(after.x-before.x)*t,y=before.y+(after.y-before.y)*t,z=before.z+(after.z-before.z)*t; float yaw=before.yaw+(float)(class_3532.method_15393(after.yaw-before.yaw)*t),pitch=before.pitch+(after.pitch-before.pitch)*(float)t;
		// velocity is the distance moved since the last update; it is scaled by 4, capped at 1 and
		// passed to field_42108.method_48568.
		double velocity=playbackGhost.method_73189().method_1022(new class_243(x,y,z)); playbackGhost.method_22862(); playbackGhost.field_6220=playbackGhost.field_6283; playbackGhost.field_6259=playbackGhost.field_6241; playbackGhost.method_5814(x,y,z); playbackGhost.method_18799(class_243.field_1353);
		// Without a recorded body yaw, the interpolated head yaw is used.
		float bodyYaw=before.bodyYaw==null?yaw:before.bodyYaw; if(before.bodyYaw!=null&&after.bodyYaw!=null)bodyYaw+=class_3532.method_15393(after.bodyYaw-before.bodyYaw)*(float)t; playbackGhost.method_36456(yaw); playbackGhost.method_5847(yaw); playbackGhost.method_5636(bodyYaw); playbackGhost.method_36457(pitch);
		playbackGhost.field_42108.method_48568((float)Math.min(1.0,velocity*4),.4F,1F); playbackGhost.method_5728(before.sprinting);
		// Unknown or missing pose names fall back to class_4050.field_18076 instead of throwing.
		class_4050 pose=class_4050.field_18076; if(before.pose!=null)try{pose=class_4050.valueOf(before.pose);}catch(IllegalArgumentException ignored){} playbackGhost.method_18380(pose);
		// hide the ghost while it overlaps the local player
		if (playbackGhost.method_73183()==class_310.method_1551().field_1687&&class_310.method_1551().field_1724!=null) { class_243 ghost=new class_243(x,y,z), player=class_310.method_1551().field_1724.method_73189(); playbackGhost.method_5648(ghost.method_1025(player)<0.42*0.42); }
	}
	/**
	 * removeGhostEntity alone keeps the reference so toggleGhost can rebuild the ghost; this also
	 * forgets the reference.
	 */
	private static void removeGhost(){removeGhostEntity();referenceAttempt=null;}
	private static void removeGhostEntity(){if(playbackGhost!=null){playbackGhost.method_5650(class_1297.class_5529.field_26999);playbackGhost=null;}}

	private static void renderHud(class_332 g) {
		SetupWaypoint.render(g);
		// Draws only while running, or until resultUntil after a finish, and only with both points
		// set and the race bar enabled.
		class_310 mc=class_310.method_1551(); if(!raceBarEnabled||mc.field_1724==null||mc.field_1690.field_1842||active==null||active.a==null||active.b==null||mc.method_22683()==null||run!=Run.RUNNING&&System.currentTimeMillis()>=resultUntil)return; int width=mc.method_22683().method_4486(), cx=width/2, y=16;
		// m is live elapsed time while running and the final time afterwards; the bar is 256 px
		// wide and centred.
		int m=(int)((run==Run.RUNNING?System.nanoTime()-startNanos:resultNanos)/1_000_000L); g.method_25294(cx-128,y+14,cx+128,y+18,0xCC101820); g.method_25294(cx-128,y+15,cx+128,y+17,0xFF53758A);
		// Progress is straight-line distance from A divided by the A-to-B distance, clamped to
		// 0..1 and floored at 0.01 to avoid division by zero. With A and B 20 apart and the player
		// 5 from A, progress is 0.25, so the head sits 64 px right of the bar's left end.
		if(run==Run.RUNNING&&mc.field_1687.method_27983().method_29177().toString().equals(active.a.dimension)){double total=Math.max(.01,active.b.vec().method_1022(active.a.vec())),progress=Math.max(0,Math.min(1,mc.field_1724.method_73189().method_1022(active.a.vec())/total)),ghostProgress=referenceProgress(m);int px=cx-128+(int)(256*progress),gx=cx-128+(int)(256*ghostProgress);drawRaceHead(g,px-6,y,mc.field_1724.method_5667(),0x5530E850);if(referenceAttempt!=null)drawRaceHead(g,gx-6,y,mc.field_1724.method_5667(),0x55E83A3A);}
		String state=run==Run.RUNNING?"":run==Run.READY?"READY  •  ":""; String text=format(m)+"   "+active.name;
		g.method_25303(mc.field_1772,text,cx-mc.field_1772.method_1727(text)/2,y-1,0xFFFFFFFF); if(run!=Run.RUNNING&&System.currentTimeMillis()<resultUntil){String result="FINISH  "+format(resultNanos);g.method_25303(mc.field_1772,result,cx-mc.field_1772.method_1727(result)/2,y+24,0xFF75FF9A);} }

	/**
	 * Both race heads use the local player's UUID; only the tint, green or red, tells them apart.
	 */
	private static void drawRaceHead(class_332 g,int x,int y,UUID player,int color){class_4448.method_48972(g,x,y,12,player);g.method_25294(x,y,x+12,y+12,color);}
	/**
	 * Takes the last reference frame at or before elapsed by linear scan and measures its distance
	 * from A; the caller has already checked that B is set.
	 */
	private static double referenceProgress(int elapsed){if(referenceAttempt==null||referenceAttempt.frames==null||referenceAttempt.frames.isEmpty())return 0;Frame f=referenceAttempt.frames.get(0);for(Frame frame:referenceAttempt.frames){if(frame.millis>elapsed)break;f=frame;}double total=Math.max(.01,active.b.vec().method_1022(active.a.vec()));return Math.max(0,Math.min(1,new class_243(f.x,f.y,f.z).method_1022(active.a.vec())/total));}
	/**
	 * The long overload takes nanoseconds and the int overload takes milliseconds; either prints
	 * mm:ss.mmm, so 83456 ms gives 01:23.456, and minutes keep counting past 59.
	 */
	private static String format(long nanos){long ms=nanos/1_000_000L;return String.format(Locale.ROOT,"%02d:%02d.%03d",ms/60000,(ms/1000)%60,ms%1000);} private static String format(int ms){return String.format(Locale.ROOT,"%02d:%02d.%03d",ms/60000,(ms/1000)%60,ms%1000);}
	/**
	 * Appends to routes without clearing, so it runs once at start; a read or parse error is
	 * logged and leaves whatever was added.
	 */
	private static void load(){try{Files.createDirectories(dataFile.getParent());if(Files.exists(dataFile))try(Reader r=Files.newBufferedReader(dataFile)){List<Route>loaded=GSON.fromJson(r,ROUTE_LIST);if(loaded!=null)routes.addAll(loaded);}}catch(Exception e){System.err.println("[Parkour+] Could not load routes: "+e.getMessage());}}

	/**
	 * Field initialisers supply defaults for keys missing from the JSON file, since Gson builds
	 * Settings through its no-argument constructor.
	 */
	@Environment(EnvType.CLIENT) private static final class Settings { boolean ghostEnabled=true, raceBarEnabled=true, bootsOnly=false, ghostNameEnabled=true; float ghostOpacity=.65F; }
	private static void loadSettings(){try{if(Files.exists(settingsFile))try(Reader r=Files.newBufferedReader(settingsFile)){Settings s=GSON.fromJson(r,Settings.class);if(s!=null){ghostEnabled=s.ghostEnabled;raceBarEnabled=s.raceBarEnabled;bootsOnly=s.bootsOnly;ghostNameEnabled=s.ghostNameEnabled;ghostOpacity=Math.max(.10F,Math.min(1,s.ghostOpacity));}}}catch(Exception e){System.err.println("[Parkour+] Could not load settings: "+e.getMessage());}}
	private static void saveSettings(){try{Files.createDirectories(settingsFile.getParent());Settings s=new Settings();s.ghostEnabled=ghostEnabled;s.raceBarEnabled=raceBarEnabled;s.bootsOnly=bootsOnly;s.ghostNameEnabled=ghostNameEnabled;s.ghostOpacity=ghostOpacity;try(Writer w=Files.newBufferedWriter(settingsFile)){GSON.toJson(s,w);}}catch(Exception e){System.err.println("[Parkour+] Could not save settings: "+e.getMessage());}}
	static boolean ghostEnabled(){return ghostEnabled;} static boolean raceBarEnabled(){return raceBarEnabled;} static boolean bootsOnly(){return bootsOnly;} public static boolean ghostNameEnabled(){return ghostNameEnabled;}
	static void toggleGhostName(){ghostNameEnabled=!ghostNameEnabled;saveSettings();}
	static class_304 keyBinding(int index){return switch(index){case 0->menuKey;case 1->resetKey;case 2->pointKey;default->null;};}
	/**
	 * Returns null on success, an empty string for an unknown index, and otherwise a description
	 * of the other binding already using the key, in which case nothing changes.
	 */
	static String setKeyBinding(int index, class_3675.class_306 key){class_304 target=keyBinding(index);if(target==null)return "";for(class_304 other:class_310.method_1551().field_1690.field_1839)if(other!=target&&other.method_1428().equals(key.method_1441()))return class_2561.method_43471(other.method_1431()).getString()+" ("+other.method_16007().getString()+")";target.method_1422(key);class_304.method_1426();class_310.method_1551().field_1690.method_1640();return null;}
	static void toggleGhostStyle(){bootsOnly=!bootsOnly;applyGhostStyle();saveSettings();}
	static void setGhostOpacity(float opacity){ghostOpacity=Math.max(.10F,Math.min(1,opacity));saveSettings();}
	/**
	 * Clears the ghost's class_1304.field_6166 slot first; in boots-only mode, it copies the
	 * player's item from that slot, using class_1802.field_8370 when the slot is empty.
	 */
	private static void applyGhostStyle(){if(playbackGhost==null)return;class_310 client=class_310.method_1551();playbackGhost.method_5673(class_1304.field_6166,class_1799.field_8037);if(bootsOnly&&client.field_1687!=null){class_1799 boots=client.field_1724==null?class_1799.field_8037:client.field_1724.method_6118(class_1304.field_6166).method_7972();if(boots.method_7960())boots=new class_1799(class_1802.field_8370);playbackGhost.method_5673(class_1304.field_6166,boots);} }
	/**
	 * Re-enabling mid-run rebuilds the ghost from the reference that removeGhostEntity left in
	 * place.
	 */
	static void toggleGhost(){ghostEnabled=!ghostEnabled;if(!ghostEnabled)removeGhostEntity();else if(run==Run.RUNNING)beginGhost(class_310.method_1551());saveSettings();} static void toggleRaceBar(){raceBarEnabled=!raceBarEnabled;saveSettings();}
	/**
	 * Writes a temporary file and then moves it over routes.json, so an interrupted write leaves
	 * the old file intact; if an atomic move fails, a plain replacing move is tried.
	 */
	static void save(){try{Files.createDirectories(dataFile.getParent());Path tmp=dataFile.resolveSibling("routes.json.tmp");try(Writer w=Files.newBufferedWriter(tmp)){GSON.toJson(routes,w);}try{Files.move(tmp,dataFile,StandardCopyOption.REPLACE_EXISTING,StandardCopyOption.ATOMIC_MOVE);}catch(Exception e){Files.move(tmp,dataFile,StandardCopyOption.REPLACE_EXISTING);}}catch(Exception e){System.err.println("[Parkour+] Could not save routes: "+e.getMessage());}}
	/**
	 * Returns the live list, not a copy.
	 */
	static List<Route> routes(){return routes;} static Route active(){return active;}
	/**
	 * Drops the ghost, the reference, any attempt in progress and the shown result, but does not save.
	 */
	static void select(Route r){SetupWaypoint.clear();removeGhost();active=r;run=Run.IDLE;currentAttempt=null;resultUntil=0;}
	/**
	 * A blank name becomes "New Route"; with a player present, A is set at the player's position
	 * and the setup waypoint starts.
	 */
	static void create(class_310 mc,String name){Route r=new Route();r.name=name.isBlank()?"New Route":name;routes.add(r);select(r);if(mc.field_1724!=null){String dim=mc.field_1687.method_27983().method_29177().toString();r.a=new Point(dim,mc.field_1724.method_23317(),mc.field_1724.method_23318(),mc.field_1724.method_23321());SetupWaypoint.begin(r.a);nextHotkeyPointA=false;}save();}
	static void setPoint(class_310 mc,boolean a){if(active==null||mc.field_1724==null)return;Point p=new Point(mc.field_1687.method_27983().method_29177().toString(),mc.field_1724.method_23317(),mc.field_1724.method_23318(),mc.field_1724.method_23321());assignPoint(a,p);mc.field_1724.method_7353(class_2561.method_43470("Parkour+: Point "+(a?"A":"B")+" set"),true);}
	/**
	 * Points get the current world's dimension; NaN and infinite values are rejected through the
	 * same NumberFormatException path as unparsable text.
	 */
	static void setPointCoordinates(class_310 mc,boolean a,String x,String y,String z){if(active==null||mc.field_1687==null)return;try{Point p=new Point(mc.field_1687.method_27983().method_29177().toString(),Double.parseDouble(x.trim()),Double.parseDouble(y.trim()),Double.parseDouble(z.trim()));if(!Double.isFinite(p.x)||!Double.isFinite(p.y)||!Double.isFinite(p.z))throw new NumberFormatException();assignPoint(a,p);if(mc.field_1724!=null)mc.field_1724.method_7353(class_2561.method_43470("Parkour+: Point "+(a?"A":"B")+" coordinates saved"),true);}catch(NumberFormatException e){if(mc.field_1724!=null)mc.field_1724.method_7353(class_2561.method_43470("Enter valid X, Y and Z numbers."),true);}}
	/**
	 * Setting A starts the setup waypoint and setting B clears it; both save at once.
	 */
	private static void assignPoint(boolean a,Point p){if(a){active.a=p;SetupWaypoint.begin(p);nextHotkeyPointA=false;}else{active.b=p;SetupWaypoint.clear();nextHotkeyPointA=true;}save();}
	/**
	 * Handles four cases: with no route, it creates a Quick Route with A here; with no A, it sets
	 * A and clears B; with no B, it sets B; with both set, it restarts setup by clearing B and
	 * moving A. Each case leaves the run IDLE or READY, so setup movement is never timed.
	 */
	private static void setNextPoint(class_310 mc){if(mc.field_1724==null||mc.field_1687==null)return;if(active==null){create(mc,"Quick Route");run=Run.IDLE;previousPosition=mc.field_1724.method_73189();mc.field_1724.method_7353(class_2561.method_43470("Quick Route created; Point A set. Press "+pointKeyName()+" at the finish to set B."),true);return;}if(active.a==null){active.b=null;setPoint(mc,true);run=Run.IDLE;previousPosition=mc.field_1724.method_73189();return;}if(active.b==null){setPoint(mc,false);run=inside(mc.field_1724.method_73189(),active.a,1.25)?Run.READY:Run.IDLE;previousPosition=mc.field_1724.method_73189();mc.field_1724.method_7353(class_2561.method_43470("Route points saved. No run recorded; return to A and start the route when ready."),true);return;}active.b=null;setPoint(mc,true);SetupWaypoint.begin(active.a);currentAttempt=null;removeGhost();run=Run.IDLE;previousPosition=mc.field_1724.method_73189();mc.field_1724.method_7353(class_2561.method_43470("Point A set. Press "+pointKeyName()+" at the finish to set B; setup movement is not recorded."),true);}
	static String pointKeyName(){return pointKey==null?"I":pointKey.method_16007().getString();}
	/**
	 * bestMillis is recalculated from the remaining finished attempts, and becomes 0 if none are
	 * left.
	 */
	static void deleteAttempt(Route r,int index){if(r==null||r.attempts==null||index<0||index>=r.attempts.size())return;r.attempts.remove(index);r.bestMillis=r.attempts.stream().mapToLong(a->a.millis).filter(t->t>0).min().orElse(0);if(r==active)removeGhost();save();}
	static void deleteAllAttempts(Route r){if(r==null)return;r.attempts.clear();r.bestMillis=0;if(r==active)removeGhost();save();}
	/**
	 * When the active route is deleted, the first remaining route becomes active, or none if the
	 * list is empty.
	 */
	static void deleteRoute(Route r){if(r==null||!routes.remove(r))return;if(r==active){SetupWaypoint.clear();removeGhost();active=routes.isEmpty()?null:routes.get(0);run=Run.IDLE;currentAttempt=null;}save();}
	static void renameRoute(Route r,String name){if(r==null||name==null||name.isBlank())return;r.name=name.trim();save();}
	/**
	 * Locale.ROOT keeps the decimal point a dot in every locale.
	 */
	static String pointText(Point p){return p==null?"unset":String.format(Locale.ROOT,"%.1f, %.1f, %.1f",p.x,p.y,p.z);}
}
