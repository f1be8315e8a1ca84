/*
 * Builds its page in createPage and keeps that page's lifecycle in step with visibility. When the
 * fragment is hidden or shown without being paused or resumed, onHiddenChanged passes the change
 * on as onPause or onResume, so the page stops and restarts its work.
 */
package cn.DorteMex.Activity.home.homePage;

import cn.DorteMex.Activity.Base.BaseUIFragment;
import cn.DorteMex.Activity.stores.module.SearchStoreResultComponent;
import app.imageutil.BundleArgsUtil;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.dortemex.ui.component.core.BasePage;

/**
 * Hosts the shop search component, with the arguments given (BundleArgsUtil.withPageUrl) the
 * search result route format.
 */
public class SearchShopFragment extends BaseUIFragment {
    @Override
    public BasePage createPage() {
        return new SearchStoreResultComponent(this, BundleArgsUtil.withPageUrl(getArguments(), FilterRouterAtivityEnums.searchResult.getFormat()));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            basePage.onPause();
        } else {
            basePage.onResume();
        }
    }
}
