// Stand-in for the game's ban list.
package net.minecraft;

import java.util.concurrent.ConcurrentHashMap;

import com.mojang.authlib.GameProfile;

/**
 * Unlike the game's list, nothing here is saved to disk.
 */
public class class_3335 extends ConcurrentHashMap<GameProfile, class_3336> {
    public void method_14633(class_3336 entry) { put(entry.profile(), entry); }
    public void method_14635(GameProfile profile) { remove(profile); }
}
