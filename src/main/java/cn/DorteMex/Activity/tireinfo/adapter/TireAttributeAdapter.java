/*
 * Fills rows from a list of SloganListBean entries with a single layout. The list and layout id
 * are handed to the base adapter, and each bind hands its item to a TireAttributeViewHolder.
 */
package cn.DorteMex.Activity.tireinfo.adapter;

import android.content.Context;

import cn.DorteMex.Activity.tireinfo.common.CommonRecyclerViewAdapter;
import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.Activity.tireinfo.viewHolder.TireAttributeViewHolder;
import cn.DorteMex.domain.tireList.SloganListBean;

import java.util.List;

/**
 * 轮胎属性
 */
public class TireAttributeAdapter extends CommonRecyclerViewAdapter<SloganListBean> {
    public TireAttributeAdapter(Context context, List<SloganListBean> sloganList, int layoutId) {
        super(context, sloganList, layoutId);
    }

    @Override
    public void bindItem(CommonViewHolder holder, SloganListBean item, OnItemClickListener listener) {
        // The wrapper is built again on every bind over the reused item view and is not kept.
        TireAttributeViewHolder viewHolder = new TireAttributeViewHolder(holder.itemView);
        viewHolder.bindTireAttribute(item);
    }
}
