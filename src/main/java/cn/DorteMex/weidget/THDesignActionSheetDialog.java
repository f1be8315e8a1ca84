/*
 * Builds an action sheet anchored to the bottom of the screen, with an optional title, a column of
 * option rows and a cancel row. Builder collects the title, cancel text, options and a colour
 * choice. create() inflates the sheet layout, fills the option container through addOption, and
 * wraps the view in a Dialog whose window wraps its content and sits at the bottom. Option and
 * cancel taps dismiss the dialog and call the OnActionSheetListener with the option index or the
 * cancel event, and each tap is passed to the Sensors Data click tracker.
 */
package cn.DorteMex.weidget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import cn.DorteMex.designlibrary.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util.ScreenUtils;

public class THDesignActionSheetDialog {

    /**
     * Stays null when the constructor got a null context. show and dismiss check for this and do
     * nothing.
     */
    public Dialog dialog;

    /**
     * Colour modes for setColorMode: each value is the number of trailing options drawn in red.
     * Any other mode, including the default 0, uses the per-option colors array instead.
     */
    public static final int LAST_ITEM_RED = 0x001;
    public static final int LAST_TWO_RED = 0x002;
    public static final int LAST_THREE_RED = 0x003;
    public static final int LAST_FOUR_RED = 0x004;

    /**
     * The style resource is passed as the dialog theme. cancelable controls back-key cancelling,
     * and canceledOnTouchOutside controls taps outside the window.
     */
    public THDesignActionSheetDialog(Context context, View view, boolean cancelable, boolean canceledOnTouchOutside) {
        if (context == null) {
            return;
        }

        dialog = new Dialog(context, R.style.THDesignActionSheetDialogAnimation);
        dialog.setContentView(view);

        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

        Window dialogWindow = dialog.getWindow();
        // Only the height is changed, to wrap content, before the attributes are written back. The
        // gravity then pins the window to the bottom.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);


    }

    /**
     * @param context 调用者上下文环境
     */
    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * 关闭 {@link THDesignActionSheetDialog}
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 显示 {@link THDesignActionSheetDialog}
     */
    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public interface OnActionSheetListener {
        /**
         * 选择取消时处理
         */
        void setOnClickCancelListener();

        /**
         * 点击其他操作时处理
         */
        void setOnClickOtherOptionsListener(int position);
    }

    public static class Builder {

        /**
         * Set at the end of create() and read by the click handlers only when a row is tapped.
         * Handlers built inside create() therefore still dismiss the dialog that create() returns.
         */
        public THDesignActionSheetDialog dialog = null;
        public Context context;
        /**
         * Set by create() from the inflated layout. addOption needs it, so calling addOption
         * before create() throws NullPointerException.
         */
        public LinearLayout container;
        /**
         * title类型 {@link THDesignActionSheetDialog.Builder#title}
         */
        public String title;
        /**
         * 取消文案 {@link THDesignActionSheetDialog.Builder#cancelText}
         */
        public String cancelText;
        /**
         * ActionSheetDialog 是否可以取消
         */
        public boolean cancelable = true;
        /**
         * 实现点击 cancel 和 「其他操作事件」 回调接口
         */
        public OnActionSheetListener listener;

        /**
         * 字体颜色表
         */
        public int[] colors;
        /**
         * 字体颜色的模式 {@link THDesignActionSheetDialog}
         */
        public int colorMode;
        /**
         * 点击操作
         */
        public String[] options;

        public Builder(Context context) {
            this.context = context;
        }

        public static THDesignActionSheetDialog getDialog(Builder builder) {
            return builder.dialog;
        }

        public static OnActionSheetListener getListener(Builder builder) {
            return builder.listener;
        }

        /**
         * @param title action sheet 的标题.
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * @param cancel 操作选项底部的"取消"文本
         */
        public Builder setCancelText(String cancel) {
            this.cancelText = cancel;
            return this;
        }

