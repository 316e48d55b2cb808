// Stand-in for the Bukkit API: a plugin's command, handed to its executor.
package org.bukkit.command;

public final class PluginCommand extends Command {
	private CommandExecutor executor;

	public PluginCommand(String name) {
		super(name);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		// Bukkit also checks the command's declared permission and sends its usage text when this
		// returns false; this stub does neither.
		return executor.onCommand(sender, this, label, args);
	}
}
