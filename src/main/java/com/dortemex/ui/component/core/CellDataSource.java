/*
 * Read-only cell list for an adapter: item count, cell by index, a vlayout layout helper and a
 * ServiceManager that must not be null.
 */
package com.dortemex.ui.component.core;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.dortemex.ui.component.service.ServiceManager;
import com.dortemex.ui.component.cell.BaseCell;

public interface CellDataSource {
    int getItemCount();

    BaseCell getItem(int index);

    BaseLayoutHelper getLayoutHelper();

    @NonNull
    ServiceManager getServiceManager();
}
