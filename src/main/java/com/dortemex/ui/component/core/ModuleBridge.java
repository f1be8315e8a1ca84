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
