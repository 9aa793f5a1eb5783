// Stand-in for the Paper server API.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private final Logger logger = Logger.getLogger(getClass().getSimpleName());

    @Override
    public Logger getLogger() { return logger; }
    public Server getServer() { return Bukkit.getServer(); }
    /**
     * No owner check here; Bukkit returns null for a command another plugin owns.
     */
    public PluginCommand getCommand(String name) { return getServer().getPluginCommand(name); }
    public void onEnable() {}
    public void onDisable() {}
}
