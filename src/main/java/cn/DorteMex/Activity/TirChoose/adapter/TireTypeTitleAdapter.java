package cn.DorteMex.Activity.TirChoose.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import cn.DorteMex.Activity.TirChoose.entity.PeltaVikDetailData;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseAdapter2;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.android.tire.R;

import java.util.List;

/**
 * The tabs of the size page's optional sizes (ChooseTyreTypeNewActivity): one title per group,
 * the group marked default drawn as the chosen tab, like the size cells of PeltaVikViewHolder2.
 */
public class TireTypeTitleAdapter extends BaseAdapter2<PeltaVikDetailData> {

    public TireTypeTitleAdapter(Context context, int res) {
        super(context, res);
    }

    /**
     * Shows these groups in place of the current ones; the page calls it again after changing
     * which group is the default.
     */
    @Override
    public void setData(List<PeltaVikDetailData> list) {
        data.clear();
        super.setData(list);
        if (list == null) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void bindItem(BaseViewHolder holder, PeltaVikDetailData item, BindOptions options) {
        TextView titleView = holder.itemView.findViewById(R.id.tv_title);
        titleView.setText(item.getTitle());
        if (item.isDefault()) {
            titleView.setBackgroundResource(R.drawable.tire_type_red_bg);
            titleView.setTextColor(Color.parseColor("#DF3348"));
        } else {
            titleView.setBackgroundResource(R.drawable.tire_type_gray_bg);
            titleView.setTextColor(Color.parseColor("#333333"));
        }
    }
}
