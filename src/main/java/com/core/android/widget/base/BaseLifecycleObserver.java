package com.core.android.widget.base;

import android.app.Dialog;

import androidx.annotation.NonNull;
import androidx.lifecycle.e_2;
import androidx.lifecycle.f_2;
import androidx.lifecycle.q;

/**
 * Closes the given dialog when the observed owner is destroyed so it does not outlive its host;
 * the other callbacks forward to the default handlers.
 */
public class BaseLifecycleObserver implements f_2 {
    private Dialog dialog;

    /**
     * The dialog may be null, and onDestroy then does nothing.
     */
    public BaseLifecycleObserver(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDestroy(@NonNull q owner) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

    }

    @Override
    public void K(q owner) {
        e_2.d(this, owner);
    }

    @Override
    public void P(q owner) {
        e_2.c(this, owner);
    }

    @Override
    public void j(q owner) {
        e_2.a(this, owner);
    }

    @Override
    public void onStart(q owner) {
        e_2.e(this, owner);
    }

    @Override
    public void onStop(q owner) {
        e_2.f(this, owner);
    }
}
