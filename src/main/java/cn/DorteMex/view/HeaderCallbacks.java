package cn.DorteMex.view;

/**
 * Callbacks of the pull-to-refresh header ({@link HomeRefreshHeader}).
 */
public final class HeaderCallbacks {

    private HeaderCallbacks() {
    }

    /** Runs when the header has finished and the layout may collapse it. */
    public interface StopCallback {
        void onStop();
    }
}
