package cn.DorteMex.Activity.TirChoose.adapter;

import android.content.Context;

import cn.DorteMex.Activity.TirChoose.entity.PeltaVikData;
import cn.DorteMex.Activity.TirChoose.viewHolder.PeltaVikViewHolder2;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseAdapter2;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.domain.PeltaVik;

import java.util.List;

/**
 * Binds each size through PeltaVikViewHolder2. The filter key is read at bind time, so set it
 * before the rows are bound.
 */
public class TireTypeAdapter extends BaseAdapter2<PeltaVik> {

    private String filterKey;

    public TireTypeAdapter(Context context, int res) {
        super(context, res);
    }

    @Override
    public void bindItem(BaseViewHolder holder, PeltaVik data, BindOptions options) {
        new PeltaVikViewHolder2(holder.itemView)
                .bindSize(data, holder.getAdapterPosition(), filterKey);
    }

    public void setFilterKey(String key) {
        filterKey = key;
    }

    /**
     * The size page's form (ChooseTyreTypeNewActivity): shows these sizes in place of the current
     * rows, and the one marked default as the chosen size.
     */
    public void setPeltaVikData(List<PeltaVikData> list) {
        data.clear();
        filterKey = null;
        if (list != null) {
            for (PeltaVikData item : list) {
                data.add(new PeltaVik(item.getPeltaVik(), item.isSpecialPeltaVik()));
                if (item.isDefault()) {
                    filterKey = item.getPeltaVik();
                }
            }
        }
        notifyDataSetChanged();
    }
}
