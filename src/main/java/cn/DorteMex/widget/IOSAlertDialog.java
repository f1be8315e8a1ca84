/*
 * Builds a single-button alert dialog on an Activity. Builder holds optional title, message and
 * button text, a title-visibility flag, cancelability and a confirm callback. create() inflates
 * the layout and fills in only the non-empty texts. It wires the button to pass the dialog to the
 * callback's onCancel and then dismiss. The click handler reads the Builder's confirmListener at
 * tap time, so a listener set after create() is still used.
 */
package cn.DorteMex.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.core.android.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class IOSAlertDialog extends Dialog {

    public IOSAlertDialog(Context context) {
        super(context);
    }

    public IOSAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public IOSAlertDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {
        private Activity activity;
        private float dimAmount;
        private String title;
        private String message;
        private String confirmText;
        private IOSAlertConfirmListener confirmListener;
        private boolean titleHidden;
        /**
         * Defaults to true, so back-key cancellation is allowed unless setCancelable(false) is
         * called before create().
         */
        private boolean cancelable = true;

        public Builder(@NonNull Activity mActivity) {
            this.activity = mActivity;
        }

        public IOSAlertDialog create() {
            LayoutInflater inflater = LayoutInflater.from(activity);
            // 通过LayoutInflater来加载一个xml的布局文件作为一个View对象
            View layout = inflater.inflate(R.layout.dialog_ios_alert, null);
            // 实例化dialog
            final IOSAlertDialog dialog = new IOSAlertDialog(activity, R.style.MyDialogStyleBottomtishi);
            // 在dialog中添加视图
            dialog.setContentView(layout, new ViewGroup.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            // Cancelability is copied now, so later setCancelable calls on the Builder do not
            // reach this dialog.
            dialog.setCancelable(cancelable);

            // 实例化控件
            TextView title = (TextView) layout.findViewById(R.id.tv_dialog_common_alert_title);
            TextView message = (TextView) layout.findViewById(R.id.tv_dialog_common_alert_content);
            Button confirm = (Button) layout.findViewById(R.id.btn_dialog_common_alert_confirm);

            // An empty or null message keeps the layout's own text.
            if (!TextUtils.isEmpty(this.message)) {
                message.setText(this.message);
            }
            // An empty or null title keeps the text from the layout.
            if (!TextUtils.isEmpty(this.title)) {
                title.setText(this.title);
            }
            // GONE removes the title from layout so it takes no space. The title text above is
            // still set even when hidden.
            if (titleHidden) {
                title.setVisibility(View.GONE);
            } else {
                title.setVisibility(View.VISIBLE);
            }
            // The button label likewise falls back to the layout's text when empty or null.
            if (!TextUtils.isEmpty(this.confirmText)) {
                confirm.setText(this.confirmText);
            }

            // 设置按钮监听
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The listener runs before dismiss, so it receives the dialog while it is
                    // still showing. The tap always dismisses, even with no listener. dismiss()
                    // itself does not invoke a Dialog's own cancel listener.
                    if (null != confirmListener) {
                        confirmListener.onCancel(dialog);
                    }
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            return dialog;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setConfirmListener(IOSAlertConfirmListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        public Builder setTitleHidden(boolean titleHidden) {
            this.titleHidden = titleHidden;
            return this;
        }

        /**
         * Null or empty leaves the layout's title. setTitleHidden(true) hides it regardless.
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }
    }

    /**
     * Adds no methods. Implementers supply onCancel(DialogInterface), which the confirm button
     * calls with the dialog.
     */
    public interface IOSAlertConfirmListener extends OnCancelListener {
    }

}
