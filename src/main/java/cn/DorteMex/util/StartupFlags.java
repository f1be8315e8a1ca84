package cn.DorteMex.util;

/**
 * 启动与账号绑定过程中在各页面之间共享的状态
 */
public class StartupFlags {

    /**
     * 主 Tab 页的路由。从这些页面进入另一个页面只可能是跳转，不会是回退，pv 的 pvscene 记为 click。
     */
    public static final String[] CLICK_SCENE_PATHS = {
            "/home",
            "/tab/shopList",
            "/my",
            "/bbs/qa",
            "/bbs/community",
            "/bbs/community/ranking",
            "/bbs/carcommunity",
            "/bbs/tab/follow",
            "/bbs/tab/recommend"
    };

    /**
     * 本次启动是否由后台拉活，启动时从偏好里读出后即清除
     */
    public static boolean isBgActive;

    /**
     * 设备尚未激活
     */
    public static boolean notActivated;

    /**
     * H5 绑定微信时取得的授权码（openId），执行结束后清空
     */
    public static String bindCode = "";

    /**
     * 登录、账号设置页微信授权得到的 code，绑定完成后清空
     */
    public static String wxAuthCode = "";

    /**
     * 个人资料页微信授权得到的 code，绑定完成后清空
     */
    public static String weixinAuthCode = "";

    /**
     * 个人中心绑定微信使用的 code，绑定完成后清空
     */
    public static String wxBindCode = "";
}
