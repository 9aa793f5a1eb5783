// Stand-in for the Paper server API.
package org.bukkit.event.player;

import org.bukkit.entity.FishHook;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerFishEvent extends Event {
    private final Player player;
    private final FishHook hook;
    private final State state;

    public PlayerFishEvent(Player player, FishHook hook, State state) {
        this.player = player;
        this.hook = hook;
        this.state = state;
    }

    public Player getPlayer() { return player; }
    public FishHook getHook() { return hook; }
    public State getState() { return state; }

    /**
     * Bukkit also has CAUGHT_FISH, FAILED_ATTEMPT, BITE and LURED.
     */
    public enum State { FISHING, CAUGHT_ENTITY, IN_GROUND, REEL_IN }
}
