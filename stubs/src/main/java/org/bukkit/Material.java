// Stand-in for the Bukkit API: the kind of an item, a few of Minecraft's.
package org.bukkit;

public enum Material {
	AIR, STONE, DIAMOND_SWORD, DIAMOND_PICKAXE, BOW
}
