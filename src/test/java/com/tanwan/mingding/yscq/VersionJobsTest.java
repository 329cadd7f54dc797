/*
 * Runs the update flow against a local HttpServer on the port of the config's updateUrl. served
 * maps request paths such as /2.zip to zip bytes, and fetched records every requested path. Any
 * unmapped path answers 404, so loadPackage fails.
 */
package com.tanwan.mingding.yscq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sh.data.APPConfig;
import com.sh.msg.MessageManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Version jobs, with packages served at the config's updateUrl on this machine. */
@RunWith(RobolectricTestRunner.class)
public class VersionJobsTest extends AppTestBase {
	private final Map<String, byte[]> served = new HashMap<>();
	private final List<String> fetched = new ArrayList<>();
	private HttpServer server;

	@Before
	public void serve() throws IOException {
		// Bound to localhost at the updateUrl's port, so that URL must name its port explicitly;
		// getPort gives -1 otherwise.
		server = HttpServer.create(new InetSocketAddress("localhost",
				new URL(APPConfig.ins.getString("updateUrl")).getPort()), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			fetched.add(path);
			byte[] body = served.get(path);
			// A length of -1 tells HttpServer there is no body, which fits the 404 case.
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) {
				exchange.getResponseBody().write(body);
			}
			exchange.close();
		});
		server.start();
	}

	@After
	public void stopServing() {
		// Stopping at once frees the port for the next test's server.
		server.stop(0);
	}

	/** Serves <version>.zip holding one file. */
	private void servePackage(String version, String name, String content) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Closing the zip writes its central directory, so the bytes are taken only after this
		// block.
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			zip.putNextEntry(new ZipEntry(name));
			zip.write(content.getBytes(StandardCharsets.UTF_8));
		}
		served.put("/" + version + ".zip", bytes.toByteArray());
	}

	@Test
	public void emptyVersionFinishesAtOnce() {
		assertEquals(Arrays.asList("ResVersionFinish 版本号空的"), call("ReqGetVersion", ""));
		// An empty version must not reach the server at all.
		assertTrue(fetched.isEmpty());
	}

	@Test
	public void newVersionIsUnpackedIntoGameFolderThenNotFetchedAgain() throws IOException {
		servePackage("2", "js/main.js", "game");
		assertEquals(Arrays.asList("ResVersionUpdate 2", "ResVersionFinish 2"), call("ReqGetVersion", "2"));
		assertTrue(new File(runtime.config.preloadPath, "js/main.js").isFile());

		// The second check finds 2 recorded, so it finishes without a download, and fetched holds
		// a single request.
		assertEquals(Arrays.asList("ResVersionFinish 2"), call("ReqGetVersion", "2"));
		assertEquals(Arrays.asList("/2.zip"), fetched);
	}

	@Test
	public void missingPackageFailsAndRecordsNothingUntilTheNextCheckWorks() throws IOException {
		assertEquals(Arrays.asList("ResVersionUpdate 3", "ResUpdateFail 3"), call("ReqGetVersion", "3"));
		// After the failure updateState is false; a later successful check of the same version
		// must download again and set it back to true.
		assertFalse(MessageManager.ins.updateState);

		servePackage("3", "main.js", "game");
		assertEquals(Arrays.asList("ResVersionUpdate 3", "ResVersionFinish 3"), call("ReqGetVersion", "3"));
		assertTrue(MessageManager.ins.updateState);
	}

	@Test
	public void packageNeedingNewerClientAsksForNewClientAndStillHandlesVersion() throws IOException {
		servePackage("4", "config.json", "{\"baseVersion\": 5}");
		// This first call unpacks a config.json asking for baseVersion 5 into the game folder.
		call("ReqGetVersion", "4");

		// The second call sees that baseVersion above the APK's, so it asks for a new client with
		// 1_5 and shows the toast. It still finishes 4, because 4 is already recorded.
		assertEquals(Arrays.asList("ResNeedLoadNewAPP 1_5", "ResVersionFinish 4"), call("ReqGetVersion", "4"));
		assertEquals("请下载最新游戏客户端", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void inGameVersionIsFetchedOnlyWhenItDiffers() throws IOException {
		servePackage("7", "ingame.js", "micro");
		assertEquals(Arrays.asList("ResLoad_inGame 7"), call("1009", "7"));
		assertTrue(new File(runtime.config.preloadPath, "ingame.js").isFile());

		// The same in-game version again sends nothing and fetches nothing.
		assertEquals(Collections.emptyList(), call("1009", "7"));
		assertEquals(Arrays.asList("/7.zip"), fetched);
	}

	@Test
	public void reUpdateClearsGameFolderAndVersions() throws IOException {
		servePackage("2", "main.js", "game");
		call("ReqGetVersion", "2");
		call("1009", "2");

		assertEquals(Arrays.asList("ResReLoadGame "), call("1025", ""));
		// 1025 removes the whole preload folder and the version records, so both versions below
		// download and report again.
		assertFalse(new File(runtime.config.preloadPath).exists());
		assertEquals(Arrays.asList("ResVersionUpdate 2", "ResVersionFinish 2"), call("ReqGetVersion", "2"));
		assertEquals(Arrays.asList("ResLoad_inGame 2"), call("1009", "2"));
	}
}
