package cn.magicwindow;

import android.content.Context;

/**
 * Stand-in for MagicWindow deep-link SDK's MLinkAPIFactory: no deep-link service here.
 */
public class MLinkAPIFactory {
    public static MLinkAPI createAPI(Context context) {
        return new MLinkAPI();
    }

    /** The deep-link router: nothing is routed here. */
    public static class MLinkAPI {
        public void deferredRouter() {
        }
    }
}
