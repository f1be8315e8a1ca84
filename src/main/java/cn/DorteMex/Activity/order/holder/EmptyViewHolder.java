/*
 * Holds the placeholder row that the order list shows when it has no orders. It looks up the row's
 * container, message text and button once, when the holder is created.
 */
package cn.DorteMex.Activity.order.holder;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.android.R;

public class EmptyViewHolder extends BaseViewHolder {

    public RelativeLayout emptyParent;
    public TextView emptyContent;
    public Button emptyButton;

    /**
     * The casts assume the inflated layout gives these ids these widget types.
     */
    public EmptyViewHolder(View view) {
        super(view);
        emptyParent = (RelativeLayout) getView(R.id.empty_parent);
        emptyContent = (TextView) getView(R.id.empty_content);
        emptyButton = (Button) getView(R.id.empty_button_home);
    }
}
