/*
 * Gives dropped item entities a visible floating label of the form "<name>§r x<count>", where §r
 * is the Minecraft formatting-reset code. The plugin instance registers itself as the listener,
 * and four handlers write the label: when a player drops an item, when a block drops items, when
 * two item entities merge, and on each player move for the item entities near that player. No
 * fields are kept, so the label stored on each entity is the only state carried between events.
 * The block-drop, merge and move handlers cut an existing " x<count>" tail off the current name
 * before appending a fresh count, so relabelling updates the number instead of adding a second
 * one.
 */
package me.melrino.displayname;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockDropItemEvent;
import org.bukkit.event.entity.ItemMergeEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Acts both as the plugin entry point and as the listener for its own event handlers.
 */
public final class Main extends JavaPlugin implements Listener {

    @Override
    public void onEnable() {
        getLogger().info("Display Name Plugin Enabled!");
        // Without this registration none of the @EventHandler methods below are called.
        getServer().getPluginManager().registerEvents(this, this);
    }

    @Override
    public void onDisable() {
        getLogger().info("Display Name Plugin Disabled.");
    }

    /**
     * Labels an item a player drops; unlike the other handlers it appends the count to the current
     * name without stripping any earlier tail.
     */
    @EventHandler
    public void onItemDrop(PlayerDropItemEvent e) {
        Item item = e.getItemDrop();
        if (item.getItemStack().hasItemMeta()) {
            // A display name from the stack's meta takes precedence over the entity's own name.
            if (Objects.requireNonNull(item.getItemStack().getItemMeta()).hasDisplayName()) {
                item.setCustomName(item.getItemStack().getItemMeta().getDisplayName() + "§r x" + item.getItemStack().getAmount());
                item.setCustomNameVisible(true);
            } else {
                // With no display name, getName() on the entity supplies the text.
                item.setCustomName(item.getName() + "§r x" + item.getItemStack().getAmount());
                item.setCustomNameVisible(true);
            }
        } else {
            item.setCustomName(item.getName() + "§r x" + item.getItemStack().getAmount());
            item.setCustomNameVisible(true);
        }
    }

    /**
     * Relabels each item entity a block drops, using the same display-name, strip-tail or
     * plain-append choice as onMove.
     */
    @EventHandler
    public void onBlockItemDrop(BlockDropItemEvent e) {
        List<Item> items = e.getItems();
        for (Item item : items) {
            if (item.getItemStack().hasItemMeta()) {
                if (Objects.requireNonNull(item.getItemStack().getItemMeta()).hasDisplayName()) {
                    item.setCustomName(item.getItemStack().getItemMeta().getDisplayName() + "§r x" + item.getItemStack().getAmount());
                    item.setCustomNameVisible(true);
                } else if (item.getName().contains(" x")) {
                    char[] chars = item.getName().toCharArray();
                    List<Character> charList = new ArrayList<>();
                    StringBuilder newname = new StringBuilder();
                    // length is the tail length plus one, so the loop below removes the indices
                    // from lastIndexOf(" x") through the end; for "Stone§r x12" (11 chars, tail at
                    // index 7) length is 5 and indices 10, 9, 8 and 7 go, leaving "Stone§r".
                    int length = item.getName().length() - item.getName().lastIndexOf(" x") + 1;
                    for (char c : chars) {
                        charList.add(c);
                    }
                    // strip the trailing " x<amount>" from the current name
                    for (int i = item.getName().length() - 1; i > item.getName().length() - length; i--) {
                        // Removing from the highest index downward leaves the lower indices in
                        // place; since i is an int, this calls remove by index rather than by
                        // value.
                        charList.remove(i);
                    }
                    for (char c : charList) {
                        newname.append(c);
                    }
                    int amt = item.getItemStack().getAmount();
                    // The new tail uses the stack's current amount.
                    item.setCustomName(newname + "§r x" + amt);
                } else{
                    int amt = item.getItemStack().getAmount();
                    item.setCustomName(item.getName() + "§r x" + amt);
                }
                item.setCustomNameVisible(true);
            } else {
                // Same strip-and-append as above, for stacks that have no meta at all.
                if (item.getName().contains(" x")) {
                    char[] chars = item.getName().toCharArray();
                    List<Character> charList = new ArrayList<>();
                    StringBuilder newname = new StringBuilder();
                    int length = item.getName().length() - item.getName().lastIndexOf(" x") + 1;
                    for (char c : chars) {
                        charList.add(c);
                    }
                    // strip the trailing " x<amount>" from the current name
                    for (int i = item.getName().length() - 1; i > item.getName().length() - length; i--) {
                        charList.remove(i);
                    }
                    for (char c : charList) {
                        newname.append(c);
                    }
                    int amt = item.getItemStack().getAmount();
                    item.setCustomName(newname + "§r x" + amt);
                } else{
                    int amt = item.getItemStack().getAmount();
                    item.setCustomName(item.getName() + "§r x" + amt);
                }
                item.setCustomNameVisible(true);
            }
        }
    }

