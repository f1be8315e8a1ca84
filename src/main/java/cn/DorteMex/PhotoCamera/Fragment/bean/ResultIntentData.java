/*
 * Pairs a request code with a result Intent. FragmentAvoidResult builds it and PhotoResultObserver
 * reads both fields, and either field can be replaced after construction.
 */
package cn.DorteMex.PhotoCamera.Fragment.bean;

import android.content.Intent;

public class ResultIntentData {

    private int requestCode;
    private Intent data;

    public ResultIntentData(int requestCode,Intent data) {
        super();
        this.requestCode = requestCode;
        this.data = data;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public Intent getData() {
        return data;
    }

    public void setData(Intent data) {
        this.data = data;
    }
}
