/*
 * Fills rows from a list of TirePatternEvaluateEntity items with one layout supplied by the
 * caller. Each bind gives the item and its current adapter position to a
 * TireCommentPatternViewHolder.
 */
package cn.DorteMex.Activity.tireinfo.adapter;

import android.content.Context;

import cn.DorteMex.Activity.tireinfo.common.CommonRecyclerViewAdapter;
import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.Activity.tireinfo.entity.TirePatternEvaluateEntity;
import cn.DorteMex.Activity.tireinfo.viewHolder.TireCommentPatternViewHolder;

import java.util.List;

/**
 * 花纹测评适配器
 */
public class TireCommentPatternAdapter extends CommonRecyclerViewAdapter<TirePatternEvaluateEntity> {
    public TireCommentPatternAdapter(Context context, List<TirePatternEvaluateEntity> evaluateList, int layoutId) {
        super(context, evaluateList, layoutId);
    }

    @Override
    public void bindItem(CommonViewHolder holder, TirePatternEvaluateEntity item, OnItemClickListener listener) {
        TireCommentPatternViewHolder viewHolder = new TireCommentPatternViewHolder(holder.itemView);
        // The position is read from the holder at bind time and is RecyclerView.NO_POSITION (-1)
        // while an adapter update is pending.
        viewHolder.bindTirePattern(item, holder.getAdapterPosition());
    }
}
