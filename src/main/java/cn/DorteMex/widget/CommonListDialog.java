/*
 * Builds a bottom-styled dialog with copy, reply and zan buttons, each reporting to its own
 * listener. Builder collects the listeners and a style. build inflates the layout, hides the copy
 * button for STYLE_B, and wires each button to call its listener's onCancel with the dialog and
 * then dismiss it. Every click is also passed to the Sensors Data click tracker.
 */
package cn.DorteMex.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import cn.DorteMex.android.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CommonListDialog extends Dialog {

    /**
     * Style values for the builder: STYLE_A shows the copy button and STYLE_B hides it.
     */
    public static final int STYLE_A = 1;
    public static final int STYLE_B = 2;

    /**
     * Lint-only check that limits setStyle arguments to these constants; SOURCE retention drops it
     * at compile time.
     */
    @IntDef({STYLE_A, STYLE_B})
    @Retention(RetentionPolicy.SOURCE)
    public @interface StyleType {
    }

    public CommonListDialog(Context context) {
        super(context);
    }

    public CommonListDialog(Context context, int theme) {
        super(context, theme);
    }

    public CommonListDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * These interfaces add no methods, so each button's callback is the inherited onCancel, and it
     * receives the dialog that was clicked.
     */
    public interface CopyListener extends OnCancelListener {}
    public interface ReplyListener extends OnCancelListener {}
    public interface ZanListener extends OnCancelListener {}

    public static class Builder {

        private CopyListener copyListener;
        private ReplyListener replyListener;
        private ZanListener zanListener;
        private int style;
        private Activity activity;

        /**
         * STYLE_A applies when setStyle is never called.
         */
        public Builder(@NonNull Activity activity) {
            style = STYLE_A;
            this.activity = activity;
        }

        /**
         * Each call makes a new dialog. The click handlers read the builder's listener fields when
         * a click happens, so a listener set after build still reaches dialogs already built.
         */
        @SuppressLint("WrongConstant")
        public CommonListDialog build() {

            LayoutInflater inflater
                    = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.dialog_common_list, null);
            Dialog dialog = new CommonListDialog(activity, cn.dortemex.kf.R.style.MyDialogStyleBottomtishi);
            dialog.setContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView title = layout.findViewById(cn.dortemex.kf.R.id.tv_dialog_common_alert_title);
            TextView copy = layout.findViewById(R.id.tv_copy);
            TextView reply = layout.findViewById(R.id.tv_reply);
            TextView zan = layout.findViewById(R.id.tv_zan);

            // Any other style value takes the default branch and leaves the copy button as the
            // layout inflates it.
            switch (style) {
                case STYLE_A: {
                    copy.setVisibility(View.VISIBLE);
                    break;
                }
                case STYLE_B: {
                    copy.setVisibility(View.GONE);
                    break;
                }
                default: {
                    break;
                }
            }
            copy.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    // The dialog is dismissed only when a listener is set; with no listener the
                    // click is tracked but the dialog stays open.
                    if (copyListener != null) {
                        copyListener.onCancel(dialog);
                        dialog.dismiss();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            reply.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    if (replyListener != null) {
                        replyListener.onCancel(dialog);
                        dialog.dismiss();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            zan.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    if (zanListener != null) {
                        zanListener.onCancel(dialog);
                        dialog.dismiss();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

            // The cast holds because the dialog was created as a CommonListDialog above; only the
            // local variable is typed as Dialog.
            return (CommonListDialog) dialog;
        }

        public void reset() {

        }

        public CommonListDialog.Builder setCopyListener(CopyListener cls) {
            copyListener = cls;
            return this;
        }

        /**
         * Only stores the value; it takes effect when build runs.
         */
        public CommonListDialog.Builder setStyle(@CommonListDialog.StyleType int style) {
            this.style = style;
            return this;
        }

        public CommonListDialog.Builder setReplyListener(ReplyListener cls) {
            replyListener = cls;
            return this;
        }

        public CommonListDialog.Builder setZanListener(ZanListener cls) {
            zanListener = cls;
            return this;
        }
    }
}
