// Stand-in for the Bukkit API: an entity at a position in a world, the world being the list of its entities.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

public class Entity {
    private final List<Entity> world;
    private final String name;
    private final double x;
    private final double y;
    private final double z;
    private String customName;
    private boolean customNameVisible;

    public Entity(List<Entity> world, String name, double x, double y, double z) {
        this.world = world;
        this.name = name;
        this.x = x;
        this.y = y;
        this.z = z;
        // Constructing an entity puts it straight into the world list, unlike Bukkit, where
        // entities are spawned through a World rather than constructed.
        world.add(this);
    }

    public String getName() {
        return customName != null ? customName : name;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public boolean isCustomNameVisible() {
        return customNameVisible;
    }

    public void setCustomNameVisible(boolean customNameVisible) {
        this.customNameVisible = customNameVisible;
    }

    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> nearby = new ArrayList<>();
        for (Entity other : world) {
            if (other != this && Math.abs(other.x - this.x) <= x && Math.abs(other.y - this.y) <= y
                    && Math.abs(other.z - this.z) <= z) {
                nearby.add(other);
            }
        }
        return nearby;
    }
}
