/*
 * callFromScript runs the named callback on the caller's thread; an unregistered name is only
 * printed, so callers get no message and no error. Registering a name again replaces its callback,
 * and initialize always returns true.
 */
package org.egret.egretnativeandroid;

import android.content.Context;
import android.widget.FrameLayout;

import org.egret.runtime.launcherInterface.INativePlayer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Egret native runtime (a game engine, not served by any registry). It runs no
 * game: it keeps the interfaces that the app registers, by name, so that the script side (the
 * start, tests) can call them through callFromScript, and records and prints every message the app
 * sends back to the script.
 */
public class EgretNativeAndroid {
	public static class Config {
		public String preloadPath;
	}

	public final Config config = new Config();
	public final Map<String, INativePlayer.INativeInterface> interfaces = new LinkedHashMap<>();
	/** Each message the app sent to the script, in order, as "name message". */
	public final List<String> sent = new ArrayList<>();
	public String url;

	private final FrameLayout rootLayout;

	public EgretNativeAndroid(Context context) {
		rootLayout = new FrameLayout(context);
	}

	public boolean initialize(String url) {
		this.url = url;
		System.out.println("[runtime] initialize " + url + " (preloadPath " + config.preloadPath + ")");
		return true;
	}

	public FrameLayout getRootFrameLayout() {
		return rootLayout;
	}

	public void setExternalInterface(String name, INativePlayer.INativeInterface callback) {
		interfaces.put(name, callback);
	}

	public void callExternalInterface(String name, String message) {
		sent.add(name + " " + message);
		System.out.println("[runtime] to script: " + name + " " + message);
	}

	/** The script side calls the interface registered under name, as the game script would. */
	public void callFromScript(String name, String message) {
		System.out.println("[runtime] from script: " + name + " " + message);
		INativePlayer.INativeInterface callback = interfaces.get(name);
		if (callback == null) {
			System.out.println("[runtime] no interface registered as " + name);
			return;
		}
		callback.callback(message);
	}

	public void pause() {
		System.out.println("[runtime] pause");
	}

	public void resume() {
		System.out.println("[runtime] resume");
	}

	public void exitGame() {
		System.out.println("[runtime] exit");
	}
}
