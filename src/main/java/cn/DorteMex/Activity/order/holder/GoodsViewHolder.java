/*
 * Caches the widgets of one goods or technician row so the order adapter can fill them. It is a
 * plain object, not a list holder, and its fields stay null until bindViews runs.
 */
package cn.DorteMex.Activity.order.holder;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuRegularTextView;

public class GoodsViewHolder {
    public HorizontalScrollView bottomParent;
    public LinearLayout groupParent;

    public TuhuRegularTextView evaluateButton;
    public TuhuRegularTextView addEvaluateButton;
    public ImageView itemImage;
    public TextView titleView;
    public TextView describeView;

    public View itemLine;

    /**
     * Rebinds every field to the given view, so one instance can be pointed at each newly inflated
     * row in turn.
     */
    public void bindViews(View view) {
        bottomParent = view.findViewById(R.id.bottom_parent);
        groupParent = view.findViewById(R.id.include_group_parent);
        evaluateButton = view.findViewById(R.id.item_but_evaluate);
        addEvaluateButton = view.findViewById(R.id.item_but_addEvaluate);
        itemImage = view.findViewById(R.id.item_imageView);
        titleView = view.findViewById(R.id.item_title);
        describeView = view.findViewById(R.id.item_describe);
        itemLine = view.findViewById(R.id.item_Line);
    }
}
