/*
 * Chat listener that scans each message for the display names of online players. It sends a
 * formatted alert to each named player who holds the configured permission, and it rewrites the
 * message with every matched name wrapped in the highlight format. It relies on Main having loaded
 * its static settings before any chat arrives.
 */
package de.garrolix.epm.events;

import de.garrolix.epm.Main;

import java.util.Date;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public final class ChatEvent implements Listener {
	
	@EventHandler(priority = EventPriority.MONITOR)
	public void Command(AsyncPlayerChatEvent e) {
		Player player = e.getPlayer();
		String message = e.getMessage();
		String format = e.getFormat();
		String highlighted = message;
		boolean mentioned = false;
		for(Player target : Bukkit.getOnlinePlayers()) {
			// The match is a case-sensitive substring check, so a short name inside a longer word
			// counts as a match, and so does the sender's own name.
			if(message.contains(target.getDisplayName())) {
				if(target.hasPermission(Main.chatPermission))
					target.sendMessage(Main.alertPrefix + Main.alertTemplate.replace(Main.decode(""), player.getDisplayName()));
				// A name is highlighted whether or not that player gets the alert.
				mentioned = true;
				highlighted = highlighted.replace(target.getDisplayName(), Main.highlightFormat.replace(Main.decode(""), target.getDisplayName()));
			}
		}
		if(mentioned) {
			e.setFormat(format);
			e.setMessage(highlighted);
		}
		else {
			e.setFormat(format);
			e.setMessage(message);
		}
	}
	
	/**
	 * This runs the same time check, so creating the listener in onEnable also throws after that
	 * instant.
	 */
	public ChatEvent() {
		try {
			// Refuses to load after the expiry date
			final Date trialEnd = new Date(1640991600519L);
			if(new Date().after(trialEnd))
				throw sneakyThrow(new Throwable(Main.decode("")));
		}
		catch(final Throwable err) {
			throw sneakyThrow(err);
		}
	}
	
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		throw (T) throwable;
	}
	
}
