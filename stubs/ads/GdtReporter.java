// Stand-in for the GDT (Tencent ads) conversion reporting SDK wrapper (not served by any registry).
// A reporting service that cannot run here: init sets nothing up and nothing is ever reported.
package ads;

import android.content.Context;

public class GdtReporter {

    public static void init(Context context, boolean nextDayRetention) {
    }
}
