/*
 * Exercises Main and ChatEvent without running their constructors, which the first test expects to
 * throw. Instances come from a serialization constructor and are driven against the in-memory
 * stubs. The static settings and the stub's online-player list are shared between tests and never
 * cleared.
 */
package de.garrolix.epm;

import static org.junit.Assert.*;

import de.garrolix.epm.events.ChatEvent;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Test;

import sun.reflect.ReflectionFactory;

public class PluginTest {
	
	/**
	 * Runs only parent's no-argument constructor, so type's own constructor and field initializers
	 * never execute; parent must be a superclass of type.
	 */
	private static <T> T behindExpiryCheck(Class<T> type, Class<?> parent) throws Exception {
		return type.cast(ReflectionFactory.getReflectionFactory().newConstructorForSerialization(type, parent.getDeclaredConstructor()).newInstance());
	}
	
	@Test
	public void loadingRefuses() {
		assertThrows(Throwable.class, Main::new);
		assertThrows(Throwable.class, ChatEvent::new);
	}
	
	@Test
	public void enableLoadsSettingsAndStopsAtListenerCheck() throws Exception {
		// Enabling must get as far as setting chatPermission to an empty string, then fail with a
		// bare Throwable whose top frame is ChatEvent's constructor.
		Throwable refusal = assertThrows(Throwable.class, behindExpiryCheck(Main.class, JavaPlugin.class)::onEnable);
		assertEquals(Throwable.class, refusal.getClass());
		assertEquals(ChatEvent.class.getName() + ".<init>", refusal.getStackTrace()[0].getClassName() + "." + refusal.getStackTrace()[0].getMethodName());
		assertEquals("", Main.chatPermission);
	}
	
	@Test
	public void mentionAlertsPermittedAndHighlights() throws Exception {
		Main.chatPermission = "mention.alert";
		Main.alertPrefix = "[!] ";
		Main.alertTemplate = "";
		Main.highlightFormat = "*";
		// Only Alex holds the alert permission; Sam, the sender, is not online.
		Player alex = new Player("Alex", "mention.alert"), kim = new Player("Kim"), sam = new Player("Sam");
		Bukkit.getOnlinePlayers().addAll(List.of(alex, kim));
		AsyncPlayerChatEvent mention = new AsyncPlayerChatEvent(sam, "hi Alex and Kim"), plain = new AsyncPlayerChatEvent(sam, "hello");
		ChatEvent listener = behindExpiryCheck(ChatEvent.class, Object.class);
		listener.Command(mention);
		listener.Command(plain);
		// The placeholder is empty in this copy: replace("", name) puts the name around each character
		assertEquals(List.of("[!] Sam"), alex.received);
		assertEquals(List.of(), kim.received);
		assertEquals("hi Alex*Alex and Kim*Kim", mention.getMessage());
		assertEquals("hello", plain.getMessage());
		assertEquals("<%1$s> %2$s", mention.getFormat());
		assertEquals("<%1$s> %2$s", plain.getFormat());
	}
	
}
