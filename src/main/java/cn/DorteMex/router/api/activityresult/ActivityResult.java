/*
 * Immutable pair of a result code and its data Intent, the value that RxActivityResult streams
 * emit for each delivered activity result.
 */
package cn.dortemex.router.api.activityresult;

import android.content.Intent;

public class ActivityResult {
    private final Intent data;
    private final int resultCode;

    public ActivityResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public Intent getData() {
        return data;
    }

    public int getResultCode() {
        return resultCode;
    }
}
