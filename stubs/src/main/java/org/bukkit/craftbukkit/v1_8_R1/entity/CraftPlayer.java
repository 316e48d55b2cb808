// Stand-in for CraftBukkit's player: prints each message it receives as [NAME] text.
package org.bukkit.craftbukkit.v1_8_R1.entity;

import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.server.v1_8_R1.EntityPlayer;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CraftPlayer implements Player {
	private final PrintStream out;
	private final String name;
	private final boolean op;
	private final Set<String> permissions = new HashSet<>();
	private final EntityPlayer handle = new EntityPlayer();
	// Slot 0 is the hand
	private final ItemStack[] contents = new ItemStack[36];
	private Location location;
	private int food = 20;
	private double health = 20;
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean allowFlight;

	public CraftPlayer(PrintStream out, String name, int ping, boolean op, String[] permissions, Location location) {
		this.out = out;
		this.name = name;
		this.op = op;
		for (String permission : permissions) {
			this.permissions.add(permission.toLowerCase());
		}
		this.location = location;
		handle.ping = ping;
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	@Override
	public void sendMessage(String message) {
		out.println("[" + name + "] " + message);
	}

	// An operator holds every permission, any other player those it joined with, compared without regard to case
	@Override
	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission.toLowerCase());
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public PlayerInventory getInventory() {
		// Unlike CraftBukkit's copy, getContents returns the live array, so storing into it
		// changes the inventory.
		return new PlayerInventory() {
			@Override
			public void clear() {
				Arrays.fill(contents, null);
			}

			@Override
			public ItemStack[] getContents() {
				return contents;
			}
		};
	}

	@Override
	public EntityEquipment getEquipment() {
		// Always four empty slots, unlike CraftBukkit, which returns the worn armour.
		return () -> new ItemStack[4];
	}

	@Override
	public ItemStack getItemInHand() {
		return contents[0] == null ? new ItemStack(Material.AIR) : contents[0];
	}

	@Override
	public void setFoodLevel(int food) {
		this.food = food;
	}

	@Override
	public void setHealth(double health) {
		// Unlike CraftBukkit, which throws for health below 0 or above the maximum, any value is
		// kept.
		this.health = health;
	}

	@Override
	public boolean getAllowFlight() {
		return allowFlight;
	}

	@Override
	public void setAllowFlight(boolean allowFlight) {
		this.allowFlight = allowFlight;
	}

	@Override
	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	@Override
	public Location getLocation() {
		return location;
	}

	@Override
	public World getWorld() {
		return location.getWorld();
	}

	@Override
	public boolean teleport(Location location) {
		this.location = location;
		return true;
	}

	@Override
	public boolean teleport(Player destination) {
		return teleport(destination.getLocation());
	}

	@Override
	public String toString() {
		StringBuilder items = new StringBuilder();
		for (ItemStack item : contents) {
			if (item != null) {
				items.append(' ').append(item.getType()).append(':').append(item.getDurability());
			}
		}
		return name + ": food " + food + ", health " + health + ", " + gameMode + ", flight " + allowFlight + ", "
				+ getWorld().getName() + " " + location.getX() + " " + location.getY() + " " + location.getZ() + ", items" + items;
	}
}
