// Stand-in for the Bukkit API of a Spigot 1.18.1 server (stubs/): an inventory as a player sees it open.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public abstract class InventoryView {
    public abstract Inventory getTopInventory();

    public abstract HumanEntity getPlayer();

    public abstract String getTitle();
}
