package cn.DorteMex.util;

/**
 * 微信授权绑定过程中在页面之间传递的值
 */
public class Constants {

    /**
     * 微信授权得到的 openId
     */
    public static String wxOpenId = "";

    /**
     * 微信授权回调得到的 code，绑定完成后清空
     */
    public static String wxBindCode = "";

    /**
     * 成长值页面绑定微信使用的 code
     */
    public static String weChatCode = "";

    /**
     * 会员任务页绑定微信使用的 code
     */
    public static String WX_BIND_PARAM = "";
}
