/*
 * Connects the game's script side to the Android activity and the SDK. initMsgs must run first: it
 * stores the activity and its native bridge and registers one listener per message ID. Each
 * listener routes the payload, usually a JSON string, to handleMsg, which dispatches by ID to the
 * copy, browser, version, logout, payment or role-report handlers. sendMsg goes the other way and
 * passes a message to the script side. The shared instance ins holds the activity, the bridge and
 * the updateState flag that the version check sets.
 */
package com.sh.msg;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.sh.data.APPConfig;
import com.sh.data.APPVersion;
import com.sh.utils.GameTool;
import com.sh.utils.MessageDialog;
import com.sh.utils.VersionTool;
import com.tanwan.game.sdk.TWPayParams;
import com.tanwan.game.sdk.TWUserExtraData;
import com.tanwan.gamesdk.TwAPI;
import com.tanwan.mingding.yscq.MainActivity;
import com.tanwan.mingding.yscq.SDKUtil;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本类为消息管理类,用来管理消息
 */
public class MessageManager {
	/**
	 * Every registered listener calls back into this shared instance, not into whichever object
	 * registered it.
	 */
	public static MessageManager ins = new MessageManager();

	public MainActivity mainBaseActivity;
	public EgretNativeAndroid nativeAndroid;
	public boolean updateState = true;

	/**
	 * 内部添加回调函数
	 *
	 * @param msgName
	 */
	private void addCallBack(final String msgName) {
		// The ID is captured by the listener, so handleMsg knows which message arrived.
		nativeAndroid.setExternalInterface(msgName, new INativePlayer.INativeInterface() {
			@Override
			public void callback(String message) {
				MessageManager.ins.handleMsg(msgName, message);
			}
		});
	}

	private JSONObject getJsonObj(String message) {
		JSONObject jsonobj = null;
		try {
			jsonobj = new JSONObject(message);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonobj;
	}

	private void handleCopy(String data) {
		System.out.println("所选版本:" + data);
		// Needs initMsgs to have set the activity first. The text is stored as plain text under
		// the label "Label".
		ClipboardManager clipboard = (ClipboardManager) mainBaseActivity.getSystemService(Context.CLIPBOARD_SERVICE);
		// 将文本内容放到系统剪贴板里。
		clipboard.setPrimaryClip(ClipData.newPlainText("Label", data));
	}

	private void handleMsg(String msgName, String message) {
		switch (msgName) {
		// These four events go to GameTool.Log, which writes them to the hourly log file.
		case MessageID.sendToNative:
		case MessageID.onError:
		case MessageID.onState:
		case MessageID.onJSError:
			GameTool.ins.Log("Get " + msgName + ": " + message, GameTool.LOG_ERR);
			break;

		case MessageID.Req_Copy:
			handleCopy(message);
			break;
		case MessageID.ReqGetVersion:
			handlerReqGetVersion(message);
			break;
		case MessageID.Req_apiCreateRole:
			submitExtendData(2, message);
			break;
		case MessageID.Req_apiLevelUp:
			submitExtendData(4, message);
			break;
		case MessageID.Req_apiPay:
			handleReq_apiPay(message);
			break;
		case MessageID.Req_apiEnterGame:
			submitExtendData(3, message);
			break;
		case MessageID.Req_apiSelectServer:
			submitExtendData(1, message);
			break;
		case MessageID.Req_apiLeaveGame:
			handleReq_apiLeaveGame();
			break;
		case MessageID.Req_Load_inGame:
			handlerReqLoadinGame(message);
			break;

		case MessageID.Req_toQufu:
			submitExtendData(5, message);
			break;
		case MessageID.ReqPrintResourceUrlLog:
			GameTool.ins.printNativePath();
			break;
		case MessageID.ReqResourceUrlLog:
			handleReqResourceUrlLog(message);
			break;
		case MessageID.Req_windowOpen:
			// Only http and https links open a browser. Any other scheme, or a string with none
			// (where getScheme returns null), is ignored and gets no reply.
			Uri uri = Uri.parse(message);
			String scheme = uri.getScheme();
			if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				intent.addCategory(Intent.CATEGORY_BROWSABLE);
				// 开启浏览器
				mainBaseActivity.startActivity(intent);
			}
			break;
		case MessageID.Req_reLoginSDK:
			SDKUtil.reLoginSDK();
			break;
		case MessageID.Req_reUpdate:
			VersionTool.ins.clearAllVersion();
			break;
		default:
			break;
		}
	}

