/*
 * Checks what starting the app leaves behind, and that debug popups stay off with the test config.
 */
package com.tanwan.mingding.yscq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sh.data.APPConfig;
import com.sh.data.APPData;
import com.sh.utils.MessageDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestBase {
	@Test
	public void startBringsUpRuntimeRegistersEveryRequestAndSignsIn() {
		// gameUrl from the test config reaches the runtime unchanged.
		assertEquals("http://localhost:18080/index.html", runtime.url);
		assertEquals(APPConfig.ins.getGamePath(), runtime.config.preloadPath);
		assertTrue(runtime.interfaces.keySet().containsAll(Arrays.asList("sendToNative", "@onState", "@onError",
				"@onJSError", "1001", "1002", "1003", "1004", "1005", "1007", "1008", "1009", "1011", "1012", "1025", "1037",
				"10001", "10002", "ReqGetVersion")));
		// The stub SDK's default account, because no sdk.userId or sdk.userName property is set
		// here.
		assertEquals("10001", SDKUtil.userId);
		assertEquals("player", APPData.ins.getUsername());
	}

	@Test
	public void debugAlertStaysHiddenWhileConfigDebugIsFalse() {
		// The test config's debug flag is false, so Log must show no toast.
		MessageDialog.ins.Log("debug text");
		assertNull(ShadowToast.getLatestToast());
	}
}
