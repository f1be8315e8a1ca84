package cn.DorteMex.Activity.home.homePage;

import cn.DorteMex.Activity.Base.BaseUIFragment;
import cn.DorteMex.Activity.search.module.SearchBBSComponent;

import com.dortemex.ui.component.core.UiComponent;

/**
 * Hosts the BBS search component, passing the fragment arguments through unchanged.
 */
public class SearchBBSFragment extends BaseUIFragment {
    @Override
    public UiComponent createUiComponent() {
        return new SearchBBSComponent(this,getArguments());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            uiComponent.onPause();
        } else {
            uiComponent.onResume();
        }
    }
}
