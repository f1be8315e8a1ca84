package com.dortemex.paysdk.ui.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 收银台金额文本：金额以粗体显示，去掉字体上下留白以便与符号对齐
 */
public class PayPriceTextView extends AppCompatTextView {

    public PayPriceTextView(Context context) {
        this(context, null);
    }

    public PayPriceTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public PayPriceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getPaint().setFakeBoldText(true);
        setIncludeFontPadding(false);
    }
}
