/*
 * Builds a permission tip dialog from a fixed layout and pins it to the top of the screen. The
 * Builder holds the activity, and build() inflates the layout, creates the dialog with the
 * bottom-tip style, sizes the content to wrap, sets the window gravity and owner activity, and
 * makes it non-cancelable. A click listener on the inflated root view dismisses the dialog and
 * reports the click for analytics; this is the only dismiss path set up here. The dialog comes
 * back unshown, and the caller calls show() as in the class comment.
 */
package cn.DorteMex.util.permission;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.core.android.R;
import com.core.android.widget.LifecycleDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * define a DialogClass with TipLayout
 * <pre>
 *     PermissionTipDialog popupTip =
 *              new PermissionTipDialog.Builder(this)
 *              .build();
 *
 *      popupTip.show();
 * </pre>
 */
public class PermissionTipDialog extends LifecycleDialog {


    public PermissionTipDialog(@NonNull Context context) {
        super(context);
    }

    public PermissionTipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public PermissionTipDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {
        public int gravity;
        public Activity activity;

        /**
         * The activity is used to inflate the layout and becomes the dialog's owner.
         */
        public Builder(@NonNull Activity activity) {
            this.activity = activity;
        }

        public PermissionTipDialog build() {
            //set layout
            View layoutView =
                    LayoutInflater.from(activity).inflate(R.layout.dialog_permission_tip_location, null);

            //设置style ,并绑定layout
            final PermissionTipDialog tipsDialog = new PermissionTipDialog(activity,
                    R.style.MyDialogStyleBottomtishi);
            // Wrapping both dimensions keeps the window as small as the layout's content.
            tipsDialog.setContentView(layoutView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));

            WindowManager.LayoutParams layoutParams =
                    tipsDialog.getWindow().getAttributes();
            // The window is placed at the top, unlike AgreementDialog, which anchors to the
            // bottom.
            layoutParams.gravity = Gravity.TOP;
            tipsDialog.getWindow().setAttributes(layoutParams);
            tipsDialog.setOwnerActivity(activity);

            // Back presses and outside taps are ignored, so the root-view click is the way to
            // close it.
            tipsDialog.setCancelable(false);

            if (layoutView != null) {
                // A tap on the root view that no child consumes dismisses the dialog and is then
                // tracked.
                layoutView.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        tipsDialog.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
            // Returned unshown; show() is left to the caller.
            return tipsDialog;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }
    }


}
