// Stand-in for Minecraft's server-side player (v1_8_R1): only the ping, in milliseconds.
package net.minecraft.server.v1_8_R1;

public class EntityPlayer {
	public int ping;
}
