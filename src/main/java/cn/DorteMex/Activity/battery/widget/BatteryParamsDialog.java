/*
 * Shows the storage battery parameters layout as a centered dialog with a close icon. The builder
 * inflates the layout and creates the dialog with the MMTheme_DataSheet style. It sets the layout
 * as the content and wires the close icon to dismiss the dialog and report the click to Sensors
 * analytics. The caller then calls show(), which centers the window, clears its background and
 * sizes it to the content before the base dialog appears.
 */
package cn.DorteMex.Activity.battery.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import cn.dortemex.kf.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BatteryParamsDialog extends Dialog {
    public BatteryParamsDialog(@NonNull Context context) {
        super(context);
    }

    public BatteryParamsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void show() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            // WRAP_CONTENT for both width and height, so the window sizes to its content.
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            lp.windowAnimations = R.style.MMTheme_DataSheet;
        }
        // The window is configured before super.show() so that gravity, background and size are
        // already set when the dialog is first displayed.
        super.show();
    }

    public static class BatteryParamsDialogBuilder {

        /**
         * Serves as the context for both the layout inflater and the dialog.
         */
        private Activity activity;

        public BatteryParamsDialogBuilder(Activity activity) {
            this.activity = activity;
        }

        /**
         * Each call inflates a fresh view and returns a new dialog that is not yet shown. The
         * caller must call show() on it.
         */
        public BatteryParamsDialog build() {
            View view = LayoutInflater.from(activity).inflate(cn.DorteMex.android.R.layout.dialog_activity_storage_battery_params, null);
            final BatteryParamsDialog dialog = new BatteryParamsDialog(activity, R.style.MMTheme_DataSheet);
            // MATCH_PARENT makes the content fill the window, and show() then sizes that window to
            // wrap the content.
            dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.findViewById(cn.DorteMex.android.R.id.iv_dialog_activity_storage_battery_params_close).setOnClickListener(v -> dismissOnClick(dialog, v));
            return dialog;
        }

        /**
         * The dialog is dismissed first, and then the clicked view is passed to Sensors auto-track
         * so the click is still recorded.
         */
        @SensorsDataInstrumented
        private static void dismissOnClick(BatteryParamsDialog dialog, View v) {
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
