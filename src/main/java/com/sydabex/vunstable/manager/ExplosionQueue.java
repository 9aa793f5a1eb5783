/*
 * Buffers explosion locations and sets them off at a capped rate on the server's scheduler. The
 * constructor starts a task that drains up to 50 locations every tick, so shutdown must be called
 * to stop it. queueExplosion is the only way to add a location, and it rejects locations without a
 * world.
 */
package com.sydabex.vunstable.manager;

import java.util.concurrent.ConcurrentLinkedQueue;

import org.bukkit.Location;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class ExplosionQueue {
    
    private final ConcurrentLinkedQueue<Location> explosionQueue = new ConcurrentLinkedQueue<>();
    private static final int MAX_EXPLOSIONS_PER_TICK = 50;
    private static final float EXPLOSION_POWER = 6.0f;
    
    private BukkitTask task;
    
    public ExplosionQueue(Plugin plugin) {
        startProcessor(plugin);
    }
    
    private void startProcessor(Plugin plugin) {
        task = new BukkitRunnable() {
            @Override
            public void run() {
                processExplosions();
            }
        }.runTaskTimer(plugin, 1L, 1L);
    }
    
    /**
     * Every poll counts toward the cap, even an entry skipped for having no world. With 120
     * locations queued, three ticks handle 50, 50 and 20.
     */
    private void processExplosions() {
        int processed = 0;
        
        while (processed < MAX_EXPLOSIONS_PER_TICK && !explosionQueue.isEmpty()) {
            Location loc = explosionQueue.poll();
            if (loc != null && loc.getWorld() != null) {
                // Power 6, with both fire and block breaking turned off.
                loc.getWorld().createExplosion(loc, EXPLOSION_POWER, false, false);
            }
            processed++;
        }
    }
    
    public void queueExplosion(Location location) {
        if (location != null && location.getWorld() != null) {
            explosionQueue.offer(location);
        }
    }
    
    public void clearQueue() {
        explosionQueue.clear();
    }
    
    public void shutdown() {
        if (task != null && !task.isCancelled()) {
            task.cancel();
        }
        clearQueue();
    }
}
