// Stand-in for the Bukkit API: settings kept in memory instead of config.yml.
package org.bukkit.plugin.java;

import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
	private FileConfiguration config = new FileConfiguration();
	private FileConfiguration saved = new FileConfiguration();
	
	/**
	 * Abstract here, unlike Bukkit, where onEnable has an empty default body.
	 */
	public abstract void onEnable();
	
	public FileConfiguration getConfig() {
		return config;
	}
	
	public void saveConfig() {
		saved = config.copy();
	}
	
	public void reloadConfig() {
		config = saved.copy();
	}
}
