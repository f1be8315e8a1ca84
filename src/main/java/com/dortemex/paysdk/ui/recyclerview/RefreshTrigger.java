/*
 * Callbacks for a refresh header to follow the pull-to-refresh stages: reset, start with header
 * and final heights, movement, release, refresh and completion.
 */
package com.dortemex.paysdk.ui.recyclerview;

public interface RefreshTrigger {

    void onReset();

    void onStart(boolean automatic, int headerHeight, int finalHeight);

    void onMove(boolean finished, boolean automatic, int moved);

    void onRelease();

    void onRefresh();

    void onComplete();
}
