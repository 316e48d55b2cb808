// Stand-in for the Bukkit API: an online player.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Unlike Bukkit's Player, it extends only CommandSender.
 */
public interface Player extends CommandSender {
	PlayerInventory getInventory();

	EntityEquipment getEquipment();

	ItemStack getItemInHand();

	void setFoodLevel(int value);

	void setHealth(double health);

	boolean getAllowFlight();

	void setAllowFlight(boolean flight);

	void setGameMode(GameMode mode);

	Location getLocation();

	World getWorld();

	boolean teleport(Location location);

	boolean teleport(Player destination);
}
