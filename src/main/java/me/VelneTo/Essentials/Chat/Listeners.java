/*
 * Reformats player chat through the configured "Chat" template and rebroadcasts it, cancelling the
 * original event so the default chat line is not also shown. The "MuteChat" config value picks the
 * branch: with "true" only holders of the mute bypass permission may speak, and with "false"
 * everyone may. Any other value leaves the event untouched. Holders of the colour permission have
 * their own & codes turned into § colour codes.
 */
package me.VelneTo.Essentials.Chat;

import me.VelneTo.Essentials.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.plugin.Plugin;

public class Listeners implements Listener{
	
	private Plugin plugin = Main.getPlugin(Main.class);
	
	/**
	 * HIGHEST priority runs this after lower-priority listeners, so the message read below is the
	 * one they left.
	 */
	@EventHandler(priority=EventPriority.HIGHEST)
	public void PlayerChat(PlayerChatEvent e){
		Player p = e.getPlayer();
		String message = e.getMessage();
		
	    //Mute
		if("true".equals(plugin.getConfig().getString("MuteChat"))){
		
			if(p.hasPermission("SkyEssentials.MuteChat.Allow")){
			
				if(p.hasPermission("SkyEssentials.chat.color")){
			
					// %message% is filled with literal replace, so a $ or \ typed in chat is not
					// read as a regex group; for example template "&7%player%: %message%" from
					// Steve saying "&ahi" becomes "§7Steve: §ahi".
					Bukkit.broadcastMessage(plugin.getConfig().getString("Chat").replaceAll("&", "§").replaceAll("%player%", e.getPlayer().getName()).replace("%message%", message.replaceAll("&", "§")));
					e.setCancelled(true);
			
				}else{
			
            		Bukkit.broadcastMessage(plugin.getConfig().getString("Chat").replaceAll("&", "§").replaceAll("%player%", e.getPlayer().getName()).replace("%message%", message));
					e.setCancelled(true);				
			
				}
			}else{
			
				// Cancelled with no broadcast: while muted, players without the bypass permission
				// only get the no-permission text.
				e.setCancelled(true);
				p.sendMessage(plugin.getConfig().getString("Messages.No-Permissions").replaceAll("&", "§"));
			
			}
		}
		
		//Chat not muted
		if("false".equals(plugin.getConfig().getString("MuteChat"))){
			e.setCancelled(true);
		
		if(p.hasPermission("SkyEssentials.chat.color")){
		
			Bukkit.broadcastMessage(plugin.getConfig().getString("Chat").replaceAll("&", "§").replaceAll("%player%", e.getPlayer().getName()).replace("%message%", message.replaceAll("&", "§")));
		
	}else{
		
		Bukkit.broadcastMessage(plugin.getConfig().getString("Chat").replaceAll("&", "§").replaceAll("%player%", e.getPlayer().getName()).replace("%message%", message));
		
		}
		
	}	
    }	
}
