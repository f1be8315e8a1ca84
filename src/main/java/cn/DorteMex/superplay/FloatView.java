package cn.DorteMex.superplay;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ui.floatwindow.FloatWindow;

/**
 * The small in-page window of the float mode: half the screen wide at 16:9, draggable, snapping
 * to the nearer side. The float player goes into {@link #getContainer()}.
 */
public class FloatView extends FloatWindow<Object> {

    public FloatView(Activity activity) {
        super(activity, widthOf(activity), widthOf(activity) * 9 / 16);
        setAutoEdge(true);
    }

    private static int widthOf(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        return Math.min(dm.widthPixels, dm.heightPixels) / 2;
    }

    public ViewGroup getContainer() {
        return (ViewGroup) getContentView();
    }

    @Override
    protected View createContentView() {
        // Runs inside the super constructor, so only the activity may be used here.
        return new FrameLayout(getActivity());
    }

    @Override
    protected void bindData(Object data) {
        // The float player is added to the container by SuperPlayerView; there is no data to bind.
    }

    @Override
    protected int[] getContentSize() {
        return new int[]{getViewWidth(), getViewHeight()};
    }
}
