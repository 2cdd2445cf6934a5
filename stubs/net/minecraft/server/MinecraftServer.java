// Stand-in for the game's server.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.ArrayDeque;

import net.minecraft.*;

public class MinecraftServer {
    private final Path worldDir;
    private final class_3324 playerManager = new class_3324(new class_3335());
    private final class_3218 overworld = new class_3218(new class_1928());
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();

    public MinecraftServer(Path worldDir) { this.worldDir = worldDir; }
    public Path method_27050(class_5218 savePath) { return worldDir.resolve(savePath.path()); }
    public class_3324 method_3760() { return playerManager; }
    public class_3218 method_30002() { return overworld; }
    /**
     * Always queued until runTasks, while the game runs it at once on its thread.
     */
    public synchronized void execute(Runnable task) { tasks.add(task); }
    public synchronized void runTasks() { while (!tasks.isEmpty()) tasks.poll().run(); }
}
