/*
 * Holds the views of one order sub-view row: its image, title, description, divider, group area
 * and the evaluate and add-evaluate buttons inside a scrollable bottom bar. The evaluated-order
 * adapter reuses one instance and rebinds it to each newly inflated sub-view.
 */
package cn.DorteMex.Activity.OrderCenterCore.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.android.R;

public class RecyclerEvaluateViewHolder {
    public HorizontalScrollView bottomParent;
    public LinearLayout groupParent;
    public Button evaluateButton, addEvaluateButton;
    public ImageView image;
    public TextView title;
    public TextView describe;
    public View line;

    /**
     * Each call replaces every field with the views found in itemView; an id missing from the
     * layout yields null.
     */
    public void bindViews(View itemView) {
        bottomParent = itemView.findViewById(R.id.bottom_parent);
        groupParent = itemView.findViewById(R.id.include_group_parent);
        evaluateButton = itemView.findViewById(R.id.item_but_evaluate);
        addEvaluateButton = itemView.findViewById(R.id.item_but_addEvaluate);
        image = itemView.findViewById(R.id.item_imageView);
        title = itemView.findViewById(R.id.item_title);
        describe = itemView.findViewById(R.id.item_describe);
        line = itemView.findViewById(R.id.item_Line);
    }
}
