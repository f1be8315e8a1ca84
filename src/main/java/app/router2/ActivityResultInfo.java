/*
 * Immutable pair of an activity result code and the returned Intent, which may be null.
 */
package app.router2;

import android.content.Intent;

public class ActivityResultInfo {
    public final int resultCode;
    public final Intent intent;

    public ActivityResultInfo(int resultCode, Intent intent) {
        this.resultCode = resultCode;
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }

    public int getResultCode() {
        return resultCode;
    }
}
