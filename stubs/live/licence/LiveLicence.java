// Stand-in for the licence set-up of the live/video player SDK (Tencent LiteAV, itself a
// stand-in here; the licence URL and key are not in the tree). The player cannot run here, so
// there is no licence to set: both calls do nothing.
package live.licence;

import android.content.Context;

public class LiveLicence {

    public static void init(Context context) {
    }

    public static void initWhenIdle(Context context) {
    }
}
