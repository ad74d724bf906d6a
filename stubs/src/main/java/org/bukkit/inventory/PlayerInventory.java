// Stand-in for the Bukkit API of a Spigot 1.18.1 server (stubs/).
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
    ItemStack getItemInMainHand();

    void setItemInMainHand(ItemStack item);

    ItemStack getHelmet();

    void setHelmet(ItemStack helmet);
}
