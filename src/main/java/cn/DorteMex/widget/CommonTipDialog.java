/*
 * Shows a modal tip with scrolling content and a single acknowledge button. Builder stores
 * optional text, colour, size and padding. create() inflates the layout, sizes its frame from two
 * AppConfig values, and wires the button to dismiss. Only then does it copy the stored styling
 * into the views. Styling is applied once inside create(), so setters called afterwards do not
 * change a dialog already built.
 */
package cn.DorteMex.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import cn.DorteMex.android.R;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.DensityUtil2;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class CommonTipDialog extends Dialog {
    public CommonTipDialog(@NonNull Context context) {
        super(context);
    }

    public CommonTipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private float paddingLeft;
        private float paddingTop;
        private float paddingRight;
        private float paddingBottom;
        private int textColor;
        private int textSize;
        private String text;

        public Builder(Context context) {
            this.context = context;
        }

        public CommonTipDialog create() {
            LayoutInflater inflater = LayoutInflater.from(context);

            View v = inflater.inflate(R.layout.dialog_tip_for_know, null);
            CommonTipDialog dialog = new CommonTipDialog(context, R.style.MyDialogStyleBottomtishi);
            dialog.setContentView(v, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Touching outside does not close it. The dialog stays cancelable by default, so the
            // back key still can.
            dialog.setCanceledOnTouchOutside(false);

            FrameLayout flDialog = v.findViewById(R.id.flDialog);
            ViewGroup.LayoutParams layoutParams = flDialog.getLayoutParams();
            // Width is AppConfig.launchCount times 3, integer-divided by 4. Height is
            // AppConfig.versionCode times 0.6, truncated toward zero. For example, 1000 gives a
            // width of 750, and 500 gives a height of 300.
            layoutParams.width = AppConfig.launchCount * 3 / 4;
            layoutParams.height = (int) (AppConfig.versionCode * 0.6f);
            flDialog.setLayoutParams(layoutParams);
            v.findViewById(R.id.textDialogKnown).setOnClickListener(view -> {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });

            // Both helpers skip unset values and leave whatever the layout defines. tvTipContent
            // must be a TextView, and slTipContent a ScrollView, for these casts to hold.
            applyTextStyle(v.findViewById(R.id.tvTipContent));
            applyPadding((ScrollView) v.findViewById(R.id.slTipContent));
            return dialog;
        }

        /**
         * Values are in dp and are converted to pixels only when applyPadding decides to apply
         * them.
         */
        public Builder setPadding(float left, float top, float right, float bottom) {
            this.paddingLeft = left;
            this.paddingTop = top;
            this.paddingRight = right;
            this.paddingBottom = bottom;
            return this;
        }

        public Builder setTextColor(@ColorInt int color) {
            this.textColor = color;
            return this;
        }

        /**
         * Size is in sp. Zero or a negative value leaves the layout's size unchanged.
         */
        public Builder setTextSize(int size) {
            this.textSize = size;
            return this;
        }

        /**
         * Null keeps the layout's text, while an empty string is applied and clears it.
         */
        public Builder setText(String text) {
            this.text = text;
            return this;

        }

        private void applyTextStyle(TextView textView) {
            // 0 表示未设置颜色；不透明色值为负数
            if (this.textColor != 0) {
                textView.setTextColor(textColor);
            }
            if (this.textSize > 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            }
            if (this.text != null) {
                textView.setText(text);
            }
        }

        /**
         * Padding is applied only if at least one side is positive. In that case all four sides
         * are set, each converted from dp, so an unset side becomes dp2px(0) rather than keeping
         * the layout's padding. Negative values alone are ignored: (-4, 0, 0, 0) changes nothing.
         */
        private void applyPadding(View view) {
            if (paddingLeft > 0 || paddingTop > 0 || paddingRight > 0 || paddingBottom > 0) {
                view.setPadding(
                        DensityUtil2.dp2px(this.paddingLeft),
                        DensityUtil2.dp2px(this.paddingTop),
                        DensityUtil2.dp2px(this.paddingRight),
                        DensityUtil2.dp2px(this.paddingBottom));
            }
        }
    }
}
