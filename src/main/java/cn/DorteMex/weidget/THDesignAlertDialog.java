package cn.DorteMex.weidget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;

import cn.DorteMex.designlibrary.R;
import cn.DorteMex.util.ColorUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.util.ScreenUtils;

/**
 * THDesignAlertDialog
 * 标题、文案加取消/确认两个按钮的提示弹窗
 * <pre class="prettyprint">
 *     THDesignAlertDialog dialog = new THDesignAlertDialog.Builder(activity)
 *             .setTitle("title")
 *             .setMessage("hello world!")
 *             .setNegativeButton("cancel", dialog -> { })
 *             .setPositiveButton("confirm", dialog -> { }, true)
 *             .create();
 *     dialog.show();
 * </pre>
 */
public class THDesignAlertDialog extends THDesignDialog {

    private static final String DEFAULT_BUTTON_COLOR = "#333333";

    public THDesignAlertDialog(@NonNull Context context) {
        super(context);
    }

    public THDesignAlertDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public static class Builder extends THDesignDialog.Builder {
        /**
         * 文案，与content是同一项，content优先
         */
        public CharSequence message;
        public boolean showTitle = true;
        /**
         * 1 为按钮上下排列，其余左右排列；type与style是同一项
         */
        public int style;
        public int type;
        public boolean canceledOnTouchOutside;
        /**
         * 未单独指定的按钮点击后是否关闭弹窗
         */
        public boolean autoDismiss = true;
        /**
         * 文案的对齐方式，与gravity是同一项
         */
        public int contentGravity = -1;
        public int messageGravity = -1;
        /**
         * 文案按html解析，与htmlContent是同一项
         */
        public boolean contentAsHtml;
        /**
         * 文案中的链接可点击，与linkClickable是同一项
         */
        public boolean clickableContent;
        public boolean linkEnabled;
        /**
         * 右上角关闭按钮
         */
        public boolean showCloseIcon;
        public boolean isShowClose;
        /**
         * 文案下方的自定义视图
         */
        public View customView;
        /**
         * 顶部图片，由contentBinder或imageSetter负责加载
         */
        public boolean showContentImage;
        public ImageHintCallback contentBinder;
        public ImageHintCallback imageSetter;

        /**
         * 取消（第一个）按钮；以下几组字段是同一个按钮，先设置的优先
         */
        public String negativeText;
        public DialogInterface.OnCancelListener negativeListener;
        public String cancelText;
        public DialogInterface.OnCancelListener cancelListener;
        public String negativeButtonText;
        public DialogInterface.OnCancelListener negativeButtonListener;
        public String firstButtonText;
        public DialogInterface.OnCancelListener firstButtonClickListener;
        public boolean negativeDismiss = true;

        /**
         * 确认（第二个）按钮
         */
        public String positiveText;
        public String positiveColor;
        public DialogInterface.OnCancelListener positiveListener;
        public boolean positiveDismiss = true;

        public Builder(@NonNull Activity activity) {
            super(activity);
            this.cancelable = true;
            this.canceledOnTouchOutside = true;
        }

        @Override
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setContent(CharSequence content, boolean isHtml) {
            this.content = content;
            this.htmlContent = isHtml;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnCancelListener listener) {
            return setNegativeButton(text, listener, autoDismiss);
        }

        public Builder setNegativeButton(String text, DialogInterface.OnCancelListener listener, boolean dismiss) {
            this.negativeText = text;
            this.negativeListener = listener;
            this.negativeDismiss = dismiss;
            return this;
        }

        public Builder addNegativeButton(String text, DialogInterface.OnCancelListener listener) {
            return setNegativeButton(text, listener);
        }

        public Builder setPositiveButton(String text, DialogInterface.OnCancelListener listener) {
            return setPositiveButton(text, listener, autoDismiss);
        }

        public Builder setPositiveButton(String text, String color, DialogInterface.OnCancelListener listener) {
            this.positiveColor = color;
            return setPositiveButton(text, listener, autoDismiss);
        }

        public Builder setPositiveButton(String text, DialogInterface.OnCancelListener listener, boolean dismiss) {
            this.positiveText = text;
            this.positiveListener = listener;
            this.positiveDismiss = dismiss;
            return this;
        }

        public Builder positiveButton(String text, DialogInterface.OnCancelListener listener, boolean dismiss) {
            return setPositiveButton(text, listener, dismiss);
        }

        public Builder addPositiveButton(String text, DialogInterface.OnCancelListener listener, boolean dismiss) {
            return setPositiveButton(text, listener, dismiss);
        }

        public Builder setSecondButton(String text, DialogInterface.OnCancelListener listener, boolean dismiss) {
            return setPositiveButton(text, listener, dismiss);
        }

        public THDesignAlertDialog build() {
            return create();
        }

        @Override
        public THDesignAlertDialog create() {
            View layout = LayoutInflater.from(activity).inflate(R.layout.dialog_th_design_template, null);
            final THDesignAlertDialog dialog = new THDesignAlertDialog(activity, R.style.THDesignDialogStyleBottom);
            dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.setOwnerActivity(activity);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

            final ImageView imageHint = layout.findViewById(R.id.iv_dialog_common_alert_content_hint);
            final LinearLayout llContent = layout.findViewById(R.id.ll_content);
            final TextView titleView = layout.findViewById(R.id.tv_dialog_common_alert_title);
            final TextView contentView = layout.findViewById(R.id.tv_dialog_common_alert_content);
            final View divider = layout.findViewById(R.id.view_dialog_common_alert_bottom);
            final LinearLayout buttonContainer = layout.findViewById(R.id.ll_dialog_common_alert_btn);

            // image
            if (showContentImage) {
                imageHint.setVisibility(View.VISIBLE);
                ImageHintCallback binder = contentBinder != null ? contentBinder : imageSetter;
                if (binder != null) {
                    binder.onImageReady(imageHint);
                }
                llContent.setBackgroundResource(R.drawable.shape_common_alert_dialog_half_bg);
            } else {
                imageHint.setVisibility(View.GONE);
                llContent.setBackgroundResource(R.drawable.shape_common_alert_dialog_bg);
            }

            // close
            if (showCloseIcon || isShowClose) {
                ImageView close = new ImageView(activity);
                close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
                LinearLayout.LayoutParams closeLp = new LinearLayout.LayoutParams(ScreenUtils.dp2px(activity, 24), ScreenUtils.dp2px(activity, 24));
                closeLp.gravity = Gravity.END;
                close.setLayoutParams(closeLp);
                close.setOnClickListener(v -> {
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                ((ViewGroup) layout).addView(close, 0);
            }

            // title
            boolean hasTitle = showTitle && !TextUtils.isEmpty(this.title);
            if (hasTitle) {
                titleView.setText(this.title);
            }
            titleView.setVisibility(hasTitle ? View.VISIBLE : View.GONE);

            // content
            CharSequence text = this.content != null ? this.content : this.message;
            boolean hasContent = !TextUtils.isEmpty(text);
            if (hasContent) {
                if ((htmlContent || contentAsHtml) && text instanceof String) {
                    contentView.setText(Html.fromHtml((String) text));
                } else {
                    contentView.setText(text);
                }
                if (linkClickable || clickableContent || linkEnabled) {
                    contentView.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
            int textGravity = gravity != -1 ? gravity : (contentGravity != -1 ? contentGravity : messageGravity);
            if (textGravity != -1) {
                contentView.setGravity(textGravity);
            }
            contentView.setVisibility(hasContent ? View.VISIBLE : View.GONE);

            // custom view
            if (customView != null) {
                if (customView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) customView.getParent()).removeView(customView);
                }
                llContent.addView(customView);
            }

            // buttons
            String firstText = firstNonNull(negativeText, cancelText, negativeButtonText, firstButtonText);
            DialogInterface.OnCancelListener firstListener = firstNonNull(negativeListener, cancelListener, negativeButtonListener, firstButtonClickListener);
            boolean hasFirst = firstText != null || firstListener != null;
            boolean hasSecond = positiveText != null || positiveListener != null;
            int buttonOrientation = (style == 1 || type == 1) ? LinearLayout.VERTICAL : this.orientation;
            divider.setVisibility((hasFirst || hasSecond) && buttonOrientation == LinearLayout.HORIZONTAL ? View.VISIBLE : View.GONE);
            buttonContainer.setOrientation(buttonOrientation);
            if (hasFirst) {
                buttonContainer.addView(createButton(dialog, buttonOrientation, firstText, DEFAULT_BUTTON_COLOR, false, firstListener, negativeDismiss));
            }
            if (hasFirst && hasSecond) {
                buttonContainer.addView(createDivider(buttonOrientation));
            }
            if (hasSecond) {
                String color = TextUtils.isEmpty(positiveColor) ? DEFAULT_BUTTON_COLOR : positiveColor;
                buttonContainer.addView(createButton(dialog, buttonOrientation, positiveText, color, true, positiveListener, positiveDismiss));
            }
            return dialog;
        }

        private THDesignTextView createButton(final THDesignAlertDialog dialog, int orientation, String text, String color, boolean bold,
                                              final DialogInterface.OnCancelListener listener, final boolean dismiss) {
            THDesignTextView button = createButtonView(orientation, bold);
            button.setText(text);
            button.setTextColor(ColorUtil.parseColor(color, ContextCompat.getColor(activity, R.color.ued_blackblue7)));
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onCancel(dialog);
                }
                if (dismiss) {
                    dialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            return button;
        }

        @SafeVarargs
        private static <T> T firstNonNull(T... values) {
            for (T value : values) {
                if (value != null) {
                    return value;
                }
            }
            return null;
        }
    }
}
