/*
 * Runs the plugin end to end on the stub server: each test passes semicolon-separated console
 * commands to run and asserts on the text printed to a captured stdout, then on plugin fields or
 * the saved config. A local HTTP server answers update checks from the shared versions map, keyed
 * by resource id. The config file is deleted before each test. Because JUnit builds a new instance
 * per test, each test loads its own plugin and output buffer on its first run call.
 */
package me.tade.hsp;

import static me.tade.hsp.Updater.UpdateResult.*;
import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import org.bukkit.*;
import org.junit.*;
import org.spigotmc.UpdateApi;

public class MainTest {
	static Map<String, String> versions = new HashMap<>();
	static Path config = Paths.get("plugins/UltimateVanish/config.yml");
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server = new Server();
	Main main;
	
	@BeforeClass
	public static void api() throws Exception {
		// Port 0 lets the system pick a free port, and the property points every Updater request
		// in these tests at it.
		System.setProperty("updater.api", "http://127.0.0.1:" + UpdateApi.start(0, versions).getAddress().getPort());
	}
	
	@Before
	public void clean() throws Exception {
		Files.deleteIfExists(config);
	}
	
	String run(String lines) throws Exception {
		if (main == null){
			System.setOut(new PrintStream(out, true, "UTF-8"));
			Bukkit.setServer(server);
			main = (Main) server.load(getClass().getClassLoader());
		}
		for (String line : lines.split(";")) server.command(line);
		// Returns everything printed since the plugin loaded, not only this call's output, which
		// is why later checks use contains or endsWith.
		return out.toString("UTF-8");
	}
	
	@Test
	public void editedConfigAndWorlds() throws Exception {
		Files.createDirectories(config.getParent());
		Files.write(config, "config:\n  HideMSG: gone\n  WaitTime: 0\nenabledworlds: [lobby]\n".getBytes());
		String s = run("join a nether;drop a;join b lobby;hold b 8;drop b;interact b RIGHT_CLICK_AIR;wait 20"), saved = new String(Files.readAllBytes(config));
		assertTrue(s.contains("drop allowed\ndrop cancelled\n[b] sound NOTE_PLING\n[b] gone\ninteract cancelled\n") && saved.matches("(?s).*gone.*ItemID: 351.*") && main.cooldownTime.isEmpty());
	}
	
	@Test
	public void joinHideCooldownShowAndUpdateCheck() throws Exception {
		versions.put("5913", "1.1");
		assertEquals("interact allowed\n[a] sound NOTE_PLING\n[a] §7Players hidden\ninteract cancelled\na slot 8: 351:8 §7Hidden\na cannot see b\na cannot see d\nd slot 8: 351:10 §aVisible\n",
				run("join a;join b;op b;join c;perm c uvanish.bypass;hold a 8;interact a LEFT_CLICK_AIR;interact a RIGHT_CLICK_AIR;join d;look a;look d"));
		String s = run("interact a RIGHT_CLICK_AIR;wait 20;interact a RIGHT_CLICK_AIR;wait 40;interact a RIGHT_CLICK_AIR;look a");
		assertTrue(s.contains("[b] §b§l-=") && s.contains("version is 1.1.") && !s.contains("[a] §b")
				&& s.contains("Wait 2 seconds") && s.endsWith("shown\ninteract allowed\na slot 8: 351:10 §aVisible\n"));
	}
	
	@Test
	public void placeDropClickQuit() throws Exception {
		assertEquals("place cancelled\nclick cancelled\ndrop cancelled\nplace allowed\nclick allowed\n", run("join a;hold a 8;place a;click a;drop a;hold a 0;place a;click a"));
		run("hold a 8;interact a RIGHT_CLICK_AIR;quit a");
		assertTrue(main.hider.isEmpty());
	}
	
	Object check(String version, int id){
		versions.put("5913", version);
		return new Updater(main, id, false).getResult();
	}
	
	@Test
	public void updaterRules() throws Exception {
		// Loads the plugin so main is set before check is called; the empty command only prints an
		// unknown-command line.
		run("");
		main.check(Bukkit.getConsoleSender(), false);
		assertTrue(out.toString("UTF-8").endsWith("update checks disabled\n"));
		assertEquals(NO_UPDATE, check("0.9", 5913));
		assertEquals(MAJOR_UPDATE_AVALIABLE, check("2.0", 5913));
		assertEquals(BAD_RESOURCEID, check("2.0", 42));
		// setProperty returns the old value so it can be restored below; port 1 is expected to
		// refuse the connection.
		String api = System.setProperty("updater.api", "http://127.0.0.1:1");
		assertEquals(FAIL_SPIGOT, check("2.0", 5913));
		System.setProperty("updater.api", api);
	}
}
