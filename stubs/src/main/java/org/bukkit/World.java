// Stand-in for the Paper server API.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.TNTPrimed;

/** A flat world: the highest block is at the same Y everywhere. */
public class World {
    private final int surfaceY;
    private final List<Entity> entities = new ArrayList<>();
    private final List<Explosion> explosions = new ArrayList<>();

    public World(int surfaceY) { this.surfaceY = surfaceY; }

    public int getHighestBlockYAt(int x, int z) { return surfaceY; }
    public List<Entity> getEntities() { return entities; }
    /** Stand-in only: every explosion so far. */
    public List<Explosion> getExplosions() { return explosions; }

    /** TNT is the only type that EntityType holds. */
    public Entity spawnEntity(Location loc, EntityType type) {
        TNTPrimed tnt = new TNTPrimed(loc);
        entities.add(tnt);
        return tnt;
    }

    public boolean createExplosion(Location loc, float power, boolean setFire, boolean breakBlocks) {
        return explosions.add(new Explosion(loc, power, setFire, breakBlocks));
    }

    /** Stand-in only: one tick of every entity; dead ones leave the world. */
    public void tick() {
        new ArrayList<>(entities).forEach(Entity::tick);
        entities.removeIf(Entity::isDead);
    }

    public record Explosion(Location location, float power, boolean setFire, boolean breakBlocks) {}
}