        /**
         * @param cancelable ActionSheetDialog 是否可以被取消
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * @param listener ActionSheetDialog 点击回调事件
         */
        public Builder setListener(OnActionSheetListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * setColors() and setColorMode() methods can only be alternative
         *
         * @param colors all option's color
         */
        public Builder setColors(int... colors) {
            this.colors = colors;
            return this;
        }

        /**
         * setColors() and setColorMode() methods can only be alternative
         *
         * @param colorMode 颜色模式 {@link THDesignActionSheetDialog}
         */
        public Builder setColorMode(int colorMode) {
            this.colorMode = colorMode;
            return this;
        }

        /**
         * @param options 添加 dialog 底部操作的选项
         */
        public Builder setOptions(String... options) {
            this.options = options;
            return this;
        }


        /**
         * 动态添加 option
         */
        public void addOption(String option, int textColor, int position) {
            // 创建选项
            THDesignTextView tv = new THDesignTextView(context);
            tv.setText(option);
            tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tv.setTextColor(textColor);
            // Text size 16 is in sp, the TextView default unit, while setLineHeight takes 24 in
            // pixels. Vertical padding is 16 dp on each side.
            tv.setTextSize(16);
            tv.setLineHeight(24);
            tv.setPadding(0,
                    ScreenUtils.dp2px(context, 16.0f),
                    0,
                    ScreenUtils.dp2px(context, 16.0f));
            tv.setGravity(Gravity.CENTER);

            // 选项的点击事件
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The listener hears the option index before the dialog is dismissed; the
                    // cancel row does these two steps in the reverse order.
                    if (listener != null) {
                        listener.setOnClickOtherOptionsListener(position);
                    }
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // Passes the tapped view to the Sensors Data click tracker after the app's own
                    // handling.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            container.addView(tv);

            // view 分隔线
            View vLine = new View(context);
            // A 0.5 dp divider follows every option row, including the last one.
            vLine.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(context, 0.5f)));
            vLine.setBackgroundColor(ContextCompat.getColor(context, R.color.ued_blackblue3));
            container.addView(vLine);
        }

        /**
         * 根据设置内容生成 Dialog
         *
         * @return {@link THDesignActionSheetDialog}
         */
        public THDesignActionSheetDialog create() {
            View view = View.inflate(context, R.layout.dialog_actionsheet, null);
            THDesignTextView tvTitle = view.findViewById(R.id.tv_action_sheet_title);
            View vLine = view.findViewById(R.id.view_title_divider);
            container = view.findViewById(R.id.select_listView);
            THDesignTextView tvCancel = view.findViewById(R.id.tv_cancel);

            //  title
            if (TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.GONE);
                vLine.setVisibility(View.GONE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
                vLine.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            }

            // cancel
            tvCancel.setText(TextUtils.isEmpty(cancelText) ? "取消" : cancelText);

            // 取消 cancel 回调
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (listener != null) {
                        listener.setOnClickCancelListener();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // 操作选项
            if (this.options != null && this.options.length != 0) {
                for (int i = 0; i < this.options.length; ++i) {
                    // color mode
                    int color = ContextCompat.getColor(context, R.color.ued_blackblue9);
                    switch (colorMode) {
                        case LAST_ITEM_RED:
                            color = i == this.options.length - 1
                                    ?
                                    ContextCompat.getColor(context, R.color.ued_red6)
                                    :
                                    color;
                            break;
                        case LAST_TWO_RED:
                            color = i >= this.options.length - 2
                                    ?
                                    ContextCompat.getColor(context, R.color.ued_red6)
                                    :
                                    color;
                            break;
                        case LAST_THREE_RED:
                            color = i >= this.options.length - 3
                                    ?
                                    ContextCompat.getColor(context, R.color.ued_red6)
                                    :
                                    color;
                            break;
                        case LAST_FOUR_RED:
                            // With fewer options than the mode count, the threshold goes negative.
                            // For example, two options with LAST_FOUR_RED give i >= -2, so every
                            // option is red.
                            color = i >= this.options.length - 4
                                    ?
                                    ContextCompat.getColor(context, R.color.ued_red6)
                                    :
                                    color;
                            break;

                        default:
                            if (colors != null && i < colors.length) {
                                color = ContextCompat.getColor(context, colors[i]);
                            }
                    }

                    // 添加 option item
                    addOption(this.options[i], color, i);
                }
            }
            // The same cancelable flag sets both back-key cancelling and cancelling on outside
            // taps. Calling create() again inflates a new view and replaces the stored dialog.
            dialog = new THDesignActionSheetDialog(context, view, cancelable, cancelable);
            return dialog;
        }
    }
}
