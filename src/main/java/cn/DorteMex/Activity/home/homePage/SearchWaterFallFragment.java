package cn.DorteMex.Activity.home.homePage;

import cn.DorteMex.Activity.Base.BaseUIFragment;
import cn.DorteMex.Activity.search.module.SearchWaterFallComponent;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.dortemex.ui.component.core.BasePage;
import com.dortemex.ui.component.util.ComponentArgs;

/**
 * Hosts the waterfall search component, with the arguments wrapped by ComponentArgs together with
 * the search result route format.
 */
public class SearchWaterFallFragment extends BaseUIFragment {
    @Override
    public BasePage createPage() {
        return new SearchWaterFallComponent(this, ComponentArgs.create(getArguments(),FilterRouterAtivityEnums.searchResult.getFormat()));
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
