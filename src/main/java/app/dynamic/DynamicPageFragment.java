/*
 * Builds a page whose modules are described by a JSON asset whose name comes from the bundle. The
 * constructors store that name. onPageCreate registers DynamicModule under the dynamicModule key,
 * marks the page as loading and calls loadModules, which reads and parses the asset and hands the
 * ModuleConfig list to the base page, ending in SUCCESS or EMPTY. onCreateView builds a vertical
 * LinearLayout around a RecyclerView, which getContainerView returns as the container for the
 * modules. Until onCreateView has run, getContainerView returns null.
 */
package app.dynamic;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.Status;
import com.dortemex.ui.component.core.BasePage;
import com.dortemex.ui.component.dynamic.module.DynamicModule;
import com.dortemex.ui.component.dynamic.page.DynamicPageBean;

import java.util.ArrayList;
import java.util.List;

import app.imageutil.JsonUtils;
import app.imageutil.ResourceUtils;

public class DynamicPageFragment extends BasePage {

    /**
     * Bundle key whose string value names the asset file to load.
     */
    public static final String JSON_NAME_KEY = "jsonName";
    /**
     * Name under which DynamicModule is registered, so module configs in the asset refer to this
     * key.
     */
    public static final String DYNAMIC_MODULE_KEY = "dynamicModule";
    public String jsonName;
    public RecyclerView recyclerView;

    public DynamicPageFragment(Fragment fragment, Bundle bundle) {
        super(fragment, bundle);
        if (bundle != null)
            jsonName = bundle.getString(JSON_NAME_KEY);
    }

    public DynamicPageFragment(FragmentActivity activity, Bundle bundle) {
        super(activity, bundle);
        if (bundle != null)
            jsonName = bundle.getString(JSON_NAME_KEY);
    }

    @Override
    public void onViewCreated(View view) {
        hashCode();
    }

    @Override
    public ViewGroup getContainerView() {
        return recyclerView;
    }

    public final void loadModules(){
        // Without an asset name there is nothing to read, so the page goes straight to EMPTY.
        if (jsonName == null) {
            setLoadingStatus(Status.LoadingStatus.EMPTY);
            return;
        }
        String jsonString = ResourceUtils.readAssetText(getContext(),jsonName);
        // A missing or empty asset also ends as EMPTY, before any parse is tried.
        if(TextUtils.isEmpty(jsonString)){
            setLoadingStatus(Status.LoadingStatus.EMPTY);
            return;
        }
        DynamicPageBean pageBean = JsonUtils.fromJson(jsonString, DynamicPageBean.class);
        if (pageBean != null) {
            List<ModuleConfig> configList = pageBean.getModuleList();
            // Only a parsed page with at least one module config shows SUCCESS. A null page bean
            // or an empty list falls through to EMPTY below.
            if(!configList.isEmpty()) {
                // The list is cast to ArrayList because setModuleList takes that type.
                setModuleList((ArrayList<ModuleConfig>) configList);
                setLoadingStatus(Status.LoadingStatus.SUCCESS);
                return;
            }
        }

        setLoadingStatus(Status.LoadingStatus.EMPTY);
    }

    @Override
    public void onPageCreate(@Nullable Bundle savedInstanceState) {
        super.onPageCreate(savedInstanceState);
        // Registration comes before loadModules, so the dynamicModule name is known when the
        // module list is set.
        registerModuleWithName(DYNAMIC_MODULE_KEY,DynamicModule.class);
        setLoadingStatus(Status.LoadingStatus.LOADING);
        loadModules();
    }

    @NonNull
    @Override
    public View onCreateView(ViewGroup container) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The RecyclerView is kept in a field because getContainerView returns it. Turning off
        // clipping lets child views draw outside their bounds and into the padding.
        recyclerView = new RecyclerView(getContext());
        recyclerView.setClipToPadding(false);
        recyclerView.setClipChildren(false);
        // A weight of 1 with MATCH_PARENT makes the list fill the whole vertical layout.
        layout.addView(recyclerView,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,1));
        return layout;
    }
}
