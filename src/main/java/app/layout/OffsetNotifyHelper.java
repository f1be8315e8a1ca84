/*
 * A floating layout helper that keeps the negated sum of vertical offsets in offset and, after the
 * superclass moves its children, reports that total, the content height and the step -dy to the
 * LayoutCallback; scroll state changes are forwarded as well.
 */
package app.layout;

import com.alibaba.android.vlayout.LayoutManagerHelper;

import callback.CallbackLayoutHelper;
import callback.LayoutCallback;

/*
 * 任意浮层
 * */
public class OffsetNotifyHelper extends AbstractFloatLayoutHelper implements CallbackLayoutHelper {

    public int offset;
    public LayoutCallback listener;

    @Override
    public void setListener(LayoutCallback callback) {
        this.listener = callback;
    }

    @Override
    public void onOffsetChildrenVertical(int dy, LayoutManagerHelper helper) {
        super.onOffsetChildrenVertical(dy, helper);
        offset = offset - dy;
        // Without a listener the total still accumulates but nothing is reported.
        if (listener != null) {
            listener.onOffsetChanged(helper.getRecyclerView(), helper.getContentHeight(), offset, -dy);
        }
    }

    @Override
    public void onScrollStateChanged(int state, int dx, int dy, LayoutManagerHelper helper) {
        super.onScrollStateChanged(state, dx, dy, helper);
        if (listener != null) {
            listener.onScrollStateChanged(helper.getRecyclerView(), state);
        }
    }
    

}