	private void handleReqResourceUrlLog(String message) {
		try {
			// The message must be JSON with string fields roleName, level and url. The joined line
			// is only cached by GameTool until ReqPrintResourceUrlLog prints it. A missing field
			// just prints a stack trace.
			JSONObject obj = new JSONObject(message);
			String roleName = obj.getString("roleName");
			String level = obj.getString("level");
			String url = obj.getString("url");
			GameTool.ins.Log(roleName + "," + level + "," + url, GameTool.LOG_NATIVE_PATH);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 游戏登出
	 */
	private void handleReq_apiLeaveGame() {
		TwAPI.getInstance().logout(mainBaseActivity);
	}

	/**
	 * 角色支付
	 */
	private void handleReq_apiPay(String gameData) {
		JSONObject obj;
		try {
			// Any missing or mistyped field stops the whole payment, with only a stack trace,
			// before payV2 is reached.
			obj = new JSONObject(gameData);
			TWPayParams payParams = new TWPayParams();

			payParams.setUserId(SDKUtil.userId);// 玩家ID
			payParams.setCoinNum(100);// 角色游戏币数量(默认100)

			// 拓展信息
			String extension = obj.getString("roleId") + "_" + obj.getString("id") + "_"
					+ System.currentTimeMillis() + "_" + obj.getString("sid");
			payParams.setExtension(extension);
			payParams.setPrice(obj.getInt("rmb")); // 商品价格
			payParams.setProductId(obj.getString("id")); // 商品ID
			payParams.setProductName(obj.getString("name")); // 商品名称
			payParams.setProductDesc(obj.getString("desc")); // 商品描述
			payParams.setRoleId(obj.getString("roleId")); // 游戏角色ID
			payParams.setRoleLevel(obj.getInt("level")); // 角色等级
			payParams.setRoleName(obj.getString("roleName")); // 角色名称
			payParams.setServerId(obj.getString("sid")); // 服务器ID
			payParams.setServerName(obj.getString("serverName")); // 服务器名称
			payParams.setOrderID(obj.getString("orderId"));// 游戏订单号
			payParams.setVip("0"); // 角色vip等级(默认0)

			TwAPI.getInstance().payV2(mainBaseActivity, payParams);
			Log.i(SDKUtil.TAG, "handleReq_apiPay: " + payParams.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 处理服务器版本号更新
	 *
	 * @param message 远程服务器版本号
	 */
	private void handlerReqGetVersion(String message) {
		System.out.println("所选版本:" + message);

		// The download prompt does not end the check, and the remote version is still processed
		// below. The reply carries the configured and base baseVersion values, e.g. 3 and 5 give
		// "3_5".
		if (APPConfig.ins.getIsNeedLoadNewAPP()) {
			MessageDialog.ins.ShowAlert("请下载最新游戏客户端");
			int baseVersion = APPConfig.ins.getIntByBase("baseVersion");
			int cVersion = APPConfig.ins.getInt("baseVersion");
			sendMsg(MessageID.ResNeedLoadNewAPP, cVersion + "_" + baseVersion);
		}

		// An empty version string finishes the version step at once with a text reason. Otherwise
		// updateState is reset to true before VersionTool takes over.
		if (message.equalsIgnoreCase("")) {
			ins.sendMsg(MessageID.ResVersionFinish, "版本号空的");
		} else {
			updateState = true;
			VersionTool.ins.handleRemoteVersion(message);
		}
	}

	/**
	 * 检查微端版本,与当前版本不一致时进行处理
	 *
	 * @param message
	 */
	private void handlerReqLoadinGame(String message) {
		// Only a version that differs from the current in-game one triggers VersionTool; an equal
		// string does nothing.
		String curVersion = APPVersion.ins.getIngameVersion();
		if (!curVersion.equals(message)) {
			VersionTool.ins.handleInGameVersion(message);
		}
	}

	/**
	 * 提交角色信息.
	 */
	private void submitExtendData(int status, String message) {

		// status becomes the data type sent to the SDK: 1 for select server, 2 for create role, 3
		// for enter game, 4 for level up and 5 for Req_toQufu.
		JSONObject obj;

		try {
			obj = new JSONObject(message);
			// A roleId of "无" is reported as "0". For status 1 the role name is always "0", and a
			// negative level such as -2 is raised to 0.
			String roleId = obj.getString("roleId").equals("无") ? "0" : obj.getString("roleId");
			String roleName = status == 1 ? "0" : obj.getString("roleName");
			int level = Math.max(obj.getInt("level"), 0);
			String sid = obj.getString("sid");
			String serverName = obj.getString("serverName");

			TWUserExtraData userExtraData = new TWUserExtraData();
			userExtraData.setEventType("");
			userExtraData.setAdditionalParameters("");
			// SDKUtil.userId must hold a decimal integer string. Otherwise parseInt throws
			// NumberFormatException, which the JSONException catch does not handle.
			userExtraData.setUserID(Integer.parseInt(SDKUtil.userId));
			userExtraData.setServerID(sid);
			userExtraData.setServerName(serverName);
			userExtraData.setRoleName(roleName);
			userExtraData.setRoleLevel("" + level);
			userExtraData.setRoleID(roleId);
			userExtraData.setMoneyNum("0");
			userExtraData.setGuildId(null);
			userExtraData.setGuildName(null);
			userExtraData.setGuildLevel("0");
			userExtraData.setGuildLeader(null);
			userExtraData.setPower(0L);
			userExtraData.setProfessionid(0);
			userExtraData.setProfession("无");
			userExtraData.setProfessionroleid(0);
			userExtraData.setProfessionrolename("无");

			userExtraData.setRoleGradeDesc("无");
			userExtraData.setBalance("元宝");// 货币名称
			userExtraData.setTotalPayAmount("角色累计消费游戏货币"); // 用户累计充值金额
			// 用户在线时长
			userExtraData.setTotalOnlineTime(0L);

			// Only create role (2) and level up (4) carry a timestamp, in whole seconds, so 1500
			// ms becomes 1. The other statuses send 0 for both times, and an unknown status skips
			// setDataType.
			switch (status) {
			case 1:
				userExtraData.setDataType(1);
				userExtraData.setRoleCreateTime(0L);
				userExtraData.setRoleGradeUTime(0L);
				break;
			case 2:
				userExtraData.setDataType(2);
				userExtraData.setRoleCreateTime(System.currentTimeMillis() / 1000);
				userExtraData.setRoleGradeUTime(0L);
				break;
			case 3:
				userExtraData.setDataType(3);
				userExtraData.setRoleCreateTime(0L);
				userExtraData.setRoleGradeUTime(0L);
				break;
			case 4:
				userExtraData.setDataType(4);
				userExtraData.setRoleCreateTime(0L);
				userExtraData.setRoleGradeUTime(System.currentTimeMillis() / 1000);
				break;
			case 5:
				userExtraData.setDataType(5);
				userExtraData.setRoleCreateTime(0L);
				userExtraData.setRoleGradeUTime(0L);
				break;
			default:
				break;
			}

			TwAPI.getInstance().submitExtendData(mainBaseActivity, userExtraData);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 初始化
	 */
	public void initMsgs(MainActivity mainActivity) {
		// The activity must already have created its bridge, because this reference is used by
		// every later registration and by sendMsg.
		mainBaseActivity = mainActivity;
		nativeAndroid = mainBaseActivity.nativeAndroid;

		/** 设置浏览器全程消息监听 */
		addCallBack(MessageID.sendToNative);
		addCallBack(MessageID.onState);
		addCallBack(MessageID.onError);
		addCallBack(MessageID.onJSError);

		/** 接收游戏消息对象 */
		addCallBack(MessageID.Req_apiCreateRole);
		addCallBack(MessageID.Req_apiLevelUp);
		addCallBack(MessageID.Req_apiEnterGame);
		addCallBack(MessageID.Req_apiSelectServer);
		addCallBack(MessageID.Req_apiPay);
		addCallBack(MessageID.Req_toQufu);
		addCallBack(MessageID.ReqResourceUrlLog);
		addCallBack(MessageID.ReqPrintResourceUrlLog);
		addCallBack(MessageID.ReqGetVersion);
		addCallBack(MessageID.Req_apiLeaveGame);
		addCallBack(MessageID.Req_Load_inGame);
		addCallBack(MessageID.Req_Copy);
		addCallBack(MessageID.Req_windowOpen);
		addCallBack(MessageID.Req_reUpdate);
		addCallBack(MessageID.Req_reLoginSDK);
	}

	/**
	 * 内部派发消息
	 * 
	 * @param msgName
	 *            消息名称
	 * @param message
	 *            消息内容
	 */
	public void sendMsg(String msgName, String message) {
		// Requires initMsgs to have run first.
		if (message == null) {
			message = "";
		}
		nativeAndroid.callExternalInterface(msgName, message);
	}
}
