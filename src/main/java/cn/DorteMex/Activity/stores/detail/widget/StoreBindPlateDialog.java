/*
 * Builds a dialog 270 wide with a title text, an extra clickable text view and two buttons,
 * forwarding each tap to the matching listener set on Builder. create() reads titleContent once,
 * when it runs. The three listener fields are read from the Builder at tap time, so changing a
 * listener after create() changes what an existing dialog calls. Each of the three handlers calls
 * its listener and then dismisses, but only when that listener is set, and every tap is reported
 * to SensorsDataAutoTrackHelper.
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
 * Adds nothing to Dialog; the constructors pass arguments through and Builder does all the setup.
 */
public class StoreBindPlateDialog extends Dialog {

    public StoreBindPlateDialog(@NonNull @NotNull Context context) {
        super(context);
    }

    public StoreBindPlateDialog(@NonNull @NotNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected StoreBindPlateDialog(@NonNull @NotNull Context context, boolean cancelable, @Nullable @org.jetbrains.annotations.Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Each field may stay null: a null title keeps the layout's text, and a null listener makes
     * its view's tap do nothing but record the click.
     */
    public static class Builder {
        private Activity activity;
        private String titleContent;
        private RightButtonListener rightListener;
        private LeftButtonListener leftListener;
        private OtherWaysListener otherWaysListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * The returned dialog is not shown yet. The handlers below capture this local dialog, so
         * each create() call produces an independent dialog.
         */
        public StoreBindPlateDialog create() {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_super_member_bind_plate_number, null);
            // Theme and button ids come from the cn.dortemex.kf resource package, while the layout and
            // other ids come from the app's R.
            StoreBindPlateDialog dialog = new StoreBindPlateDialog(activity, cn.dortemex.kf.R.style.MyDialogStyleBottomtishi);
            dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (null != dialog.getWindow()) {
                WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                // Only the width is set, to the pixel value DensityUtil.dp2px returns for 270, so
                // the height follows the theme and content. A null window skips sizing.
                layoutParams.width = DensityUtil.dp2px(activity, 270.0F);
                dialog.getWindow().setAttributes(layoutParams);
            }
            TextView tvTitleContent = view.findViewById(R.id.tv_title_content);
            TextView tvOtherWays = view.findViewById(R.id.tv_other_ways);
            TextView btnYes = view.findViewById(cn.dortemex.kf.R.id.btn_left_dialog);
            TextView btnNo = view.findViewById(cn.dortemex.kf.R.id.btn_right_dialog);

            dialog.setContentView(view);
            // Outside taps are ignored, but the dialog stays cancelable, so a back press can still
            // close it without calling any of the three listeners.
            dialog.setCanceledOnTouchOutside(false);

            if (null != titleContent) {
                tvTitleContent.setText(titleContent);
            }
            // The extra text view acts as a third action with the same call-then-dismiss order as
            // the buttons, so its listener sees the dialog before it closes.
            tvOtherWays.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (null != otherWaysListener) {
                        otherWaysListener.onCancel(dialog);
                        dialog.dismiss();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            btnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // dismiss() sits inside the null check, so with no leftListener a tap leaves
                    // the dialog open.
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
                    // The right button follows the same rule: the listener runs first, then
                    // dismiss(), and nothing happens when rightListener is null.
                    if (null != rightListener) {
                        rightListener.onCancel(dialog);
                        dialog.dismiss();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            return dialog;
        }

        public Builder setLeftListener(LeftButtonListener leftListener) {
            this.leftListener = leftListener;
            return this;
        }

        public Builder setOtherWaysListener(OtherWaysListener otherWaysListener) {
            this.otherWaysListener = otherWaysListener;
            return this;
        }

        public Builder setRightListener(RightButtonListener rightListener) {
            this.rightListener = rightListener;
            return this;
        }

        public Builder setTitleContent(String titleContent) {
            this.titleContent = titleContent;
            return this;
        }
    }

    /**
     * These three empty subtypes of OnCancelListener receive this dialog through
     * onCancel(DialogInterface) on a tap. The distinct types keep each setter tied to one view.
     */
    public interface RightButtonListener extends OnCancelListener {
    }

    public interface LeftButtonListener extends OnCancelListener {
    }

    public interface OtherWaysListener extends OnCancelListener {
    }
}
