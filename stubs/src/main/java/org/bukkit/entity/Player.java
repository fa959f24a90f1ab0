// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

public class Player {
	private final String displayName;
	private final List<String> permissions;
	public final List<String> received = new ArrayList<>();
	
	public Player(String displayName, String... permissions) {
		this.displayName = displayName;
		this.permissions = List.of(permissions);
	}
	
	public String getDisplayName() {
		return displayName;
	}
	
	/**
	 * Only listed names count; Bukkit also weighs operator status and defaults.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}
	
	public void sendMessage(String message) {
		received.add(message);
	}
}
