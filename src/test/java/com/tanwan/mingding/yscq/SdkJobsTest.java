/*
 * Checks the jobs that reach Android services or the channel SDK. SDK jobs are judged by the stub
 * TwAPI's recorded calls, whose text comes from the stub data classes' toString, so the expected
 * strings follow their field order.
 */
package com.tanwan.mingding.yscq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.sh.data.APPData;
import com.tanwan.gamesdk.TwAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** Clipboard, browser and the channel SDK jobs. */
@RunWith(RobolectricTestRunner.class)
public class SdkJobsTest extends AppTestBase {
	/**
	 * Left without its closing brace, so each test can append more fields or just "}".
	 */
	private static final String ROLE = "{\"sid\":\"s2\",\"serverName\":\"S2\",\"roleName\":\"hero\",\"level\":7,\"roleId\":\"r1\"";

	/**
	 * TwAPI is a singleton, so this list also holds calls from earlier tests; the checks read only
	 * the newest entries or compare sizes.
	 */
	private final List<String> sdkCalls = TwAPI.getInstance().calls;

	private String lastSdkCall() {
		return sdkCalls.get(sdkCalls.size() - 1);
	}

	@Test
	public void copyPutsTextOnClipboard() {
		call("1011", "hello");
		ClipboardManager clipboard = (ClipboardManager) controller.get().getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void windowOpenStartsBrowserForHttpOnly() {
		ShadowActivity activity = shadowOf(controller.get());
		call("1012", "https://localhost/pay");
		Intent intent = activity.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE));
		assertEquals("https://localhost/pay", intent.getDataString());

		call("1012", "ftp://x");
		call("1012", "localhost/pay");
		// Neither a non-http scheme nor a URL without a scheme may start an activity.
		assertNull(activity.getNextStartedActivity());
	}

	@Test
	public void roleReportsReachSdkWithTheirDataType() {
		// Position i must report dataType i+1, e.g. 1001 at i=2 gives dataType=3; only the first
		// one, 1002, reports roleName 0 instead of hero.
		String[] ids = { "1002", "1004", "1001", "1005", "1008" };
		for (int i = 0; i < ids.length; i++) {
			call(ids[i], ROLE + "}");
			String report = lastSdkCall();
			assertTrue(report, report.startsWith("submitExtendData"));
			assertTrue(report, report.contains("serverID=s2, serverName=S2, roleName=" + (i == 0 ? "0" : "hero")
					+ ", roleLevel=7, roleID=r1"));
			assertTrue(report, report.contains("dataType=" + (i + 1)));
		}
	}

	@Test
	public void roleReportRules() {
		// A negative level is reported as 0, and so is the roleId 无.
		call("1002", "{\"sid\":\"s2\",\"serverName\":\"S2\",\"level\":-3,\"roleId\":\"无\"}");
		assertTrue(lastSdkCall(), lastSdkCall().contains("roleLevel=0, roleID=0"));

		call("1004", ROLE + "}");
		// 1004 must carry a positive creation time with update time 0, and 1005 the reverse.
		assertTrue(lastSdkCall(), lastSdkCall().matches(".*roleCreateTime=[1-9]\\d*, roleGradeUTime=0}"));
		call("1005", ROLE + "}");
		assertTrue(lastSdkCall(), lastSdkCall().matches(".*roleCreateTime=0, roleGradeUTime=[1-9]\\d*}"));
	}

	@Test
	public void payHandsOrderToSdkUnpaidAndSkipsIncompleteOrder() {
		String order = ROLE + ",\"id\":\"p6\",\"name\":\"gems\",\"desc\":\"60 gems\",\"orderId\":\"o9\"";
		call("1007", order + ",\"rmb\":6}");
		// The extension joins roleId, product id, a number and sid with underscores.
		assertTrue(lastSdkCall(), lastSdkCall().matches("payV2 TWPayParams\\{userId=10001, coinNum=100, "
				+ "extension=r1_p6_\\d+_s2, price=6, productId=p6, productName=gems, productDesc=60 gems, roleId=r1, "
				+ "roleLevel=7, roleName=hero, serverId=s2, serverName=S2, orderID=o9, vip=0} -> unpaid"));

		int before = sdkCalls.size();
		// Without rmb the order must not reach the SDK at all.
		call("1007", order + "}");
		assertEquals(before, sdkCalls.size());
	}

	@Test
	public void leaveGameLogsOut() {
		call("1003", "");
		assertEquals("logout MainActivity", lastSdkCall());
	}

	@Test
	public void reLoginSignsInAgainWithTheAccountHandedBack() {
		// Set before 1037, so the stub's login hands back this second account; cleared in finally,
		// so later tests get the default account again.
		System.setProperty("sdk.userId", "20002");
		System.setProperty("sdk.userName", "second");
		try {
			int before = sdkCalls.size();
			call("1037", "");
			// The logout must be recorded before the new login.
			assertEquals("logout MainActivity", sdkCalls.get(before));
			assertEquals("20002", SDKUtil.userId);
			assertEquals("second", APPData.ins.getUsername());
		} finally {
			System.clearProperty("sdk.userId");
			System.clearProperty("sdk.userName");
		}
	}
}
