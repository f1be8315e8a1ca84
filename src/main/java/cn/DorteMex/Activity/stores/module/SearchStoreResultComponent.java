package cn.DorteMex.Activity.stores.module;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.stores.searchresult.module.StoreListSearchModule;
import cn.DorteMex.Activity.stores.searchresult.module.StoreSearchDropMenuModule;
import cn.DorteMex.android.databinding.LayoutStoreSearchResultPageBinding;

import com.dortemex.ui.component.core.BasePage;
import com.dortemex.ui.component.core.ModuleConfig;

import java.util.ArrayList;

/**
 * Page of the store search result (/shop/searchResult, hosted by SearchStoreResultFragment): the
 * filter drop-down menu over the list of matching stores. The route arguments (keyword, shopType,
 * shopServiceId, shopServiceType) are handed to the modules as page extras, where the store list
 * reads "keyword".
 */
public class SearchStoreResultComponent extends BasePage {

    private LayoutStoreSearchResultPageBinding binding;

    public SearchStoreResultComponent(Fragment fragment, Bundle arguments) {
        super(fragment, arguments);
        if (arguments != null) {
            getDataCenter().putExtra("keyword", arguments.getString("keyword"));
            getDataCenter().putExtra("shopType", arguments.getString("shopType"));
            getDataCenter().putExtra("shopServiceId", String.valueOf(arguments.getInt("shopServiceId", 0)));
            getDataCenter().putExtra("shopServiceType", arguments.getString("shopServiceType"));
        }
    }

    @Override
    public View onCreateView(@Nullable ViewGroup parent) {
        binding = LayoutStoreSearchResultPageBinding.inflate(LayoutInflater.from(getContext()), parent, false);
        return binding.getRoot();
    }

    @Override
    public ViewGroup getContainerView() {
        return binding != null ? binding.searchModuleList : null;
    }

    @Override
    public void onPageCreate(Bundle savedInstanceState) {
        super.onPageCreate(savedInstanceState);
        registerModule(StoreSearchDropMenuModule.class);
        registerModule(StoreListSearchModule.class);
        ArrayList<ModuleConfig> list = new ArrayList<>();
        list.add(new ModuleConfig(StoreSearchDropMenuModule.class.getSimpleName(), "0",
                StoreSearchDropMenuModule.class.getSimpleName(), list.size()));
        list.add(new ModuleConfig(StoreListSearchModule.class.getSimpleName(), "1",
                StoreListSearchModule.class.getSimpleName(), list.size()));
        setModuleList(list);

        // The store list publishes the response's matchResult under "search_empty"; without a
        // match the no-result notice shows above the stores.
        getDataCenter().getLiveData("search_empty", Boolean.class).observe(getLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean matched) {
                if (binding != null) {
                    binding.searchEmptyLayout.setVisibility(Boolean.FALSE.equals(matched) ? View.VISIBLE : View.GONE);
                }
            }
        });
        // First page of the search: the store list loads on this event.
        getDataCenter().getOrCreateEvent("getStoreList", Boolean.class).setValue(true);
    }
}
