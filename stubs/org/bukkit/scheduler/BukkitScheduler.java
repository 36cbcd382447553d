// Stand-in for the Bukkit API, written from this plug-in's calls; the real one comes with the Minecraft server.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/** Runs each asynchronous task on a thread of its own. */
public class BukkitScheduler {
    private final List<Thread> running = new ArrayList<Thread>();

    public synchronized void runTaskAsynchronously(JavaPlugin plugin, Runnable task) {
        // Bukkit pools threads and returns a BukkitTask.
        Thread thread = new Thread(task, plugin.getDescription().getName() + " task");
        running.add(thread);
        thread.start();
    }

    /** Waits for the tasks started so far; the stand-in server does so before it stops, so that all they send is printed. */
    public synchronized void finish() throws InterruptedException {
        for (Thread thread : running) {
            thread.join();
        }
        running.clear();
    }
}
