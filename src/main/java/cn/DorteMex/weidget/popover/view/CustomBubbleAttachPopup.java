package cn.DorteMex.weidget.popover.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dark rounded bubble with a text and an optional close icon, attached to an anchor view.
 * Built with {@link BubbleBuilder}.
 */
public class CustomBubbleAttachPopup extends BasePopupView {

    /** Button tap, and the bubble being shown and dismissed. */
    public interface OnActionListener {
        void onButtonClick();

        void onShow();

        void onDismiss();
    }

    private final OnActionListener onActionListener;

    private CustomBubbleAttachPopup(Context context, final BubbleBuilder builder) {
        super(context);
        onActionListener = builder.onActionListener;
        LinearLayout bubble = new LinearLayout(context);
        bubble.setOrientation(LinearLayout.HORIZONTAL);
        bubble.setGravity(Gravity.CENTER_VERTICAL);
        int padH = dp(12);
        int padV = dp(8);
        bubble.setPadding(padH, padV, padH, padV);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#E6000000"));
        background.setCornerRadius(dp(8));
        bubble.setBackground(background);

        TextView content = new TextView(context);
        content.setTextColor(Color.WHITE);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        if (!TextUtils.isEmpty(builder.content)) {
            content.setText(builder.content);
        }
        bubble.addView(content, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        if (builder.showClose) {
            ImageView close = new ImageView(context);
            close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
            LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(dp(16), dp(16));
            closeParams.leftMargin = dp(8);
            bubble.addView(close, closeParams);
            close.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        if (builder.dismissOnClick) {
            bubble.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        if (builder.showButton) {
            TextView button = new TextView(context);
            button.setTextColor(Color.WHITE);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            button.setText(builder.buttonText);
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            buttonParams.leftMargin = dp(8);
            bubble.addView(button, buttonParams);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onActionListener != null) {
                        onActionListener.onButtonClick();
                    }
                }
            });
        }
        addView(bubble, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (onActionListener != null) {
            onActionListener.onShow();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (onActionListener != null) {
            onActionListener.onDismiss();
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public static class BubbleBuilder {

        private final Activity activity;

        /** Text shown in the bubble. */
        public CharSequence content;

        /** Shows a close icon at the end of the bubble. */
        public boolean showClose = true;

        /** Dismisses the bubble when it is tapped. */
        public boolean dismissOnClick = false;

        /** Shows a text button (buttonText) at the end of the bubble. */
        public boolean showButton = false;

        public CharSequence buttonText;

        public OnActionListener onActionListener;

        public BubbleBuilder(Activity activity) {
            this.activity = activity;
        }

        public CustomBubbleAttachPopup build() {
            return new CustomBubbleAttachPopup(activity, this);
        }
    }

    /**
     * Chained form of {@link BubbleBuilder} (text setter). The bubble is drawn without an arrow;
     * setUseArrow records the caller's choice, and only false (no arrow) is drawn.
     */
    public static class Builder extends BubbleBuilder {

        private boolean useArrow;

        public Builder(Activity activity) {
            super(activity);
        }

        public Builder setContentText(CharSequence text) {
            content = text;
            return this;
        }

        public Builder setUseArrow(boolean useArrow) {
            this.useArrow = useArrow;
            return this;
        }

        public Builder setShowButton(boolean showButton) {
            this.showButton = showButton;
            return this;
        }

        public Builder setButtonText(CharSequence text) {
            buttonText = text;
            return this;
        }

        public Builder setOnActionListener(OnActionListener listener) {
            onActionListener = listener;
            return this;
        }
    }
}
