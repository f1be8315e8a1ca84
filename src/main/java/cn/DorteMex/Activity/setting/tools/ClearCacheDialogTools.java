/*
 * Builds a confirmation dialog with a title, a message and two buttons. Callers set texts and
 * listeners on the nested Builder and then call create(). create() inflates a tips layout, wires
 * both buttons, applies only the texts that are not empty, and sizes the window to full width with
 * side padding. The constructors only pass through to LifecycleDialog, and the dialog keeps no
 * state of its own.
 */
package cn.DorteMex.Activity.setting.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.dortemex.kf.R;
import cn.dortemex.util.DisplayUtil;

import com.core.android.widget.LifecycleDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class ClearCacheDialogTools extends LifecycleDialog {


    public ClearCacheDialogTools(@NonNull Context context) {
        super(context);
    }

    public ClearCacheDialogTools(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public ClearCacheDialogTools(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Holds the dialog's settings in public fields. Nothing is checked until create(), and each
     * setter returns the builder so calls can be chained.
     */
    public static class Builder {
        public String message;
        public Activity activity;

        //确定键文本
        public String positiveText;
        //取消键文本
        public String negativeText;

        /**
         * An OnCancelListener serves as the positive click callback: it receives the dialog when
         * the positive button is pressed, before the dialog is dismissed.
         */
        public OnCancelListener positiveListener;

        /**
         * Called with the dialog when the negative button is pressed, before it is dismissed.
         */
        public OnCancelListener negativeListener;

        public String title;

        /**
         * The Activity is used both to inflate the layout and as the dialog's context, so it must
         * still be alive when create() runs.
         */
        public Builder(@NonNull Activity context) {
            this.activity = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveText(String positiveString) {
            this.positiveText = positiveString;
            return this;
        }

        public Builder setPositiveListener(OnCancelListener positiveListener) {
            this.positiveListener = positiveListener;
            return this;
        }

        public Builder setNegativeListener(OnCancelListener negativeListener) {
            this.negativeListener = negativeListener;
            return this;
        }

        public Builder setNegativeText(String negativeString) {
            this.negativeText = negativeString;

            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        @SuppressLint("InflateParams")
        public ClearCacheDialogTools create() {

            // The layout comes from two R classes: the message view id belongs to a different
            // package than the title and button ids.
            ClearCacheDialogTools clearCacheDialog = new ClearCacheDialogTools(activity, R.style.MyDialogStyleBottomtishi);
            View layout = LayoutInflater.from(activity).inflate(cn.DorteMex.android.R.layout.order_estimate_exit_dialog, null);

            TextView title = layout.findViewById(cn.DorteMex.android.R.id.btn_ok_tips_title);

            TextView messageView = layout.findViewById(R.id.tv_tips);

            Button positiveButton = layout.findViewById(cn.DorteMex.android.R.id.btn_ok_tips);

            Button negativeButton = layout.findViewById(cn.DorteMex.android.R.id.btn_cancel_tips);
            // Both branches dismiss the dialog, so a listener cannot keep it open. The listener
            // runs first, and the click is tracked after the dismissal.
            positiveButton.setOnClickListener(v -> {
                if (positiveListener != null) {
                    positiveListener.onCancel(clearCacheDialog);
                    clearCacheDialog.dismiss();
                } else {
                    clearCacheDialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            negativeButton.setOnClickListener(v -> {
                if (negativeListener != null) {
                    negativeListener.onCancel(clearCacheDialog);
                    clearCacheDialog.dismiss();
                } else {
                    clearCacheDialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            // A null or empty text leaves the layout's own default in place; for example,
            // setTitle("") keeps the inflated title text.
            if (!TextUtils.isEmpty(positiveText)) {
                positiveButton.setText(positiveText);
            }
            if (!TextUtils.isEmpty(negativeText)) {
                negativeButton.setText(negativeText);
            }
            if (!TextUtils.isEmpty(this.title)) {
                title.setText(this.title);
            }
            if (!TextUtils.isEmpty(message)) {
                messageView.setText(message);
            }
            clearCacheDialog.setContentView(layout);

            // The window spans the full width and wraps its height. The 20dp padding on each side
            // of the decor view leaves a margin, so on a 360dp-wide screen the content is 320dp
            // wide.
            WindowManager.LayoutParams attributes = clearCacheDialog.getWindow().getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;

            clearCacheDialog.getWindow().getDecorView().setPadding(DisplayUtil.dpToPxStatic(20.0F), 0, DisplayUtil.dpToPxStatic(20.0F), 0);
            clearCacheDialog.getWindow().setAttributes(attributes);
            // The dialog is returned without being shown; the caller decides when to show it.
            return clearCacheDialog;
        }
    }
}
