/*
 * Shows a read-only row: bind copies the entity's title and value into two text views that
 * initView finds, so initView must run first. Nothing is written back to the entity.
 */
package cn.DorteMex.Activity.WeiZhang.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.DorteMex.Activity.WeiZhang.entity.ViolationPayCostEntity;
import cn.DorteMex.widget.BaseViewHolder;
import cn.dortemex.thcrashreporter.R;

public class TitleContentViewHolder extends BaseViewHolder<ViolationPayCostEntity> {

    private TextView titleView;
    private TextView contentView;

    public TitleContentViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initView() {
        titleView = itemView.findViewById(R.id.tv_title);
        contentView = itemView.findViewById(cn.DorteMex.android.R.id.tv_content);
    }

    @Override
    public void bind(ViolationPayCostEntity entity) {
        titleView.setText(entity.getTitle());
        // The value is shown as it is. A null or empty value leaves the content view blank.
        contentView.setText(entity.getValue());
    }

}
