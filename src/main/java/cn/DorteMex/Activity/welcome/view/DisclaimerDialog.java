package cn.DorteMex.Activity.welcome.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import app.callback7.DisclaimerListener;

import cn.DorteMex.android.R;
import cn.DorteMex.android.databinding.DialogDisclaimerBinding;

import com.core.android.widget.LifecycleDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * The first-launch user agreement dialog (dialog_disclaimer). It can only be left through its
 * options, which are passed to the builder's onOptionClickListener:
 * 0 the protocol link (the dialog stays open), 1 decline and 2 agree (both close the dialog).
 */
public class DisclaimerDialog extends LifecycleDialog {

    public static final int OPTION_PROTOCOL = 0;
    public static final int OPTION_CANCEL = 1;
    public static final int OPTION_ENTER = 2;

    public DisclaimerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        public Activity activity;
        public DisclaimerListener onOptionClickListener;

        public Builder(@NonNull Activity activity) {
            this.activity = activity;
        }

        public DisclaimerDialog build() {
            DialogDisclaimerBinding binding = DialogDisclaimerBinding.inflate(LayoutInflater.from(activity));
            final DisclaimerDialog dialog = new DisclaimerDialog(activity, R.style.MyDialogStyleBottomtishi);
            dialog.setContentView(binding.getRoot(),
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.BOTTOM;
            dialog.getWindow().setAttributes(layoutParams);
            dialog.setOwnerActivity(activity);
            // The agreement must be answered: back press and outside taps do not close it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            binding.tvDisclaimerProtocol.setOnClickListener(v -> onOptionClick(dialog, v, OPTION_PROTOCOL));
            binding.tvDisclaimerCancel.setOnClickListener(v -> onOptionClick(dialog, v, OPTION_CANCEL));
            binding.tvDisclaimerEnter.setOnClickListener(v -> onOptionClick(dialog, v, OPTION_ENTER));
            return dialog;
        }

        @SensorsDataInstrumented
        private void onOptionClick(DisclaimerDialog dialog, View v, int option) {
            if (option != OPTION_PROTOCOL) {
                dialog.dismiss();
            }
            if (onOptionClickListener != null) {
                onOptionClickListener.onIndex(option);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
