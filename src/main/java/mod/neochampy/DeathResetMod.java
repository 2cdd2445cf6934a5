/*
 * Reads optional settings from a properties file once at startup, then handles every death event
 * whose entity is a class_3222 by passing it to handlePlayerDeath. That method builds per-UUID
 * file paths under the world directory and can run four steps in a fixed order: copy three files
 * to a backup folder, send kickMessage, add a timed class_3336 entry and schedule its removal, and
 * queue file deletion on the server thread. The static settings fields are shared by both methods,
 * and loadConfig runs before the listener is registered.
 */
package mod.neochampy;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Date;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1928;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3335;
import net.minecraft.class_3336;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

public class DeathResetMod implements ModInitializer {
    private static boolean enableBan = true;
    /**
     * Milliseconds; used both as the class_3336 expiry offset and as the Timer delay, so 3000
     * means three seconds.
     */
    private static int banDuration = 3000;
    private static boolean enableKick = true;
    private static String kickMessage = "You died! Data is being wiped...";
    private static boolean enableDeletion = true;
    private static boolean enableBackup = true;
    private static String backupPath = "backups";
    /**
     * A daemon timer, so pending removals do not keep the JVM alive; one thread serves every
     * scheduled task.
     */
    private static final Timer unbanTimer = new Timer(true);

    @Override
    public void onInitialize() {
        loadConfig();
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            if (entity instanceof class_3222 player) {
                handlePlayerDeath(player);
            }
        });
    }

    private void loadConfig() {
        Properties properties = new Properties();
        // The path is relative to the process working directory; a missing file throws an
        // IOException, and the defaults above stay in place.
        try (FileInputStream input = new FileInputStream("config/playerdatawipe.properties")) {
            properties.load(input);
            // parseBoolean yields true only for "true" in any letter case, so any other value
            // turns the feature off.
            enableBan = Boolean.parseBoolean(properties.getProperty("enableBan", "true"));
            banDuration = Integer.parseInt(properties.getProperty("banDuration", "3000"));
            enableKick = Boolean.parseBoolean(properties.getProperty("enableKick", "true"));
            kickMessage = properties.getProperty("kickMessage", "You died! Data is being wiped...");
            enableDeletion = Boolean.parseBoolean(properties.getProperty("enableDeletion", "true"));
            enableBackup = Boolean.parseBoolean(properties.getProperty("enableBackup", "true"));
            backupPath = properties.getProperty("backupPath", "backups");
        } catch (IOException e) {
            System.out.println("Failed to load config, using defaults.");
        }
    }

    private void handlePlayerDeath(class_3222 player) {
        MinecraftServer server = player.method_5682();
        if (server == null) return;

        UUID playerUUID = player.method_5667();
        Path worldDir = server.method_27050(class_5218.field_24188);
        // The UUID's string form names each file, for example playerdata/<uuid>.dat.
        File playerDataFile = worldDir.resolve("playerdata/" + playerUUID + ".dat").toFile();
        File statsFile = worldDir.resolve("stats/" + playerUUID + ".json").toFile();
        File advancementsFile = worldDir.resolve("advancements/" + playerUUID + ".json").toFile();
        File oldPlayerDataFile = worldDir.resolve("playerdata/" + playerUUID + ".dat_old").toFile();
        // A relative backupPath lands inside the world directory, while an absolute one replaces
        // it.
        Path backupDir = worldDir.resolve(backupPath);

        // Backup Data
        if (enableBackup) {
            try {
                if (!Files.exists(backupDir)) {
                    Files.createDirectories(backupDir);
                }
                // The copies run in order, so the first failure, such as a missing stats file,
                // skips the rest. REPLACE_EXISTING means only the latest death's copies are kept
                // for each UUID.
                Files.copy(playerDataFile.toPath(), backupDir.resolve(playerUUID + "_dat.bak"), StandardCopyOption.REPLACE_EXISTING);
                Files.copy(statsFile.toPath(), backupDir.resolve(playerUUID + "_stats.bak"), StandardCopyOption.REPLACE_EXISTING);
                Files.copy(advancementsFile.toPath(), backupDir.resolve(playerUUID + "_advancements.bak"), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                System.out.println("Failed to create backup for " + playerUUID);
            }
        }

        // Kick the player
        if (enableKick) {
            player.field_13987.method_52396(class_2561.method_30163(kickMessage));
        }

        // Ban the player
        if (enableBan) {
            class_3335 banList = server.method_3760().method_14563();
            // Expiry is the current time plus banDuration, so with 3000 the entry lapses three
            // seconds from now.
            class_3336 banEntry = new class_3336(player.method_7334(), new Date(), "Auto Ban", new Date(System.currentTimeMillis() + banDuration), "Death punishment");
            banList.method_14633(banEntry);
            // Lift the ban again once banDuration milliseconds have passed
            unbanTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The Timer fires on its own thread, so the removal is handed to the server
                    // thread through execute.
                    server.execute(() -> banList.method_14635(player.method_7334()));
                }
            }, banDuration);
        }

        // Delete Data
        if (enableDeletion) {
            // Deletion is queued as a server-thread task rather than run inline. The boolean
            // results of delete are ignored.
            server.execute(() -> {
                if (playerDataFile.exists()) playerDataFile.delete();
                if (statsFile.exists()) statsFile.delete();
                if (advancementsFile.exists()) advancementsFile.delete();
                // The .dat_old file is removed only when it exists and method_8355 returns true
                // for field_19389.
                if (server.method_30002().method_64395().method_8355(class_1928.field_19389) && oldPlayerDataFile.exists()) {
                    oldPlayerDataFile.delete();
                }
            });
        }
    }
}
