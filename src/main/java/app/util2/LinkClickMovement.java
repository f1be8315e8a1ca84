/*
 * Movement method for chat text views that catches taps on link spans and passes them, together
 * with the message the text belongs to, to the chat's click listener. On press it highlights the
 * span under the finger. On release it sends a URL span to the tire list callback when the URL is
 * one of the two tire-list paths and the message has a "ltRecommendGuideCard" attribute; otherwise
 * it goes to the general URL callback. Touches away from any clickable span clear the highlight
 * and are passed to the base class.
 */
package app.util2;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.bean.tire.TireRecommendProductListCardBean;

import listener.ChatItemClickListener;
import kefu.tracking.KeFuTracker;

/**
 * 处理链接点击事件
 */
public class LinkClickMovement extends LinkMovementMethod {

    /**
     * Both fields are public and are read on every release, so the listener and message can be
     * changed after construction.
     */
    public ChatItemClickListener clickListener;
    public KeFuMessage message;

    public LinkClickMovement(ChatItemClickListener clickListener, KeFuMessage message) {
        super();
        this.clickListener = clickListener;
        this.message = message;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // 计算实际文本区域坐标
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();

            // 获取文本布局
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            // Finds the character offset nearest the touch point on that line; the spans at this
            // offset decide the outcome.
            int off = layout.getOffsetForHorizontal(line, x);

            // 检查点击位置是否有ClickableSpan
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            if (link.length != 0) {
                // If several spans cover the offset, only the first one is used. A clickable span
                // that is not a URLSpan is consumed on release without its onClick being called.
                if (action == MotionEvent.ACTION_UP) {
                    ClickableSpan clickableSpan = link[0];
                    // 检查是否是URLSpan（点击链接的情况）
                    if (clickableSpan instanceof URLSpan) {
                        URLSpan urlSpan = (URLSpan) clickableSpan;
                        // 执行回调
                        if (clickListener != null) {
                            // 获取链接文本
                            int start = buffer.getSpanStart(urlSpan);
                            int end = buffer.getSpanEnd(urlSpan);
                            String linkText = end > start ? buffer.subSequence(start, end).toString() : "";
                            if (TextUtils.isEmpty(urlSpan.getURL()) || (!"/tireListDialog".equals(urlSpan.getURL()) && !"tuhu:///tireListDialog".equals(urlSpan.getURL()))|| TextUtils.isEmpty(KeFuUtils.getStringAttribute(message,"ltRecommendGuideCard"))) {
                                clickListener.onUrlClick(message, linkText, urlSpan.getURL());
                            } else {
                                // The card JSON is parsed with the safe helper, the click is
                                // tracked, and then the tire list callback receives the parsed
                                // card with the flag true.
                                TireRecommendProductListCardBean tireRecommendProductListCardBean = GsonUtils2.fromJsonSafe(KeFuUtils.getStringAttribute(message, "ltRecommendGuideCard"), TireRecommendProductListCardBean.class);
                                KeFuTracker.getInstance().trackGuideLinkClick(widget.getContext(),linkText,"",urlSpan.getURL(),message);
                                clickListener.onTireListClick(tireRecommendProductListCardBean, true);
                            }
                            // Returning here stops the base class from also handling the release.
                            return true;
                        } else {
                            // 如果没有回调，使用默认行为
                            clickableSpan.onClick(widget);
                        }
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    // 按下时选中链接文本
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                }
                return true;
            } else {
                // A tap on plain text clears any highlight left from an earlier press.
                Selection.removeSelection(buffer);
            }
        }

        // Other actions, such as move and cancel, and touches with no span, get the base class's
        // default handling.
        return super.onTouchEvent(widget, buffer, event);
    }

}
