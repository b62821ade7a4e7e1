// Stand-in for Bukkit's ChatColor.
package org.bukkit;

import java.util.regex.*;

public class ChatColor {
	/**
	 * Unlike Bukkit, this leaves the code letter's case unchanged.
	 */
	public static String translateAlternateColorCodes(char code, String text) { return text.replaceAll(Pattern.quote("" + code) + "(?=[0-9a-fk-orA-FK-OR])", "\u00a7"); }
}
