// Stand-in for the Bukkit API and a Minecraft server: main loads the plugin jar named by its argument,
// enables it, sends each line of standard input through it as chat, prints the result, then disables it.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Properties;
import java.util.jar.JarFile;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    private final PluginManager pluginManager = new PluginManager();

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public static void main(String[] args) throws Exception {
        // plugin.yml holds plain "key: value" lines, which Properties reads.
        Properties description = new Properties();
        try (JarFile jar = new JarFile(args[0])) {
            description.load(jar.getInputStream(jar.getEntry("plugin.yml")));
        }
        ClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()},
                Server.class.getClassLoader());
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getProperty("main"))
                .getDeclaredConstructor().newInstance();
        Server server = new Server();
        plugin.init(server, description.getProperty("name"));
        plugin.onEnable();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null; ) {
            AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(line);
            server.getPluginManager().callEvent(event);
            System.out.println(event.getMessage());
        }
        plugin.onDisable();
    }
}