    /**
     * Labels the target of a merge with the count it holds once both stacks are combined.
     */
    @EventHandler
    public void onItemMerge(ItemMergeEvent e) {
        Item merger = e.getEntity();
        Item item = e.getTarget();
        char[] chars = item.getName().toCharArray();
        List<Character> charList = new ArrayList<>();
        StringBuilder newname = new StringBuilder();
        // Computed before the contains check; when the name has no " x", lastIndexOf is -1 and
        // this value goes unused, since the else branch copies the whole name.
        int length = item.getName().length() - item.getName().lastIndexOf(" x") + 1;
        if (item.getName().contains(" x")) {
            for (char c : chars) {
                charList.add(c);
            }
            // strip the trailing " x<amount>" from the current name
            for (int i = item.getName().length() - 1; i > item.getName().length() - length; i--) {
                charList.remove(i);
            }
            for (char c : charList) {
                newname.append(c);
            }
        } else {
            newname.append(e.getTarget().getName());
        }
        // The count shown is the target's amount plus the merging entity's, so 12 and 5 give
        // "x17".
        int amt = item.getItemStack().getAmount() + merger.getItemStack().getAmount();
        item.setCustomName(newname + "§r x" + amt);
        item.setCustomNameVisible(true);
    }

    /**
     * Runs on every move event of any player, so each one relabels all item entities near that
     * player.
     */
    @EventHandler
    public void onMove(PlayerMoveEvent e) {
        Player p = e.getPlayer();
        // The box reaches 25 blocks from the player along each axis, and getNearbyEntities returns
        // every entity type, so the loop below keeps only Item entities.
        List<Entity> entities = p.getNearbyEntities(25, 25, 25);
        List<Item> items = new ArrayList<>();
        for (Entity en : entities) {
            if (en instanceof Item) {
                items.add((Item) en);
            }
        }
        // The branches below repeat onBlockItemDrop's logic for each item.
        for (Item item : items) {
            if (item.getItemStack().hasItemMeta()) {
                if (Objects.requireNonNull(item.getItemStack().getItemMeta()).hasDisplayName()) {
                    item.setCustomName(item.getItemStack().getItemMeta().getDisplayName() + "§r x" + item.getItemStack().getAmount());
                    item.setCustomNameVisible(true);
                } else if (item.getName().contains(" x")) {
                    char[] chars = item.getName().toCharArray();
                    List<Character> charList = new ArrayList<>();
                    StringBuilder newname = new StringBuilder();
                    int length = item.getName().length() - item.getName().lastIndexOf(" x") + 1;
                    for (char c : chars) {
                        charList.add(c);
                    }
                    // strip the trailing " x<amount>" from the current name
                    for (int i = item.getName().length() - 1; i > item.getName().length() - length; i--) {
                        charList.remove(i);
                    }
                    for (char c : charList) {
                        newname.append(c);
                    }
                    int amt = item.getItemStack().getAmount();
                    item.setCustomName(newname + "§r x" + amt);
                } else{
                    int amt = item.getItemStack().getAmount();
                    item.setCustomName(item.getName() + "§r x" + amt);
                }
                item.setCustomNameVisible(true);
            } else {
                if (item.getName().contains(" x")) {
                    char[] chars = item.getName().toCharArray();
                    List<Character> charList = new ArrayList<>();
                    StringBuilder newname = new StringBuilder();
                    int length = item.getName().length() - item.getName().lastIndexOf(" x") + 1;
                    for (char c : chars) {
                        charList.add(c);
                    }
                    // strip the trailing " x<amount>" from the current name
                    for (int i = item.getName().length() - 1; i > item.getName().length() - length; i--) {
                        charList.remove(i);
                    }
                    for (char c : charList) {
                        newname.append(c);
                    }
                    int amt = item.getItemStack().getAmount();
                    item.setCustomName(newname + "§r x" + amt);
                } else{
                    int amt = item.getItemStack().getAmount();
                    item.setCustomName(item.getName() + "§r x" + amt);
                }
                item.setCustomNameVisible(true);
            }
        }
    }
}
