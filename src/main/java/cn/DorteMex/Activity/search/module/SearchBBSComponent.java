package cn.DorteMex.Activity.search.module;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.search.bean.SearchBBSReqFilterAndSort;

import com.dortemex.ui.component.core.BasePage;
import com.dortemex.ui.component.core.ModuleConfig;

import java.util.ArrayList;

/**
 * Page of the forum search result (hosted by SearchBBSFragment): the list of matching posts of
 * SearchBBSListModule. The fragment arguments (keyword) are the page bundle the module reads.
 * The sort and filter header of this page (layout_bbs_search_page's drop menu and tabs, whose
 * widgets the tree does not hold) is not shown, so the page starts the search once with the
 * default sort (0) and no filter, as a header's first selection would.
 */
public class SearchBBSComponent extends BasePage {

    private RecyclerView list;

    public SearchBBSComponent(Fragment fragment, Bundle arguments) {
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
        registerModule(SearchBBSListModule.class);
        ArrayList<ModuleConfig> modules = new ArrayList<>();
        modules.add(new ModuleConfig(SearchBBSListModule.class.getSimpleName(), "0",
                SearchBBSListModule.class.getSimpleName(), modules.size()));
        setModuleList(modules);

        getDataCenter().getLiveData(SearchBBSListModule.REFRESH_LIST, SearchBBSReqFilterAndSort.class)
                .setValue(new SearchBBSReqFilterAndSort(0, ""));
    }
}
