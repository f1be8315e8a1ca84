package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.adapter.TopicProductAdapter;
import cn.DorteMex.Activity.forum.model.TopicProductInfo;
import cn.DorteMex.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The cards a topic links (products, shops, used cars, services, in that order) as one pager row;
 * an empty list hides the row.
 */
public class ADViewHolder extends BaseViewHolder {

    private ViewPager viewPager;

    public ADViewHolder(View itemView) {
        super(itemView);
        viewPager = getView(R.id.viewpager);
    }

    public void setData(List list) {
        List<TopicProductInfo> cards = new ArrayList<>();
        if (list != null) {
            for (Object item : list) {
                if (item instanceof TopicProductInfo) {
                    cards.add((TopicProductInfo) item);
                }
            }
        }
        if (cards.isEmpty() || getActivity() == null) {
            setVisible(false);
            return;
        }
        setVisible(true);
        viewPager.setAdapter(new TopicProductAdapter(getActivity(), cards));
    }
}
