/*
 * A single-item layout helper that, after the superclass moves its children, adds -dy to offset
 * and reports the total, the content height and the step to the LayoutCallback; scroll state
 * changes are forwarded as well.
 */
package app.layout;

import com.alibaba.android.vlayout.LayoutManagerHelper;

import callback.CallbackLayoutHelper;
import callback.LayoutCallback;

/*
 * 任意粘性布局
 * */
public class OffsetNotifyStickyHelper extends AbstractSingleLayoutHelper implements CallbackLayoutHelper {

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
        // The total keeps accumulating with no listener set, so a later listener sees the full
        // offset.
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

    
}
