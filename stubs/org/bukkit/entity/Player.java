// Stand-in for the Bukkit API: a player in the world.
package org.bukkit.entity;

import java.util.List;

public class Player extends Entity {
    public Player(List<Entity> world, String name, double x, double y, double z) {
        super(world, name, x, y, z);
    }
}
