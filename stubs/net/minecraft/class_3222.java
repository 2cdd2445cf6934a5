// Stand-in for the game's server player.
package net.minecraft;

import java.util.UUID;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.MinecraftServer;

/**
 * Keeps the given server and profile, and answers the player's UUID from the profile's id.
 */
public class class_3222 extends class_1309 {
    public final class_3244 field_13987 = new class_3244();
    private final MinecraftServer server;
    private final GameProfile profile;

    public class_3222(MinecraftServer server, GameProfile profile) { this.server = server; this.profile = profile; }

    public MinecraftServer method_5682() { return server; }
    public UUID method_5667() { return profile.id(); }
    public GameProfile method_7334() { return profile; }
}
