// Stand-in for the Bukkit API: the server, which the stand-in's CraftServer implements.
package org.bukkit;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public interface Server {
	World getWorld(String name);

	PluginManager getPluginManager();

	Player getPlayer(String name);

	void broadcastMessage(String message);

	PluginCommand getPluginCommand(String name);
}
