/*
 * A grid layout helper taking a column count that reports scrolling. Each vertical offset updates
 * a running total, the negated sum of dy, and passes it with the content height and the negated
 * step to the LayoutCallback; scroll state changes are forwarded too. The superclass moves
 * children before either report, and the constructors forward their arguments unchanged.
 */
package app.layout;

import com.alibaba.android.vlayout.LayoutManagerHelper;

import callback.CallbackLayoutHelper;
import callback.LayoutCallback;

/*
 * 任意布局，多列
 * */
public class OffsetNotifyColumnHelper extends AbstractGridLayoutHelper implements CallbackLayoutHelper {

    public int offset;
    public LayoutCallback listener;


    public OffsetNotifyColumnHelper(int numColumns) {
        super(numColumns);
    }

    @Override
    public void setListener(LayoutCallback callback) {
        this.listener = callback;
    }


    @Override
    public void onOffsetChildrenVertical(int dy, LayoutManagerHelper helper) {
        super.onOffsetChildrenVertical(dy, helper);
        // offset starts at 0 and nothing here resets it; a scroll with dy 15 makes it -15.
        offset = offset - dy;
        if (listener != null) {
            listener.onOffsetChanged(helper.getRecyclerView(),helper.getContentHeight(), offset, -dy);
        }
    }

    @Override
    public void onScrollStateChanged(int state, int dx, int dy, LayoutManagerHelper helper) {
        super.onScrollStateChanged(state, dx, dy, helper);
        if (listener != null) {
            listener.onScrollStateChanged(helper.getRecyclerView(), state);
        }
    }

    public OffsetNotifyColumnHelper(int numColumns, int itemCount) {
        super(numColumns, itemCount);
    }

    public OffsetNotifyColumnHelper(int numColumns, int itemCount, int gap) {
        super(numColumns, itemCount, gap);
    }

    public OffsetNotifyColumnHelper(int numColumns, int itemCount, int vGap, int hGap) {
        super(numColumns, itemCount, vGap, hGap);
    }
}
