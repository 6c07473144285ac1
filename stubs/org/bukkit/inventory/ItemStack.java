// Stand-in for the Bukkit API: an amount of one item, with or without meta.
package org.bukkit.inventory;

import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final String type;
    private int amount;
    private final ItemMeta meta;

    public ItemStack(String type, int amount, ItemMeta meta) {
        this.type = type;
        this.amount = amount;
        this.meta = meta;
    }

    public String getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public boolean hasItemMeta() {
        return meta != null;
    }

    /**
     * Gives null without meta; Bukkit creates new meta.
     */
    public ItemMeta getItemMeta() {
        return meta;
    }
}
