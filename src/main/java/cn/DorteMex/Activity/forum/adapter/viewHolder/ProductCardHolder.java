/*
 * Shows a swipeable pager of topic product cards and sends an analytics exposure event whenever a
 * page is selected. `bindProducts` stores the list and installs a new `TopicProductAdapter`. The
 * page listener, registered once in the constructor, updates `currentIndex` and calls
 * `reportCurrentItem`, which reads the stored list, so `bindProducts` must run before any page
 * change.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.adapter.TopicProductAdapter;
import cn.DorteMex.Activity.forum.model.TopicProductInfo;
import cn.DorteMex.util.TrackingHelper;

import com.dortemex.kefu.R;

import java.util.List;

public class ProductCardHolder extends BaseViewHolder {

    private ViewPager viewPager;

    List<TopicProductInfo> products;

    ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            currentIndex = position;
            reportCurrentItem();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Starts at 0 and changes only in `onPageSelected`; binding a new list does not reset it.
     */
    int currentIndex;

    public ProductCardHolder(View itemView) {
        super(itemView);
        viewPager = itemView.findViewById(R.id.viewpager);
        // Clearing first leaves this holder's listener as the pager's only one.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(pageListener);
    }

    public void reportCurrentItem() {
        // A non-empty route takes priority and goes in the third argument. Otherwise a non-zero
        // shop id goes in the first. With neither, nothing is sent, and the page index is always
        // passed last.
        if (!TextUtils.isEmpty(products.get(currentIndex).getRoute())) {
            TrackingHelper.trackBannerShow("", "bbs_topic_card",
                    products.get(currentIndex).getRoute(), "", "/bbs/topic", (currentIndex));
        } else if (products.get(currentIndex).getShop_id() != 0) {
            TrackingHelper.trackBannerShow(
                    products.get(currentIndex).getShop_id() + "", "bbs_topic_card", "", "",
                    "/bbs/topic", (currentIndex));
        }
    }

    public void bindProducts(List<TopicProductInfo> products) {
        this.products = products;
        viewPager.setAdapter(
                new TopicProductAdapter(getActivity(), products));
    }

}
