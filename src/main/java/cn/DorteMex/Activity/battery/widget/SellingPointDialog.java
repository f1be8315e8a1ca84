/*
 * Shows a centered dialog with a storage battery selling-point text and a close icon. The builder
 * collects an optional text, inflates the layout and creates the dialog with the MMTheme_DataSheet
 * style. It fills the text view and wires the close icon to dismiss the dialog and report the
 * click to Sensors analytics. show() makes the window centered, transparent and wrap-content
 * before the base dialog appears.
 */
package cn.DorteMex.Activity.battery.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.dortemex.kf.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SellingPointDialog extends Dialog {
    public SellingPointDialog(@NonNull Context context) {
        super(context);
    }

    public SellingPointDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void show() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            // WRAP_CONTENT, so the dialog takes the size of the inflated layout.
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            lp.windowAnimations = R.style.MMTheme_DataSheet;
        }
        // The window settings are applied before super.show() so the first frame already uses
        // them.
        super.show();
    }

    public static class SellingPointDialogBuilder {

        private Activity activity;

        /**
         * Optional text. When it is null or empty, build() leaves the layout's own text in place.
         */
        private String text;

        public SellingPointDialogBuilder(Activity activity) {
            this.activity = activity;
        }

        /**
         * Reads the text only once, at build time. Calling setText after build() has no effect on
         * a dialog that was already built.
         */
        public SellingPointDialog build() {
            View view = LayoutInflater.from(activity).inflate(cn.DorteMex.android.R.layout.dialog_activity_storage_battery_selling_point, null);
            final SellingPointDialog dialog = new SellingPointDialog(activity, R.style.MMTheme_DataSheet);
            dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.findViewById(cn.DorteMex.android.R.id.iv_dialog_activity_storage_battery_selling_point_close).setOnClickListener(v -> dismissOnClick(dialog, v));
            TextView textView = view.findViewById(cn.DorteMex.android.R.id.tv_dialog_activity_storage_battery_selling_point);
            // An empty string is treated like null, so the layout's text is never blanked out by
            // this builder.
            if (!TextUtils.isEmpty(text)) {
                textView.setText(text);
            }
            return dialog;
        }

        /**
         * Returns the builder so calls can be chained before build().
         */
        public SellingPointDialogBuilder setText(String text) {
            this.text = text;
            return this;
        }

        /**
         * Dismisses the dialog first, then reports the clicked view to Sensors auto-track.
         */
        @SensorsDataInstrumented
        private static void dismissOnClick(SellingPointDialog dialog, View v) {
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
