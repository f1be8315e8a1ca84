package com.dortemex.ui.component.core;

import android.view.ViewGroup;

/**
 * A page that hosts a {@link DataCenter}: it gives the recycler parent the modules are laid out in
 * and receives the result of the page-structure (module chain) request.
 */
public interface DataCenterHost {

    /**
     * The module chain request failed; {@code checkRequestAvailable} is true for a network error,
     * false when the request could not be made.
     */
    void onConfigRequestError(boolean checkRequestAvailable);

    /** The module chain arrived; {@code isConfigEmpty} is true when it holds no usable module. */
    void onConfigRequestFinished(boolean isConfigEmpty);

    /** The view group the module container is attached to. */
    ViewGroup getRecyclerParent();
}
