/*
 * Makes ClickableSpans respond on a plain TextView. After the default touch handling it looks for
 * spans within the current selection, fires the first one when the finger lifts, and consumes the
 * event whenever such a span is found.
 */
package cn.DorteMex.view;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * @描述： 自定义TextView，设置ClickableSpan无效，不可点击问题
 */
public class XTextView extends TextView{

	public XTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public XTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public XTextView(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		 // Runs the default handling, but its return value is discarded in favour of the span
		 // checks below.
		 super.onTouchEvent(event);
		 TextView widget = this;
		        // Returning false for non-spannable text means that, once ACTION_DOWN is refused,
		        // the rest of the gesture is not delivered to this view.
		        if (!(widget.getText() instanceof Spannable)) {
		            return false;
		        }
		        Spannable buffer = (Spannable) widget.getText();

		            // The spans are found from the selection range, not from the touch
		            // coordinates.
		            ClickableSpan[] link = buffer.getSpans(widget.getSelectionStart(), widget.getSelectionEnd(), ClickableSpan.class);
		            if (link.length != 0)
		            {
		                if (event.getAction() == MotionEvent.ACTION_UP) {
		                    link[0].onClick(widget);
		                }
		                // Consuming every action while a span is present, including ACTION_DOWN,
		                // keeps the gesture coming until ACTION_UP arrives. Only link[0] is
		                // clicked, even if several spans overlap.
		                return true;
		            }
	    return false;
	}
}
