/*
 * Decides once, in the constructor, whether a newer version is published. It reads one line from
 * the update endpoint, whose base URL the updater.api system property can override, and compares
 * it with the plugin's own version.
 */
package me.tade.hsp;

import java.net.URL;
import java.util.Scanner;

import org.bukkit.plugin.java.JavaPlugin;

import static me.tade.hsp.Updater.UpdateResult.*;

public class Updater{
	public enum UpdateResult {NO_UPDATE, DISABLED, FAIL_SPIGOT, FAIL_NOVERSION, BAD_RESOURCEID, UPDATE_AVAILABLE, MAJOR_UPDATE_AVALIABLE}
	UpdateResult result = NO_UPDATE;
	String version;
	
	public Updater(JavaPlugin plugin, int resourceId, boolean disabled){
		if (disabled || resourceId < 1){
			result = disabled ? DISABLED : BAD_RESOURCEID;
			return;
		}
		try (Scanner scanner = new Scanner(new URL(System.getProperty("updater.api", "https://api.spigotmc.org") + "/legacy/update.php?resource=" + resourceId).openStream())){
			version = scanner.hasNextLine() ? scanner.nextLine().trim() : "";
		}catch (Exception e){
			result = FAIL_SPIGOT;
			return;
		}
		if (version.isEmpty()){
			result = FAIL_NOVERSION;
		}else if (!version.matches(".*\\d.*")){
			result = BAD_RESOURCEID;
		}else{
			String[] remote = version.split("\\."), local = plugin.getDescription().getVersion().split("\\.");
			// Stops at the first part that differs, and a missing part counts as 0. So remote 1.2
			// against local 1.2.0 stays NO_UPDATE, and remote 2.0 against 1.5 differs at i 0, a
			// major update. An older remote stops the loop with a negative difference and leaves
			// NO_UPDATE.
			for (int i = 0, difference = 0; difference == 0 && i < Math.max(remote.length, local.length); i++){
				difference = number(remote, i) - number(local, i);
				if (difference > 0){
					result = i == 0 ? MAJOR_UPDATE_AVALIABLE : UPDATE_AVAILABLE;
				}
			}
		}
	}
	
	int number(String[] parts, int i){
		// Non-digits are stripped and "0" is prefixed so that an empty result parses as 0: "beta"
		// gives 0 and "2-rc1" gives 21.
		return i < parts.length ? Integer.parseInt("0" + parts[i].replaceAll("\\D", "")) : 0;
	}
	
	public UpdateResult getResult(){
		return result;
	}
	
	public String getVersion(){
		return version;
	}
}
