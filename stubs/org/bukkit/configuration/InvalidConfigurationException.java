// Stand-in for the Bukkit API, written from this plug-in's calls; the real one comes with the Minecraft server.
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception {
    public InvalidConfigurationException(String message) {
        super(message);
    }
}
