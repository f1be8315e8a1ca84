package app.lanmevo;

import com.dortemex.android.lib.tt.sdk.LanmeVo;

/**
 * LanmeVo appkey 提供者，不同环境返回不同的 appkey。
 */
public class AppKeyProvider {

    public static final String SDK_NAME = "LanmeVo";

    /**
     * Picks the app key for the current LanmeVo host. A host not set counts as RELEASE, as in
     * ServerUrls; WORK and any other host share the TEST key, and only RELEASE and MASTER get
     * their own.
     */
    public static String getAppKey() {
        if (LanmeVo.getInstance().getHost() == LanmeVo.HOST.RELEASE || LanmeVo.getInstance().getHost() == null) {
            return "<RELEASE_APP_KEY>";
        } else if (LanmeVo.getInstance().getHost() == LanmeVo.HOST.MASTER) {
            return "<MASTER_APP_KEY>";
        } else if (LanmeVo.getInstance().getHost() == LanmeVo.HOST.TEST) {
            return "<TEST_APP_KEY>";
        } else if (LanmeVo.getInstance().getHost() == LanmeVo.HOST.WORK) {
            return "<TEST_APP_KEY>";
        }
        else {
            return "<TEST_APP_KEY>";
        }
    }
}
