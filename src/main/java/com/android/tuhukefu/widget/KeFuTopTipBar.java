package com.android.tuhukefu.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Notice bar at the top of the chat page: one line of notice text and a close button.
 */
public class KeFuTopTipBar extends LinearLayout {

    private TextView tvHint;
    private ImageView ivClose;

    public KeFuTopTipBar(Context context) {
        this(context, null);
    }

    public KeFuTopTipBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeFuTopTipBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(12);
        setPadding(padding, dp(8), padding, dp(8));
        tvHint = new TextView(context);
        tvHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvHint.setTextColor(Color.parseColor("#FF6A00"));
        tvHint.setMaxLines(2);
        tvHint.setEllipsize(TextUtils.TruncateAt.END);
        addView(tvHint, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        ivClose = new ImageView(context);
        ivClose.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        ivClose.setPadding(dp(8), 0, 0, 0);
        addView(ivClose, new LayoutParams(dp(24), dp(24)));
    }

    public void setHintContent(String hint) {
        tvHint.setText(hint);
    }

    public void setOnCloseClickListener(OnClickListener listener) {
        ivClose.setOnClickListener(listener);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
            getResources().getDisplayMetrics());
    }
}
