/*
 * Bukkit plugin entry point that, when enabled, writes default settings into the config, loads
 * four strings from it into public static fields, and registers the chat listener that reads those
 * fields. Constructing the plugin throws once the current time passes a fixed instant. Every
 * config key and text comes from decode, whose result depends on which class and method call it.
 */
package de.garrolix.epm;

import de.garrolix.epm.events.ChatEvent;

import java.util.Date;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin {
	
	public static String chatPermission;
	public static String highlightFormat;
	public static String alertPrefix;
	public static String alertTemplate;
	
	/**
	 * Runs after addDefaults, so every key read here has a default value to fall back on.
	 */
	private void loadSettings() {
		alertPrefix = getConfig().getString(decode("")).replace(decode(""), decode(""));
		alertTemplate = getConfig().getString(decode("")).replace(decode(""), decode(""));
		chatPermission = getConfig().getString(decode(""));
		highlightFormat = getConfig().getString(decode("")).replace(decode(""), decode(""));
	}
	
	public Main() {
		try {
			// Refuses to load after the expiry date
			final Date trialEnd = new Date(1640991600519L);
			if(new Date().after(trialEnd))
				throw sneakyThrow(new Throwable(decode("")));
		}
		catch(final Throwable err) {
			throw sneakyThrow(err);
		}
	}
	
	private void addDefaults() {
		getConfig().addDefault(decode(""), decode(""));
		getConfig().addDefault(decode(""), decode(""));
		getConfig().addDefault(decode(""), decode(""));
		getConfig().addDefault(decode(""), decode(""));
		// Copying defaults and then saving writes only the keys the file lacks and keeps the
		// values users set; the reload then rereads the file.
		getConfig().options().copyDefaults(true);
		saveConfig();
		reloadConfig();
	}
	
	@Override
	public void onEnable() {
		System.err.println(decode(""));
		// Settings are loaded before the listener is registered because the listener reads the
		// static fields on every chat message.
		addDefaults();
		loadSettings();
		final PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new ChatEvent(), this);
	}
	
	// XORs the text against the calling class and method name, walking both from the end
	public static String decode(String encoded) {
		final StackTraceElement[] elements = new RuntimeException().getStackTrace();
		// The key is the direct caller's class name followed by its method name.
		String caller = new StringBuffer(elements[1].getMethodName()).insert(0, elements[1].getClassName()).toString();
		final char[] chars = new char[encoded.length()];
		int keyIndex = caller.length() - 1;
		int keyStart = keyIndex;
		int index = encoded.length() - 1;
		while(index >= 0) {
			// Each key character serves two text characters, working from the end: with length 3
			// and key "AB", index 2 uses 'B' with 102, index 1 uses 'B' with 22, and index 0 uses
			// 'A' with 102.
			chars[index] = (char) (102 ^ (encoded.charAt(index) ^ caller.charAt(keyIndex)));
			index--;
			if(index < 0)
				break;
			chars[index] = (char) (22 ^ (encoded.charAt(index) ^ caller.charAt(keyIndex)));
			index--;
			keyIndex--;
			// When the key runs out, it wraps back to its last character.
			if(keyIndex < 0)
				keyIndex = keyStart;
		}
		return new String(chars);
	}
	
	/**
	 * The generic cast lets a checked Throwable escape without a throws clause, and the return
	 * type lets callers write throw sneakyThrow(...).
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		throw (T) throwable;
	}
	
}
