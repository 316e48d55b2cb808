/*
 * Sends a private message from the sender to an online player. args[0] names the recipient and the
 * remaining arguments form the text. Two templates are filled with %sender%, %player% and
 * %message%: From-To-Me-Message goes to the recipient and Me-To-Player-Message echoes back to the
 * sender.
 */
package me.VelneTo.Essentials.Commands;

import me.VelneTo.Essentials.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Message implements CommandExecutor {
	private Plugin plugin = Main.getPlugin(Main.class);

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String CommandLabel, String[] args) {
		String message = "";

		// Starts at index 1 to skip the recipient name. Example: "/msg Alex hi there" gives "hi
		// there " with a trailing space.
		for (int i = 1; i < args.length; i++) {
			message = message + args[i] + " ";
		}

		if (cmd.getName().equalsIgnoreCase("msg") || cmd.getName().equalsIgnoreCase("m")
				|| cmd.getName().equalsIgnoreCase("tell") || cmd.getName().equalsIgnoreCase("pm")) {
			if (!sender.hasPermission("EssentialsPlus.msg")) {
				sender.sendMessage(plugin.getConfig().getString("Messages.No-Permissions").replaceAll("&", "§"));
				return true;
			} else {
				// Fewer than two arguments means there is no text, so both the zero- and
				// one-argument cases send the Correct-MSG usage line.
				if (args.length == 0) {
					sender.sendMessage(plugin.getConfig().getString("Messages.Correct-MSG").replaceAll("&", "§"));
					return true;
				} else {
					if (args.length == 1) {
						sender.sendMessage(plugin.getConfig().getString("Messages.Correct-MSG").replaceAll("&", "§"));
						return true;
					}
					// Compares the typed name with the sender's own name, ignoring case, before
					// any player lookup.
					if (args[0].equalsIgnoreCase(sender.getName())) {
						sender.sendMessage(plugin.getConfig().getString("Messages.Yourself-MSG").replaceAll("&", "§"));
						return true;
					}
					Player target = Bukkit.getPlayer(args[0]);
					if (target == null) {
						sender.sendMessage(plugin.getConfig().getString("Messages.Player-Not-Found").replaceAll("&", "§"));
						return true;
					}
					// %message% uses literal replace, so the typed text is inserted unchanged
					// after the colour conversion. %player% is left in both templates and filled
					// below with the target's resolved name.
					String From = plugin.getConfig().getString("Messages.From-To-Me-Message").replaceAll("&", "§").replaceAll("%sender%", sender.getName()).replace("%message%", message);
					String To = plugin.getConfig().getString("Messages.Me-To-Player-Message").replaceAll("&", "§").replaceAll("%sender%", sender.getName()).replace("%message%", message);

					target.sendMessage(From.replaceAll("%player%", target.getName()));
					sender.sendMessage(To.replaceAll("%player%", target.getName()));
					return true;
				}
			}
		}
		return true;
	}
}
