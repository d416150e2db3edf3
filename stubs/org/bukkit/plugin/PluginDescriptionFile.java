// Stand-in for Bukkit's PluginDescriptionFile: holds the top-level "key: value" lines of plugin.yml.
package org.bukkit.plugin;

import java.util.Properties;

public class PluginDescriptionFile extends Properties {
	public String getVersion() {
		return getProperty("version");
	}
}
