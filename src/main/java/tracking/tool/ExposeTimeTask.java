/*
 * Runnable that, when run, passes the tracker's recyclerView field to that same tracker's
 * trackExposure, so the view is read at run time rather than at construction.
 */
package tracking.tool;

/**
 * Runs exposure tracking on the tracker's current RecyclerView.
 */
public final class ExposeTimeTask implements Runnable {
    public final ItemExposeTimeTracker tracker;

    public ExposeTimeTask(ItemExposeTimeTracker tracker2) {
        this.tracker = tracker2;
    }

    @Override
    public final void run() {
        ItemExposeTimeTracker itemExposeTimeTracker = this.tracker;
        itemExposeTimeTracker.trackExposure(itemExposeTimeTracker.recyclerView);
    }
}
