// Stand-in for the in-app debug tool panel "Sakura" (debug builds only; not served by any
// registry). A debug tool: it does nothing here.
package debugtool;

import android.app.Application;

public class Sakura {
    private static final Sakura INSTANCE = new Sakura();

    public static Sakura getInstance() {
        return INSTANCE;
    }

    public void init(Application application, String deviceId, boolean enable) {
    }
}
