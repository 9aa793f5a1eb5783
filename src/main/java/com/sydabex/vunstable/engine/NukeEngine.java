/*
 * Drops thousands of primed TNT in concentric rings above a player, then shortens every fuse so
 * they all go off together. execute starts a repeating task that spawns one ring per run through
 * TNTSpawner, trying the NMS path first and falling back to Bukkit. Each spawned entity is
 * recorded in lists that belong to this one call. When the rings run out, the task cancels itself
 * and passes those lists to finalizeFuse, which rearms them and later clears them.
 */
package com.sydabex.vunstable.engine;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class NukeEngine {
    
    private final JavaPlugin plugin;
    private final TNTSpawner spawner;
    
    public NukeEngine(JavaPlugin plugin, TNTSpawner spawner) {
        this.plugin = plugin;
        this.spawner = spawner;
    }
    
    public void execute(Location playerLoc) {
        // Rings are centred on the player's X/Z, 67 blocks above the player
        double centerX = playerLoc.getX();
        double centerZ = playerLoc.getZ();
        double spawnY = playerLoc.getY() + 67;
        
        // Each nuke has its own lists, filled while rings spawn and cleared after detonation.
        final List<Object> nmsEntities = new ArrayList<>();
        final List<TNTPrimed> bukkitEntities = new ArrayList<>();
        
        plugin.getLogger().info("[vUnstable] ORBITAL NUKE | 2000 TNT | 2 tick delay");
        
        // Radii step by 5 blocks, one ring per radius.
        double[] radii = {5, 10, 15, 20, 25, 30, 35, 40, 45, 50};
        
        // Runs every 2 ticks, starting at once. Rings 0 to 9 spawn on ticks 0 to 18, and the
        // eleventh run on tick 20 finds ringIndex at 10, stops and arms. Ten rings of 200 make the
        // 2000 TNT named in the log.
        new BukkitRunnable() {
            int ringIndex = 0;
            
            @Override
            public void run() {
                if (ringIndex >= radii.length) {
                    cancel();
                    finalizeFuse(nmsEntities, bukkitEntities);
                    return;
                }
                
                final double radius = radii[ringIndex];
                
                for (int i = 0; i < 200; i++) {
                    // Points are spaced evenly around the circle. In the first ring (radius 5), i
                    // = 50 gives an angle of π/2, so that TNT lands at centerX, centerZ + 5.
                    final double angle = (2 * Math.PI * i) / 200;
                    final double x = centerX + (Math.cos(angle) * radius);
                    final double z = centerZ + (Math.sin(angle) * radius);
                    final Location tntLoc = new Location(playerLoc.getWorld(), x, spawnY, z);
                    
                    // A fuse of 9999 ticks keeps early rings from exploding while later rings are
                    // still spawning; finalizeFuse replaces it.
                    Object nms = spawner.spawnNMS(tntLoc, new Vector(0, -3.0, 0), 9999);
                    if (nms != null) {
                        nmsEntities.add(nms);
                    } else {
                        TNTPrimed bukkit = spawner.spawnBukkit(tntLoc, new Vector(0, -3.0, 0), 9999);
                        if (bukkit != null) {
                            bukkitEntities.add(bukkit);
                        }
                    }
                }
                
                ringIndex++;
            }
        }.runTaskTimer(plugin, 0L, 2L);
    }
    
    /**
     * Sets every recorded fuse to 40 ticks, which is two seconds at 20 ticks per second, so all
     * rings detonate at once. NMS entities are reached through reflection, and a failure on one is
     * skipped; Bukkit entities that are already dead are skipped too.
     */
    private void finalizeFuse(List<Object> nmsEntities, List<TNTPrimed> bukkitEntities) {
        plugin.getLogger().info("[vUnstable] Arming " + (nmsEntities.size() + bukkitEntities.size()) + " TNT");
        
        for (Object tnt : nmsEntities) {
            try {
                Method setFuse = tnt.getClass().getMethod("setFuse", int.class);
                setFuse.invoke(tnt, 40);
            } catch (Exception e) {
                // Silent
            }
        }
        
        for (TNTPrimed tnt : bukkitEntities) {
            if (tnt != null && !tnt.isDead()) {
                tnt.setFuseTicks(40);
            }
        }
        
        plugin.getLogger().info("[vUnstable] DETONATION in 2 seconds");
        
        // Clears the lists 50 ticks later, 10 ticks after the 40-tick fuses have run out.
        Bukkit.getScheduler().runTaskLater(plugin, () -> {
            plugin.getLogger().info("[vUnstable] NUKE COMPLETE");
            nmsEntities.clear();
            bukkitEntities.clear();
        }, 50L);
    }
}
