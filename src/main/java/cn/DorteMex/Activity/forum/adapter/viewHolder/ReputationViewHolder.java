/*
 * Binds the header of the reputation list: a content count, a ViewPager of product cards and three
 * sort tabs. Product cards go into a list field that is cleared and refilled on each bind with a
 * new ReputationProductPagerAdapter, and banner impressions are tracked for the first card at bind
 * and for every page the user selects. The tabs report a sort key to a TabClickListener and
 * restyle themselves; bind does not touch tab styling, so the last selection survives rebinding.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.adapter.ReputationProductPagerAdapter;
import cn.DorteMex.Activity.forum.model.BBSReputationItemInfo;
import cn.DorteMex.Activity.forum.model.BBSReputationProductData;
import cn.DorteMex.android.R;
import cn.DorteMex.util.TrackingHelper;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 口碑列表 item
 */
public class ReputationViewHolder extends BaseViewHolder {

    private ViewPager viewPager;
    private TextView numText;
    private RelativeLayout compositeLayout;
    private TextView compositeText;
    private View compositeView;
    private RelativeLayout newLayout;
    private TextView newText;
    private View newView;
    private RelativeLayout hotLayout;
    private TextView hotText;
    private View hotView;
    /**
     * Shared by the pager adapter and the page listener, so a page position indexes this list.
     */
    private List<BBSReputationProductData> products = new ArrayList<>();
    private FragmentPagerAdapter fragmentManager;

    public ReputationViewHolder(final View itemView) {
        super(itemView);
        viewPager = itemView.findViewById(R.id.vp_fragment);
        numText = itemView.findViewById(R.id.txt_num);

        compositeLayout = itemView.findViewById(R.id.lyt_composite);
        compositeText = itemView.findViewById(R.id.txt_composite);
        compositeView = itemView.findViewById(R.id.view_composite);

        newLayout = itemView.findViewById(R.id.lyt_new);
        newText = itemView.findViewById(R.id.txt_new);
        newView = itemView.findViewById(R.id.view_new);

        hotLayout = itemView.findViewById(R.id.lyt_hot);
        hotText = itemView.findViewById(R.id.txt_hot);
        hotView = itemView.findViewById(R.id.view_hot);
    }

    public void bind(BBSReputationItemInfo item, String url, int count, TabClickListener listener) {
        // Count text reads e.g. 12 as '12篇内容'.
        numText.setText(count + "篇内容");

        /*商品放到ViewPager里面*/
        if (item.getGoods() != null && item.getGoods().size() > 0) {
            // The first card's impression is tracked here with index 0; later pages are tracked in
            // onPageSelected with their own index.
            viewPager.setVisibility(View.VISIBLE);
            products.clear();
            TrackingHelper.trackBannerShow(
                    item.getGoods().get(0).getId(),
                    "bbs_reputationList_card",
                    item.getGoods().get(0).getRoute(),
                    url,
                    "/bbs/reputationList",
                    0);
            // Goods are added one by one into the products field rather than handing the model's
            // list to the adapter.
            for (int i = 0; i < item.getGoods().size(); i++) {
                products.add(item.getGoods().get(i));
            }
            ReputationProductPagerAdapter adapter = new ReputationProductPagerAdapter(getActivity(), products);
            viewPager.setAdapter(adapter);
            // Page spacing comes from the margin_4 dimension, converted to pixels.
            viewPager.setPageMargin(context.getResources().getDimensionPixelSize(R.dimen.margin_4));
        } else {
            viewPager.setVisibility(View.GONE);
        }
        // Clearing first keeps rebinding from stacking listeners, which would track each selected
        // page several times.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new  ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reads products at the selected position, so it reflects the list filled by the
                // latest bind.
                TrackingHelper.trackBannerShow(
                        products.get(position).getId(),
                        "bbs_reputationList_card",
                        products.get(position).getRoute(),
                        url,
                        "/bbs/reputationList",
                        position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Tab-to-key mapping: the composite tab sends 'ReplyNew', the hot tab 'BestHot', and the
        // new tab 'BestNew'.
        compositeLayout.setOnClickListener(v -> {
            onNewClick(listener, v);
        });
        hotLayout.setOnClickListener(v -> {
            onHotClick(listener, v);
        });
        newLayout.setOnClickListener(v -> {
            onBestNewClick(listener, v);
        });
    }
    /**
     * Each tab handler calls the listener first, then paints its own text app red with a visible
     * underline and the other two gray66 with underlines INVISIBLE, which keeps their space so the
     * row does not shift.
     */
    @SensorsDataInstrumented
    private void onBestNewClick(TabClickListener listener, View v) {
        listener.onTabSelected("BestNew");
        StringUtils.setTextColorRes(context, com.dortemex.kefu.R.color.gray66, compositeText);
        compositeView.setVisibility(View.INVISIBLE);
        StringUtils.setTextColorRes(context, com.dortemex.kefu.R.color.app_red, newText);
        newView.setVisibility(View.VISIBLE);
        StringUtils.setTextColorRes(context, com.dortemex.kefu.R.color.gray66, hotText);
        hotView.setVisibility(View.INVISIBLE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onHotClick(TabClickListener listener, View v) {
        listener.onTabSelected("BestHot");
        StringUtils.setTextColorRes(context, com.dortemex.kefu.R.color.gray66, compositeText);
        compositeView.setVisibility(View.INVISIBLE);
        StringUtils.setTextColorRes(context, com.dortemex.kefu.R.color.gray66, newText);
        newView.setVisibility(View.INVISIBLE);
        StringUtils.setTextColorRes(context, com.dortemex.kefu.R.color.app_red, hotText);
        hotView.setVisibility(View.VISIBLE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onNewClick(TabClickListener listener, View v) {
        listener.onTabSelected("ReplyNew");
        StringUtils.setTextColorRes(context, com.dortemex.kefu.R.color.app_red, compositeText);
        compositeView.setVisibility(View.VISIBLE);
        StringUtils.setTextColorRes(context, com.dortemex.kefu.R.color.gray66, newText);
        newView.setVisibility(View.INVISIBLE);
        StringUtils.setTextColorRes(context, com.dortemex.kefu.R.color.gray66, hotText);
        hotView.setVisibility(View.INVISIBLE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Receives one of 'ReplyNew', 'BestNew' or 'BestHot' when a tab is tapped.
     */
    public interface TabClickListener {
        void onTabSelected(String sortType);
    }

}
