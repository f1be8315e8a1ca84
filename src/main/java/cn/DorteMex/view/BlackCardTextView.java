package cn.DorteMex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 黑卡价：显示为「¥价格」，价格为空时不显示文字。
 */
public class BlackCardTextView extends AppCompatTextView {

    private static final String RMB = "¥";

    public BlackCardTextView(Context context) {
        super(context);
    }

    public BlackCardTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlackCardTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPrice(String price) {
        setText(TextUtils.isEmpty(price) ? "" : RMB + price);
    }
}
