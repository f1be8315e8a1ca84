/*
 * View holder for the empty-list placeholder row: a message text and a button inside a
 * RelativeLayout, all looked up once when the holder is created.
 */
package cn.DorteMex.Activity.OrderCenterCore.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.android.R;

public class RecyclerOrderInfoNullView extends BaseViewHolder {
    public RelativeLayout emptyParent;
    public TextView emptyContent;
    public Button emptyButton;

    /**
     * The casts require empty_parent to be a RelativeLayout and empty_button_home to be a Button
     * in the layout.
     */
    public RecyclerOrderInfoNullView(View itemView) {
        super(itemView);
        emptyParent = (RelativeLayout) getView(R.id.empty_parent);
        emptyContent = (TextView) getView(R.id.empty_content);
        emptyButton = (Button) getView(R.id.empty_button_home);
    }
}
