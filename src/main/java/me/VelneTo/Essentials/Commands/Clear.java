/*
 * Clears a player's inventory: with no arguments the sender's own, and with one name the named
 * online player's, each gated by its own permission. Every reply text comes from the plugin
 * config, with & codes turned into § colour codes.
 */
package me.VelneTo.Essentials.Commands;

import me.VelneTo.Essentials.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Clear implements CommandExecutor {

    private Plugin plugin = Main.getPlugin(Main.class);

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

        Player target;

        if (cmd.getName().equalsIgnoreCase("clear") || cmd.getName().equalsIgnoreCase("ci")) {

            //Player clear own inventory
            if (!sender.hasPermission("EssentialsPlus.Clear")) {

                sender.sendMessage(plugin.getConfig().getString("Messages.No-Permissions").replaceAll("&", "§"));
                return true;

            } else {

                // With no argument the sender clears its own inventory and gets the Clear message
                // back.
                if (args.length == 0) {

                    ((Player) sender).getInventory().clear();
                    sender.sendMessage(plugin.getConfig().getString("Messages.Clear").replaceAll("&", "§"));
                    return true;

                }

                // The target is looked up before the other-player permission check but is used
                // only once that check passes; arguments after the first are ignored.
                target = Bukkit.getPlayer(args[0]);

                //Clearing others inventory
                if (!sender.hasPermission("EssentialsPlus.clear.other")) {

                    sender.sendMessage(plugin.getConfig().getString("Messages.No-Permissions").replaceAll("&", "§"));
                    return true;

                }

                if (target == null) {

                    sender.sendMessage(plugin.getConfig().getString("Messages.Player-Not-Found").replaceAll("&", "§"));
                    return true;

                }

                //all conditions have been met to clear the inventory
                target.getInventory().clear();
                target.sendMessage(plugin.getConfig().getString("Messages.Clear").replaceAll("&", "§"));
                // The target and the sender receive the same Clear text, so clearing oneself by
                // name shows it twice.
                sender.sendMessage(plugin.getConfig().getString("Messages.Clear").replaceAll("&", "§"));
            }
        }
        return true;
    }
}
