package cn.DorteMex.moon.utils;

/**
 * Moon 安全模块的常量
 */
public class MoonConstants {

    /**
     * 接口验签密钥的名称，KeyProvider 按此名称读取下发的密钥
     */
    public static final String SIGN_KEY_NAME = "moon_sign_key";

    /**
     * 账户 token 的类型（登录时保存）、登出时刷新 token 的来源、启动时的加载场景；
     * 取值只在本模块内部传递和比较
     */
    public static final String USER_TOKEN_TYPE = "USER_TOKEN_TYPE";
    public static final String LOGOUT_SOURCE = "LOGOUT_SOURCE";
    public static final String APP_START = "APP_START";
    public static final String APP_FOREGROUND = "APP_FOREGROUND";

    /**
     * 模块名与事件名（MoonLoadUtil.loadModule / reloadModule / trigger），取值只在本模块内部传递和比较
     */
    public static final String RN_MODULE = "RN_MODULE";
    public static final String BJMTG_MODULE = "BJMTG_MODULE";
    public static final String SECURITY_VERIFY_EVENT = "SECURITY_VERIFY_EVENT";
}
