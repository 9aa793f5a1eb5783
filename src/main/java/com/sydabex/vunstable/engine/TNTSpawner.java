/*
 * Spawns primed TNT with a chosen velocity and fuse, either by building the server's own entity
 * through reflection or through the Bukkit API. The constructor runs init, which looks up the
 * needed classes, constructor and methods once. spawnNMS returns null when that mode is off or any
 * step fails, and callers treat null as the cue to call spawnBukkit.
 */
package com.sydabex.vunstable.engine;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class TNTSpawner {
    
    private final JavaPlugin plugin;
    private Method getHandle;
    private Method addEntity;
    private Method setDeltaMovement;
    private Method setFuse;
    private Constructor<?> tntCtor;
    /**
     * Stays false unless init reaches its end, so a partial lookup never turns on spawnNMS.
     */
    private boolean nms = false;
    
    public TNTSpawner(JavaPlugin plugin) {
        this.plugin = plugin;
        init();
    }
    
    private void init() {
        try {
            Class<?> craftWorld = Class.forName("org.bukkit.craftbukkit.CraftWorld");
            getHandle = craftWorld.getMethod("getHandle");
            
            Class<?> tntClass = Class.forName("net.minecraft.world.entity.item.PrimedTnt");
            Class<?> levelClass = Class.forName("net.minecraft.world.level.Level");
            
            for (Constructor<?> ctor : tntClass.getConstructors()) {
                Class<?>[] params = ctor.getParameterTypes();
                // Takes the first public five-parameter constructor whose first parameter is the
                // level class; spawnNMS calls it with the level, x, y, z and null.
                if (params.length == 5 && params[0] == levelClass) {
                    tntCtor = ctor;
                    break;
                }
            }
            
            // With no such constructor, init returns quietly: nms stays false and neither mode is
            // logged.
            if (tntCtor == null) return;
            
            setDeltaMovement = tntClass.getMethod("setDeltaMovement", double.class, double.class, double.class);
            setFuse = tntClass.getMethod("setFuse", int.class);
            
            Class<?> spawnReason = Class.forName("org.bukkit.event.entity.CreatureSpawnEvent$SpawnReason");
            // Looked up on the class that getHandle returns, which is the object spawnNMS later
            // invokes it on.
            addEntity = getHandle.getReturnType().getMethod("addFreshEntity", 
                Class.forName("net.minecraft.world.entity.Entity"), spawnReason);
            
            nms = true;
            plugin.getLogger().info("[vUnstable] TNTSpawner: NMS Mode");
        } catch (Exception e) {
            plugin.getLogger().warning("[vUnstable] TNTSpawner: Bukkit Mode");
        }
    }
    
    public Object spawnNMS(Location loc, Vector vel, int fuse) {
        if (!nms) return null;
        
        try {
            Object level = getHandle.invoke(loc.getWorld());
            Object tnt = tntCtor.newInstance(level, loc.getX(), loc.getY(), loc.getZ(), null);
            
            setDeltaMovement.invoke(tnt, vel.getX(), vel.getY(), vel.getZ());
            setFuse.invoke(tnt, fuse);
            
            Class<?> reason = Class.forName("org.bukkit.event.entity.CreatureSpawnEvent$SpawnReason");
            // The entity joins the world only after its velocity and fuse are set, and it uses the
            // CUSTOM spawn reason.
            addEntity.invoke(level, tnt, reason.getField("CUSTOM").get(null));
            
            return tnt;
        } catch (Exception e) {
            return null;
        }
    }
    
    /**
     * Returns null if the spawn or the cast throws, so callers can skip that entity.
     */
    public TNTPrimed spawnBukkit(Location loc, Vector vel, int fuse) {
        try {
            TNTPrimed tnt = (TNTPrimed) loc.getWorld().spawnEntity(loc, EntityType.TNT);
            tnt.setVelocity(vel);
            tnt.setFuseTicks(fuse);
            return tnt;
        } catch (Exception e) {
            return null;
        }
    }
}
