package cn.DorteMex.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 开箱/视频信息流卡片上的商品标签：一行排列，放不下的标签不显示
 */
public class UnBoxingTagsLayout extends LinearLayout {

    public UnBoxingTagsLayout(Context context) {
        this(context, null);
    }

    public UnBoxingTagsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnBoxingTagsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setTags(List<String> tags) {
        removeAllViews();
        if (tags == null) {
            return;
        }
        int padding = dp2px(4);
        for (String tag : tags) {
            if (TextUtils.isEmpty(tag)) {
                continue;
            }
            TextView tv = new TextView(getContext());
            tv.setText(tag);
            tv.setSingleLine(true);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            tv.setTextColor(Color.parseColor("#666666"));
            tv.setPadding(padding, 0, padding, 0);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (getChildCount() > 0) {
                lp.leftMargin = padding;
            }
            addView(tv, lp);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // 超出宽度的标签隐藏，不截断显示
        int width = r - l - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getRight() > width) {
                getChildAt(i).layout(0, 0, 0, 0);
            }
        }
    }

    private int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
