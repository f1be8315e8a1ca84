package com.dortemex.ui.component.core;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.binding.CellRegistry;

import java.util.List;
import java.util.Map;

/**
 * A module as ModuleManagerImpl drives it: it supplies containers keyed by id and receives
 * lifecycle, refresh and result callbacks.
 */
public interface ContainerUpdateListener {
    @NonNull
    ModuleConfig getConfigInfo();

    void onCreated();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onPageRefresh();

    /**
     * The page was refreshed; the flag is the page's (ModuleManager passes its refresh state on).
     */
    void onPageRefresh(boolean refreshState);

    /**
     * The module's config was set at creation (true) or replaced by a changed one (false).
     */
    void onModuleConfigChanged(boolean changed);

    String getModuleIndex();

    String getModuleName();

    /**
     * The data center of the page that holds the module.
     */
    DataCenter getDataCenter();

    /**
     * The URL of the page that holds the module.
     */
    String getPageUrl();

    /**
     * The module's position in the page, from its config.
     */
    int getIndex();

    /**
     * The name the module's exposure is reported under.
     */
    String getExposeEventName();

    /**
     * Keys are container ids. ModuleManagerImpl compares successive results by key and by instance
     * to find added, kept and removed containers.
     */
    Map<String, BaseContainer> getContainerList();

    void initModule(CellRegistry registry);

    void addContainer(BaseContainer cell, boolean isUpdate);

    void addContainerList(List<BaseContainer> cellList, boolean isUpdate);

    void updateModule();

    void updateContainer(CellContainer cell);

    void updateContainer(CellContainer cell, int delay);

    void updateContainer(CellContainer cell, int startPosition, int count);

    BaseContainer findContainerById(@NonNull String id);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode,
                                    @NonNull String[] permissions,
                                    @NonNull int[] grantResults);
}
