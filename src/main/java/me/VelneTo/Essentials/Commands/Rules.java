/*
 * Lists the server rules by sending each entry of the Rules string list in the config to the
 * player as its own line, with & turned into §, if the player holds essentialsplus.rules.
 */
package me.VelneTo.Essentials.Commands;

import java.util.List;

import me.VelneTo.Essentials.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Rules implements CommandExecutor{
private Plugin plugin = Main.getPlugin(Main.class);
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// The cast assumes the sender is a Player.
		Player p = (Player) sender;
		if (cmd.getName().equalsIgnoreCase("rules")) {
			if (p.hasPermission("essentialsplus.rules")) {
				// getStringList returns an empty list when the key is missing, so the loop then
				// sends nothing and still returns true.
				List<String> rules = plugin.getConfig().getStringList("Rules");
				for (String rule : rules) {
					p.sendMessage(rule.replace("&", "§"));
				}
				return true;
			} else {
				p.sendMessage(plugin.getConfig().getString("Messages.No-Permissions").replaceAll("&", "§"));
				return true;
			}
		}
		return true;
	}
}
