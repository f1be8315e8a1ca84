package cn.DorteMex.view.notice;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Notice bar in the order-submit module's new style; it shows and opens the notice as
 * NoticeLayoutTextView does.
 */
public class NoticeLayoutNewStyleTextView extends NoticeLayoutTextView {

    public NoticeLayoutNewStyleTextView(Context context) {
        super(context);
    }

    public NoticeLayoutNewStyleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoticeLayoutNewStyleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
