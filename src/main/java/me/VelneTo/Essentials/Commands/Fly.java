/*
 * Toggles permission to fly for the fly command. With no argument the sender's own allow-flight
 * flag flips, and with a name the named online player's flips, which needs the fly.other
 * permission. Message texts come from the config with & turned into §, and %player% is filled in
 * before sending. Every path returns true, so the server never prints the command's usage line.
 */
package me.VelneTo.Essentials.Commands;

import me.VelneTo.Essentials.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Fly implements CommandExecutor {

    private Plugin plugin = Main.getPlugin(Main.class);

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

        Player p = (Player) sender;

        if (cmd.getName().equalsIgnoreCase("fly")) {

            if (!p.hasPermission("EssentialsPlus.fly")) {

                p.sendMessage(plugin.getConfig().getString("Messages.No-Permissions").replaceAll("&", "§"));
                return true;

            } else {

                //Fly on/off
                String FlyOn = plugin.getConfig().getString("Messages.Fly-On").replaceAll("&", "§");
                String FlyOff = plugin.getConfig().getString("Messages.Fly-Off").replaceAll("&", "§");

                // The self texts loaded above are reused in the other-player branch for the
                // message the target sees.
                if (args.length == 0) {

                    // Example: a player who may already fly gets allow-flight set to false and
                    // sees Fly-Off with %player% as their own name.
                    if (p.getAllowFlight()) {

                        p.setAllowFlight(false);
                        p.sendMessage(FlyOff.replaceAll("%player%", p.getName()));
                        return true;

                    } else if (!p.getAllowFlight()) {

                        p.setAllowFlight(true);
                        p.sendMessage(FlyOn.replaceAll("%player%", p.getName()));
                        return true;

                    }

                } else {

                    //Fly other
                    String FlyOther = plugin.getConfig().getString("Messages.Fly-On-Other").replaceAll("&", "§");
                    String FlyOffOther = plugin.getConfig().getString("Messages.Fly-Off-Other").replaceAll("&", "§");
                    Player target;

                    if (!p.hasPermission("EssentialsPlus.fly.other")) {

                        p.sendMessage(plugin.getConfig().getString("Messages.No-Permissions").replaceAll("&", "§"));
                        return true;

                    } else {

                        // Bukkit.getPlayer matches only online players by name, and a null result
                        // means no such player.
                        target = Bukkit.getPlayer(args[0]);

                        if (target == null) {

                            p.sendMessage(plugin.getConfig().getString("Messages.Player-Not-Found").replaceAll("&", "§"));
                            return true;

                        } else {

                            if (target.getAllowFlight()) {

                                target.setAllowFlight(false);
                                // The target sees the self text with %player% filled by the
                                // sender's name, and the sender sees the -Other text naming the
                                // target; so if Alex turns off Steve's flight, Steve reads Fly-Off
                                // showing Alex and Alex reads Fly-Off-Other showing Steve.
                                target.sendMessage(FlyOff.replaceAll("%player%", p.getName()));
                                p.sendMessage(FlyOffOther.replaceAll("%player%", target.getName()));
                                return true;

                            } else if (!target.getAllowFlight()) {

                                target.setAllowFlight(true);
                                target.sendMessage(FlyOn.replaceAll("%player%", p.getName()));
                                p.sendMessage(FlyOther.replaceAll("%player%", target.getName()));
                                return true;

                            }
                        }
                    }
                }
            }
        }
        return true;
    }
}
