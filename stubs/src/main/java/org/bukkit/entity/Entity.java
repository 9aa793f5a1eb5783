// Stand-in for the Paper server API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public class Entity {
    private final Location location;
    private Vector velocity = new Vector(0, 0, 0);
    private boolean dead;

    public Entity(Location location) { this.location = location; }

    public Location getLocation() { return location; }
    public Vector getVelocity() { return velocity; }
    public void setVelocity(Vector velocity) { this.velocity = velocity; }
    public boolean isDead() { return dead; }
    public void remove() { dead = true; }

    /** Stand-in only: what the entity does in one tick. */
    public void tick() {}
}
