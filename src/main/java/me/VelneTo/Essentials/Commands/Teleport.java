/*
 * Runs tp/teleport for a player sender who holds SkyEssentials.teleport. One argument moves the
 * sender to the named online player. Two arguments move the first named player to the second and
 * also need SkyEssentials.Teleport.other. Three or more arguments get the TP-Correct usage line.
 */
package me.VelneTo.Essentials.Commands;

import me.VelneTo.Essentials.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Teleport implements CommandExecutor{
	private Plugin plugin = Main.getPlugin(Main.class);
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// The cast assumes the sender is a Player.
		Player p = (Player) sender;
		if (cmd.getName().equalsIgnoreCase("tp") || cmd.getName().equalsIgnoreCase("teleport")) {
			if (!p.hasPermission("SkyEssentials.teleport")) {
				p.sendMessage(plugin.getConfig().getString("Messages.No-Permissions").replaceAll("&", "§"));
			} else {
				if (args.length == 0) {
					p.sendMessage(plugin.getConfig().getString("Messages.TP-Correct").replaceAll("&", "§"));
				} else {
					if (args.length == 1) {
						Player target = Bukkit.getPlayer(args[0]);
						if (target == null) {
							p.sendMessage(plugin.getConfig().getString("Messages.Player-Not-Found").replaceAll("&", "§"));
						} else {
							// Compares the resolved target's name rather than the typed text, so a
							// prefix that resolves to the sender is also refused.
							if (target.getName().equalsIgnoreCase(p.getName())) {
								p.sendMessage(plugin.getConfig().getString("Messages.TP-Yourself").replaceAll("&", "§"));
							} else {
								// Moves the sender to the target's current location.
								p.teleport(target);
								p.sendMessage(plugin.getConfig().getString("Messages.Teleported").replaceAll("&", "§").replaceAll("%player%", target.getName()));
								target.sendMessage(plugin.getConfig().getString("Messages.Teleported-To-You").replaceAll("&", "§").replaceAll("%player%", p.getName()));
							}
						}
					} else {
						if (args.length == 2) {
							// Both names are resolved before the permission check. A missing
							// player on either side gives the same Player-Not-Found reply, which
							// does not say which name failed.
							Player target2 = Bukkit.getPlayer(args[1]);
							Player target = Bukkit.getPlayer(args[0]);
							if (p.hasPermission("SkyEssentials.Teleport.other")) {
								if (target == null) {
									p.sendMessage(plugin.getConfig().getString("Messages.Player-Not-Found").replaceAll("&", "§"));
								} else {
									if (target2 == null) {
										p.sendMessage(plugin.getConfig().getString("Messages.Player-Not-Found").replaceAll("&", "§"));
									} else {
										// Moves the first named player to the second one's current
										// location.
										target.teleport(target2);
										// Here %player% in target2's notice is the command
										// sender's name, while the moved player's message names
										// target2.
										target2.sendMessage(plugin.getConfig().getString("Messages.Teleported-To-You").replaceAll("&", "§").replaceAll("%player%", p.getName()));
										target.sendMessage(plugin.getConfig().getString("Messages.Teleported").replaceAll("&", "§").replaceAll("%player%", target2.getName()));
									}
								}
							} else {
								p.sendMessage(plugin.getConfig().getString("Messages.No-Permissions").replaceAll("&", "§"));
							}
						} else {
							p.sendMessage(plugin.getConfig().getString("Messages.TP-Correct").replaceAll("&", "§"));
						}
					}
				}
			}
		}
		return true;
	}
}
