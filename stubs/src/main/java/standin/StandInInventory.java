// Stand-in for a Spigot 1.18.1 server (stubs/): an inventory of numbered slots; a player's also has a helmet,
// and its slot 0 is the main hand.
package standin;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

class StandInInventory implements PlayerInventory {
    final String title;
    private final ItemStack[] items;
    private ItemStack helmet;

    StandInInventory(String title, int size) {
        this.title = title;
        this.items = new ItemStack[size];
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int index) {
        return items[index];
    }

    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }

    public ItemStack getItemInMainHand() {
        // Always slot 0 here, whereas on a server the selected hotbar slot decides.
        return items[0] == null ? new ItemStack(Material.AIR) : items[0];
    }

    public void setItemInMainHand(ItemStack item) {
        items[0] = item;
    }

    public ItemStack getHelmet() {
        return helmet;
    }

    public void setHelmet(ItemStack helmet) {
        this.helmet = helmet;
    }

    /** The filled slots as the console shows them: SLOT MATERIAL "name". */
    String describe() {
        StringBuilder text = new StringBuilder();
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] != null && items[slot].getType() != Material.AIR) {
                text.append(' ').append(slot).append(' ').append(StandInServer.describe(items[slot]));
            }
        }
        return text.toString();
    }
}
