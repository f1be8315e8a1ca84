/*
 * Cell that carries the loading status and the load-more status, which the default placeholder
 * views read in cellInitialized. Both start as UNKNOWN until a setter changes them.
 */
package com.dortemex.ui.component.placeholder;

import android.view.View;

import com.dortemex.ui.component.cell.JsonBaseCell;
import com.dortemex.ui.component.core.Status;

public class PlaceHolderCell<V extends View> extends JsonBaseCell<V> {
    private Status.LoadingStatus loadingStatus = Status.LoadingStatus.UNKNOWN;


    private Status.LoadingMoreStatus loadMoreStatus = Status.LoadingMoreStatus.UNKNOWN;

    public Status.LoadingMoreStatus getLoadMoreStatus() {
        return loadMoreStatus;
    }

    public Status.LoadingStatus getLoadingStatus() {
        return loadingStatus;
    }


    public void setLoadMoreStatus(Status.LoadingMoreStatus loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
    }

    public void setLoadingStatus(Status.LoadingStatus loadingStatus) {
        this.loadingStatus = loadingStatus;
    }


    /**
     * Returns false, so this cell never reports itself as exposed.
     */
    @Override
    public boolean isExpose() {
        return false;
    }


}
