/*
 * Makes URLSpan links in a TextView open through BBSTools.openUrl. On touch down or up it maps the
 * touch point to a character offset. A link at that offset is selected on down and opened on up,
 * and the event is consumed. A touch off any link clears the selection and falls through to
 * LinkMovementMethod.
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

/**
 * 帖子链接点击
 */
public class WebLinkMethod extends LinkMovementMethod {

    /**
     * Cast to Activity when a link is opened, so it must be an Activity or the first tap on a link
     * throws ClassCastException.
     */
    private Context context;

    private WebLinkMethod(Context context) {
        this.context = context;
    }

    /**
     * Each call returns a new object that keeps the caller's Context, so no screen's Context
     * is shared with or outlived by another.
     */
    public static MovementMethod getInstance(Context context) {
        return new WebLinkMethod(context);
    }

    @Override
    public boolean onTouchEvent(final TextView widget, Spannable buffer,
                                MotionEvent event) {
        int action = event.getAction();
        if ((action == MotionEvent.ACTION_UP) || (action == MotionEvent.ACTION_DOWN)) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Converts view coordinates to layout coordinates: padding is removed, then scroll is
            // added so lines scrolled out of view count.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            // Spans covering the exact offset; if several match, only the first is used.
            URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);
            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    BBSTools.openUrl((Activity) context, link[0].getURL());
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                }
                return true;
            } else {
                Selection.removeSelection(buffer);
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
