// Stand-in for the Paper server API.
package org.bukkit.inventory.meta;

import java.util.HashMap;
import java.util.Map;

import net.kyori.adventure.text.Component;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.persistence.PersistentDataContainer;

/** The meta of a damageable item, such as a fishing rod. */
public class ItemMeta implements Damageable, Cloneable {
    private Component displayName;
    private int damage;
    private Map<Enchantment, Integer> enchants = new HashMap<>();
    private PersistentDataContainer container = new PersistentDataContainer();

    public Component displayName() { return displayName; }
    public void displayName(Component displayName) { this.displayName = displayName; }

    /**
     * Ignores the restriction flag and always returns true; Bukkit refuses an out-of-range level
     * without it.
     */
    public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
        enchants.put(ench, level);
        return true;
    }

    /**
     * The live map; Bukkit returns an unmodifiable copy.
     */
    public Map<Enchantment, Integer> getEnchants() { return enchants; }
    public PersistentDataContainer getPersistentDataContainer() { return container; }

    @Override
    public int getDamage() { return damage; }

    @Override
    public void setDamage(int damage) { this.damage = damage; }

    @Override
    public ItemMeta clone() {
        try {
            ItemMeta copy = (ItemMeta) super.clone();
            copy.enchants = new HashMap<>(enchants);
            copy.container = new PersistentDataContainer();
            container.copyTo(copy.container, true);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
