package cn.DorteMex.Activity.NewMaintenance;

import android.app.Activity;

/**
 * Ends the maintenance type choice: once the choice is confirmed, the screens of the choice close
 * and the page that opened them reads the confirmed types (ScreenUtil.confirmedTypeList).
 */
public class FilterTracker {

    private static final FilterTracker INSTANCE = new FilterTracker();

    public static FilterTracker getInstance() {
        return INSTANCE;
    }

    /** Closes the choice screen handed in, with RESULT_OK for the page that opened it. */
    public void finishActivities(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
