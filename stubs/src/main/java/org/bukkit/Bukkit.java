// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class Bukkit {
	private static final PluginManager pluginManager = new PluginManager();
	private static final List<Player> onlinePlayers = new ArrayList<>();
	
	public static PluginManager getPluginManager() {
		return pluginManager;
	}
	
	/**
	 * Returns a mutable list that callers fill, unlike Bukkit, where the server keeps the online
	 * players.
	 */
	public static List<Player> getOnlinePlayers() {
		return onlinePlayers;
	}
	
	public static void main(String[] args) throws Exception {
		final Properties description = new Properties();
		description.load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		((JavaPlugin) Class.forName(description.getProperty("main")).getConstructor().newInstance()).onEnable();
	}
}
