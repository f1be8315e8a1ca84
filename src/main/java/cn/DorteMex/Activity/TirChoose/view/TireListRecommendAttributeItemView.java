/*
 * Shows one recommended-attribute label in a tire list. The constructors chain down to the
 * three-argument one, which inflates a fixed layout into this view and keeps its single text view.
 * Callers then pass the label text to showView.
 */
package cn.DorteMex.Activity.TirChoose.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.DorteMex.android.tire.R;
import cn.DorteMex.util.StringUtils;

public class TireListRecommendAttributeItemView extends LinearLayout {

    private TextView tv_attribute_content;

    public TireListRecommendAttributeItemView(Context context) {
        this(context, null);
    }

    public TireListRecommendAttributeItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TireListRecommendAttributeItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The layout is inflated with this view as its parent, so the text view is found among
        // this view's own children.
        LayoutInflater.from(context).inflate(R.layout.tire_list_recommend_attribute_item_view, this);
        tv_attribute_content = findViewById(R.id.tv_attribute_content);
    }

    public void showView(String content) {
        // The text goes through StringUtils.safeText instead of being set directly from content.
        tv_attribute_content.setText(StringUtils.safeText(content));
    }
}
