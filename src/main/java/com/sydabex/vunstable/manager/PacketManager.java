/*
 * Connects one TNTSpawner to a NukeEngine and offers two strikes: the orbital nuke, handed to the
 * engine, and a stab column built here. spawnStabColumn fills a vertical line at the target's X
 * and Z with fast-falling, short-fused TNT. It tries the NMS spawn first and uses the Bukkit spawn
 * when that returns null.
 */
package com.sydabex.vunstable.manager;

import com.sydabex.vunstable.engine.NukeEngine;
import com.sydabex.vunstable.engine.TNTSpawner;

import org.bukkit.Location;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class PacketManager {
    
    private final NukeEngine nukeEngine;
    private final TNTSpawner spawner;
    private final JavaPlugin plugin;
    
    public PacketManager(JavaPlugin plugin) {
        this.plugin = plugin;
        this.spawner = new TNTSpawner(plugin);
        this.nukeEngine = new NukeEngine(plugin, spawner);
    }
    
    public void executeOrbitalNuke(Location center) {
        nukeEngine.execute(center);
    }
    
    public void spawnStabColumn(Location target) {
        int surfaceY = target.getWorld().getHighestBlockYAt(target.getBlockX(), target.getBlockZ());
        
        // The column starts 100 blocks above the highest block at the target's X and Z.
        int startY = surfaceY + 100;
        // Go 100 blocks below the target, but never below Y -64
        int endY = Math.max(-64, target.getBlockY() - 100);
        
        plugin.getLogger().info("[vUnstable] STAB | Surface: Y" + surfaceY + " | From: Y" + startY + " | To: Y" + endY);
        
        int count = 0;
        // Places one TNT per block of height. With the surface at Y 70 and the target at Y 64, the
        // loop runs from Y 170 down to Y -36, which is 207 spawns. count adds up attempts,
        // including ones where both spawns fail.
        for (int y = startY; y >= endY; y--) {
            Location spawnLoc = new Location(target.getWorld(), target.getX(), y, target.getZ());
            
            Object nms = spawner.spawnNMS(spawnLoc, new Vector(0, -8, 0), 10);
            if (nms == null) {
                spawner.spawnBukkit(spawnLoc, new Vector(0, -8, 0), 10);
            }
            count++;
        }
        
        plugin.getLogger().info("[vUnstable] STAB spawned: " + count + " TNT");
    }
}
