package com.android.tuhukefu.widget;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * A ProgressDialog bound to the lifecycle of the screen that shows it: when that screen is
 * destroyed the dialog is dismissed, so it never outlives (and leaks) its window.
 */
public class keFuLifecycleProgressDialog extends ProgressDialog {

    public keFuLifecycleProgressDialog(Context context) {
        super(context);
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.getLifecycle().removeObserver(this);
                        if (isShowing()) {
                            dismiss();
                        }
                    }
                }
            });
        }
    }
}
