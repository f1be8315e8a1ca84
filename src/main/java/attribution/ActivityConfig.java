/*
 * Holds what the attribution flow reads: the application context, the app token used as the
 * request target, and the activity that deep links open.
 */
package attribution;

import android.content.Context;

public class ActivityConfig {
    public Context context;
    public Class activityClass;
    public String appToken;
    public ActivityConfig(Context context, String appToken, Class activityClass) {
        // Keeps the application context so the caller's own context is not retained.
        this.context = context.getApplicationContext();
        this.appToken = appToken;
        this.activityClass = activityClass;
    }
}
