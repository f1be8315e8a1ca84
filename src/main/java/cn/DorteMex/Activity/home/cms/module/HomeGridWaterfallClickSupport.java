package cn.DorteMex.Activity.home.cms.module;

import android.app.Activity;
import android.view.View;

import cn.DorteMex.Activity.home.business.track.HomeTrackInfo;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.support.ClickService;

import navigation.ActivityNavigator;

/**
 * Click support of the home waterfall CMS module: a tapped card opens its link, reported as a home
 * entry click under the cell's uri, as the sticky and floating CMS modules' click supports do.
 */
public class HomeGridWaterfallClickSupport implements ClickService {

    private final BaseModule module;

    public HomeGridWaterfallClickSupport(BaseModule module) {
        this.module = module;
    }

    @Override
    public void onClick(View targetView, BaseCell cell, int eventType) {
        ActivityNavigator.getInstance().navigate((Activity) module.getContext(),
                new HomeTrackInfo(cell.getUri(), cell.getClickUrl()));
    }
}
