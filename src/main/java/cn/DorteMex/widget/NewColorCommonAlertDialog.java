/*
 * A dialog built by the nested Builder. Callers set an optional title, message, colors, sizes,
 * button texts and listeners; create then inflates the dialog_common_alert_new_color layout,
 * applies each option to its views and wires the two buttons. Unset options are marked by -1 for
 * colors and 0 for text sizes, and in those cases the layout's own values stay. An HTML message
 * can have its links routed to an OnLinkClickListener through UrlClickSpan. The buttons report to
 * OnCancelClickListener and OnConfirmListener, which both reuse the single method of
 * DialogInterface.OnCancelListener.
 */
package cn.DorteMex.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

import cn.DorteMex.util.AppState;

import com.core.android.R;
import com.core.android.widget.LifecycleDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class NewColorCommonAlertDialog extends LifecycleDialog {

    public NewColorCommonAlertDialog(Context context) {
        super(context);
    }

    public NewColorCommonAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    public NewColorCommonAlertDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Holds the options in public fields; each setter only stores a value and returns this for
     * chaining, and nothing reaches the views until create.
     */
    public static class Builder {
        public Activity activity;
        public String title;
        public String message;
        public OnCancelClickListener cancelListener;
        public String confirmText;
        public String cancelText;
        public boolean cancelable = true;
        public OnConfirmListener confirmListener;
        /**
         * -1 means no color resource was given; any other value is treated as a color resource id
         * and resolved through the activity's resources in create.
         */
        public int titleColor = -1;
        public int messageColor = -1;
        public int confirmColor = -1;
        public int cancelColor = -1;
        /**
         * When true, message is parsed as HTML; spannableMessage is only used when message is
         * empty.
         */
        public boolean isHtml;
        public Spannable spannableMessage;
        public OnLinkClickListener linkListener;
        public int gravity = Gravity.CENTER;
        public boolean hideButtons = false;
        /**
         * Sizes are applied in sp, and 0 keeps the size set by the layout.
         */
        public float titleTextSize;
        public float messageTextSize;

        public Builder(@NonNull Activity context) {
            this.activity = context;
        }

        public Builder setHtml(boolean html) {
            isHtml = html;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setSpannableMessage(Spannable spannableMessage) {
            this.spannableMessage = spannableMessage;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessageColor(@ColorRes int color) {
            this.messageColor = color;
            return this;
        }

        public Builder setMessageTextSize(float size) {
            this.messageTextSize = size;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setCancelColor(@ColorRes int color) {
            this.cancelColor = color;
            return this;
        }

        public Builder setCancelListener(OnCancelClickListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setConfirmListener(OnConfirmListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        public Builder setLinkListener(OnLinkClickListener linkListener) {
            this.linkListener = linkListener;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setConfirmColor(@ColorRes int color) {
            this.confirmColor = color;
            return this;
        }

        public Builder setHideButtons(boolean hideButtons) {
            this.hideButtons = hideButtons;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleColor(@ColorRes int color) {
            this.titleColor = color;
            return this;
        }

        public Builder setTitleTextSize(float size) {
            this.titleTextSize = size;
            return this;
        }

        /**
         * Builds a new dialog from the current field values on each call; the dialog is returned
         * without being shown.
         */
        public NewColorCommonAlertDialog create() {
            View layout = LayoutInflater.from(activity).inflate(R.layout.dialog_common_alert_new_color, null);
            final NewColorCommonAlertDialog dialog = new NewColorCommonAlertDialog(activity, R.style.MyDialogStyleBottomtishi);
            dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setOwnerActivity(activity);

            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                // The width is three quarters of AppState.launchCount with integer division, so
                // 1080 gives 810; the height wraps its content.
                params.width = AppState.launchCount * 3 / 4;
                params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
            // 设置点击外围不解散
            dialog.setCanceledOnTouchOutside(false);
            // cancelable only governs cancelling by back press, since touches outside are switched
            // off just above regardless of its value.
            dialog.setCancelable(cancelable);

            TextView titleView = layout.findViewById(R.id.tv_dialog_common_alert_title);
            TextView messageView = layout.findViewById(R.id.tv_dialog_common_alert_content);
            TextView cancelButton = layout.findViewById(R.id.btn_dialog_common_alert_cancel);
            TextView confirmButton = layout.findViewById(R.id.btn_dialog_common_alert_confirm);

            View divider = layout.findViewById(R.id.view_btn_dialog_common_alert_divider);
            if(titleTextSize != 0){
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
            }
            if (titleColor != -1) {
                titleView.setTextColor(activity.getResources().getColor(titleColor));
            }

            // An empty or null title hides the title view instead of leaving blank space.
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }
            if(messageTextSize != 0){
                messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, messageTextSize);
            }

            if (messageColor != -1) {
                messageView.setTextColor(activity.getResources().getColor(messageColor));
            }
            // A non-empty message takes priority over spannableMessage; if both are empty, the
            // message view keeps the text from the layout.
            if (!TextUtils.isEmpty(message)) {
                if (isHtml) {
                    messageView.setText(Html.fromHtml(message));
                    if(linkListener != null) {
                        // LinkMovementMethod is what lets taps on the message reach the clickable
                        // spans set below.
                        messageView.setMovementMethod(LinkMovementMethod.getInstance());
                        CharSequence text = messageView.getText();
                        // Spans are only rewritten when the displayed text is Spannable; otherwise
                        // the links keep their default handling.
                        if (text instanceof Spannable) {
                            int end = text.length();
                            Spanned sp = (Spannable) messageView.getText();
                            URLSpan[] urlSpans = sp.getSpans(0, end, URLSpan.class);
                            SpannableStringBuilder style = new SpannableStringBuilder(text);
                            // clearSpans drops every span copied from the HTML, styling such as
                            // bold included, so only the URL ranges added again below carry spans.
                            style.clearSpans();

                            for (URLSpan urlSpan : urlSpans) {
                                // Each URLSpan range, for example characters 5 to 12, gets a
                                // UrlClickSpan with the same URL, so a tap calls linkListener
                                // instead of the default link action.
                                UrlClickSpan l = new UrlClickSpan(urlSpan.getURL(), linkListener);
                                style.setSpan(l, sp.getSpanStart(urlSpan), sp.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            messageView.setText(style);
                        }
                    }
                } else {
                    messageView.setText(message);
                }
            } else if (spannableMessage != null) {
                messageView.setText(spannableMessage);
            }

            // Gravity defaults to Gravity.CENTER unless setGravity changed it.
            messageView.setGravity(gravity);

            if (cancelColor != -1) {
                cancelButton.setTextColor(activity.getResources().getColor(cancelColor));
            }
            if (!TextUtils.isEmpty(cancelText)) {
                cancelButton.setText(cancelText);
            }

            if (confirmColor != -1) {
                confirmButton.setTextColor(activity.getResources().getColor(confirmColor));
            }
            if (!TextUtils.isEmpty(confirmText)) {
                confirmButton.setText(confirmText);
            }

            // With the buttons hidden only confirm stays visible, and it gets a background with
            // rounded bottom corners to finish the dialog's outline.
            if (hideButtons) {
                cancelButton.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                confirmButton.setBackgroundResource(R.drawable.shape_white_solid_bottom_radius_8);
            }

            // The dialog is dismissed only when cancelListener is set, but the click is reported
            // to SensorsDataAutoTrackHelper either way.
            cancelButton.setOnClickListener(v -> {
                if (cancelListener != null) {
                    cancelListener.onCancel(dialog);
                    dialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            confirmButton.setOnClickListener(v -> {
                if (confirmListener != null) {
                    // OnConfirmListener only has the inherited onCancel method, so a confirmation
                    // arrives through that method; as with cancel, dismissal happens only when a
                    // listener is set.
                    confirmListener.onCancel(dialog);
                    dialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            return dialog;
        }

        /**
         * A clickable span that passes its URL to an OnLinkClickListener; as an inner class, it
         * keeps a reference to the Builder that created it.
         */
        public class UrlClickSpan extends ClickableSpan {

            public String url;

            public OnLinkClickListener listener;

            public UrlClickSpan(String url, OnLinkClickListener listener) {
                this.url = url;
                this.listener = listener;
            }

            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                // listener is used without a null check; create only builds these spans when
                // linkListener is non-null.
                listener.onLinkClick(widget, url);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#527db0"));
                ds.setUnderlineText(false);
            }

        }
    }

    /**
     * Both button listener types add nothing to DialogInterface.OnCancelListener, so either one
     * can be used wherever a plain cancel listener is expected.
     */
    public interface OnConfirmListener extends DialogInterface.OnCancelListener {
    }

    public interface OnCancelClickListener extends DialogInterface.OnCancelListener {
    }

    /**
     * Receives the text view and the URL of a tapped link from UrlClickSpan.
     */
    public interface OnLinkClickListener {

        void onLinkClick(View widget, String url);
    }

}
