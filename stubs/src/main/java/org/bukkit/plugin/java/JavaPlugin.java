// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import org.bukkit.*;
import org.bukkit.configuration.file.*;
import org.bukkit.plugin.*;

public abstract class JavaPlugin {
	public PluginDescriptionFile description;
	public FileConfiguration config;
	public Server getServer() { return Bukkit.getServer(); }
	public PluginDescriptionFile getDescription() { return description; }
	public FileConfiguration getConfig() { return config; }
	public void saveConfig() {
		// Throws on failure; Bukkit logs it instead.
		try { config.save(); } catch (IOException e) { throw new UncheckedIOException(e); }
	}
	public void onEnable() {}
}
