/*
 * Binds TirePatternEvaluateEntity items through a PatternEvaluateViewHolder that also gets the row
 * position. The caller supplies the list and layout.
 */
package cn.DorteMex.Activity.tireinfo.adapter;

import android.content.Context;

import cn.DorteMex.Activity.tireinfo.adapter2.BaseAdapter2;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.Activity.tireinfo.entity.TirePatternEvaluateEntity;
import cn.DorteMex.Activity.tireinfo.viewHolder.PatternEvaluateViewHolder;

import java.util.List;

public class TirePatternAdapter extends BaseAdapter2<TirePatternEvaluateEntity> {

    public TirePatternAdapter(Context context, List<TirePatternEvaluateEntity> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    public void bindItem(BaseViewHolder viewHolder, TirePatternEvaluateEntity entity, BindOptions options) {
        PatternEvaluateViewHolder holder = new PatternEvaluateViewHolder(viewHolder.itemView);
        // The adapter position passed here may differ from the layout position while list changes
        // are still being applied.
        holder.bind(entity, viewHolder.getAdapterPosition());
    }


}
