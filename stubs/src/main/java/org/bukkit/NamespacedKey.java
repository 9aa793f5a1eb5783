// Stand-in for the Paper server API.
package org.bukkit;

public record NamespacedKey(String namespace, String key) {}
