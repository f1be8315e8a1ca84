/*
 * Builds a bottom-styled confirmation dialog from the dialog_submit_complaint layout. A click on
 * its confirm text view first dismisses the dialog, then calls the optional ConfirmSubmitListener,
 * then reports the click to Sensors analytics. Callers create a Builder with an Activity, may set
 * a listener, and call build(), which returns the dialog without showing it.
 */
package cn.DorteMex.Activity.saleService.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SubmitComplaintDialog extends Dialog {
    public SubmitComplaintDialog(@NonNull Context context) {
        super(context);
    }

    public SubmitComplaintDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected SubmitComplaintDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {

        private ConfirmSubmitListener confirmListener;

        private Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public SubmitComplaintDialog build() {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_submit_complaint, null);
            // The Activity serves as both the layout inflater's context and the dialog's context,
            // and the dialog uses the MyDialogStyleBottomtishi theme.
            final SubmitComplaintDialog dialog = new SubmitComplaintDialog(activity, R.style.MyDialogStyleBottomtishi);
            dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            ((TextView) view.findViewById(R.id.tv_dialog_submit_complaint_confirm)).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Dismissal happens before the listener runs, so the callback always sees a
                    // closing dialog; with no listener set, confirm only closes it.
                    dialog.dismiss();
                    // The Builder field is read at click time, so a listener set on this Builder
                    // even after build() still takes effect.
                    if (confirmListener != null) {
                        confirmListener.onConfirmSubmit();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            return dialog;
        }

        /**
         * Returns this Builder so calls can be chained before build().
         */
        public Builder setConfirmListener(ConfirmSubmitListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }
    }

    public interface ConfirmSubmitListener {

        void onConfirmSubmit();
    }
}
