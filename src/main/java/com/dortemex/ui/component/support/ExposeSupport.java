package com.dortemex.ui.component.support;

import com.dortemex.ui.component.helper.Detachable;

/**
 * The exposure tracking of a module: BaseModule.addExposeSupport registers it, refreshes the
 * exposed list on resume (refresh), sends it on pause (upload) and detaches it in onDestroy.
 */
public abstract class ExposeSupport extends ExposeService implements Detachable {

    /**
     * Re-checks which cells are exposed now.
     */
    public abstract void refresh();

    /**
     * Reports the cells exposed so far.
     */
    public abstract void upload();
}
