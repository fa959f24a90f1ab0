// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.util.HashMap;
import java.util.Map;

public class FileConfiguration {
	private final Map<String, String> values = new HashMap<>();
	private final Map<String, String> defaults = new HashMap<>();
	private boolean copyDefaults;
	
	public String getString(String path) {
		return values.getOrDefault(path, defaults.get(path));
	}
	
	public void addDefault(String path, String value) {
		defaults.put(path, value);
	}
	
	public FileConfiguration options() {
		return this;
	}
	
	public void copyDefaults(boolean copy) {
		copyDefaults = copy;
	}
	
	/**
	 * Not in Bukkit; defaults join the copy only while copyDefaults is on.
	 */
	public FileConfiguration copy() {
		final FileConfiguration copy = new FileConfiguration();
		copy.values.putAll(values);
		if(copyDefaults)
			defaults.forEach(copy.values::putIfAbsent);
		return copy;
	}
}
