/*
 * Relays preload results to a dialog fragment: completion, failure and empty load types are posted
 * as tasks to the main thread, while a non-empty load type goes straight to the fragment's static
 * handler.
 */
package cn.DorteMex.Activity.Base;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.DorteMex.bridge.preload.PreLoadMonitor;

public class PreLoadCallback extends PreLoadMonitor {

    public final WebInteractiveContainerDialogFragment fragment;
    public final String                                key;

    public PreLoadCallback(WebInteractiveContainerDialogFragment fragment, String key) {
        this.fragment = fragment;
        this.key = key;
    }

    @Override
    public void onComplete(final String extra, final boolean safe) {
        new Handler(Looper.getMainLooper()).post(new CompleteTask(this, extra, safe));
    }

    @Override
    public void onFailed(String failure) {
        // The failure text is dropped; the task receives only this callback.
        new Handler(Looper.getMainLooper()).post(new FailedTask(this));
    }

    @Override
    public void onLoadTypeChange(final String loadType) {
        if (TextUtils.isEmpty(loadType)) {
            new Handler(Looper.getMainLooper()).post(new EmptyTypeTask(this));
        } else {
            // Runs on the caller's thread, unlike the posted branches.
            WebInteractiveContainerDialogFragment.handleLoadTypeChange(fragment, loadType);
        }
    }
}
