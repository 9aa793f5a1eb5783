// Stand-in for the Paper server API.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

public class PlayerInventory {
    private final ItemStack[] contents = new ItemStack[36];
    private int heldItemSlot;

    /** Each item goes to the first empty slot; what does not fit is handed back. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int slot = Arrays.asList(contents).indexOf(null);
            if (slot < 0) left.put(i, items[i]);
            else contents[slot] = items[i];
        }
        return left;
    }

    public ItemStack getItem(int index) { return contents[index]; }
    public ItemStack getItemInMainHand() { return contents[heldItemSlot]; }
    public void setHeldItemSlot(int slot) { heldItemSlot = slot; }
}
