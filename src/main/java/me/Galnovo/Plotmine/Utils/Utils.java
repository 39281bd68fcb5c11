package me.Galnovo.Plotmine.Utils;

import org.bukkit.ChatColor;

public class Utils {

	/**
	 * Turns the & colour codes of a message into the game's colour codes.
	 */
	public static String chat(String text) {
		return ChatColor.translateAlternateColorCodes('&', text);
	}
}
