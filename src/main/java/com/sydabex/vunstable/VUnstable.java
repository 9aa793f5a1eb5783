/*
 * Wires the plugin up on enable: one PacketManager goes to the fish listener, one ExplosionQueue
 * is kept so it can be shut down on disable, and a single command object serves as both executor
 * and tab completer.
 */
package com.sydabex.vunstable;

import com.sydabex.vunstable.command.VUnstableCommand;
import com.sydabex.vunstable.manager.ExplosionQueue;
import com.sydabex.vunstable.manager.PacketManager;
import com.sydabex.vunstable.rod.RodListener;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.java.JavaPlugin;

public class VUnstable extends JavaPlugin {
    
    ExplosionQueue explosionQueue;
    
    @Override
    public void onEnable() {
        PacketManager packetManager = new PacketManager(this);
        explosionQueue = new ExplosionQueue(this);
        
        VUnstableCommand command = new VUnstableCommand(this);
        // Null when plugin.yml declares no vunstable command, and the next line would then throw.
        PluginCommand vunstable = getCommand("vunstable");
        vunstable.setExecutor(command);
        vunstable.setTabCompleter(command);
        
        getServer().getPluginManager().registerEvents(new RodListener(packetManager), this);
    }
    
    @Override
    public void onDisable() {
        explosionQueue.shutdown();
    }
}
