/*
 * Kills the online player named in args[0] by setting its health to 0, after checking
 * EssentialsPlus.kill on the sender. Both sides receive a config message whose %player% holds the
 * other side's name. Only CommandSender methods are used on the sender, so the console can run it
 * too.
 */
package me.VelneTo.Essentials.Commands;

import me.VelneTo.Essentials.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Kill implements CommandExecutor {
	private Plugin plugin = Main.getPlugin(Main.class);

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("kill")) {
			if (!sender.hasPermission("EssentialsPlus.kill")) {
				sender.sendMessage(plugin.getConfig().getString("Messages.No-Permissions").replaceAll("&", "§"));
				return true;
			} else {
				if (args.length == 0) {
					sender.sendMessage(plugin.getConfig().getString("Messages.Kill-Correct").replaceAll("&", "§"));
					return true;
				} else {
					// Only args[0] is used, and lookup can resolve a name prefix to an online
					// player.
					Player target = Bukkit.getPlayer(args[0]);
					if (target == null) {
						sender.sendMessage(plugin.getConfig().getString("Messages.Player-Not-Found").replaceAll("&", "§"));
						return true;
					} else {
						// Each template is coloured once and then filled with a different name for
						// each recipient.
						String Killer = plugin.getConfig().getString("Messages.Killer").replaceAll("&", "§");
						String Killed = plugin.getConfig().getString("Messages.Killed").replaceAll("&", "§");

						sender.sendMessage(Killer.replaceAll("%player%", target.getName()));
						// Both messages go out before setHealth(0), so the victim receives its
						// notice while still alive.
						target.sendMessage(Killed.replaceAll("%player%", sender.getName()));
						target.setHealth(0);
						return true;
					}
				}
			}
		}
		return true;
	}
}
