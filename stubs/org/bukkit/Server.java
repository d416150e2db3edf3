// Stand-in for a Bukkit server: loads the plug-in, then runs typed commands.
package org.bukkit;

import java.io.File;
import java.util.*;
import java.util.logging.Logger;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	final Map<String, Player> players = new HashMap<>();

	public Logger getLogger() {
		return Logger.getLogger("Server");
	}

	/**
	 * Only an exact, case-sensitive name is found here, unlike Bukkit, which also matches a name's
	 * start.
	 */
	public Player getPlayer(String name) {
		return players.get(name);
	}

	class Sender implements Player {
		final String name;
		final List<String> perms;

		Sender(String arg) {
			String[] parts = arg.split(",");
			name = parts[0];
			perms = Arrays.asList(parts).subList(1, parts.length);
		}

		public void chat(String message) {
			System.out.println("<" + name + "> " + message);
		}

		public void sendMessage(String message) {
			System.out.println("[to " + name + "] " + message);
		}

		public boolean isOp() {
			return perms.contains("op");
		}

		/**
		 * An op holds every permission here, unlike Bukkit, where ops get only permissions whose
		 * default allows them.
		 */
		public boolean hasPermission(String name) {
			return isOp() || perms.contains(name);
		}

		public Server getServer() {
			return Server.this;
		}

		public String toString() {
			return name;
		}
	}

	class Console extends Sender implements ConsoleCommandSender {
		Console() {
			super("console,op");
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		for (String arg : args) {
			Sender s = server.new Sender(arg);
			server.players.put(s.name, s);
		}
		JavaPlugin.server = server;
		JavaPlugin.description = new PluginDescriptionFile();
		JavaPlugin.description.load(Server.class.getResourceAsStream("/plugin.yml"));
		new File("plugins").mkdir();
		JavaPlugin plugin = (JavaPlugin) Class.forName(JavaPlugin.description.getProperty("main")).newInstance();
		plugin.onEnable();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String[] words = in.nextLine().trim().split(" +");
			CommandSender sender = words[0].equals("console") ? server.new Console() : server.getPlayer(words[0]);
			plugin.onCommand(sender, new Command(), words[1].replaceFirst("^/", ""), Arrays.copyOfRange(words, 2, words.length));
		}
	}
}
