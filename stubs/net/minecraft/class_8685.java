// Stand-in for Minecraft's SkinTextures (class_8685): here only whose skin it is.
package net.minecraft;

import java.util.UUID;

public record class_8685(UUID owner) {}
