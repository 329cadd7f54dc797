/*
 * Holds the string IDs that name messages passed between the game's script side and the Android
 * side through the native bridge. MessageManager registers a listener for most Req IDs and for the
 * four event IDs. It sends Res IDs back through sendMsg, as it does with ResNeedLoadNewAPP and
 * ResVersionFinish. Some IDs are words and others are numeric codes, but all of them are plain
 * strings.
 */
package com.sh.msg;

/**
 * 消息ID定义
 */
public class MessageID {
    public static final String sendToNative = "sendToNative";


    public static final String ReqGetUserName = "ReqGetUserName";
    public static final String ResGetUserName = "ResGetUserName";

    public static final String ResReLoadGame = "ResReLoadGame";
    public static final String ResExitGame = "ResExitGame";
    public static final String ReqGetVersion = "ReqGetVersion";
    public static final String ResUpdateFail = "ResUpdateFail";

    /**
     * Numeric codes are matched as strings, so any two IDs used as case labels in
     * MessageManager.handleMsg must differ or that switch will not compile.
     */
    public static final String ReqResourceUrlLog = "10001";
    public static final String ReqPrintResourceUrlLog = "10002";
    /**
     * 角色登录
     **/
    public static final String Req_apiEnterGame = "1001";

    /**
     * 选择服务器
     **/
    public static final String Req_apiSelectServer = "1002";

    /**
     * 离开游戏(登出游戏调用)
     **/
    public static final String Req_apiLeaveGame = "1003";

    /**
     * 创建角色
     **/
    public static final String Req_apiCreateRole = "1004";

    /**
     * 升级调用
     **/
    public static final String Req_apiLevelUp = "1005";

    /**
     * 登录服务器
     **/
    public static final String Req_apiLoginServer = "1006";

    /**
     * 支付透传信息:
     **/
    public static final String Req_apiPay = "1007";

    public static final String Req_toQufu = "1008";

    /**
     * 微端版本检查
     **/
    public static final String Req_Load_inGame = "1009";

    /**
     * 剪切板
     **/
    public static final String Req_Copy = "1011";

    /**
     * 打开浏览器
     **/
    public static final String Req_windowOpen = "1012";


    public static final String ResLoad_inGame = "ResLoad_inGame";

    public static final String ResVersionUpdate = "ResVersionUpdate";

    /**
     * 版本处理完成
     **/
    public static final String ResVersionFinish = "ResVersionFinish";


    /**
     * 系统错误事件
     **/
    public static final String onError = "@onError";

    /**
     * 需要下载新的客户端
     **/
    public static final String ResNeedLoadNewAPP = "ResNeedLoadNewAPP";

    public static final String onState = "@onState";

    public static final String onJSError = "@onJSError";

    public static final String ResOrientationChange = "ResOrientationChange";

    public static final String Req_reLoginSDK = "1037";

    public static final String Req_reUpdate = "1025";


}
