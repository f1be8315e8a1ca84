/*
 * Pairs an activity result code with the Intent returned alongside it; both fields are public and
 * mutable, so the getters and setters are optional access.
 */
package activity.result;

import android.content.Intent;

public class PhotoResult {
    public Intent data;
    public int resultCode;

    public PhotoResult(int resultCode, Intent data) {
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
