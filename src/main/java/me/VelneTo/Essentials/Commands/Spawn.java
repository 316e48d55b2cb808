/*
 * Keeps one spawn point in Spawn.yml through the config and file fields inherited from
 * AbstractFile, and teleports players to it. setspawn writes the world name and the exact x, y and
 * z of the player's location, then saves the file. spawn reads those four values back into a new
 * Location. Yaw and pitch are not stored, so the player arrives facing the Location default of 0.
 */
package me.VelneTo.Essentials.Commands;

import java.io.IOException;

import me.VelneTo.Essentials.Configs.AbstractFile;
import me.VelneTo.Essentials.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Spawn extends AbstractFile implements CommandExecutor{
	public Spawn() {
		// Passes the name Spawn.yml to the AbstractFile constructor, which provides the config and
		// file used below.
		super(main, "Spawn.yml");
	}
	
	/**
	 * This field initialiser runs only after the superclass constructor has returned, following
	 * Java's initialisation order.
	 */
	private Plugin plugin = Main.getPlugin(Main.class);
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		Player p = (Player) sender;
		if (cmd.getName().equalsIgnoreCase("setspawn")) {
			if (p.hasPermission("essentialsplus.setspawn")) {
				// Exact double coordinates are stored, while the reply shows block coordinates: an
				// x of 10.7 is saved as 10.7 and shown as 10.
				config.set("Spawn.World", p.getLocation().getWorld().getName());
				config.set("Spawn.x", p.getLocation().getX());
				config.set("Spawn.y", p.getLocation().getY());
				config.set("Spawn.z", p.getLocation().getZ());
				// The values are already set in the in-memory config, so spawn can read them even
				// if writing the file fails. A failure is only printed, and the player still gets
				// the success message.
				try {
					config.save(file);
				} catch (IOException e) {
					e.printStackTrace();
				}
				p.sendMessage(plugin.getConfig().getString("Messages.Spawn-Setted")
								.replaceAll("&", "§")
								.replaceAll("%x%", p.getLocation().getBlockX() + "")
								.replaceAll("%y%", p.getLocation().getBlockY() + "")
								.replaceAll("%z%", p.getLocation().getBlockZ() + "")
								.replaceAll("%world%", p.getWorld().getName() + "")
								);
				return true;
			} else {
				// There is no return here, so control reaches the spawn check, which cannot match
				// setspawn, and ends at the final true.
				p.sendMessage(plugin.getConfig().getString("Messages.No-Permissions").replaceAll("&", "§"));
			}
		}
		if (cmd.getName().equalsIgnoreCase("spawn")) {
			// The Spawn section is missing until setspawn has run once. It is checked before the
			// permission, so a player without essentialsplus.spawn still sees Spawn-Not-Found.
			if (config.getConfigurationSection("Spawn") == null) {
				p.sendMessage(plugin.getConfig().getString("Messages.Spawn-Not-Found").replaceAll("&", "§"));
				return true;
			} else {
				if (p.hasPermission("essentialsplus.spawn")) {
					// getWorld looks the stored world name up among the worlds the server
					// currently has loaded.
					World w = Bukkit.getServer().getWorld(config.getString("Spawn.World"));
					double x = config.getDouble("Spawn.x");
					double y = config.getDouble("Spawn.y");
					double z = config.getDouble("Spawn.z");
					p.teleport(new Location(w, x, y, z));
					p.sendMessage(plugin.getConfig().getString("Messages.Spawn").replaceAll("&", "§"));
				} else {
					p.sendMessage(plugin.getConfig().getString("Messages.No-Permissions").replaceAll("&", "§"));
				}
			}
		}
		return true;
	}
}
