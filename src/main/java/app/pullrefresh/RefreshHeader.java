package app.pullrefresh;

import android.view.View;

import com.google.gson.JsonObject;

/**
 * Contract for a pull-to-refresh header view; the STATE_* values are constants only and nothing
 * here checks which state a header is in.
 */
public interface RefreshHeader {
    int STATE_IDLE = 0;
    int STATE_PREPARE = 1;
    int STATE_REFRESHING = 2;
    int STATE_COMPLETE = 3;


    /**
     * Its parent being non-null is what lets the container treat the header as attached when it
     * checks for the top position.
     */
    View getHeaderView();

    /**
     * Called at the start of the drop-down refresh. Some initialization or view reset should be done here
     */
    void onPrepare();

    /**
     * call when your finger move
     *
     * @param tempOffset offset for the last position
     * @param sumOffset  the total offset since the start of the drop-down refresh
     */
    void onMove(float tempOffset, float sumOffset);

    /**
     * call when your finger release
     *
     * @return return true that means the refresh should continue now
     */
    boolean onRelease();

    /**
     * refresh starting
     */
    void autoRefresh();

    /**
     * @return the visible height of header view
     */
    int getVisibleHeight();

    /**
     * reset the header view when refresh finished
     */
    void onReset();

    /**
     * @param data override this method when you want to update the data
     */
    void finishRefresh(JsonObject data);
}
