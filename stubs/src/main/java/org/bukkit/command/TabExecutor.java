// Stand-in for the Paper server API.
package org.bukkit.command;

public interface TabExecutor extends CommandExecutor, TabCompleter {}
