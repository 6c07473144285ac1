// Stand-in for the Bukkit API: an item stack merges into another, fired before the amounts are added.
package org.bukkit.event.entity;

import org.bukkit.entity.Item;

public class ItemMergeEvent {
    private final Item entity;
    private final Item target;

    public ItemMergeEvent(Item entity, Item target) {
        this.entity = entity;
        this.target = target;
    }

    public Item getEntity() {
        return entity;
    }

    public Item getTarget() {
        return target;
    }
}
