/*
 * Builds a fixed-size confirmation dialog that shows a car name and a plate string split into two
 * parts, with two buttons whose taps go to listeners supplied by the caller. Callers set values
 * and listeners on Builder, then call create(). create() reads carFullName and plateNumber once,
 * when it runs. The listener fields are read from the Builder only when a button is tapped, so
 * replacing a listener after create() changes what an existing dialog calls. Every tap is also
 * reported to SensorsDataAutoTrackHelper, and the dialog is returned without being shown.
 */
package cn.DorteMex.Activity.stores.detail.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.jetbrains.annotations.NotNull;

/**
 * Adds no behaviour to Dialog; the constructors only pass arguments through, and all setup happens
 * in Builder.create().
 */
public class ConfirmSuperMemberDialog extends Dialog {

    public ConfirmSuperMemberDialog(@NonNull @NotNull Context context) {
        super(context);
    }

    public ConfirmSuperMemberDialog(@NonNull @NotNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ConfirmSuperMemberDialog(@NonNull @NotNull Context context, boolean cancelable, @Nullable @org.jetbrains.annotations.Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Every field is optional: a null text keeps the layout's own text, and a null listener leaves
     * its button with a handler that only records the tap.
     */
    public static class Builder {
        private Activity activity;
        private String carFullName;
        private String plateNumber;
        private ConfirmRightListener rightListener;
        private ConfirmLeftListener leftListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * The view is inflated with no parent and set as content at wrap_content sizes, and the
         * window size is then overridden. The click handlers capture this local dialog, so each
         * create() call yields a separate dialog.
         */
        public ConfirmSuperMemberDialog create() {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_super_member_confirm_plate_number_info, null);
            // The theme comes from the cn.dortemex.kf resource package, not the app's own R, as do the
            // two button ids below.
            ConfirmSuperMemberDialog dialog = new ConfirmSuperMemberDialog(activity, cn.dortemex.kf.R.style.MyDialogStyleBottomtishi);
            dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (null != dialog.getWindow()) {
                WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                // Width and height are set to the pixel values that DensityUtil.dp2px returns for
                // 270 and 192. If getWindow() returns null, sizing is skipped and the theme
                // decides the size.
                layoutParams.width = DensityUtil.dp2px(activity, 270.0F);
                layoutParams.height = DensityUtil.dp2px(activity, 192.0F);
                dialog.getWindow().setAttributes(layoutParams);
            }
            TextView tvPlateDistrict = view.findViewById(R.id.tv_plate_district);
            TextView tvPlateTailNumber = view.findViewById(R.id.tv_plate_tail_number);
            TextView tvCarFullName = view.findViewById(R.id.tv_car_full_name);
            TextView btnYes = view.findViewById(cn.dortemex.kf.R.id.btn_left_dialog);
            TextView btnNo = view.findViewById(cn.dortemex.kf.R.id.btn_right_dialog);

            dialog.setContentView(view);
            // Only outside taps are blocked; the dialog stays cancelable, so a back press can
            // still close it without running either button listener.
            dialog.setCanceledOnTouchOutside(false);

            if (null != carFullName) {
                tvCarFullName.setText(carFullName);
            }

            // A null plate, or one shorter than seven characters, leaves both plate views with
            // their layout text. For a seven-character value such as "AB12345", the district view
            // gets "AB" and the tail view gets "12345"; for longer values, everything after the
            // first two characters goes to the tail.
            if (null != plateNumber && plateNumber.length() >= 7) {
                tvPlateDistrict.setText(plateNumber.substring(0, 2));
                tvPlateTailNumber.setText(plateNumber.substring(2));
            }
            btnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The listener runs before dismiss(), so it can still use the dialog. With no
                    // left listener, a tap neither calls back nor closes the dialog.
                    if (null != leftListener) {
                        leftListener.onCancel(dialog);
                        dialog.dismiss();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            btnNo.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // This handler only calls the listener and never dismisses, so closing the
                    // dialog after a right-button tap is up to rightListener.
                    if (null != rightListener) {
                        rightListener.onCancel(dialog);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            return dialog;
        }

        public Builder setCarFullName(String carFullName) {
            this.carFullName = carFullName;
            return this;
        }

        public Builder setLeftListener(ConfirmLeftListener leftListener) {
            this.leftListener = leftListener;
            return this;
        }

        public Builder setRightListener(ConfirmRightListener rightListener) {
            this.rightListener = rightListener;
            return this;
        }

        public Builder setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
            return this;
        }
    }

    /**
     * Both empty subtypes reuse onCancel(DialogInterface) as a click callback that receives this
     * dialog. Being distinct types, they keep each setter bound to one button.
     */
    public interface ConfirmRightListener extends OnCancelListener {
    }

    public interface ConfirmLeftListener extends OnCancelListener {
    }
}
