package cn.DorteMex.ew;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Keeps a full-screen page above the soft keyboard. In full screen the window does not resize for
 * the keyboard, so the content's first child is given the height of the visible frame whenever
 * that height changes.
 */
public class AdaptiveKeyboardHelper {

    private final View childOfContent;
    private int usableHeightPrevious;

    public static void attach(Activity activity) {
        if (activity == null) {
            return;
        }
        FrameLayout content = activity.findViewById(android.R.id.content);
        if (content == null || content.getChildCount() == 0) {
            return;
        }
        new AdaptiveKeyboardHelper(content.getChildAt(0));
    }

    private AdaptiveKeyboardHelper(View childOfContent) {
        this.childOfContent = childOfContent;
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::resizeChildOfContent);
    }

    private void resizeChildOfContent() {
        Rect frame = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(frame);
        int usableHeightNow = frame.bottom;
        if (usableHeightNow == usableHeightPrevious) {
            return;
        }
        ViewGroup.LayoutParams params = childOfContent.getLayoutParams();
        if (params == null) {
            return;
        }
        int fullHeight = childOfContent.getRootView().getHeight();
        int keyboardHeight = fullHeight - usableHeightNow;
        // A difference above a quarter of the screen is taken as the keyboard being open.
        if (keyboardHeight > fullHeight / 4) {
            params.height = usableHeightNow;
        } else {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        childOfContent.requestLayout();
        usableHeightPrevious = usableHeightNow;
    }
}
