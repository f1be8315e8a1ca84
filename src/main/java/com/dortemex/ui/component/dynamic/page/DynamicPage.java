/*
 * Page that reads a JSON asset named in its bundle, turns it into module configurations and shows
 * them in a vertical RecyclerView. Construction stores the asset name. onCreate registers
 * DynamicModule, sets LOADING, then loads synchronously and settles on SUCCESS or EMPTY.
 * createView builds the RecyclerView that getContainerView later returns, so the container is null
 * until the view has been created.
 */
package com.dortemex.ui.component.dynamic.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.dortemex.ui.component.core.BaseModulePage;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.Status;
import com.dortemex.ui.component.dynamic.module.DynamicModule;
import com.dortemex.ui.component.util.JsonUtil;
import com.dortemex.ui.component.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class DynamicPage extends BaseModulePage {
    /**
     * Bundle key for the asset name. Both constructors read the same literal rather than this
     * constant.
     */
    public static final String JSON_NAME_KEY = "jsonName";
    /**
     * Module type name that onCreate registers, matching the literal used there.
     */
    public static final String MODULE_KEY = "dynamicModule";
    private String jsonName;
    private RecyclerView recyclerView;

    public DynamicPage(FragmentActivity activity, LifecycleOwner lifecycle, Bundle bundle, String name) {
        super(activity, lifecycle, bundle, name);
        if (bundle != null) {
            this.jsonName = bundle.getString("jsonName");
        }

    }

    public DynamicPage(Fragment fragment, LifecycleOwner lifecycle, Bundle bundle, String name) {
        super(fragment, lifecycle, bundle, name);
        if (bundle != null) {
            this.jsonName = bundle.getString("jsonName");
        }

    }

    /**
     * Each failure path ends in EMPTY: no asset name, empty asset text, a null parse result, or an
     * empty module list. Only a non-empty list reaches SUCCESS.
     */
    private void loadModules() {
        if (this.jsonName == null) {
            this.setLoadingStatus(Status.LoadingStatus.EMPTY);
        } else {
            String jsonText = ResourceUtils.readAssetText(this.getContext(), this.jsonName);
            if (TextUtils.isEmpty(jsonText)) {
                this.setLoadingStatus(Status.LoadingStatus.EMPTY);
            } else {
                DynamicPageBean bean = JsonUtil.fromJson(jsonText, DynamicPageBean.class);
                if (bean != null) {
                    List<ModuleConfig> moduleList = bean.getModuleList();
                    if (!moduleList.isEmpty()) {
                        // The raw cast requires getModuleList to return an ArrayList. Any other
                        // List type would throw ClassCastException.
                        this.setModuleConfigs((ArrayList) moduleList);
                        this.setLoadingStatus(Status.LoadingStatus.SUCCESS);
                        return;
                    }
                }

                this.setLoadingStatus(Status.LoadingStatus.EMPTY);
            }

        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registration happens before loadModules hands over the module configs.
        this.registerModule("dynamicModule", DynamicModule.class);
        this.setLoadingStatus(Status.LoadingStatus.LOADING);
        this.loadModules();
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
    }

    @Override
    public ViewGroup getContainerView() {
        return this.recyclerView;
    }

    @Override
    @NonNull
    public View createView(ViewGroup group) {
        LinearLayout layout = new LinearLayout(this.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.recyclerView = new RecyclerView(this.getContext());
        // Clipping is turned off so child views can draw over the list's padding and outside its
        // bounds.
        this.recyclerView.setClipToPadding(false);
        this.recyclerView.setClipChildren(false);
        // Weight 1 lets the list take the remaining vertical space in the layout.
        layout.addView(this.recyclerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F));
        return layout;
    }
}
