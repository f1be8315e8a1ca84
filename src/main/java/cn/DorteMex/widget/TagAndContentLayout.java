package cn.DorteMex.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 左侧小标签加右侧文字的一行，例如认证标签、"赠"品说明；没有标签文字时只显示内容
 */
public class TagAndContentLayout extends LinearLayout {

    private final TextView tagView;
    private final TextView contentView;

    public TagAndContentLayout(Context context) {
        this(context, null);
    }

    public TagAndContentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagAndContentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        tagView = new TextView(context);
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tagView.setGravity(Gravity.CENTER);
        tagView.setPadding(dp2px(3), 0, dp2px(3), 0);
        tagView.setVisibility(GONE);
        applyTagColor(Color.parseColor("#DF3348"));
        LayoutParams tagParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tagParams.rightMargin = dp2px(4);
        addView(tagView, tagParams);

        contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        contentView.setTextColor(Color.parseColor("#333333"));
        contentView.setSingleLine(true);
        contentView.setEllipsize(TextUtils.TruncateAt.END);
        addView(contentView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTagText(String tagText) {
        tagView.setText(tagText);
        tagView.setVisibility(TextUtils.isEmpty(tagText) ? GONE : VISIBLE);
    }

    public void setData(String content) {
        contentView.setText(content);
    }

    /**
     * 简易保养赠品样式：红色描边标签，灰色内容文字
     */
    public void setEasyMaintenanceGiftStyle() {
        applyTagColor(Color.parseColor("#FF270A"));
        contentView.setTextColor(Color.parseColor("#666666"));
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    }

    private void applyTagColor(int color) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp2px(2));
        background.setStroke(Math.max(1, dp2px(0.5f)), color);
        tagView.setBackground(background);
        tagView.setTextColor(color);
    }

    private int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
