/*
 * callback receives the message string given to callFromScript.
 */
package org.egret.runtime.launcherInterface;

/**
 * Stand-in for the Egret native runtime's player interface (a game engine, not served by any
 * registry). Only the callback type that the app registers is here.
 */
public interface INativePlayer {
	interface INativeInterface {
		void callback(String message);
	}
}
