/*
 * Lets an operator, the console or a sender with a chatspoof permission make an online player send
 * a chat message, and appends every attempt to a text file in the plugin's data folder. onEnable
 * creates that folder and file. onCommand builds the message from the arguments, logs the attempt
 * through log, then checks permission, syntax, the target lookup and immunity before calling chat
 * on the target.
 */
package net.caldatra.chatspoof;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	private String pref = ChatColor.AQUA + "[" + ChatColor.YELLOW + 
			"ChatSpoof" + ChatColor.AQUA + "] ";
	private File saveTo = new File(this.getDataFolder(), "data.txt");
	
	
    public void onEnable() {
		if (!this.getDataFolder().exists()) { //Data folder
			this.getDataFolder().mkdir();
			getServer().getLogger().info(pref + ChatColor.GREEN + "Created log.txt file!");
		}
		if (!this.saveTo.exists()) { //Log file
			try {
				saveTo.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		this.getServer().getLogger().info(pref + ChatColor.YELLOW + 
				"Chatspoof V" + this.getDescription().getVersion() + " has been successfully enabled.");
    }
    
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		String message = "";
		String lplayer = "";
		if (commandLabel.equalsIgnoreCase("chatspoof") || commandLabel.equalsIgnoreCase("csf")) { //Commands
			
			// With args ["Steve", "hi", "all"], message becomes "hi all " with a trailing space,
			// and lplayer becomes "Steve".
			if (args.length > 1) { //First argument is the player, the rest is the message
				for (int i = 1; i != args.length; i++) {
					message += args[i] + " ";
					lplayer = args[0];
				}
			} else {
				message = "";
				lplayer = "";
			}
			// Logging runs before the permission and syntax checks, so denied and malformed
			// attempts are recorded too.
			this.log("Player \"" + sender + "\" tried using chatspoof (/" + 
					commandLabel + " " + lplayer + " "  + message + ")");
			
			if (!sender.isOp() && !sender.hasPermission("chatspoof.use") &&
					!sender.hasPermission("chatspoof.*") &&
					!sender.hasPermission("chatspoof.override") &&
					!(sender instanceof ConsoleCommandSender)) { //No permission
				// Senders without permission get no reply at all.
				return true;
			}
			
			if (args.length <= 1) { //Invalid arguments
				sender.sendMessage(pref + ChatColor.RED +
						"Syntax error! Usage is /chatspoof <player> <message>.");
				return true;
			}
			
			Player tplayer = sender.getServer().getPlayer(args[0]);
			
			if (tplayer != null) {
				// The override permission lets the sender bypass the target's immunity.
				if (sender.hasPermission("chatspoof.override") ||
						!tplayer.hasPermission("chatspoof.immune")) {// Success
					tplayer.chat(message);
					return true;
				} else if (tplayer.hasPermission("chatspoof.immune")) {
					sender.sendMessage(pref + ChatColor.RED + "This player is immune!");
				}
			} else { //No such player
				sender.sendMessage(pref + ChatColor.RED +
						"Player not found!");
			}
            // Returning true keeps Bukkit from printing the command's usage text.
            return true;
        }
        return true;
 
    }
    
    public void log(String data) {
		try {
	    // The true flag opens the file in append mode, and each call reopens and closes it.
	    FileWriter fw = new FileWriter(this.saveTo, true);
	    PrintWriter pw = new PrintWriter(fw);
	    pw.println(data);
	    pw.flush();
	    pw.close();
		} catch (IOException e) {
			// Write failures go to the server log and are not rethrown.
			this.getServer().getLogger().info(e.toString());
		}
	}
}
