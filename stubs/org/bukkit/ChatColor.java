// Stand-in for Bukkit's ChatColor: each colour prints as its colour code.
package org.bukkit;

public enum ChatColor {
	AQUA, YELLOW, GREEN, RED;

	public String toString() {
		return "\u00a7" + "beac".charAt(ordinal());
	}
}
