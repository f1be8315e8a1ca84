/*
 * Variant of the hot news banner driven by a HomePageModuleConfigModelsBean. It applies the bean's
 * split-line and margin settings, shows the item only when headlines exist, and binds a
 * HotNewsAdapter. Any tap on a non-null headline records tracking with no route and switches the
 * host TuHuTabActivity's bottom menu to the BBS tab, whatever the headline's own route is.
 */
package cn.DorteMex.Activity.home.viewholder;

import android.view.View;

import cn.DorteMex.Activity.Adapter.HotNewsAdapter;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.home.business.track.HomeTrackUtil;
import cn.DorteMex.Activity.home.entity.HomePageModuleConfigModelsBean;
import cn.DorteMex.Activity.home.view.SpliteLineView;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Headlines;
import cn.DorteMex.widget.NewsHotBanner.NewsHotBanner;

import java.util.List;

public class HomeHotNewViewHolderVer1 extends BaseViewHolder {
    private NewsHotBanner hotBanner;
    private SpliteLineView splitLine;

    public HomeHotNewViewHolderVer1(View itemView) {
        super(itemView);
        hotBanner = getView(R.id.homehotnew_banner);
        splitLine = getView(R.id.splitelines);
        setItemVisible(false);
    }

    public void bindData(HomePageModuleConfigModelsBean bean, List<Headlines> list) {
        // Reset to hidden on each bind so a reused holder with no data stays out of view.
        setItemVisible(false);
        if (bean == null) {
            return;
        }
        // Applied before the empty-list check, so the split line is configured even when the item
        // remains hidden.
        splitLine.setBindUI(bean.getSpliteLine(), bean.getMargin());
        if (list == null || list.size() == 0) {
            return;
        }
        // Uses setItemVisible rather than setModuleVisible, so the bean is not passed to the base
        // visibility handling.
        setItemVisible(true);
        bindHotNews(bean, list);
    }

    private void bindHotNews(HomePageModuleConfigModelsBean bean, List<Headlines> list) {
        HotNewsAdapter adapter = new HotNewsAdapter(getContext());
        adapter.setData(list);
        hotBanner.InitData(adapter);
        hotBanner.setHot_News_Click(position -> {
            if (list.size() > position) {
                Headlines headline = list.get(position);
                // Null headlines are ignored; otherwise the tap always leads to the BBS tab, not
                // to the headline's route.
                if (headline == null) {
                    return;
                }
                HomeTrackUtil.trackHomeEntryDetail("汽车头条", null, "false");
                ((TuHuTabActivity) getContext()).mBottomMenuView.selectTab("BBS");
            }
        });
    }
}
