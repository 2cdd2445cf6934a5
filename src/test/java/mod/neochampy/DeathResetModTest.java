/*
 * Tests the death-reset mod against stubbed game classes. Each test writes a properties file,
 * starts the mod, makes a player whose save files hold their own name pattern, and fires the
 * after-death event. Work the mod queues on the server runs only on runTasks, so tests check state
 * before and after it. Files on disk persist between tests, but each player gets a random UUID,
 * and JUnit gives every test its own server and ban list.
 */
package mod.neochampy;

import static net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents.AFTER_DEATH;
import static org.junit.Assert.*;

import java.nio.file.*;
import java.util.*;

import org.junit.Test;

import com.mojang.authlib.GameProfile;
import net.minecraft.*;
import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;

public class DeathResetModTest {
    /**
     * Paths are relative to the world folder, and file() fills %s with the player's UUID.
     */
    static final String DAT = "playerdata/%s.dat", STATS = "stats/%s.json", ADV = "advancements/%s.json";
    MinecraftServer server = new MinecraftServer(Path.of("world"));
    class_3335 bans = server.method_3760().method_14563();
    class_3222 player;

    /** Starts the mod on this config; then a new player with these files dies. */
    void die(String config, String... files) throws Exception {
        Files.writeString(Files.createDirectories(Path.of("config")).resolve("playerdatawipe.properties"), config);
        // Drops listeners from earlier calls so the death reaches only the mod just started.
        AFTER_DEATH.clear();
        new DeathResetMod().onInitialize();
        player = new class_3222(server, new GameProfile(UUID.randomUUID()));
        for (String name : files) {
            Files.createDirectories(file(name).getParent());
            // Each file holds its unformatted pattern, so a backup can be matched to its source.
            Files.writeString(file(name), name);
        }
        AFTER_DEATH.afterDeath(player, new class_1282());
    }

    Path file(String name) { return Path.of("world", String.format(name, player.method_5667())); }
    boolean exists(String name) { return Files.exists(file(name)); }

    @Test
    public void gameStartRunsTheEntrypointsAndOnlyPlayerDeathsAreHandled() throws Exception {
        AFTER_DEATH.clear();
        Main.loadMods();
        // The entrypoints listed in fabric.mod.json register exactly one death listener between
        // them.
        assertEquals(1, AFTER_DEATH.size());
        // A death that is not a player's must pass without an exception.
        AFTER_DEATH.afterDeath(new class_1309(), new class_1282());
    }

    @Test
    public void backupCopiesTheFilesAndAMissingOneStopsOnlyTheBackup() throws Exception {
        die("backupPath=saved", DAT, STATS, ADV);
        // The copy is named uuid_stats.bak under the configured folder and keeps the stats
        // content.
        assertEquals(STATS, Files.readString(file("saved/%s_stats.bak")));
        // With the stats file absent, the dat copy exists but the advancements copy does not,
        // while deletion, ban and kick still happen.
        die("", DAT, ADV);
        server.runTasks();
        assertTrue(exists("backups/%s_dat.bak"));
        assertFalse(exists("backups/%s_advancements.bak") || exists(ADV) || bans.isEmpty() || player.field_13987.reason == null);
    }

    @Test
    public void kickClosesTheConnectionWithKickMessage() throws Exception {
        die("kickMessage=Bye");
        assertEquals("Bye", player.field_13987.reason.text());
    }

    @Test
    public void banLastsBanDurationThenIsLifted() throws Exception {
        die("banDuration=300");
        class_3336 entry = bans.get(player.method_7334());
        assertEquals(List.of("Auto Ban", "Death punishment"), List.of(entry.source(), entry.reason()));
        // Ban length is in milliseconds, so expiry minus creation must be 300, give or take 50.
        assertEquals(300, entry.expiry().getTime() - entry.created().getTime(), 50);
        // The ban has expired by now but stays listed until the queued lifting task runs.
        Thread.sleep(1000);
        assertFalse(bans.isEmpty());
        server.runTasks();
        assertTrue(bans.isEmpty());
        // A second ban must not leave an extra thread running.
        int threads = Thread.activeCount();
        die("");
        assertEquals(threads, Thread.activeCount());
    }

    @Test
    public void wipeIsQueuedAndTakesDatOldOnlyWithKeepInventory() throws Exception {
        String old = DAT + "_old";
        die("", DAT, STATS, ADV, old);
        // Deletion is only queued, so the dat file survives until runTasks.
        assertTrue(exists(DAT));
        server.runTasks();
        assertFalse(exists(DAT) || exists(STATS) || exists(ADV));
        assertTrue(exists(old));
        // The stub game rule reads this system property, and it is cleared afterwards so later
        // tests see keepInventory off.
        System.setProperty("keepInventory", "true");
        die("", old);
        server.runTasks();
        System.clearProperty("keepInventory");
        assertFalse(exists(old));
    }

    @Test
    public void switchedOffStepsAreSkipped() throws Exception {
        // All four switches are off, so no kick, ban, deletion or default backup may happen.
        die("enableBackup=false\nenableKick=false\nenableBan=false\nenableDeletion=false", DAT);
        server.runTasks();
        assertTrue(player.field_13987.reason == null && bans.isEmpty() && exists(DAT) && !exists("backups/%s_dat.bak"));
    }
}
