/*
 * Drives the app by hand. It starts MainActivity and feeds each non-blank line of the -Dscript
 * file to the runtime stub as a script call. It then runs pause, stop and destroy, so the
 * activity's shutdown work runs too.
 */
package com.tanwan.mingding.yscq;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start: runs MainActivity under Robolectric and plays the game script's side from the file
 * that -Dscript names, one message a line, "name message". Not a test: run it by name (README).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayScript {
	@Test
	public void play() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		EgretNativeAndroid runtime = controller.get().nativeAndroid;
		for (String line : Files.readAllLines(Paths.get(System.getProperty("script")), StandardCharsets.UTF_8)) {
			if (line.trim().isEmpty()) {
				continue;
			}
			// Splits at the first space: "1011 hello world" calls 1011 with "hello world", and a
			// line without a space is a name with an empty message.
			int space = line.indexOf(' ');
			runtime.callFromScript(space < 0 ? line : line.substring(0, space), space < 0 ? "" : line.substring(space + 1));
		}
		controller.pause().stop().destroy();
	}
}
