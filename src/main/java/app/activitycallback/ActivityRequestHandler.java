/*
 * Abstract hook that lets subclasses act on an activity for a named request.
 */
package app.activitycallback;

import android.app.Activity;

public abstract class ActivityRequestHandler {
    public abstract void handleRequest(Activity activity, String which);
}
