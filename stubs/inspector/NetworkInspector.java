// Stand-in for the debug network inspector (debug builds only; not served by any registry).
// A debug tool: it does nothing here; the collector it creates keeps nothing.
package inspector;

import android.content.Context;

public class NetworkInspector {

    /** Sink for the inspected traffic; the stand-in keeps nothing. */
    public static class Collector {
    }

    public static void init(Context context) {
    }

    public static Collector createCollector(Context context) {
        return new Collector();
    }
}
