/*
 * Handles the plugin command that gives a player a marked fishing rod, and completes its
 * arguments. onCommand reads "get <type>", finds the RodType by name and builds the item through
 * RodManager.createRod. onTabComplete suggests "get" and then the lowercase type names cached in
 * TYPES, and both methods check the same permission first.
 */
package com.sydabex.vunstable.command;

import com.sydabex.vunstable.manager.RodManager;
import com.sydabex.vunstable.rod.RodType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class VUnstableCommand implements TabExecutor {
    
    private final Plugin plugin;
    private static final String PERMISSION = "vunstable.use";
    /**
     * Built once when the class loads, with every RodType name in lowercase so tab completion can
     * prefix-match lowercased input.
     */
    private static final List<String> TYPES = Arrays.stream(RodType.values())
        .map(Enum::name)
        .map(String::toLowerCase)
        .collect(Collectors.toList());
    
    public VUnstableCommand(Plugin plugin) {
        this.plugin = plugin;
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!sender.hasPermission(PERMISSION)) {
            return true;
        }
        
        if (sender instanceof Player) {
            Player player = (Player) sender;
            
            if (args.length >= 2 && args[0].equalsIgnoreCase("get")) {
                RodType type;
                try {
                    // Matching ignores case, so "get nUkE" resolves to NUKE; any arguments after
                    // the type are ignored.
                    type = RodType.valueOf(args[1].toUpperCase());
                } catch (IllegalArgumentException e) {
                    return true;
                }
                
                ItemStack rod = RodManager.createRod(type);
                player.getInventory().addItem(rod);
                
                plugin.getLogger().info("[vUnstable] " + player.getName() + " received " + type + " rod");
                return true;
            }
        }
        
        return true;
    }
    
    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String alias, String[] args) {
        List<String> result = new ArrayList<>();
        
        if (!sender.hasPermission(PERMISSION)) {
            return result;
        }
        
        if (args.length == 1) {
            // An empty first argument matches, because every string starts with "", so pressing
            // tab straight after the command offers "get".
            if ("get".startsWith(args[0].toLowerCase())) {
                result.add("get");
            }
        } else if (args.length == 2) {
            String partial = args[1].toLowerCase();
            for (String type : TYPES) {
                if (type.startsWith(partial)) {
                    result.add(type);
                }
            }
        }
        
        return result;
    }
}
