// Stand-in for the Bukkit API: the base class of a plugin, handed its server and name by init.
package org.bukkit.plugin.java;

import java.util.logging.Logger;
import org.bukkit.Server;

public abstract class JavaPlugin {

    private Server server;
    private Logger logger;

    public final void init(Server server, String name) {
        this.server = server;
        this.logger = Logger.getLogger(name);
    }

    public Server getServer() {
        return server;
    }

    public Logger getLogger() {
        return logger;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
