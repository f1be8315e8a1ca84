package com.dortemex.ui.component.core;

import androidx.annotation.NonNull;

/**
 * What BasePage offers its modules and screens on top of {@link ModuleBridge}: the page metrics,
 * page-level changes passed on to the container manager (size, scroll state, data, a module's
 * display status, one item), and the activity result listeners.
 */
public interface ModuleListener extends ModuleBridge {

    IdRegistry getPageMetrics();

    void onSizeChanged(int w, int h);

    void setScrollState(int newState);

    /**
     * The page's data changed; the whole list is redrawn.
     */
    void onDataChanged();

    /**
     * Shows or hides the module with this key.
     */
    void updateModuleStatus(@NonNull String moduleKey, boolean show, int displayType);

    /**
     * Refreshes the module of this config, scrolling to it when autoScroll is set.
     */
    void updateModule(@NonNull ModuleConfig config, boolean autoScroll, int animType);

    void removeItem(int position);

    void addListener(ActivityResultListener listener);

    void removeListener(ActivityResultListener listener);
}
