// Stand-in for the game's start.
package net.minecraft.client.main;

import java.nio.file.Path;
import java.util.*;

import com.google.gson.*;
import com.mojang.authlib.GameProfile;
import net.fabricmc.api.*;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class Main {
    /**
     * Unlike Fabric Loader, this reads only one fabric.mod.json, and each entrypoint must be a
     * plain class name with a no-argument constructor.
     */
    public static void loadMods() throws Exception {
        var json = new String(Main.class.getResourceAsStream("/fabric.mod.json").readAllBytes());
        JsonObject entrypoints = JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("entrypoints");
        for (String side : List.of("main", "client")) {
            for (JsonElement name : entrypoints.getAsJsonArray(side)) {
                Object mod = Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
                if (side.equals("main")) ((ModInitializer) mod).onInitialize();
                else ((ClientModInitializer) mod).onInitializeClient();
            }
        }
    }

    public static void main(String[] args) throws Exception {
        loadMods();
        MinecraftServer server = new MinecraftServer(Path.of(args[0]));
        class_3335 bans = server.method_3760().method_14563();
        for (int i = 1; i < args.length; i++) {
            class_3222 player = new class_3222(server, new GameProfile(UUID.fromString(args[i])));
            ServerLivingEntityEvents.AFTER_DEATH.afterDeath(player, new class_1282());
            server.runTasks();
            System.out.println(player.field_13987.reason + "\n" + bans.get(player.method_7334()));
        }
        while (!bans.isEmpty()) { Thread.sleep(100); server.runTasks(); }
        System.out.println("Ban list empty");
        System.exit(0);
    }
}
