/*
 * Builds the plugin's marked fishing rods and reads the mark back. createRod stores the RodType
 * name under the rod_type key in the item's persistent data. getRodType accepts only a fishing rod
 * whose stored name still matches a RodType, and returns null in every other case.
 */
package com.sydabex.vunstable.manager;

import com.sydabex.vunstable.rod.RodType;

import net.kyori.adventure.text.Component;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public class RodManager {
    
    private static final NamespacedKey ROD_KEY = new NamespacedKey("vunstable", "rod_type");
    
    public static ItemStack createRod(RodType type) {
        ItemStack rod = new ItemStack(Material.FISHING_ROD);
        ItemMeta meta = rod.getItemMeta();
        
        if (meta == null) return rod;
        
        ((Damageable) meta).setDamage(63);
        
        // Every type other than NUKE is named "Stab".
        String name = type == RodType.NUKE ? "Nuke" : "Stab";
        meta.displayName(Component.text(name));
        
        // The true flag adds the enchantment without the usual level limits.
        meta.addEnchant(Enchantment.UNBREAKING, 1, true);
        
        PersistentDataContainer pdc = meta.getPersistentDataContainer();
        // Stores the constant's exact name, which getRodType passes back to RodType.valueOf, so
        // renaming a constant makes existing rods read as null.
        pdc.set(ROD_KEY, PersistentDataType.STRING, type.name());
        
        rod.setItemMeta(meta);
        return rod;
    }
    
    public static RodType getRodType(ItemStack item) {
        if (item == null || item.getType() != Material.FISHING_ROD) return null;
        
        ItemMeta meta = item.getItemMeta();
        if (!(meta instanceof Damageable)) return null;
        
        PersistentDataContainer pdc = meta.getPersistentDataContainer();
        String type = pdc.get(ROD_KEY, PersistentDataType.STRING);
        
        if (type == null) return null;
        
        try {
            return RodType.valueOf(type);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
