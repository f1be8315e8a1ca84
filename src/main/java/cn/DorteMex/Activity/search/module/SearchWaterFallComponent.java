package cn.DorteMex.Activity.search.module;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.dradeRex.module.GuessULikeModule;

import com.dortemex.ui.component.core.BasePage;
import com.dortemex.ui.component.core.ModuleConfig;

import java.util.ArrayList;

/**
 * Page of the search waterfall (hosted by SearchWaterFallFragment): the recommendation waterfall of
 * GuessULikeModule, the tree's waterfall feed that is keyed by the page url. The fragment hands the
 * search result route format as the page url (ui_pageUrl), which the module gets in its config and
 * uses for its title and the feed request's page type.
 */
public class SearchWaterFallComponent extends BasePage {

    private RecyclerView list;

    public SearchWaterFallComponent(Fragment fragment, Bundle arguments) {
        super(fragment, arguments);
    }

    @Override
    public View onCreateView(@Nullable ViewGroup parent) {
        list = new RecyclerView(getContext());
        list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return list;
    }

    @Override
    public ViewGroup getContainerView() {
        return list;
    }

    @Override
    public void onPageCreate(Bundle savedInstanceState) {
        super.onPageCreate(savedInstanceState);
        registerModule(GuessULikeModule.class);
        ArrayList<ModuleConfig> modules = new ArrayList<>();
        modules.add(new ModuleConfig(GuessULikeModule.class.getSimpleName(), "0",
                GuessULikeModule.class.getSimpleName(), modules.size(), getDataCenter().getPageUrl()));
        setModuleList(modules);
    }
}
