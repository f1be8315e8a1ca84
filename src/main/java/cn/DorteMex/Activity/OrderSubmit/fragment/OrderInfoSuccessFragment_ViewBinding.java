/*
 * Connects an OrderInfoSuccessFragment to its views. The constructor looks up three required views
 * in the source view and stores them on the fragment's fields. unbind clears those fields and
 * detaches the target, so it works only once per binding.
 */
package cn.DorteMex.Activity.OrderSubmit.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dortemex.kf.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the fragment's refresh layout, order list and back-to-top image from the given view. The
 * refresh layout id comes from cn.dortemex.kf.R and the other two from cn.DorteMex.android.R.
 */
public class OrderInfoSuccessFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind. A null value afterwards marks the binding as cleared.
     */
    private OrderInfoSuccessFragment target;

    @UiThread
    public OrderInfoSuccessFragment_ViewBinding(OrderInfoSuccessFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
        // another type, so the layout must contain all three views.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.order_recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.toTopView = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.order_top, "field 'toTopView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderInfoSuccessFragment target = this.target;
        // A second call to unbind ends here, because the first call set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the binder no longer refers to the fragment.
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.toTopView = null;
    }
}
