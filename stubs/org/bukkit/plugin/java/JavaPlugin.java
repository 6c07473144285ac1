// Stand-in for the Bukkit API: the base class of a plug-in, handed its server by the one that loads it.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.Server;

public abstract class JavaPlugin {
    private final Logger logger = Logger.getLogger(getClass().getName());
    private Server server;

    public final void init(Server server) {
        this.server = server;
    }

    public Logger getLogger() {
        return logger;
    }

    public Server getServer() {
        return server;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
