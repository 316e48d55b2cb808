/*
 * Handles gm/gamemode and the shortcuts gmc and gma in one executor, picking the branch by
 * cmd.getName(). For gm/gamemode, one argument changes the sender's own mode, and two or more take
 * the mode from args[0] and the target player from args[1]. The mode tokens are 0/s survival, 1/c
 * creative, 2/a adventure and 3 spectator. Every reply is read from the plugin config under
 * Messages, with & turned into § colour codes and %gamemode% and %player% filled in. Every path
 * returns true, so Bukkit never prints the usage text from plugin.yml.
 */
package me.VelneTo.Essentials.Commands;

import me.VelneTo.Essentials.Main;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Gamemode implements CommandExecutor{
	/**
	 * Looks up the running instance of the plugin's main class, so each config read below sees the
	 * currently loaded config.
	 */
	private Plugin plugin = Main.getPlugin(Main.class);
	
	@Override
	public boolean onCommand (CommandSender sender, Command cmd, String commandLabel, String[] args){
		// Cast once here: p stays null when the sender is not a Player.
		Player p = sender instanceof Player ? (Player) sender : null;
		if (cmd.getName().equalsIgnoreCase("gm") || cmd.getName().equalsIgnoreCase("gamemode")){
			// This branch does not return, so execution goes on. For a player with no arguments,
			// neither the length-1 nor the length>=2 branch matches, so only the usage line is
			// sent. The console gets both the usage line and the "must be a Player" line.
			if (args.length == 0){
				sender.sendMessage(plugin.getConfig().getString("Messages.GM-Correct").replaceAll("&", "§"));
			}
			if (sender instanceof ConsoleCommandSender){
				sender.sendMessage("§cYou must be a Player!");
			}
			else{
				// Exactly one argument changes the sender's own mode and needs
				// essentialsplus.gamemode.
				if (args.length == 1){
					if (p.hasPermission("essentialsplus.gamemode")){
						// Example: "/gm c" gives args[0]="c", which fails this test and matches
						// the creative test below.
						if (args[0].equalsIgnoreCase("0") || args[0].equalsIgnoreCase("s")){
							p.setGameMode(GameMode.SURVIVAL);
							p.sendMessage(plugin.getConfig().getString("Messages.GM-Updated").replaceAll("&", "§").replaceAll("%gamemode%", "Survival"));
						}
						else{
							if (args[0].equalsIgnoreCase("1") || args[0].equalsIgnoreCase("c")){
								p.setGameMode(GameMode.CREATIVE);
								p.sendMessage(plugin.getConfig().getString("Messages.GM-Updated").replaceAll("&", "§").replaceAll("%gamemode%", "Creative"));
							}
							else{
								if (args[0].equalsIgnoreCase("2") || args[0].equalsIgnoreCase("a")){
									p.setGameMode(GameMode.ADVENTURE);
									p.sendMessage(plugin.getConfig().getString("Messages.GM-Updated").replaceAll("&", "§").replaceAll("%gamemode%", "Adventure"));
								}
								else{
									// Spectator has only the numeric token 3. Tokens that match no
									// mode, such as "x", end without any reply.
									if (args[0].equalsIgnoreCase("3")){
										p.setGameMode(GameMode.SPECTATOR);
										p.sendMessage(plugin.getConfig().getString("Messages.GM-Updated").replaceAll("&", "§").replaceAll("%gamemode%", "Spectator"));
									}
									else{
										if (args.length == 0){
											p.sendMessage(plugin.getConfig().getString("Messages.GM-Correct").replaceAll("&", "§"));
										}
									}
								}
							}
						}
					}
					else{
						p.sendMessage(plugin.getConfig().getString("Messages.No-Permissions").replaceAll("&", "§"));
					}
				}
				else{
					// args[1] is the target and any later arguments are ignored. Bukkit.getPlayer
					// looks only at online players and can match on a name prefix, so a partial
					// name may select someone.
					if (args.length >= 2){
						Player target = Bukkit.getPlayer(args[1]);
						// The permission is checked on the sender, not the target, and before the
						// null check, so a sender without it gets No-Permissions even for an
						// unknown name.
						if (p.hasPermission("essentialsplus.gamemode.other")){
							if (target == null){
								p.sendMessage(plugin.getConfig().getString("Messages.Player-Not-Found").replaceAll("&", "§"));
							}
							else{
								// The target is told its new mode, and the sender gets GM-Other
								// with %player% set to the target's resolved name.
								if (args[0].equalsIgnoreCase("0") || args[0].equalsIgnoreCase("s")){
									target.setGameMode(GameMode.SURVIVAL);
									target.sendMessage(plugin.getConfig().getString("Messages.GM-Updated").replaceAll("&", "§").replaceAll("%gamemode%", "Survival"));
									p.sendMessage(plugin.getConfig().getString("Messages.GM-Other").replaceAll("&", "§").replaceAll("%gamemode%", "Survival").replaceAll("%player%", target.getName()));
								}
								else{
									if (args[0].equalsIgnoreCase("1") || args[0].equalsIgnoreCase("c")){
										target.setGameMode(GameMode.CREATIVE);
										target.sendMessage(plugin.getConfig().getString("Messages.GM-Updated").replaceAll("&", "§").replaceAll("%gamemode%", "Creative"));
										p.sendMessage(plugin.getConfig().getString("Messages.GM-Other").replaceAll("&", "§").replaceAll("%gamemode%", "Creative").replaceAll("%player%", target.getName()));
									}
									else{
										if (args[0].equalsIgnoreCase("2") || args[0].equalsIgnoreCase("a")){
											target.setGameMode(GameMode.ADVENTURE);
											target.sendMessage(plugin.getConfig().getString("Messages.GM-Updated").replaceAll("&", "§").replaceAll("%gamemode%", "Adventure"));
											p.sendMessage(plugin.getConfig().getString("Messages.GM-Other").replaceAll("&", "§").replaceAll("%gamemode%", "Adventure").replaceAll("%player%", target.getName()));
										}
										else{
											if (args[0].equalsIgnoreCase("3")){
												target.setGameMode(GameMode.SPECTATOR);
												target.sendMessage(plugin.getConfig().getString("Messages.GM-Updated").replaceAll("&", "§").replaceAll("%gamemode%", "Spectator"));
												p.sendMessage(plugin.getConfig().getString("Messages.GM-Other").replaceAll("&", "§").replaceAll("%gamemode%", "Spectator").replaceAll("%player%", target.getName()));
											}
										}
									}
								}
							}
						}
						else{
							p.sendMessage(plugin.getConfig().getString("Messages.No-Permissions").replaceAll("&", "§"));
						}
					}
				}
			}
		}
		// gmc sits outside the gm block. With no arguments it sets the sender to creative;
		// otherwise args[0] names the target and later arguments are ignored.
		if (cmd.getName().equalsIgnoreCase("gmc")){
			if (args.length == 0){
				if (p.hasPermission("EssentialsPlus.gamemode")){
					p.setGameMode(GameMode.CREATIVE);
					p.sendMessage(plugin.getConfig().getString("Messages.GM-Updated").replaceAll("&", "§").replaceAll("%gamemode%", "Creative"));
				}
				else{
					p.sendMessage(plugin.getConfig().getString("Messages.No-Permissions").replaceAll("&", "§"));
				}
			}
			else{
				if (p.hasPermission("EssentialsPlus.gamemode.other")){
					Player target = Bukkit.getPlayer(args[0]);
					if(target == null){
						p.sendMessage(plugin.getConfig().getString("Messages.Player-Not-Found").replaceAll("&", "§"));
					}
					else{
						target.setGameMode(GameMode.CREATIVE);
						// Here the sender's confirmation goes out before the target's notice, the
						// reverse of the order in the gm branch.
						p.sendMessage(plugin.getConfig().getString("Messages.GM-Other").replaceAll("&", "§").replaceAll("%gamemode%", "Creative").replaceAll("%player%", target.getName()));
						target.sendMessage(plugin.getConfig().getString("Messages.GM-Updated").replaceAll("&", "§").replaceAll("%gamemode%", "Creative"));
					}
				}
				else{
					p.sendMessage(plugin.getConfig().getString("Messages.No-Permissions").replaceAll("&", "§"));
				}
			}
			return true;
		}
		// gma follows the same steps as gmc, with adventure mode.
		if (cmd.getName().equalsIgnoreCase("gma")){
			if (args.length == 0){
				if (p.hasPermission("EssentialsPlus.gamemode")){
					p.setGameMode(GameMode.ADVENTURE);
					p.sendMessage(plugin.getConfig().getString("Messages.GM-Updated").replaceAll("&", "§").replaceAll("%gamemode%", "Adventure"));
				}
				else{
					p.sendMessage(plugin.getConfig().getString("Messages.No-Permissions").replaceAll("&", "§"));
				}
			}
			else{
				if (p.hasPermission("EssentialsPlus.gamemode.other")){
					Player target = Bukkit.getPlayer(args[0]);
					if(target == null){
						p.sendMessage(plugin.getConfig().getString("Messages.Player-Not-Found").replaceAll("&", "§"));
					}
					else{
						target.setGameMode(GameMode.ADVENTURE);
						p.sendMessage(plugin.getConfig().getString("Messages.GM-Other").replaceAll("&", "§").replaceAll("%gamemode%", "Adventure").replaceAll("%player%", target.getName()));
						target.sendMessage(plugin.getConfig().getString("Messages.GM-Updated").replaceAll("&", "§").replaceAll("%gamemode%", "Adventure"));
					}
				}
				else{
					p.sendMessage(plugin.getConfig().getString("Messages.No-Permissions").replaceAll("&", "§"));
				}
			}
			return true;
		}
		// Command names not matched above end here with true as well.
		return true;
	}
}
