/*
 * Lifecycle observer that dismisses the given dialog when its owner is destroyed, but only if the
 * dialog is still showing. It must be registered on the owner's lifecycle to receive events. The
 * other callbacks just defer to the interface defaults.
 */
package com.core.android.widget.base;

import android.app.Dialog;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public class BaseLifecycleObserver implements DefaultLifecycleObserver {
    private Dialog dialog;

    public BaseLifecycleObserver(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Null and not-showing dialogs are skipped, so a dialog already dismissed elsewhere is
        // left alone.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }
}
