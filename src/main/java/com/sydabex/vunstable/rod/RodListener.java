/*
 * Each fish event is checked for its state and for the tag on the main-hand rod, read through
 * RodManager, before the one shared PacketManager is called.
 */
package com.sydabex.vunstable.rod;

import com.sydabex.vunstable.manager.PacketManager;
import com.sydabex.vunstable.manager.RodManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerFishEvent.State;

/**
 * Fires a rod when its line is reeled back in: NUKE above the player, STAB at the bobber.
 */
public class RodListener implements Listener {
    
    private final PacketManager packetManager;
    
    public RodListener(PacketManager packetManager) {
        this.packetManager = packetManager;
    }
    
    @EventHandler
    public void onFish(PlayerFishEvent event) {
        State state = event.getState();
        // Only these three states fire; FISHING, the cast itself, returns here, so casting alone
        // never triggers a rod.
        if (state != State.REEL_IN && state != State.IN_GROUND && state != State.CAUGHT_ENTITY) return;
        
        Player player = event.getPlayer();
        // Read from the main hand when the line comes back, not when it was cast; any result other
        // than NUKE or STAB falls through both branches and does nothing.
        RodType type = RodManager.getRodType(player.getInventory().getItemInMainHand());
        
        if (type == RodType.NUKE) {
            packetManager.executeOrbitalNuke(player.getLocation());
        } else if (type == RodType.STAB) {
            packetManager.spawnStabColumn(event.getHook().getLocation());
        }
    }
}
