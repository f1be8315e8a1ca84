/*
 * Fills slogan rows from SloganListBean items by creating a SloganViewHolder for each bind. The
 * caller supplies the list and the layout.
 */
package cn.DorteMex.Activity.tireinfo.adapter;

import android.content.Context;

import cn.DorteMex.Activity.tireinfo.adapter2.BaseAdapter2;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.Activity.tireinfo.viewHolder.SloganViewHolder;
import cn.DorteMex.domain.tireList.SloganListBean;

import java.util.List;

/**
 * The holder receives only the bean and not the position, so a slogan row cannot change with its
 * place in the list.
 */
public class SloganAdapter extends BaseAdapter2<SloganListBean> {

    public SloganAdapter(Context context, List<SloganListBean> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    public void bindItem(BaseViewHolder viewHolder, SloganListBean sloganListBean, BindOptions options) {
        SloganViewHolder holder = new SloganViewHolder(viewHolder.itemView);
        holder.bind(sloganListBean);
    }

}
