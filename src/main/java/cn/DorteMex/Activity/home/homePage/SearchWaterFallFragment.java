/*
 * Creates the page once through createPage and relays visibility changes to it. A hide calls the
 * page's onPause and a reshow its onResume, because fragment hide and show transactions do not run
 * the fragment's own pause and resume callbacks.
 */
package cn.DorteMex.Activity.home.homePage;

import cn.DorteMex.Activity.Base.BaseUIFragment;
import cn.DorteMex.Activity.search.module.SearchWaterFallComponent;
import app.imageutil.BundleArgsUtil;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.dortemex.ui.component.core.BasePage;

/**
 * Hosts the waterfall search component, with the arguments given (BundleArgsUtil.withPageUrl) the
 * search result route format.
 */
public class SearchWaterFallFragment extends BaseUIFragment {
    @Override
    public BasePage createPage() {
        return new SearchWaterFallComponent(this, BundleArgsUtil.withPageUrl(getArguments(),FilterRouterAtivityEnums.searchResult.getFormat()));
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
