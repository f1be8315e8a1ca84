/*
 * Shows a rotating banner of car headlines inside a home channel module and hides the whole item
 * until there is a bean and a non-empty list. bindHotNews builds a fresh HotNewsAdapter and click
 * handler on each bind. A tapped headline with a route opens it through RouterUtil. One without a
 * route switches the host TuHuTabActivity's bottom menu to the BBS tab, and both paths record a
 * home entry tracking event.
 */
package cn.DorteMex.Activity.home.viewholder;

import android.text.TextUtils;
import android.view.View;

import cn.DorteMex.Activity.Adapter.HotNewsAdapter;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.home.business.track.HomeTrackUtil;
import cn.DorteMex.Activity.home.view.SpliteLineView;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Headlines;
import cn.DorteMex.domain.home.ChannelModuleInfoBean;
import cn.DorteMex.util.ClickUtils;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.widget.NewsHotBanner.NewsHotBanner;
import cn.dortemex.router.api.IgetIntent;

import java.util.List;

public class HomeHotNewViewHolder extends BaseViewHolder {
    private NewsHotBanner hotBanner;
    private SpliteLineView splitLine;

    public HomeHotNewViewHolder(View itemView) {
        super(itemView);
        hotBanner = getView(R.id.homehotnew_banner);
        splitLine = getView(R.id.splitelines);
        // Hidden from creation so an unbound holder takes no space in the list.
        setItemVisible(false);
    }

    public void bindData(ChannelModuleInfoBean bean, List<Headlines> list) {
        // Each bind starts hidden, so a reused holder whose new data is missing or empty stays
        // hidden.
        setItemVisible(false);
        if (bean == null) {
            return;
        }
        // The split line is hidden for every non-null bean, even when the list is empty.
        splitLine.setVisibility(View.GONE);
        if (list == null || list.size() == 0) {
            return;
        }
        setModuleVisible(true, bean);
        bindHotNews(list);
    }

    private void bindHotNews(List<Headlines> list) {
        HotNewsAdapter adapter = new HotNewsAdapter(getContext());
        adapter.setData(list);
        hotBanner.InitData(adapter);
        hotBanner.setHot_News_Click(position -> {
            // Repeated rapid taps are dropped before any navigation or tracking.
            if (ClickUtils.isFastClick()) {
                return;
            }
            // The captured list bounds the banner position; out-of-range positions do nothing.
            if (list.size() > position) {
                Headlines headline = list.get(position);
                if (headline != null && !TextUtils.isEmpty(headline.getRoute())) {
                    RouterUtil.openWithIntent(getContext(), headline.getRoute(), (IgetIntent) null);
                    LogUtil.debug("汽车头条跳转 " + headline.getRoute());
                    HomeTrackUtil.trackHomeEntryDetail("汽车头条", headline.getRoute(), "false");
                } else {
                    ((TuHuTabActivity) getContext()).mBottomMenuView.selectTab("BBS");
                    //TODO:ps：现在是写死了BBS的位置，如果BBS位置有所更改，也要同时进行修改
                    HomeTrackUtil.trackHomeEntryDetail("汽车头条", "/bbs", "false");
                }
            }
        });
    }
}
