package com.android.tuhukefu.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Two-button alert of the customer-service screens. The bundle may give the button texts
 * ("leftText", "rightText"); without them the system cancel/OK texts are used. Either button
 * closes the dialog and reports which one was pressed (clickRight) with the bundle.
 */
public class KeFuAlertDialog {

    public interface OnButtonClickListener {
        void onClick(boolean clickRight, Bundle data);
    }

    private final AlertDialog dialog;

    public KeFuAlertDialog(Context context, String title, String message, Bundle data,
        final OnButtonClickListener listener, boolean cancelable) {
        final Bundle bundle = data == null ? new Bundle() : data;
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(cancelable);
        DialogInterface.OnClickListener left = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                d.dismiss();
                if (listener != null) {
                    listener.onClick(false, bundle);
                }
            }
        };
        DialogInterface.OnClickListener right = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                d.dismiss();
                if (listener != null) {
                    listener.onClick(true, bundle);
                }
            }
        };
        String leftText = bundle.getString("leftText");
        String rightText = bundle.getString("rightText");
        if (TextUtils.isEmpty(leftText)) {
            builder.setNegativeButton(android.R.string.cancel, left);
        } else {
            builder.setNegativeButton(leftText, left);
        }
        if (TextUtils.isEmpty(rightText)) {
            builder.setPositiveButton(android.R.string.ok, right);
        } else {
            builder.setPositiveButton(rightText, right);
        }
        dialog = builder.create();
    }

    public void show() {
        Context context = dialog.getContext();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
