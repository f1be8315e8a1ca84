/*
 * Mutable holder that pairs an activity result code with its returned Intent, and
 * ActivityResultHelper emits one for each reply.
 */
package cn.DorteMex.PhotoCamera.Fragment.result;

import android.content.Intent;

public class ActivityResult {
    private int resultCode;
    /**
     * Can be null when the started activity returned no data.
     */
    private Intent data;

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

    public void setData(Intent data) {
        this.data = data;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
