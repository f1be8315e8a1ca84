/*
 * Integer message codes grouped by purpose, each group with its intended number range in a
 * comment: system tasks, entry configuration, device queries, session login and server errors,
 * microphone prompts, debug, gateway state, discovery, player events and token errors. Every value
 * shown is distinct, and new codes should stay distinct so each number keeps one meaning.
 */
package com.dramerio.play.struct;

@SuppressWarnings("all")
public class MessageNum {
    //Unknown
    public static final int AY_UNKNOWN = 0;
    
    //系统相关消息（1-100）
    public static final int AY_START_TASK = 1;
    public static final int AY_ERROR = 2;
    public static final int AY_STRINGMSG = 3;
    public static final int AY_STOP_TASK = 8;

    //认证（100-200）
    public static final int AY_GET_ENTRY_CONFIG_FAILD = 102;
    public static final int AY_GET_ENTRY_CONFIG_SUCCESS = 103;

    /**
     * 101 belongs to the 100-200 authentication group even though it is declared after 102 and
     * 103, because declaration order does not change values.
     */
    public static final int AY_START_GET_ENTRY_CONFIG = 101;
    
    //设备查询结果（消息内容为Json字符串）（110-120）
    public static final int AY_START_QUERY_DEVICE =111;
    public static final int AY_QUERY_DEVICE_INVALIDMSG =112;
    public static final int AY_QUERY_DEVICE_BUT_NOTCONNECTED =113;
    public static final int AY_QUERY_DEIVCE_SUCCESS =114;
    public static final int AY_QUERY_DEVICE_FAILD =115;


    //session相关(会话)(120-130)
    public static final int AY_SESSION_START =121;
    public static final int AY_SESSION_CONNECTFAILD =122;
    public static final int AY_SESSION_LOGIN_FAILD =123;
    public static final int AY_SESSION_LOGIN_SUCCESS =124;
    public static final int AY_SESSION_DISCONNECT =125;
    public static final int AY_SESSION_RECV_KEY_FRAME =126;
    public static final int AY_SESSION_LOGIN_DEVICE_FAIL =127;
    public static final int AY_SESSION_LOGIN_DEVICE_SUCCESS =128;
    public static final int AY_SESSION_ERROR_EXCEED_MAX_STREEMNUM =129;

    //会话（连接服务器）（130-140）
    public static final int AY_SESSION_FAILD =130;
    public static final int AY_SESSION_DEVICE_NOT_FOUND =131;
    public static final int AY_SESSION_TOKEN_INVALID =132;
    public static final int AY_SESSION_CHANNEL_RATE_INVALID =133;//通道帧率错误
    public static final int AY_SESSION_STREAM_SERVER_EXCEED_MAX_SESSIONS = 134;//流服务器会话数过大

    //麦克风提示消息（8000-9000）
    public static final int AY_SPEAK_TIME_SHORT = 8001;//说话时间太短
    public static final int AY_SPEAK_CANCEL = 8002;//说话取消

    //debug（300-310）
    public static final int AY_DEBUG_MSG =301;
    public static final int AY_NET_STAT =302;
    
    //网关（310-320）
    public static final int AY_SESSION_HAS_TFCARD_YES =311;
    public static final int AY_SESSION_HAS_TFCARD_NO =312;
    public static final int AY_SESSION_PRIVATE_MODE_OPEN =313;
    public static final int AY_SESSION_PRIVATE_MODE_CLOSE =314;
    
    //发现设备(320-330)
    public static final int AY_DEVICE_DISCOVERY_REPORT = 320;
    
    //player (501-599)
    public static final int AY_PLAYER_LOADING_START  = 501;
    public static final int AY_PLAYER_LOADING_END  = 502;
    public static final int AY_PLAYER_NVR_PLAYBACK_END = 503;
    
    //player (601-699)
    public static final int AY_PLAYER_VIEWPORT_DIM  = 602;

    /**
     * 401 here, and 201 and 202 below, fall outside every range named in this class's group
     * comments.
     */
    public static final int AY_TOKEN_INVALID = 401;//token invalid

    public static final int AY_ERROR_HAS_NO_TOKEN = 201;
    public static final int AY_ERROR_FORCE_OFFLINE = 202;
}
