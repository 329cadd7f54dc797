/*
 * Checks the app's log files through script calls. Error events land in the log folder's
 * player<hour>.log, and the test reads it after a pause. Resource URLs sent through 10001 land in
 * a file named player, and the test reads that after 10002.
 */
package com.tanwan.mingding.yscq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sh.data.APPConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** Script events to the hourly log file, resource URLs to the player's file. */
@RunWith(RobolectricTestRunner.class)
public class LogJobsTest extends AppTestBase {
	private static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void scriptEventsReachHourlyLogFileAndLoggingGoesOnAfterPauseKeepingEarlierEntries() throws IOException {
		// Named by the hour of day at the start of the test, e.g. player14.log at 14:05.
		File log = new File(APPConfig.ins.getAPP_logPath() + "player" + new Date().getHours() + ".log");
		call("@onError", "boom");
		// The file is read only after pause, as entries are expected on disk by then.
		controller.pause();
		assertTrue(read(log).endsWith("  [ERROR]  Get @onError: boom"));

		controller.resume();
		call("@onJSError", "again");
		controller.pause();
		assertTrue(read(log).endsWith("  [ERROR]  Get @onJSError: again"));
		assertTrue(read(log).contains("  [ERROR]  Get @onError: boom"));
	}

	@Test
	public void resourceUrlsAreWrittenOnceEachToPlayersFile() throws IOException {
		// The log path already ends with a slash, so this gives log//player, which is the same
		// file.
		File file = new File(APPConfig.ins.getAPP_logPath() + "/player");
		call("10002", "");
		call("10001", "{\"roleName\":\"hero\"");
		call("10002", "");
		// Neither a 10002 with nothing collected nor an unclosed JSON entry may create the file.
		assertFalse(file.exists());

		String entry = "{\"roleName\":\"hero\",\"level\":\"7\",\"url\":\"";
		call("10001", entry + "a.png\"}");
		call("10001", entry + "a.png\"}");
		call("10001", entry + "b.png\"}");
		call("10002", "");
		// Entries are split on "\n\r" and sorted, so their order in the file is not checked; the
		// repeated a.png must appear only once.
		List<String> lines = Arrays.asList(read(file).split("\n\r"));
		lines.sort(null);
		assertEquals(Arrays.asList("hero,7,a.png", "hero,7,b.png"), lines);
	}
}
