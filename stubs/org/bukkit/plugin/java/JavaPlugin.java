// Stand-in for Bukkit's JavaPlugin; the server sets its fields before making one.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
	/**
	 * Shared by every instance here, unlike Bukkit, where each plugin holds its own.
	 */
	public static Server server;
	public static PluginDescriptionFile description;

	public File getDataFolder() {
		return new File("plugins", description.getProperty("name"));
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public abstract void onEnable();

	public abstract boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
}
