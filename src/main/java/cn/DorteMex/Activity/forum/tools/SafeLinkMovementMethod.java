/*
 * Handles taps on URLSpans in a TextView. On press it selects the span's text, and on release it
 * opens the span's URL through ForumShareUtil.jumpToUrl with the stored context. Touches that miss
 * a link, or that are neither press nor release, go to LinkMovementMethod.
 */
package cn.DorteMex.Activity.forum.tools;

import android.app.Activity;
import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class SafeLinkMovementMethod extends LinkMovementMethod {

    /**
     * Each call to getInstance returns a new object that keeps the caller's Context, which must be
     * an Activity.
     */
    private static SafeLinkMovementMethod instance;

    private Context context;


    private SafeLinkMovementMethod(Context context) {
        this.context = context;
    }

    public static MovementMethod getInstance(Context context) {
        return new SafeLinkMovementMethod(context);
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // This turns view coordinates into layout coordinates by removing padding and adding
            // the scroll offset, so the offset lookup matches scrolled text.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // Only the first span covering the touched character offset is used.
            URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    String url = link[0].getURL();
                    // The context is cast to Activity here, so any other Context type throws
                    // ClassCastException on a release over a link.
                    ForumShareUtil.jumpToUrl((Activity) context, url);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                }
                // Returning true on a link skips the superclass, so its own click handling for the
                // span does not run.
                return true;
            } else {
                Selection.removeSelection(buffer);
            }
        }

        return super.onTouchEvent(widget, buffer, event);
    }
}
