/*
 * Module that supplies the placeholder container and the status view shown while a page loads. The
 * container has id "0" and a height that defaults to the screen height in pixels; setViewHeight
 * can change it before or after the container exists. A custom status view class reaches the cell
 * registry once both the class and the registry are known, in whichever order they arrive. A click
 * with event type 1000, which the status view sends in its FAIL state, starts a reload through the
 * bridge.
 */
package com.dortemex.ui.component.placeholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.dortemex.ui.component.binding.CellRegistry;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.support.ClickService;

public class PlaceHolderModule extends BaseModule {
    private CellRegistry cellResolverRegistry;

    private PlaceHolderContainer loadingContainer;
    private int statusViewHeight;


    private Class<? extends BaseLoadingStatusCellView> loadingStatusView;

    public PlaceHolderModule(Context context, @NonNull ModuleBridge bridge, @NonNull ModuleConfig config) {
        super(context, bridge, config);

        // Screen height in pixels, so the status view fills the screen unless setViewHeight
        // changes it.
        statusViewHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    protected PlaceHolderContainer createPlaceHolderContainer() {
        // Keeps a reference to the container so later setViewHeight calls can resize it.
        loadingContainer = new PlaceHolderContainer.PlaceHolderBuilder(this, this, false)
                .setContainerId("0").setHeight(statusViewHeight)
                .build();
        return loadingContainer;
    }

    @Override
    public void initModule(CellRegistry registry) {
        cellResolverRegistry = registry;
        if (loadingStatusView != null && cellResolverRegistry != null) {
            cellResolverRegistry.setLoadingStatusView(loadingStatusView);
        }

        addClickSupport(new ClickService() {
            @Override
            public void onClick(View view, BaseCell cell, int eventType) {
                // 1000: click on the failed loading status view
                if (eventType == 1000) {
                    getBridge().reload();
                }
            }
        });
    }

    public void setLoadingStatusView(Class<? extends BaseLoadingStatusCellView> loadingStatusView) {
        this.loadingStatusView = loadingStatusView;
        // If the registry does not exist yet, the class is only stored here. initModule applies
        // it afterwards.
        if (loadingStatusView != null && cellResolverRegistry != null) {
            cellResolverRegistry.setLoadingStatusView(loadingStatusView);
        }
    }

    public void setViewHeight(int height) {
        // Zero or negative heights are ignored. A valid height is stored for a later
        // createPlaceHolderContainer call and also pushed to a container that already exists.
        if (height <= 0) {
            return;
        }

        statusViewHeight = height;

        if (loadingContainer != null) {
            loadingContainer.setPlaceHolderHeight(statusViewHeight);
        }
    }
}
