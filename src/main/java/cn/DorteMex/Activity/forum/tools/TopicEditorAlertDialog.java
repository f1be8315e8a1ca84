/*
 * Builds a bottom-styled alert dialog through a fluent Builder. The setters only store text, HTML
 * flags, colors and listeners in Builder fields. build() inflates the layout and creates the
 * dialog with a fixed style. It then binds each stored value to its TextView and hides any view
 * whose text is empty. Every click handler reuses the Android OnCancelListener type and passes the
 * dialog to it, so the caller decides whether to dismiss. Builder fields are read only inside
 * build(), so all setters must run before it, and each build() call yields a new dialog and view
 * tree.
 */
package cn.DorteMex.Activity.forum.tools;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import com.core.android.widget.LifecycleDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * The three constructors only forward to LifecycleDialog; all content and listeners are attached
 * by Builder.build().
 */
public class TopicEditorAlertDialog extends LifecycleDialog {

    public TopicEditorAlertDialog(@NonNull Context context) {
        super(context);
    }

    public TopicEditorAlertDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected TopicEditorAlertDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Unset int fields stay 0, and build() still passes them to setTextColor, where color 0 means
     * fully transparent.
     */
    public static class Builder {

        private Activity activity;
        /**
         * These listeners are used only as callbacks that receive the dialog; none is registered
         * as the dialog's own cancel listener.
         */
        private OnCancelListener positiveClickListener;
        private OnCancelListener cancelClickListener;
        private OnCancelListener contentClickListener;

        private int titleColor;
        private String title;
        private String content;
        private String hintText;
        private String positiveText;
        private String cancelText;
        private boolean cancelHtml;
        private boolean positiveHtml;
        private boolean contentHtml;
        private boolean hintHtml;
        private int positiveColor;
        private int cancelColor;
        private int contentColor;
        private int hintColor;


        public Builder(@NonNull Activity context) {
            this.activity = context;
        }

        /**
         * The title has no HTML flag and is always set as plain text.
         */
        public Builder setTitle(String title, @ColorInt int titleColor) {
            this.title = title;
            this.titleColor = titleColor;
            return this;
        }

        /**
         * Replaces only the text; the HTML flag and color keep whatever setContentStyle last
         * stored, or false and 0 if it was never called.
         */
        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setContentStyle(String content, boolean html, @ColorInt int contentColor) {
            this.content = content;
            this.contentHtml = html;
            this.contentColor = contentColor;
            return this;
        }

        public Builder setHint(String hintText, boolean html, @ColorInt int hintColor) {
            this.hintText = hintText;
            this.hintHtml = html;
            this.hintColor = hintColor;
            return this;
        }

        public Builder setPositiveButton(String positiveText, boolean html, @ColorInt int color) {
            this.positiveText = positiveText;
            this.positiveHtml = html;
            this.positiveColor = color;
            return this;
        }



        /**
         * This is the only setter for the cancel listener, and build() wires it to the cancel text
         * view.
         */
        public Builder setCancelButton(String cancelText, boolean html, @ColorInt int cancelColor,OnCancelListener cancelClickListener) {
            this.cancelText = cancelText;
            this.cancelHtml = html;
            this.cancelColor = cancelColor;
            this.cancelClickListener = cancelClickListener;
            return this;
        }


        public Builder setPositiveClickListener(OnCancelListener positiveClickListener) {
            this.positiveClickListener = positiveClickListener;
            return this;
        }

        public Builder setContentClickListener(OnCancelListener contentClickListener) {
            this.contentClickListener = contentClickListener;
            return this;
        }

        public TopicEditorAlertDialog build() {
            // The layout is inflated with a null parent, so its size comes from the explicit
            // WRAP_CONTENT params given to setContentView below.
            View view = LayoutInflater.from(activity).inflate(R.layout.layout_topic_editor_dialog, null);
            final TopicEditorAlertDialog dialog = new TopicEditorAlertDialog(activity, cn.dortemex.kf.R.style
                .MyDialogStyleBottomtishi);
            dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                .LayoutParams.WRAP_CONTENT));
            // Links the dialog to the activity so getOwnerActivity returns it.
            dialog.setOwnerActivity(activity);

            TextView txtTitle = (TextView) view.findViewById(cn.dortemex.kf.R.id.tv_dialog_common_alert_title);
            TextView txtDescription = (TextView) view.findViewById(cn.dortemex.kf.R.id.tv_dialog_common_alert_content);
            TextView txtPositive = (TextView) view.findViewById(R.id.tv_dialog_positive);
            TextView txtCancel = (TextView) view.findViewById(R.id.tv_dialog_cancel);
            LinearLayout lytPositive = (LinearLayout) view.findViewById(R.id.lyt_positve);
            TextView txtHint = (TextView) view.findViewById(R.id.tv_positive_hint);

            // 设置标题
            boolean hasTitle = !TextUtils.isEmpty(title);
            // Text and color are always applied; only visibility depends on emptiness, so a null
            // or "" title hides the view.
            txtTitle.setText(title);
            txtTitle.setTextColor(titleColor);
            txtTitle.setVisibility(hasTitle ? View.VISIBLE : View.GONE);

            // 设置内容
            boolean hasContent = !TextUtils.isEmpty(content);
            // Html.fromHtml turns markup such as <b>x</b> into styled text, and the flag chooses
            // between parsed and literal text.
            if (contentHtml)
                txtDescription.setText(Html.fromHtml(content));
            else
                txtDescription.setText(content);
            txtDescription.setTextColor(contentColor);
            txtDescription.setVisibility(hasContent ? View.VISIBLE : View.GONE);
            // Without a content listener, the content view gets no click handler at all.
            if (contentClickListener != null)
                txtDescription.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The dialog is handed to the listener and stays open unless the listener
                        // dismisses it.
                        contentClickListener.onCancel(dialog);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

            // 设置确定按钮
            boolean hasPositiveText = !TextUtils.isEmpty(positiveText);
            if (positiveHtml)
                txtPositive.setText(Html.fromHtml(positiveText));
            else
                txtPositive.setText(positiveText);
            txtPositive.setTextColor(positiveColor);
            txtPositive.setVisibility(hasPositiveText ? View.VISIBLE : View.GONE);

            // The handler goes on the lyt_positve container, not on txtPositive. It is attached
            // even when no positive text or listener was set; the null check makes the tap do
            // nothing then.
            lytPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {

                    if (positiveClickListener != null)
                        positiveClickListener.onCancel(dialog);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // Non-empty hint text is always parsed as HTML, so characters like < or & are read as
            // markup. Null or empty text is set as is and the view is hidden.
            boolean hintTextExists = !TextUtils.isEmpty(hintText);

            if (hintTextExists) {
                txtHint.setText(Html.fromHtml(hintText));
            } else {
                txtHint.setText(hintText);
            }
            txtHint.setTextColor(hintColor);
            txtHint.setVisibility(hintTextExists?View.VISIBLE:View.GONE);


            // 设置取消按钮
            boolean hasCancelText = !TextUtils.isEmpty(cancelText);
            if (cancelHtml)
                txtCancel.setText(Html.fromHtml(cancelText));
            else
                txtCancel.setText(cancelText);
            txtCancel.setTextColor(cancelColor);
            txtCancel.setVisibility(hasCancelText ? View.VISIBLE : View.GONE);
            // The cancel handler is attached even when the cancel text is empty and the view is
            // hidden.
            txtCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    cancelClickListener.onCancel(dialog);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // build() does not show the dialog; the caller does that.
            return dialog;
        }


    }
}
