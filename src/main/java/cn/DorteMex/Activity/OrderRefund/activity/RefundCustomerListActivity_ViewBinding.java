/*
 * Binds the view fields of RefundCustomerListActivity by finding four views by id and casting each
 * to its expected type, and clears them again in unbind. Binding must run after the activity's
 * layout is in place, since lookups search from the given root view. unbind works once; a second
 * call throws.
 */
package cn.DorteMex.Activity.OrderRefund.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;
import cn.DorteMex.view.recyclerview.XRecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RefundCustomerListActivity_ViewBinding implements Unbinder {
    private RefundCustomerListActivity target;

    @UiThread
    public RefundCustomerListActivity_ViewBinding(RefundCustomerListActivity target) {
        // Searches the whole window from its decor view, so the content view must already be set
        // or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefundCustomerListActivity_ViewBinding(RefundCustomerListActivity target, View source) {
        // Each findRequiredViewAsType throws if its id is missing or the view has another type;
        // the back button id comes from the cn.dortemex.thcrashreporter R class rather than the
        // app's own.
        this.target = target;
        //刷新加载控件
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.customer_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        //缺省图
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.customer_empty, "field 'emptyLayout'", FrameLayout.class);
        //RecyclerView
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.customer_recyclerView, "field 'mRecyclerView'", XRecyclerView.class);
        //返回键
        target.top_left_button = Utils.findRequiredViewAsType(source, cn.dortemex.thcrashreporter.R.id.btn_top_left, "field 'top_left_button'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RefundCustomerListActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binder drops its own reference first, then nulls the activity's fields so neither
        // object keeps holding the views.
        this.target = null;

        target.refreshLayout = null;
        target.emptyLayout = null;
        target.mRecyclerView = null;
        target.top_left_button = null;
    }
}
