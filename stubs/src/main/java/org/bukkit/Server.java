// Stand-in for the Bukkit server, and its console.
package org.bukkit;

import java.net.*;
import java.nio.file.*;
import java.util.*;
import org.bukkit.configuration.file.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.*;
import org.bukkit.scheduler.*;
import org.yaml.snakeyaml.*;

public class Server {
	Map<String, Player> players = new LinkedHashMap<>();
	PluginManager pluginManager = new PluginManager();
	BukkitScheduler scheduler = new BukkitScheduler();
	public BukkitScheduler getScheduler() { return scheduler; }
	public Collection<Player> getOnlinePlayers() { return players.values(); }

	/**
	 * Bukkit's Server has no such method; this builds the plugin named in plugin.yml and calls
	 * onEnable at once.
	 */
	public JavaPlugin load(ClassLoader loader) throws Exception {
		Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).newInstance();
		plugin.description = new PluginDescriptionFile(yml);
		plugin.config = new FileConfiguration(Paths.get("plugins", plugin.description.getName(), "config.yml"), loader.getResourceAsStream("config.yml"));
		plugin.onEnable();
		return plugin;
	}

	/**
	 * Not in Bukkit: runs one script line such as "hold a 8", and prints whether each fired event
	 * was cancelled.
	 */
	public void command(String line) {
		String[] a = line.trim().split("\\s+");
		Player p = players.get(a.length > 1 ? a[1] : "");
		switch (a[0]) {
		case "join": players.put(a[1], p = new Player(a[1], new World(a.length > 2 ? a[2] : "world"))); pluginManager.callEvent(new PlayerJoinEvent(p)); break;
		case "quit": pluginManager.callEvent(new PlayerQuitEvent(p)); players.remove(a[1]); break;
		case "op": p.op = true; break;
		case "perm": p.permissions.add(a[2]); break;
		case "hold": p.getInventory().held = Integer.parseInt(a[2]); break;
		case "interact": fire(a[0], new PlayerInteractEvent(p, Action.valueOf(a[2]))); break;
		case "place": fire(a[0], new BlockPlaceEvent(p, p.getItemInHand().getTypeId())); break;
		case "drop": fire(a[0], new PlayerDropItemEvent(p)); break;
		case "click": fire(a[0], new InventoryClickEvent(p)); break;
		case "wait": scheduler.tick(Long.parseLong(a[1])); break;
		case "look":
			for (int i = 0; i < 9; i++) {
				ItemStack s = p.getInventory().items[i];
				if (s != null) System.out.println(a[1] + " slot " + i + ": " + s.type + ":" + s.data + " " + s.getItemMeta().name);
			}
			for (Player o : players.values()) if (p.hidden.contains(o)) System.out.println(a[1] + " cannot see " + o.getName());
			break;
		default: System.out.println("unknown command: " + a[0]);
		}
	}

	void fire(String command, Event event) {
		pluginManager.callEvent(event);
		System.out.println(command + (event.isCancelled() ? " cancelled" : " allowed"));
	}

	public static void main(String[] jars) throws Exception {
		Bukkit.setServer(new Server());
		for (String jar : jars) Bukkit.server.load(new URLClassLoader(new URL[] { Paths.get(jar).toUri().toURL() }, Server.class.getClassLoader()));
		for (Scanner in = new Scanner(System.in); in.hasNextLine();) {
			try { Bukkit.server.command(in.nextLine()); } catch (RuntimeException e) { System.out.println("error: " + e); }
		}
	}
}
