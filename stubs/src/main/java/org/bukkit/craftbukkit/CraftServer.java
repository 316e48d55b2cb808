// Stand-in for the CraftBukkit 1.8 server: loads plugins/*.jar, then reads console lines in which players
// join, chat and type commands, or the console types commands, and prints each message that a player or the
// console receives. No network, ticks or blocks.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R1.entity.CraftPlayer;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class CraftServer implements Server {
	private final File folder;
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, World> worlds = new HashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
	// The server's console, which holds every permission
	private final ConsoleCommandSender console = new ConsoleCommandSender() {
		@Override
		public void sendMessage(String message) {
			out.println("[CONSOLE] " + message);
		}

		@Override
		public boolean hasPermission(String name) {
			return true;
		}

		@Override
		public String getName() {
			return "CONSOLE";
		}
	};

	public CraftServer(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		for (String name : new String[] {"world", "world_nether"}) {
			worlds.put(name, () -> name);
		}
		Bukkit.setServer(this);
	}

	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		CraftServer server = new CraftServer(new File("."), out);
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, CraftServer.class.getClassLoader()));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			try {
				server.handle(line);
			} catch (Exception e) {
				out.println("Error: " + e);
			}
		}
	}

	// Reads the plugin.yml that the loader holds, declares its commands and enables its main class
	@SuppressWarnings("unchecked")
	public void load(ClassLoader loader) throws IOException, ReflectiveOperationException {
		Map<String, Object> description;
		try (InputStream in = loader.getResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		for (Map.Entry<String, Map<String, Object>> entry : declared.entrySet()) {
			// Unlike Bukkit, only the name and aliases are read: a declared permission or usage is
			// never checked or shown, so each executor's own checks are all there are.
			PluginCommand command = new PluginCommand(entry.getKey());
			commands.put(entry.getKey().toLowerCase(), command);
			if (entry.getValue() != null && entry.getValue().get("aliases") instanceof List) {
				for (Object alias : (List<?>) entry.getValue().get("aliases")) {
					commands.put(alias.toString().toLowerCase(), command);
				}
			}
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(folder, "plugins/" + description.get("name")));
		plugin.onEnable();
		out.println("Enabled " + description.get("name") + " " + description.get("version"));
	}

	// One console line: join, move, give, hurt, info, a command of the console's, or a player's chat or command
	public void handle(String line) throws ReflectiveOperationException {
		String[] words = line.trim().split("\\s+");
		switch (words[0]) {
		case "":
			return;
		case "join":
			players.put(words[1].toLowerCase(), new CraftPlayer(out, words[1], Integer.parseInt(words[2]),
					words.length > 3 && words[3].equals("op"), Arrays.copyOfRange(words, 3, words.length), new Location(getWorld("world"), 0, 64, 0)));
			return;
		case "move":
			World world = getWorld(words[2]);
			if (world == null) {
				throw new IllegalArgumentException("No world " + words[2]);
			}
			player(words[1]).teleport(new Location(world, Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5])));
			return;
		case "give":
			ItemStack item = new ItemStack(Material.valueOf(words[2].toUpperCase()));
			item.setDurability(Short.parseShort(words[3]));
			ItemStack[] contents = player(words[1]).getInventory().getContents();
			contents[Arrays.asList(contents).indexOf(null)] = item;
			return;
		case "hurt":
			CraftPlayer hurt = player(words[1]);
			hurt.setFoodLevel(Integer.parseInt(words[2]));
			hurt.setHealth(Double.parseDouble(words[3]));
			return;
		case "info":
			out.println(player(words[1]));
			return;
		}
		if (words[0].startsWith("/")) {
			command(console, words, 0);
			return;
		}
		CraftPlayer player = player(words[0]);
		if (words.length > 1 && words[1].startsWith("/")) {
			command(player, words, 1);
			return;
		}
		// Unlike CraftBukkit, chat raises only this PlayerChatEvent, with no format or recipients,
		// and the line never reaches the console.
		PlayerChatEvent event = new PlayerChatEvent(player, line.trim().substring(words[0].length()).trim());
		pluginManager.callEvent(event);
		if (!event.isCancelled()) {
			broadcastMessage("<" + player.getName() + "> " + event.getMessage());
		}
	}

	// Runs the command words[at], with the words after it as its arguments
	private void command(CommandSender sender, String[] words, int at) {
		PluginCommand command = commands.get(words[at].substring(1).toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command.");
		} else {
			command.execute(sender, words[at].substring(1), Arrays.copyOfRange(words, at + 1, words.length));
		}
	}

	private CraftPlayer player(String name) {
		CraftPlayer player = getPlayer(name);
		if (player == null) {
			throw new IllegalArgumentException("No player " + name);
		}
		return player;
	}

	@Override
	public World getWorld(String name) {
		return worlds.get(name);
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public CraftPlayer getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	@Override
	public void broadcastMessage(String message) {
		for (CraftPlayer player : players.values()) {
			player.sendMessage(message);
		}
	}

	@Override
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}
}
