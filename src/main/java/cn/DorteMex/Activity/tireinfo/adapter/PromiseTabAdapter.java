package cn.DorteMex.Activity.tireinfo.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.tireInfo.PromiseInfo;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.tabIndicator.base.CommonNavigatorAdapter;
import cn.DorteMex.util.tabIndicator.content.LinePagerIndicator;
import cn.DorteMex.util.tabIndicator.content.SimplePagerTitleView;
import cn.DorteMex.util.tabIndicator.listener.IPagerIndicator;
import cn.DorteMex.util.tabIndicator.listener.IPagerTitleView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * Tabs of the tire detail promise card: one title per promise; a tap turns the description pager
 * to that promise.
 */
public class PromiseTabAdapter extends CommonNavigatorAdapter {
    private final List<PromiseInfo> promises;
    private final ViewPager2 pager;

    public PromiseTabAdapter(List<PromiseInfo> promises, ViewPager2 pager) {
        this.promises = promises;
        this.pager = pager;
    }

    @Override
    public int getCount() {
        return promises == null ? 0 : promises.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        SimplePagerTitleView titleView = new SimplePagerTitleView(context);
        titleView.setNormalColor(ContextCompat.getColor(context, R.color.color050912));
        titleView.setSelectedColor(ContextCompat.getColor(context, R.color.colorFF270A));
        PromiseInfo promise = promises.get(index);
        titleView.setText(promise == null ? "" : promise.getTitle());
        titleView.setTextSize(12f);
        titleView.setOnClickListener(v -> {
            pager.setCurrentItem(index, false);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // Mode 2 keeps the line at the fixed width set below, as the coupon tabs do.
        indicator.setMode(2);
        indicator.setColors(ContextCompat.getColor(context, R.color.colorFF270A));
        indicator.setLineHeight(DensityUtil2.dp2px(context, 2f));
        indicator.setLineWidth(DensityUtil2.dp2px(context, 12f));
        indicator.setRoundRadius(DensityUtil2.dp2px(context, 1f));
        return indicator;
    }
}
