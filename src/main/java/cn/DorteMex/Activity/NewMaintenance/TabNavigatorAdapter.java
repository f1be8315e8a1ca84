package cn.DorteMex.Activity.NewMaintenance;

import android.content.Context;

import androidx.core.content.ContextCompat;

import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceGlobalState;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.tabIndicator.base.CommonNavigatorAdapter;
import cn.DorteMex.util.tabIndicator.content.LinePagerIndicator;
import cn.DorteMex.util.tabIndicator.content.SimplePagerTitleView;
import cn.DorteMex.util.tabIndicator.listener.IPagerIndicator;
import cn.DorteMex.util.tabIndicator.listener.IPagerTitleView;
import cn.dortemex.router.api.newapi.RouterBuilder;

import cn.DorteMex.android.R;

/**
 * The tabs of MaintenanceActivityV4, one per entry of its titleList. The first two turn the pager
 * (optional, package); the third, "保养记录", has no page in the pager and opens the maintenance
 * record instead.
 */
class TabNavigatorAdapter extends CommonNavigatorAdapter {
    private final MaintenanceActivityV4 activity;

    TabNavigatorAdapter(MaintenanceActivityV4 activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.titleList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        SimplePagerTitleView titleView = new SimplePagerTitleView(context);
        titleView.setNormalColor(ContextCompat.getColor(context, R.color.color050912));
        titleView.setSelectedColor(ContextCompat.getColor(context, R.color.colorFF270A));
        titleView.setText(activity.titleList.get(index).getText());
        titleView.setTextSize(14f);
        titleView.setOnClickListener(v -> {
            if (index < activity.mViewpager.getAdapter().getCount()) {
                activity.mViewpager.setCurrentItem(index);
            } else {
                RouterBuilder.build(MaintenanceGlobalState.MAINTENANCE_RECORD_URL).navigate(activity);
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(2);
        indicator.setColors(ContextCompat.getColor(context, R.color.colorFF270A));
        indicator.setLineHeight(DensityUtil.dp2px(2.0F));
        indicator.setLineWidth(DensityUtil.dp2px(12.0F));
        indicator.setRoundRadius(DensityUtil.dp2px(1.0F));
        return indicator;
    }
}
