/*
 * Runs the feed and heal commands from one executor, chosen by command name. Each works on the
 * sender when given no argument and on the player named by the first argument otherwise, which
 * needs an extra .other permission. Feed sets the food level to 20, and heal sets both food level
 * and health to 20. Replies come from the plugin config with & turned into §.
 */
package me.VelneTo.Essentials.Commands;

import me.VelneTo.Essentials.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class FeedHeal implements CommandExecutor {
	
	private Plugin plugin = Main.getPlugin(Main.class);
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		
		Player p = (Player) sender;
		
	//Feed
		if(cmd.getName().equalsIgnoreCase("feed")){
			
			if(!p.hasPermission("EssentialsPlus.feed")){
				
				p.sendMessage(plugin.getConfig().getString("Messages.No-Permissions").replaceAll("&", "§"));
				return true;
				
			}else{
				
				//Feed self
				if(args.length == 0){
					
					// 20 is a full hunger bar; only the food level is set, not saturation.
					p.setFoodLevel(20);
					p.sendMessage(plugin.getConfig().getString("Messages.Feed").replaceAll("&", "§"));
					return true;
					
				}
					//Feed other player
					if (!p.hasPermission("EssentialsPlus.feed.other")){
						
						p.sendMessage(plugin.getConfig().getString("Messages.No-Permissions").replaceAll("&", "§"));
						
						return true;
						
					}else{
						
						//Define player
						Player target = Bukkit.getPlayer(args[0]);
						
						// Only the first argument is read as a player name; any later ones are
						// ignored.
						if(target == null){
							
							p.sendMessage(plugin.getConfig().getString("Messages.Player-Not-Found").replaceAll("&", "§"));
							return true;
							
						}else{
							
							target.setFoodLevel(20);
							p.sendMessage(plugin.getConfig().getString("Messages.Feed").replaceAll("&", "§"));
							target.sendMessage(plugin.getConfig().getString("Messages.Feed").replaceAll("&", "§"));
							
						}
					}	
			}
		}
	//Heal
		if(cmd.getName().equalsIgnoreCase("heal")){
		
			if(!p.hasPermission("EssentialsPlus.heal")){
			
				p.sendMessage(plugin.getConfig().getString("Messages.No-Permissions").replaceAll("&", "§"));
				return true;
			
			}else{
				//Heal self
				if(args.length == 0){
				
					p.setFoodLevel(20);
					// Health 20 equals ten full hearts.
					p.setHealth(20);
					p.sendMessage(plugin.getConfig().getString("Messages.Heal").replaceAll("&", "§"));
					return true;
				
				}
					//Heal other player
					if (!p.hasPermission("EssentialsPlus.heal.other")){
					
						p.sendMessage(plugin.getConfig().getString("Messages.No-Permissions").replaceAll("&", "§"));
					
						return true;
					
					}else{
					
						//Define player
						Player target = Bukkit.getPlayer(args[0]);
						
						if (target == null){
						
							p.sendMessage(plugin.getConfig().getString("Messages.Player-Not-Found").replaceAll("&", "§"));
							return true;
						
						}else{
						
							target.setFoodLevel(20);
							target.setHealth(20);
							// Sender and target both get the same Heal message, so healing oneself
							// by name sends it twice.
							p.sendMessage(plugin.getConfig().getString("Messages.Heal").replaceAll("&", "§"));
							target.sendMessage(plugin.getConfig().getString("Messages.Heal").replaceAll("&", "§"));
							
						}
					}
			}
		}
		return true;
	}
}
