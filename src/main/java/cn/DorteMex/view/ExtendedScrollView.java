/*
 * A ScrollView that passes each new vertical scroll offset to an optional listener. In the same
 * callback it notifies a second optional listener whenever the offset plus the view height reaches
 * the content's scroll range. Each listener is held in a single field, so setting one replaces the
 * previous one.
 */
package cn.DorteMex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ExtendedScrollView extends ScrollView {

    // 滚动位置监听器
    public interface ScrollChangedListener{
        void onScrolled(int y);
    }

    public  interface  ScrollBottomListener{
        void onScrolledToBottom();
    }

    // 滚动位置监听器
    private ScrollChangedListener onScrollChangedListener;

    // 滚动至底部监听器
    private ScrollBottomListener scrollBottomListener;

    public ExtendedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ExtendedScrollView(Context context) {
        super(context);
    }
    // getter 方法
    public ScrollChangedListener getOnScrollChangedListener() {
        return onScrollChangedListener;
    }

    // 重写 onScrollChanged 方法
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // 通知监听器滚动位置发生变化
        if (onScrollChangedListener != null) {
            // t is the new vertical scroll offset in pixels; the horizontal offsets are not passed
            // on.
            onScrollChangedListener.onScrolled(t);
        }

        // 检查是否滚动到底部
        if (isScrolledToBottom(t)) {
            // This fires on every scroll change that meets the bottom check, not once per arrival,
            // so a caller that wants a single event must guard it itself.
            if (scrollBottomListener != null) {
                scrollBottomListener.onScrolledToBottom();
            }
        }
    }

    // setter 方法用于设置监听器
    public void setOnScrollChangedListener(ScrollChangedListener listener) {
        this.onScrollChangedListener = listener;
    }

    public void setScrollBottomListener(ScrollBottomListener listener) {
        this.scrollBottomListener = listener;
    }

    // 判断是否滚动到底部
    private boolean isScrolledToBottom(int currentScrollY) {
        // 当前滚动位置加上View高度不小于总滚动范围即视为到底
        return currentScrollY + getHeight() >= computeVerticalScrollRange();
    }
}
