// Stand-in for the Bukkit API: a plain server that loads the plug-in named in plugin.yml and fires events at it.
package org.bukkit;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockDropItemEvent;
import org.bukkit.event.entity.ItemMergeEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private final PluginManager pluginManager = new PluginManager();

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    // creates the class that plugin.yml names by `main:`, hands it this server and enables it
    public JavaPlugin loadPlugin() throws Exception {
        Properties description = new Properties();
        try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
            description.load(in); // its plain `key: value` lines read as properties
        }
        Class<?> main = Class.forName(description.getProperty("main"));
        JavaPlugin plugin = (JavaPlugin) main.getDeclaredConstructor().newInstance();
        plugin.init(this);
        plugin.onEnable();
        return plugin;
    }

    private void fire(Object event, Item... touched) {
        pluginManager.callEvent(event);
        for (Item item : touched) {
            System.out.println(event.getClass().getSimpleName() + ": " + item.getName());
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        JavaPlugin plugin = server.loadPlugin();
        List<Entity> world = new ArrayList<>();
        Player player = new Player(world, "Steve", 0, 64, 0);
        Item diamonds = new Item(world, new ItemStack("Diamond", 5, null), 1, 64, 0);
        server.fire(new PlayerDropItemEvent(diamonds), diamonds);
        Item sword = new Item(world, new ItemStack("Diamond Sword", 1, new ItemMeta("Excalibur")), 1, 64, 1);
        server.fire(new PlayerDropItemEvent(sword), sword);
        Item cobblestone = new Item(world, new ItemStack("Cobblestone", 1, null), 3, 64, 3);
        Item flint = new Item(world, new ItemStack("Flint", 2, null), 3, 64, 3);
        server.fire(new BlockDropItemEvent(List.of(cobblestone, flint)), cobblestone, flint);
        Item logs = new Item(world, new ItemStack("Oak Log", 3, null), 5, 64, 5);
        Item merger = new Item(world, new ItemStack("Oak Log", 2, null), 5, 64, 5);
        server.fire(new ItemMergeEvent(merger, logs), logs);
        // The stub's ItemMergeEvent changes no amounts, so the merge is finished by hand here: 3 +
        // 2 gives 5 on the target, and the merging item leaves the world. In Bukkit the server
        // does this itself after the event.
        logs.getItemStack().setAmount(logs.getItemStack().getAmount() + merger.getItemStack().getAmount());
        world.remove(merger);
        Item near = new Item(world, new ItemStack("Apple", 3, null), 10, 64, 0);
        Item far = new Item(world, new ItemStack("Apple", 4, null), 40, 64, 0);
        server.fire(new PlayerMoveEvent(player), near, far);
        plugin.onDisable();
    }
}
