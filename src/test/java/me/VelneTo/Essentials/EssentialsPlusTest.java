/*
 * Drives the plugin end to end through CraftServer: each test starts a server in a fresh temporary
 * folder, loads the plugin from the test class path and joins two players. The run helper feeds
 * console lines to CraftServer.handle and returns everything printed meanwhile, one "[NAME]
 * message" line per message received, so tests assert on exact text, recipients and order.
 * Inventory, health, location and game mode are read back through the "info" line, which prints a
 * player's toString. Permissions are exercised by Steve, an operator, Alex, with none, and a Sam
 * who joins with chosen ones.
 */
package me.VelneTo.Essentials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.craftbukkit.CraftServer;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EssentialsPlusTest {
	/**
	 * println adds the trailing newline, so every expected message here ends with one.
	 */
	private static final String NO_PERMISSION = "§cYou do not have permission to do that.\n";
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private CraftServer server;

	// The server loads the plugin from plugin.yml on the test class path; Steve is an operator, Alex holds no permission
	@Before
	public void start() throws Exception {
		server = new CraftServer(folder.getRoot(), new PrintStream(output, true, "UTF-8"));
		server.load(getClass().getClassLoader());
		// 42 and 7 are the pings that /ping later reports.
		run("join Steve 42 op", "join Alex 7");
	}

	private String run(String... lines) throws Exception {
		output.reset();
		for (String line : lines) {
			server.handle(line);
		}
		return output.toString("UTF-8");
	}

	@Test
	public void startSavesTheDefaultConfig() {
		assertTrue(new File(folder.getRoot(), "plugins/EssentialsPlus/config.yml").isFile());
	}

	@Test
	public void chatIsFormattedColouredOnlyWithPermissionAndMutable() throws Exception {
		// No "<Steve>" line appears, so the listener cancels the event and broadcasts its own
		// line; for Steve, an operator, "&b" becomes the colour code "§b".
		assertEquals("[Steve] §7Steve§8: §fhi §ball\n[Alex] §7Steve§8: §fhi §ball\n", run("Steve hi &ball"));
		// Alex lacks the colour permission, so "&b" stays as typed.
		assertEquals("[Steve] §7Alex§8: §fhi &ball\n[Alex] §7Alex§8: §fhi &ball\n", run("Alex hi &ball"));
		// The assertions after this show MuteChat is read for each message, not once at enable.
		Main.getPlugin(Main.class).getConfig().set("MuteChat", true);
		// A muted message reaches no one; only the sender is told.
		assertEquals("[Alex] " + NO_PERMISSION, run("Alex hi"));
		assertEquals("[Steve] §7Steve§8: §fhi\n[Alex] §7Steve§8: §fhi\n", run("Steve hi"));
		assertEquals("[Steve] §7Steve§8: §fpays $5\n[Alex] §7Steve§8: §fpays $5\n", run("Steve pays $5"));
	}

	@Test
	public void broadcastEmptyAndMeReachEveryPlayer() throws Exception {
		// /bc is an alias; each word is followed by a space, so {"hello", "all"} becomes "hello
		// all " with a trailing space.
		assertEquals("[Steve] §6[Broadcast]§f hello all \n[Alex] §6[Broadcast]§f hello all \n", run("Steve /bc hello all"));
		assertEquals("[Steve] §cUsage: /broadcast <message>\n", run("Steve /broadcast"));
		// A line without a player name runs as the console, which gets no line here because
		// CraftServer's broadcast reaches only players.
		assertEquals("[Steve] §6[Broadcast]§f hi \n[Alex] §6[Broadcast]§f hi \n", run("/broadcast hi"));
		assertEquals("[Steve] §chello \n[Alex] §chello \n", run("Steve /empty hello"));
		assertEquals("[Steve] §5* Steve waves \n[Alex] §5* Steve waves \n", run("Steve /me waves"));
		assertEquals("[Steve] §5* Steve pays $5 \n[Alex] §5* Steve pays $5 \n", run("Steve /me pays $5"));
	}

	@Test
	public void clearEmptiesOwnInventoryAndAnothers() throws Exception {
		run("give Steve STONE 0", "give Alex STONE 0", "Steve /ci");
		// Nothing after "items" means the inventory is empty.
		assertTrue(run("info Steve").endsWith("items\n"));
		String cleared = "§aThe inventory has been cleared.\n";
		// The target is told before the sender.
		assertEquals("[Alex] " + cleared + "[Steve] " + cleared, run("Steve /clear Alex"));
		assertTrue(run("info Alex").endsWith("items\n"));
		assertEquals("[Alex] " + cleared + "[CONSOLE] " + cleared, run("/ci Alex"));
		// Sam, not an operator, can clear another with these two permissions; CraftPlayer compares
		// permissions without regard to case.
		assertEquals("[Alex] " + cleared + "[Sam] " + cleared, run("join Sam 3 EssentialsPlus.Clear EssentialsPlus.clear.other", "Sam /ci Alex"));
	}

	@Test
	public void feedAndHealForOneselfAndAnother() throws Exception {
		// hurt sets food 5 and health 5; /feed raises food to 20 and leaves health at 5.
		run("hurt Steve 5 5", "Steve /feed", "hurt Alex 5 5", "Steve /feed Alex");
		assertTrue(run("info Steve").contains("food 20, health 5.0"));
		assertTrue(run("info Alex").contains("food 20, health 5.0"));
		// /heal restores food as well as health.
		run("hurt Steve 5 5", "Steve /heal", "hurt Alex 5 5", "Steve /heal Alex");
		assertTrue(run("info Steve").contains("food 20, health 20.0"));
		assertTrue(run("info Alex").contains("food 20, health 20.0"));
	}

	@Test
	public void fixRepairsTheHandEveryItemAndAnothersItems() throws Exception {
		// The sword lands in slot 0, the hand, with damage 30; the bow in slot 1 with damage 7.
		run("give Steve DIAMOND_SWORD 30", "give Steve BOW 7");
		assertEquals("[Steve] §aYour DIAMOND_SWORD has been repaired.\n", run("Steve /fix"));
		// Only the hand was repaired: sword 0, bow still 7.
		assertTrue(run("info Steve").endsWith("DIAMOND_SWORD:0 BOW:7\n"));
		assertEquals("[Steve] §cYour DIAMOND_SWORD is not damaged.\n", run("Steve /repair"));
		run("Steve /fix all");
		assertTrue(run("info Steve").endsWith("DIAMOND_SWORD:0 BOW:0\n"));
		run("give Alex WOOL 14", "give Alex BOW 9");
		assertEquals("[Alex] §aAll your items have been repaired.\n[Steve] §aAll items of Alex have been repaired.\n", run("Steve /fix all Alex"));
		// WOOL has no maximum durability, so its 14 is a colour and stays; only the bow drops to
		// 0.
		assertTrue(run("info Alex").endsWith("WOOL:14 BOW:0\n"));
		assertEquals("[Alex] §aAll your items have been repaired.\n[CONSOLE] §aAll items of Alex have been repaired.\n", run("/fix all Alex"));
		assertEquals("[Alex] §aAll your items have been repaired.\n[Sam] §aAll items of Alex have been repaired.\n", run("join Sam 3 EssentialsPlus.repair.other", "Sam /fix all Alex"));
		run("Steve /ci", "give Steve WOOL 14");
		// With wool in the hand, its 14 does not count as damage.
		assertEquals("[Steve] §cYour WOOL is not damaged.\n", run("Steve /fix"));
	}

	@Test
	public void flyTogglesForOneselfAndAnother() throws Exception {
		assertEquals("[Steve] §aYou can fly now.\n", run("Steve /fly"));
		assertTrue(run("info Steve").contains("flight true"));
		assertEquals("[Steve] §cYou can no longer fly.\n", run("Steve /fly"));
		assertTrue(run("info Steve").contains("flight false"));
		assertEquals("[Alex] §aYou can fly now.\n[Steve] §aAlex can fly now.\n", run("Steve /fly Alex"));
		assertEquals("[Alex] §cYou can no longer fly.\n[Steve] §cAlex can no longer fly.\n", run("Steve /fly Alex"));
	}

	@Test
	public void gamemodeSetsEachModeForOneselfAndAnother() throws Exception {
		String[][] modes = {{"1", "CREATIVE"}, {"0", "SURVIVAL"}, {"2", "ADVENTURE"}, {"3", "SPECTATOR"}, {"s", "SURVIVAL"}, {"c", "CREATIVE"}, {"a", "ADVENTURE"}};
		for (String[] mode : modes) {
			run("Steve /gm " + mode[0], "Steve /gamemode " + mode[0] + " Alex");
			assertTrue(run("info Steve").contains(mode[1]));
			assertTrue(run("info Alex").contains(mode[1]));
		}
		assertEquals("[Steve] §aYour game mode is now Creative.\n", run("Steve /gmc"));
		run("Steve /gmc Alex");
		assertTrue(run("info Steve", "info Alex").matches("(?s).*CREATIVE.*CREATIVE.*"));
		// For a target, the sender hears first, unlike /clear, where the target does.
		assertEquals("[Steve] §aYour game mode is now Adventure.\n[Steve] §aThe game mode of Alex is now Adventure.\n[Alex] §aYour game mode is now Adventure.\n",
				run("Steve /gma", "Steve /gma Alex"));
		assertTrue(run("info Steve", "info Alex").matches("(?s).*ADVENTURE.*ADVENTURE.*"));
		assertEquals("[CONSOLE] §cYou must be a Player!\n", run("/gamemode 1"));
	}

	@Test
	public void killSetsTheTargetsHealthToZero() throws Exception {
		assertEquals("[Steve] §aYou killed Alex.\n[Alex] §cYou were killed by Steve.\n", run("Steve /kill Alex"));
		assertTrue(run("info Alex").contains("health 0.0"));
		assertEquals("[CONSOLE] §aYou killed Alex.\n[Alex] §cYou were killed by CONSOLE.\n", run("/kill Alex"));
	}

	@Test
	public void msgReachesBothPlayersButNotOneself() throws Exception {
		assertEquals("[Alex] §7[Steve -> me] §fhi there \n[Steve] §7[me -> Alex] §fhi there \n", run("Steve /msg Alex hi there"));
		assertEquals("[Alex] §7[Steve -> me] §fpays $5 \n[Steve] §7[me -> Alex] §fpays $5 \n", run("Steve /msg Alex pays $5"));
		// /tell is an alias; "steve" finds Steve because names match without regard to case, and
		// messaging oneself is refused.
		assertEquals("[Steve] §cYou cannot message yourself.\n", run("Steve /tell steve hi"));
		assertEquals("[Alex] §7[CONSOLE -> me] §fhi \n[CONSOLE] §7[me -> Alex] §fhi \n", run("/msg Alex hi"));
	}

	@Test
	public void pingShowsOnesOwnAndAnothers() throws Exception {
		assertEquals("[Steve] §aYour ping is 42 ms.\n", run("Steve /ping"));
		assertEquals("[Steve] §aThe ping of Alex is 7 ms.\n", run("Steve /ping alex"));
		assertEquals("[CONSOLE] §aThe ping of Alex is 7 ms.\n", run("/ping Alex"));
		assertEquals("[Sam] §aThe ping of Alex is 7 ms.\n", run("join Sam 3 EssentialsPlus.ping.other", "Sam /ping Alex"));
	}

	@Test
	public void rulesShowsEachLineInOrder() throws Exception {
		assertEquals("[Steve] §6Server rules:\n[Steve] §e1. Be kind to other players.\n[Steve] §e2. No griefing and no cheating.\n", run("Steve /rules"));
	}

	@Test
	public void spawnLeadsToWhereSetspawnWasAlsoAfterALoad() throws Exception {
		assertEquals("[Steve] §cNo spawn has been set yet.\n", run("Steve /spawn"));
		run("move Steve world_nether 10.5 70 -3", "Steve /setspawn", "move Steve world 1 2 3", "Steve /spawn");
		assertTrue(run("info Steve").contains("world_nether 10.5 70.0 -3.0"));
		// Builds a new server and plugin over the same temporary folder, so the spawn must survive
		// a reload.
		start();
		run("Steve /spawn");
		assertTrue(run("info Steve").contains("world_nether 10.5 70.0 -3.0"));
	}

	@Test
	public void tpTakesOneToAnotherOrOneToASecond() throws Exception {
		run("move Alex world_nether 5 6 7", "Steve /tp Alex");
		assertTrue(run("info Steve").contains("world_nether 5.0 6.0 7.0"));
		// With two names, the first player is moved to the second.
		run("move Steve world 1 2 3", "Steve /tp Alex Steve");
		assertTrue(run("info Alex").contains("world 1.0 2.0 3.0"));
		assertEquals("[Steve] §cYou cannot teleport to yourself.\n", run("Steve /teleport steve"));
	}

	@Test
	public void unknownPlayersAndPlayersWithoutPermission() throws Exception {
		for (String command : new String[] {"clear Nobody", "feed Nobody", "heal Nobody", "fix all Nobody", "fly Nobody", "gm 1 Nobody", "gmc Nobody",
				"gma Nobody", "kill Nobody", "msg Nobody hi", "ping Nobody", "tp Nobody", "tp Alex Nobody"}) {
			assertEquals(command, "[Steve] §cThat player is not online.\n", run("Steve /" + command));
		}
		// "kill Steve", "msg Steve hi" and "tp Steve" name an online player, so the reply tests
		// the permission check, not the lookup.
		for (String command : new String[] {"bc hi", "ci", "empty hi", "feed", "heal", "fix", "fly", "gm 1", "gmc", "kill Steve", "msg Steve hi", "ping", "rules", "setspawn", "tp Steve", "me hi"}) {
			assertEquals(command, "[Alex] " + NO_PERMISSION, run("Alex /" + command));
		}
	}
}
