// Stand-in for the game's ban entry.
package net.minecraft;

import java.util.Date;

import com.mojang.authlib.GameProfile;

public record class_3336(GameProfile profile, Date created, String source, Date expiry, String reason) {}
