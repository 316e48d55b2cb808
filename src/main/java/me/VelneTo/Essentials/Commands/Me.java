/*
 * Broadcasts an emote line to the server, built from the Messages.me template with %player% set to
 * the sender's name and %message% set to the joined arguments, if the sender holds
 * EssentialsPlus.me.
 */
package me.VelneTo.Essentials.Commands;

import me.VelneTo.Essentials.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Me implements CommandExecutor{
	private Plugin plugin = Main.getPlugin(Main.class);
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Each argument is followed by a space: "waves hi" becomes "waves hi " with a trailing
		// space, and no arguments give "".
		String message = "";
		for (int i = 0; i < args.length; i++){
			message = message + args[i] + " ";
		}
		
		// The cast and the message building run before the command-name check, so they happen on
		// every call.
		Player p = (Player) sender;
		// %message% is filled with literal replace rather than regex replaceAll, so typed $ or \
		// characters cannot break the substitution. The typed text is inserted after the &
		// conversion, so an & the player types stays literal here.
		String meMessage = plugin.getConfig().getString("Messages.me")
				.replaceAll("&", "§").replaceAll("%player%", p.getName()).replace("%message%", message);
		
		if (cmd.getName().equalsIgnoreCase("me")) {
			if (!p.hasPermission("EssentialsPlus.me")) {
				p.sendMessage(plugin.getConfig().getString("Messages.No-Permissions").replaceAll("&", "§"));
				return true;
			} else {
				if (p.hasPermission("skyessentials.chat.color")) {
					Bukkit.broadcastMessage(meMessage.replaceAll("&", "§"));
				} else {
					Bukkit.broadcastMessage(meMessage);
				}
			}
		}
		return true;
	}
}
