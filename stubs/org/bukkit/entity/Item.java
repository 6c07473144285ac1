// Stand-in for the Bukkit API: an item stack lying in the world; its own name is the stack's item name.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.inventory.ItemStack;

public class Item extends Entity {
    private final ItemStack stack;

    public Item(List<Entity> world, ItemStack stack, double x, double y, double z) {
        super(world, stack.getType(), x, y, z);
        this.stack = stack;
    }

    public ItemStack getItemStack() {
        return stack;
    }
}
