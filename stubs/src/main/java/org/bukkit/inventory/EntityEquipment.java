// Stand-in for the Bukkit API: what a player wears.
package org.bukkit.inventory;

public interface EntityEquipment {
	ItemStack[] getArmorContents();
}
