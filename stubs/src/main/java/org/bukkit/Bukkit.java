// Stand-in for the Bukkit API's static Bukkit class.
package org.bukkit;

import java.util.*;
import java.util.logging.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.plugin.*;
import org.bukkit.scheduler.*;

public class Bukkit {
	static Server server;
	/**
	 * Overwrites any earlier server here; Bukkit throws if one is already set.
	 */
	public static void setServer(Server s) { server = s; }
	public static Server getServer() { return server; }
	public static Logger getLogger() { return Logger.getLogger("Server"); }
	public static PluginManager getPluginManager() { return server.pluginManager; }
	public static ConsoleCommandSender getConsoleSender() { return new ConsoleCommandSender(); }
	public static BukkitScheduler getScheduler() { return server.scheduler; }
	public static Collection<Player> getOnlinePlayers() { return server.players.values(); }
}
