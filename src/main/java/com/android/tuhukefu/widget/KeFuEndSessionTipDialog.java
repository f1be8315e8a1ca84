package com.android.tuhukefu.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Asked when the user leaves a chat that may still be going on: end the consultation or not.
 * The bundle gives the button texts ("leftText" = keep the session, "rightText" = end it) and is
 * handed back with the answer.
 */
public class KeFuEndSessionTipDialog {

    public interface EndSessionListener {
        void onResult(boolean needEndSession, Bundle resultBundle);
    }

    private final Activity activity;
    private final String message;
    private final Bundle bundle;
    private final EndSessionListener listener;

    public KeFuEndSessionTipDialog(Activity activity, String message, Bundle bundle,
        EndSessionListener listener) {
        this.activity = activity;
        this.message = message;
        this.bundle = bundle == null ? new Bundle() : bundle;
        this.listener = listener;
    }

    public void show() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
            .setMessage(message)
            .setNegativeButton(bundle.getString("leftText"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onResult(false, bundle);
                    }
                }
            })
            .setPositiveButton(bundle.getString("rightText"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onResult(true, bundle);
                    }
                }
            })
            .create()
            .show();
    }
}
