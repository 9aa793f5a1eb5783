// Stand-in for the Paper server API.
package org.bukkit.entity;

import org.bukkit.Location;

public class FishHook extends Entity {
    public FishHook(Location location) { super(location); }
}
