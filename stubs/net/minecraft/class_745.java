// Stand-in for Minecraft's OtherClientPlayerEntity (class_745): a player the client shows, from a game profile.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_745 extends class_11890 {
	public class_745(class_638 world, GameProfile profile) { super(world, profile.id(), profile.name()); }
}
