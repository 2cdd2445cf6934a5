// Stand-in for the game's player profile.
package com.mojang.authlib;

import java.util.UUID;

public record GameProfile(UUID id) {}
