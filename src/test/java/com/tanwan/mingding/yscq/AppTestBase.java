/*
 * Before each test, Robolectric's setup takes MainActivity through create, start and resume, so
 * onCreate's wiring is done, and the test keeps the stub runtime. call slices runtime.sent from
 * its size before the call, so it returns only what that call sent. It copies the slice, because a
 * subList view breaks once more is sent.
 */
package com.tanwan.mingding.yscq;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Starts MainActivity as the launcher does and plays the game script's side. */
public abstract class AppTestBase {
	protected ActivityController<MainActivity> controller;
	protected EgretNativeAndroid runtime;

	@Before
	public void startApp() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		runtime = controller.get().nativeAndroid;
	}

	/** Calls the interface registered under name and returns what the app sent back meanwhile. */
	protected List<String> call(String name, String message) {
		int from = runtime.sent.size();
		runtime.callFromScript(name, message);
		return new ArrayList<>(runtime.sent.subList(from, runtime.sent.size()));
	}
}
