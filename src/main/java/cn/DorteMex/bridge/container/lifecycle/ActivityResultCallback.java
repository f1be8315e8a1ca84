/*
 * Abstract handler for activity results; onFailure, unlike onSuccess, also receives the request
 * code.
 */
package cn.DorteMex.bridge.container.lifecycle;

import android.content.Intent;

public abstract class ActivityResultCallback {
    public abstract void onSuccess(int resultCode, Intent data);
    public abstract void onFailure(int requestCode, int resultCode, Intent data);
}
