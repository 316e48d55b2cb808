/*
 * Handles the broadcast command and its bc and attention aliases. A permitted sender's arguments
 * are joined with spaces and sent to all players after the configured "Messages.Broadcast" prefix,
 * with & codes in both turned into § colour codes.
 */
package me.VelneTo.Essentials.Commands;

import me.VelneTo.Essentials.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class Broadcast implements CommandExecutor{
	
	private Plugin plugin = Main.getPlugin(Main.class);
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
		String message = "";
		
		// Each argument gets a trailing space, so "hello world" becomes "hello world " before it
		// is broadcast.
		for (int i = 0; i < args.length; i++) {
			message += args[i] + " ";
		}
		
		if(cmd.getName().equalsIgnoreCase("Broadcast") || cmd.getName().equalsIgnoreCase("bc") || cmd.getName().equalsIgnoreCase("attention")){
			
			if(!sender.hasPermission("EssentialsPlus.Broadcast")){
				
				sender.sendMessage(plugin.getConfig().getString("Messages.No-Permissions").replaceAll("&", "§"));
				return true;
				
			}else{
				
				if (args.length == 0) {
					sender.sendMessage(plugin.getConfig().getString("Messages.Broadcast-Correct").replaceAll("&", "§"));
					return true;
					
				}else{
					Bukkit.broadcastMessage(plugin.getConfig().getString("Messages.Broadcast").replaceAll("&", "§")+" "+message.replaceAll("&", "§"));
					
				}
			}
		}
		return true;
	}
}
