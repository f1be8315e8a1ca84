/*
 * Declares a Dialog subclass whose three constructors pass straight to Dialog, plus a Builder that
 * assembles a one-button alert. Builder.createDialog returns a CommonAlertDialog rather than an
 * instance of this class, styled with MyDialogStyleBottomtishi, and the caller must show it.
 */
package cn.DorteMex.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.core.android.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SimpleAlertDialog extends Dialog {
    public SimpleAlertDialog(Context context) {
        super(context);
    }

    public SimpleAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    public SimpleAlertDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {
        private Activity activity;
        /**
         * The Activity serves as both the LayoutInflater source and the dialog's context.
         */
        public Builder(@NonNull Activity activity) {
            this.activity = activity;
        }

        /**
         * Inflates dialog_simple_alert with no parent and sets it as content at wrap-content size
         * in both directions. The returned dialog is not shown yet.
         */
        public CommonAlertDialog createDialog() {
            LayoutInflater inflater=(LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View layout=inflater.inflate(R.layout.dialog_simple_alert,null);
            final CommonAlertDialog dialog = new CommonAlertDialog(activity,R.style.MyDialogStyleBottomtishi);

            dialog.setContentView(layout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            // The only wired button closes the dialog and then reports the click to the Sensors
            // Data helper.
            layout.findViewById(R.id.btn_simple_alert_dialog).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            return dialog;
        }
    }
}
