// Stand-in for the Bukkit API: the kind of an item, a few of Minecraft's, and the damage it can take (0: none, a damage value is then a variant, as a wool's colour).
package org.bukkit;

public enum Material {
	AIR(0), STONE(0), WOOL(0), DIAMOND_SWORD(1561), BOW(384);

	private final short maxDurability;

	Material(int maxDurability) {
		this.maxDurability = (short) maxDurability;
	}

	public short getMaxDurability() {
		return maxDurability;
	}
}
