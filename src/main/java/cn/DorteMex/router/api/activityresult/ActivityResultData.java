/*
 * Immutable pair of an activity result code and its returned Intent.
 * ResultHoldFragment.onActivityResult builds it, and the Intent may be null when the finished
 * activity returned none.
 */
package cn.dortemex.router.api.activityresult;

import android.content.Intent;

public class ActivityResultData {
    private final Intent data;

    private final int resultCode;

    public ActivityResultData(int resultCode, Intent data) {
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
