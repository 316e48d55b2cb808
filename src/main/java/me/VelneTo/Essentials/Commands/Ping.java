/*
 * Reports a player's ping, read from the ping field of the server-internal handle behind
 * CraftBukkit's v1_8_R1 CraftPlayer, which ties this class to that server build. With no arguments
 * it reports the sender's own value under EssentialsPlus.ping. With args[0] it reports a named
 * online player's value and needs EssentialsPlus.ping.other.
 */
package me.VelneTo.Essentials.Commands;

import me.VelneTo.Essentials.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Ping implements CommandExecutor {
	private Plugin plugin = Main.getPlugin(Main.class);

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("ping")) {
			if (args.length == 0) {
				if (!sender.hasPermission("EssentialsPlus.ping")) {
					sender.sendMessage(plugin.getConfig().getString("Messages.No-Permissions").replaceAll("&", "§"));
					return true;
				} else {
					// The cast needs the sender to be a CraftPlayer, so this form works only for
					// players.
					int ping = ((CraftPlayer) sender).getHandle().ping;
					// Literal replace of & has the same effect here as the regex replaceAll used
					// elsewhere, because & has no special meaning in a regex.
					sender.sendMessage(plugin.getConfig().getString("Messages.Ping").replace("&", "§").replaceAll("%ping%",
							Integer.toString(ping)));
					return true;
				}
			} else {
				if (sender.hasPermission("EssentialsPlus.ping.other")) {
					// Lookup runs only after the other-player permission passes, and it can
					// resolve a name prefix.
					Player target = Bukkit.getPlayer(args[0]);
					if (target == null) {
						sender.sendMessage(plugin.getConfig().getString("Messages.Player-Not-Found").replaceAll("&", "§"));
					} else {
						int ping = ((CraftPlayer) target).getHandle().ping;
						// %ping% is filled before %player%, and the value is the whole-number
						// field converted with Integer.toString.
						sender.sendMessage(plugin.getConfig().getString("Messages.Ping-Other").replaceAll("&", "§")
								.replaceAll("%ping%", Integer.toString(ping)).replaceAll("%player%", target.getName()));
					}
				} else {
					sender.sendMessage(plugin.getConfig().getString("Messages.No-Permissions").replaceAll("&", "§"));
				}
			}
		}
		return true;
	}
}
