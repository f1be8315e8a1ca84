/*
 * A read-only row showing the entity's title and value in two text views. It adds no listener, so
 * nothing flows back into the entity.
 */
package cn.DorteMex.Activity.WeiZhang.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.DorteMex.Activity.WeiZhang.entity.ViolationPayCostEntity;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.BaseCleanViewHolder;

public class ViolationPayCostTextViewHolder extends BaseCleanViewHolder<ViolationPayCostEntity> {

    private TextView titleView, contentView;

    public ViolationPayCostTextViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initView() {
        titleView = itemView.findViewById(R.id.tv_title);
        contentView = itemView.findViewById(R.id.tv_content);
    }

    @Override
    public void bindData(ViolationPayCostEntity entity) {
        titleView.setText(entity.getTitle());
        // The value is shown exactly as stored, and a null value leaves the text view empty.
        contentView.setText(entity.getValue());
    }
}
