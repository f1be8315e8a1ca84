/*
 * Lays out a RecyclerView like LinearLayoutManager, except that an IndexOutOfBoundsException
 * thrown during a layout pass is reported through DTReportAPI instead of reaching the caller.
 */
package cn.DorteMex.Activity.NewMaintenance.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.ui.DTReportAPI;

public class MaintenanceCatchLayoutManager extends LinearLayoutManager {

    public MaintenanceCatchLayoutManager(Context context) {
        super(context);
    }

    public MaintenanceCatchLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * RecyclerView calls this four-argument constructor when a layout manager is named in XML.
     */
    public MaintenanceCatchLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The exception is swallowed, so that pass ends where it failed; any other exception
            // type still propagates.
            DTReportAPI.reportException(e, null);
        }
    }
}
