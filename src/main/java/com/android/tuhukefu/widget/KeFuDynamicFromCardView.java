package com.android.tuhukefu.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.tuhukefu.bean.DynamicForm;

/**
 * Card above the input bar that shows the dynamic form the chat was opened with (order or
 * product). A tap hands the form to the listener, which sends it, and hides the card.
 */
public class KeFuDynamicFromCardView extends LinearLayout {

    public interface DynamicCardListener {
        void onFormSelected(DynamicForm form);
    }

    private TextView tvTitle;
    private TextView tvText;
    private DynamicForm dynamicForm;
    private DynamicCardListener listener;

    public KeFuDynamicFromCardView(Context context) {
        this(context, null);
    }

    public KeFuDynamicFromCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeFuDynamicFromCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
            getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        setBackgroundColor(Color.WHITE);
        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        addView(tvTitle);
        tvText = new TextView(context);
        tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvText.setTextColor(Color.parseColor("#666666"));
        tvText.setMaxLines(2);
        tvText.setEllipsize(TextUtils.TruncateAt.END);
        addView(tvText);
        setVisibility(GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && dynamicForm != null) {
                    listener.onFormSelected(dynamicForm);
                }
                setVisibility(GONE);
            }
        });
    }

    public void refreshData(DynamicForm form) {
        this.dynamicForm = form;
        if (form == null) {
            setVisibility(GONE);
            return;
        }
        tvTitle.setText(form.getTitle());
        if (!TextUtils.isEmpty(form.getTitleFontColor())) {
            try {
                tvTitle.setTextColor(Color.parseColor(form.getTitleFontColor()));
            } catch (IllegalArgumentException ignored) {
                // keeps the default colour for a malformed value
            }
        }
        tvText.setText(form.getText());
        tvText.setVisibility(TextUtils.isEmpty(form.getText()) ? GONE : VISIBLE);
        setVisibility(VISIBLE);
    }

    public void setKeFuDynamicCardViewListener(DynamicCardListener listener) {
        this.listener = listener;
    }
}
