/*
 * Hosts a SearchStoreResultComponent fed the raw fragment arguments, with no page URL added as the
 * shop search host does. It mirrors hide and show onto the page's pause and resume.
 */
package cn.DorteMex.Activity.home.homePage;

import cn.DorteMex.Activity.Base.BaseUIFragment;
import cn.DorteMex.Activity.stores.module.SearchStoreResultComponent;

import com.dortemex.ui.component.core.BasePage;

public class SearchStoreResultFragment extends BaseUIFragment {
    @Override
    public BasePage createPage() {

        return new SearchStoreResultComponent(this,getArguments());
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
