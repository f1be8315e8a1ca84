/*
 * Binds ProductQa question entries into rows whose layout id comes from the caller. BaseAdapter2
 * owns the list and inflation, and this class delegates each row's filling to a QaViewHolder.
 */
package cn.DorteMex.Activity.tireinfo.adapter;

import android.content.Context;

import cn.DorteMex.Activity.forum.model.ProductQa;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseAdapter2;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.Activity.tireinfo.viewHolder.QaViewHolder;

import java.util.List;

public class AskRiderAdapter extends BaseAdapter2<ProductQa> {

    public AskRiderAdapter(Context context, List<ProductQa> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    public void bindItem(BaseViewHolder viewHolder, ProductQa productQa, BindOptions options) {
        // A fresh QaViewHolder wraps the recycled item view on every bind, so it holds no state
        // between binds. The adapter position is passed along so the holder can react to where the
        // row sits.
        QaViewHolder holder = new QaViewHolder(viewHolder.itemView);
        holder.bind(productQa, viewHolder.getAdapterPosition());
    }


}
