package cn.DorteMex.Activity.Orderlogistics.content;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Scroll view inside an ExpressScrollLayout: the layout only drags the sheet when this view is
 * scrolled to its top, and it is told of every scroll of this view.
 */
public class ExpressScrollView extends ScrollView {

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    private OnScrollChangedListener listener;

    public ExpressScrollView(Context context) {
        super(context);
    }

    public ExpressScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpressScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
