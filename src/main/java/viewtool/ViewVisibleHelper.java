package viewtool;

import android.graphics.Rect;
import android.view.View;

/**
 * Visibility measures for exposure tracking.
 */
public class ViewVisibleHelper {

    /**
     * Height in px of the part of the view that is on screen; 0 when the view is null, detached,
     * not shown or scrolled fully out.
     */
    public static int getVisibleHeight(View view) {
        if (view == null || !view.isShown()) {
            return 0;
        }
        Rect rect = new Rect();
        if (!view.getLocalVisibleRect(rect)) {
            return 0;
        }
        return rect.height();
    }
}
