/*
 * Broadcasts the sender's arguments, joined with spaces, to every player in red with no prefix,
 * provided the sender holds the Empty permission. With no arguments it replies with the configured
 * usage text instead.
 */
package me.VelneTo.Essentials.Commands;

import me.VelneTo.Essentials.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Empty implements CommandExecutor{
	
	private Plugin plugin = Main.getPlugin(Main.class);
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
		String message = "";
		
		for (int i = 0; i < args.length; i++) {
			message += args[i] + " ";
		}
		
		Player p = (Player) sender;
		
		if(cmd.getName().equalsIgnoreCase("Empty")){
			
			if(!p.hasPermission("EssentialsPlus.Empty")){
				
				p.sendMessage(plugin.getConfig().getString("Messages.No-Permissions").replaceAll("&", "§"));
				return true;
				
			}else{
				
				if(args.length == 0){
					p.sendMessage(plugin.getConfig().getString("Messages.Empty-Correct").replaceAll("&", "§"));
					return true;
					
				}else{
					
					// The leading §c makes the line red unless the text carries its own & colour
					// codes, which become § codes here.
					Bukkit.broadcastMessage("§c"+message.replaceAll("&", "§"));
				}
			}
		}
		return true;
	}
}
