/*
 * Repairs durability damage for the fix and repair commands in three forms. No argument repairs
 * the held item, "all" repairs the sender's inventory and armour, and two or more arguments repair
 * the player named by the second argument. Repairing means setting durability, which counts damage
 * taken, back to 0. repairAll does the inventory work and is static, so it takes any player.
 */
package me.VelneTo.Essentials.Commands;

import me.VelneTo.Essentials.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

//Three types
//fix
//fix all
//fix <arg> (name)

public class Fix implements CommandExecutor{
	 
	private Plugin plugin = Main.getPlugin(Main.class);
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		
		Player p = sender instanceof Player ? (Player) sender : null;
		Player target;
		
		if (cmd.getName().equalsIgnoreCase("fix") || cmd.getName().equalsIgnoreCase("repair")) {
			
			//Repair held item
			if (args.length == 0){
			
				if (p.hasPermission("EssentialsPlus.repair")){
				
					// Durability 0 means undamaged, and a max durability of 0 means the item type
					// cannot take damage, so either case reports Already-Fixed and changes
					// nothing; %item% becomes the material name, such as DIAMOND_SWORD.
					if (p.getItemInHand().getDurability() == 0 || p.getItemInHand().getType().getMaxDurability() == 0){
					
						p.sendMessage(plugin.getConfig().getString("Messages.Already-Fixed").replaceAll("&", "§").replaceAll("%item%", p.getItemInHand().getType()+""));
					
					}else{
					
						p.sendMessage(plugin.getConfig().getString("Messages.Fixed").replaceAll("&", "§").replaceAll("%item%", p.getItemInHand().getType()+""));
						p.getItemInHand().setDurability((short)0);
					
					}
				
				}else{
				
				p.sendMessage(plugin.getConfig().getString("Messages.No-Permissions").replaceAll("&", "§"));
					
				}
			
			}else if (args.length == 1){
				
				if (args[0].equalsIgnoreCase("all")){
					
					if (p.hasPermission("essentialsplus.repair.all")){
						
						repairAll(p);
						
						p.sendMessage(plugin.getConfig().getString("Messages.Fix-All").replaceAll("&", "§"));
						
					}else{
						
						p.sendMessage(plugin.getConfig().getString("Messages.No-Permissions").replaceAll("&", "§"));
						
					}
					
				}else{
					
					p.sendMessage(plugin.getConfig().getString("Messages.Fix-Correct").replaceAll("&", "§"));
					
				}
				
			}else{
				
				// With arguments such as "all Steve" the second argument names the target and the
				// first is not checked; a sender without the permission gets no reply.
				target = Bukkit.getPlayer(args[1]);
				
				if (sender.hasPermission("EssentialsPlus.repair.other")){
					
					if (target == null){
						
						sender.sendMessage(plugin.getConfig().getString("Messages.Player-Not-Found").replaceAll("&", "§"));
						
					}else{
						
						repairAll(target);
						
						target.sendMessage(plugin.getConfig().getString("Messages.Fix-All").replaceAll("&", "§"));
						sender.sendMessage(plugin.getConfig().getString("Messages.Fix-Other").replaceAll("&", "§").replaceAll("%player%", target.getName()));
						
					}
				}
			}
		}
		return true;
	}
	
	//Repair all items in player's inventory
	public static void repairAll(Player p) {
		ItemStack[] contents = p.getInventory().getContents();
		ItemStack[] armor = p.getEquipment().getArmorContents();
		// Each slot holding a damageable item is reset to durability 0; for an empty slot or an
		// undamageable item, the held item is reset instead.
		for (ItemStack item : contents) {
			if (item != null && item.getType().getMaxDurability() > 0) {
				item.setDurability((short)0);
			}else if (p.getItemInHand().getType().getMaxDurability() > 0){
				p.getItemInHand().setDurability((short)0);
			}
		}
		
		//Repair armor
		for (ItemStack item : armor) {
			if(item != null && item.getType().getMaxDurability() > 0){
				item.setDurability((short)0);
			}else if (p.getItemInHand().getType().getMaxDurability() > 0){
				p.getItemInHand().setDurability((short)0);
			}
		}
	}
}
