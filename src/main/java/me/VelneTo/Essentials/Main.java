/*
 * On enable, writes the default config.yml if none exists, stores the plugin in the static
 * AbstractFile.main, binds each command name to its executor and registers the chat listener. Some
 * executor objects are shared: one FeedHeal serves feed and heal, one Gamemode serves gamemode,
 * gmc and gma, and one Spawn serves setspawn and spawn, so any state each keeps is common to its
 * commands.
 */
package me.VelneTo.Essentials;

import me.VelneTo.Essentials.Chat.Listeners;
import me.VelneTo.Essentials.Commands.Broadcast;
import me.VelneTo.Essentials.Commands.Clear;
import me.VelneTo.Essentials.Commands.Empty;
import me.VelneTo.Essentials.Commands.FeedHeal;
import me.VelneTo.Essentials.Commands.Fix;
import me.VelneTo.Essentials.Commands.Fly;
import me.VelneTo.Essentials.Commands.Gamemode;
import me.VelneTo.Essentials.Commands.Kill;
import me.VelneTo.Essentials.Commands.Me;
import me.VelneTo.Essentials.Commands.Message;
import me.VelneTo.Essentials.Commands.Ping;
import me.VelneTo.Essentials.Commands.Rules;
import me.VelneTo.Essentials.Commands.Spawn;
import me.VelneTo.Essentials.Commands.Teleport;
import me.VelneTo.Essentials.Configs.AbstractFile;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	
	@Override
	public void onEnable(){
		saveDefaultConfig();
		// Set before any executor below is constructed.
		AbstractFile.main = this;
		
		FeedHeal feedHeal = new FeedHeal();
		Gamemode gamemode = new Gamemode();
		Spawn spawn = new Spawn();
		
		// Each name must be declared in plugin.yml, since Bukkit's getCommand gives null for an
		// unknown name and setExecutor would then throw.
		getCommand("broadcast").setExecutor(new Broadcast());
		getCommand("clear").setExecutor(new Clear());
		getCommand("empty").setExecutor(new Empty());
		getCommand("feed").setExecutor(feedHeal);
		getCommand("heal").setExecutor(feedHeal);
		getCommand("fix").setExecutor(new Fix());
		getCommand("fly").setExecutor(new Fly());
		getCommand("gamemode").setExecutor(gamemode);
		getCommand("gmc").setExecutor(gamemode);
		getCommand("gma").setExecutor(gamemode);
		getCommand("kill").setExecutor(new Kill());
		getCommand("msg").setExecutor(new Message());
		getCommand("ping").setExecutor(new Ping());
		getCommand("rules").setExecutor(new Rules());
		getCommand("setspawn").setExecutor(spawn);
		getCommand("spawn").setExecutor(spawn);
		getCommand("tp").setExecutor(new Teleport());
		getCommand("me").setExecutor(new Me());
		
		//Chat
		getServer().getPluginManager().registerEvents(new Listeners(), this);
	}
}
