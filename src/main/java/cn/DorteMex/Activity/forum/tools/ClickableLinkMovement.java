/*
 * Turns taps on links in a TextView's text into link opens. On ACTION_DOWN it selects the URLSpan
 * under the finger. On ACTION_UP over a link it opens that span's URL through BBSTools.openUrl;
 * when requireDelay is set, this happens only if the up comes within 400 ms of the last down.
 * Touches that miss every link clear the selection and go to LinkMovementMethod's default
 * handling. The context given at construction is cast to Activity when a link opens, so it must be
 * an Activity.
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
 * 文本可链接：点击文本中的链接时打开对应地址
 */
public class ClickableLinkMovement extends LinkMovementMethod {

    public static ClickableLinkMovement instance;
    public Context context;

    /**
     * Millisecond timestamps of the last down and up that landed on a link; only their difference
     * is used, and only when requireDelay is true.
     */
    public long lastDownTime = 0L;
    public long lastUpTime = 0L;
    public boolean requireDelay;

    public ClickableLinkMovement(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a new instance that opens a link on any up, however long the press lasted.
     */
    public static MovementMethod getInstance(Context context) {
        ClickableLinkMovement movement = new ClickableLinkMovement(context);
        movement.setRequireDelay(false);
        return movement;
    }

    /**
     * Same as getInstance, but with the caller choosing whether the 400 ms press limit applies.
     */
    public static MovementMethod getInstanceWithDelay(Context context, boolean requireDelay){
        ClickableLinkMovement movement = new ClickableLinkMovement(context);
        movement.setRequireDelay(requireDelay);
        return movement;
    }

    public void setRequireDelay(boolean requireDelay) {
        this.requireDelay = requireDelay;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Turns view coordinates into text-layout coordinates: padding is subtracted and
            // scroll is added, so a tap on scrolled text hits the right character.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            // The vertical position picks the line and the horizontal position picks the character
            // offset on that line; getSpans(off, off) then returns every URLSpan covering that
            // character.
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);
            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    lastUpTime = System.currentTimeMillis();
                    // 需要延迟判断时，仅按下后 400ms 内抬起才视为点击
                    if (!requireDelay || lastUpTime - lastDownTime < 400) {
                        BBSTools.openUrl((Activity) context, link[0].getURL());
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    lastDownTime = System.currentTimeMillis();
                    Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
                }
                // Both down and up on a link are consumed here, so the superclass never handles a
                // click on that link as well.
                return true;
            } else {
                Selection.removeSelection(buffer);
            }
        }

        // Move events, other actions, and down or up events that miss every link are all handled
        // by LinkMovementMethod.
        return super.onTouchEvent(widget, buffer, event);
    }
}
