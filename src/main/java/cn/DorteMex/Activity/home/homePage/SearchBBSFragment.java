/*
 * Hosts a SearchBBSComponent built from the fragment's own arguments. It passes hide and show
 * changes on to that page as pause and resume, because hiding a fragment does not pause it.
 */
package cn.DorteMex.Activity.home.homePage;

import cn.DorteMex.Activity.Base.BaseUIFragment;
import cn.DorteMex.Activity.search.module.SearchBBSComponent;

import com.dortemex.ui.component.core.BasePage;

public class SearchBBSFragment extends BaseUIFragment {
    @Override
    public BasePage createPage() {
        return new SearchBBSComponent(this,getArguments());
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
