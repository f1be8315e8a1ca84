/*
 * A link movement method that hands tapped URLs to an ItemClickListener instead of opening them. A
 * press highlights the clickable span under the finger. A release on a URLSpan calls the listener
 * with its URL, or the span's own onClick when no listener is set. Touches off any span clear the
 * selection and fall through to the default handling.
 */
package com.android.tuhukefu.utils;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.android.tuhukefu.listener.ItemClickListener;

public class UrlLinkMovementMethod extends LinkMovementMethod {

    private ItemClickListener clickListener;

    /**
     * The listener may be null, in which case URL spans handle their own clicks.
     */
    public UrlLinkMovementMethod(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Converts view coordinates into layout coordinates before finding the line and the
            // character offset. For example, x 120 with left padding 20 and scrollX 0 gives 100.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
            if (links.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    // On release only URLSpans act. Other clickable spans are still consumed, with
                    // no click.
                    if (links[0] instanceof URLSpan) {
                        URLSpan span = (URLSpan) links[0];
                        if (clickListener != null) {
                            clickListener.onItemClick(span.getURL());
                        } else {
                            links[0].onClick(widget);
                        }
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    // Selects the span's text while it is pressed, which highlights the link.
                    Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]));
                }
                return true;
            } else {
                Selection.removeSelection(buffer);
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
