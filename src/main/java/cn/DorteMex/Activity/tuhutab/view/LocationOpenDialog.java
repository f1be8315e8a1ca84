package cn.DorteMex.Activity.tuhutab.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import cn.DorteMex.android.R;
import com.core.android.widget.LifecycleDialog;

/**
 * Asks the user to turn on location for the home page, or to pick a city by hand. The caller
 * binds the buttons of the layout (tv_location_open, tv_select_city, ic_close).
 * <pre>
 *     LocationOpenDialog.Builder builder = new LocationOpenDialog.Builder();
 *     builder.activity = this;
 *     LocationOpenDialog dialog = builder.build();
 * </pre>
 */
public class LocationOpenDialog extends LifecycleDialog {

    public LocationOpenDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        public Activity activity;

        public LocationOpenDialog build() {
            View layoutView = LayoutInflater.from(activity).inflate(R.layout.dialog_location_open, null);
            LocationOpenDialog dialog = new LocationOpenDialog(activity, R.style.MyDialogStyleBottom);
            dialog.setContentView(layoutView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(layoutParams);
            dialog.setOwnerActivity(activity);
            dialog.setCancelable(false);
            return dialog;
        }
    }
}
