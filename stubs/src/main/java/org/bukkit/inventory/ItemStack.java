// Stand-in for the Bukkit API of a Spigot 1.18.1 server (stubs/): an item with its display name and lore.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private final int amount;
    private Meta meta = new Meta();

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    /** A copy, as in Bukkit: changes reach the item only through setItemMeta. */
    public ItemMeta getItemMeta() {
        // Gives a meta even for AIR, where Bukkit returns null.
        return meta.clone();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        // Only this stub's own meta type is accepted and null throws, while Bukkit's setItemMeta
        // takes null to clear the meta.
        meta = ((Meta) itemMeta).clone();
        return true;
    }

    private static final class Meta implements ItemMeta {
        private String displayName;
        private List<String> lore;

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String name) {
            displayName = name;
        }

        public List<String> getLore() {
            return lore == null ? null : new ArrayList<>(lore);
        }

        public void setLore(List<String> lore) {
            this.lore = lore == null ? null : new ArrayList<>(lore);
        }

        @Override
        public Meta clone() {
            Meta copy = new Meta();
            copy.displayName = displayName;
            copy.setLore(lore);
            return copy;
        }
    }
}
