package pagestate;

/**
 * A page (fragment) that is told when it becomes visible to the user and when it stops being
 * visible, apart from its own lifecycle: tab hosts switch pages by hiding them, not by pausing.
 */
public interface PageVisibilityListener {

    /** The page became visible: resumed and not hidden. */
    void onResumeFragment();

    /** The page stopped being visible: paused or hidden. */
    void onPauseFragment();
}
