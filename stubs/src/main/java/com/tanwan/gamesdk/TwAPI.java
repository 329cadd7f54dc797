/*
 * login answers within the call itself, defaulting to 10001 and player; calls is never cleared, so
 * it spans every test in one run.
 */
package com.tanwan.gamesdk;

import android.app.Activity;

import com.tanwan.game.sdk.TWPayParams;
import com.tanwan.game.sdk.TWUserExtraData;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the channel SDK (sign-in, payment, role reports; not served by any registry). It
 * prints and records each call with its data. Sign-in hands back the account that the system
 * properties sdk.userId and sdk.userName name. Payment never completes: every order stays unpaid.
 */
public class TwAPI {
	public interface LoginListener {
		void onLoginResult(String userId, String userName);
	}

	private static final TwAPI instance = new TwAPI();

	/** Each call, in order, as "method data". */
	public final List<String> calls = new ArrayList<>();

	public static TwAPI getInstance() {
		return instance;
	}

	private void record(String call) {
		calls.add(call);
		System.out.println("[sdk] " + call);
	}

	public void login(Activity activity, LoginListener listener) {
		String userId = System.getProperty("sdk.userId", "10001");
		String userName = System.getProperty("sdk.userName", "player");
		record("login " + userId + " " + userName);
		listener.onLoginResult(userId, userName);
	}

	public void logout(Activity activity) {
		record("logout " + activity.getClass().getSimpleName());
	}

	public void payV2(Activity activity, TWPayParams payParams) {
		record("payV2 " + payParams + " -> unpaid");
	}

	public void submitExtendData(Activity activity, TWUserExtraData extraData) {
		record("submitExtendData " + extraData);
	}
}
