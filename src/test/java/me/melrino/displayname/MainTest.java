/*
 * Drives the display-name plug-in through the stub server: each test gets a freshly loaded
 * plug-in, builds items in its own world list, fires events through the plug-in manager and checks
 * the resulting label and its visibility.
 */
package me.melrino.displayname;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockDropItemEvent;
import org.bukkit.event.entity.ItemMergeEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MainTest {
    private final Server server = new Server();
    private final List<Entity> world = new ArrayList<>();

    @BeforeEach
    void load() throws Exception {
        // The stub loader only instantiates, initialises and enables the class, so listeners take
        // part only if onEnable registers them.
        assertInstanceOf(Main.class, server.loadPlugin());
    }

    private Item item(String type, int amount, ItemMeta meta, double x) {
        // With y and z fixed, x alone sets an item's distance from a player at the origin.
        return new Item(world, new ItemStack(type, amount, meta), x, 64, 0);
    }

    private void fire(Object event) {
        server.getPluginManager().callEvent(event);
    }

    private static void assertLabel(String label, Item item) {
        // getName returns the custom name when one is set, else the item type.
        assertEquals(label, item.getName());
        assertTrue(item.isCustomNameVisible());
    }

    @Test
    void loadedPluginGetsEvents() {
        Item diamonds = item("Diamond", 5, null, 0);
        fire(new PlayerDropItemEvent(diamonds));
        // The label is the display name or type, then §r, then x and the amount.
        assertLabel("Diamond§r x5", diamonds);
    }

    @Test
    void playerDropUsesDisplayNameElseItemName() {
        Item named = item("Diamond Sword", 1, new ItemMeta("Excalibur"), 0);
        // Meta without a display name falls back to the type.
        Item unnamed = item("Diamond Sword", 2, new ItemMeta(null), 0);
        fire(new PlayerDropItemEvent(named));
        fire(new PlayerDropItemEvent(unnamed));
        assertLabel("Excalibur§r x1", named);
        assertLabel("Diamond Sword§r x2", unnamed);
    }

    @Test
    void blockDropStripsOldAmount() {
        Item fresh = item("Cobblestone", 1, null, 0);
        Item labelled = item("Flint", 12, null, 0);
        labelled.setCustomName("Flint§r x12");
        fire(new BlockDropItemEvent(List.of(fresh, labelled)));
        assertLabel("Cobblestone§r x1", fresh);
        // The old " x12" is dropped but its §r stays, giving Flint§r plus §r x12.
        assertLabel("Flint§r§r x12", labelled);
    }

    @Test
    void mergeShowsSum() {
        Item labelled = item("Oak Log", 3, null, 0);
        labelled.setCustomName("Oak Log§r x3");
        Item unlabelled = item("Oak Log", 10, null, 0);
        // The event fires before amounts are added, so the label must sum them: 2 + 3 = 5 and 4 +
        // 10 = 14.
        fire(new ItemMergeEvent(item("Oak Log", 2, null, 0), labelled));
        fire(new ItemMergeEvent(item("Oak Log", 4, null, 0), unlabelled));
        assertLabel("Oak Log§r§r x5", labelled);
        assertLabel("Oak Log§r x14", unlabelled);
    }

    @Test
    void moveRelabelsItemsWithin25Blocks() {
        Player player = new Player(world, "Steve", 0, 64, 0);
        Item near = item("Apple", 3, null, 25);
        Item far = item("Apple", 4, null, 40);
        // The apple exactly 25 blocks off is relabelled, while the one at 40 keeps its type name.
        fire(new PlayerMoveEvent(player));
        assertLabel("Apple§r x3", near);
        assertEquals("Apple", far.getName());
    }
}
