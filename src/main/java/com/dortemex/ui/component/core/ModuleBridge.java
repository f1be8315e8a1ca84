package com.dortemex.ui.component.core;

import android.content.Intent;

import com.dortemex.ui.component.placeholder.PlaceHolderModule;
import com.dortemex.ui.component.refresh.PullRefreshModule;

import java.util.ArrayList;

public interface ModuleBridge extends HostContext {


    void scrollTo(int cellPos, int delay);

    void startActivityForResult(Intent intent, int requestCode);

    void updateContainer(CellContainer cell, int delay);

    /**
     * Refreshes the whole container.
     */
    void updateContainer(CellContainer cell);

    /**
     * Refreshes count items of the container from startPosition on (items inserted there).
     */
    void updateContainer(CellContainer cell, int startPosition, int count);

    /**
     * Refreshes every container of the module.
     */
    void updateModule(BaseModule module);

    void smoothScrollToPosition(int position);

    void scrollToPosition(int position);

    void handleBackPress();

    /**
     * Loads the page again, as the retry on the failed loading status view asks.
     */
    void reload();

    /**
     * Any list may be null; ModuleManagerImpl passes null for updated and deleted when it first
     * creates modules.
     */
    void updateContainers(ArrayList<CellContainer> added, ArrayList<CellContainer> updated, ArrayList<CellContainer> deleted);

    void addModule(ContainerUpdateListener module);

    void setPageIndex(int index);

    /**
     * Called for a placeholder module, which is still kept as an ordinary module.
     */
    void setPlaceHolder(PlaceHolderModule placeHolder);

    void setPullRefreshModule(PullRefreshModule pullRefreshModule);

    void removeContainer(CellContainer cell);

    void clearContainers();

    boolean isContainerVisible(int position);

    void onReady();
}
