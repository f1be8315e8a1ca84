/*
 * Binds the views of the return-info activity to its fields and later clears them. Either
 * constructor looks up each view id under a root view, which is the window's decor view by
 * default, and writes the typed result straight into the activity's fields, so the activity's
 * layout must already be set. unbind() reverses this by nulling the same fields and works only
 * once per binding object. The field list in the constructor and in unbind() must stay in step.
 */
package cn.DorteMex.Activity.OrderCustomer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import cn.DorteMex.android.R;
import cn.DorteMex.util.MyGridGetView;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.DorteMex.view.textview.IconFontTextView;

import butterknife.internal.Utils;

public class CustomerReturnInfoActivity_ViewBinding implements Unbinder {

    /**
     * Activity being bound. unbind() sets it to null, which is how a second unbind() call is
     * detected.
     */
    public CustomerReturnInfoActivity target;

    @UiThread
    public CustomerReturnInfoActivity_ViewBinding(CustomerReturnInfoActivity customerReturnInfoActivity) {
        // Searches from the window's decor view, so every id below must be somewhere in the
        // activity's view tree.
        this(customerReturnInfoActivity, customerReturnInfoActivity.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is not found under the given root or the view is not of the
     * requested class; the quoted field name only goes into that error message. Lookups run in
     * order, so the first missing view stops binding and leaves every later field unset.
     */
    @UiThread
    public CustomerReturnInfoActivity_ViewBinding(CustomerReturnInfoActivity customerReturnInfoActivity, View view) {
        this.target = customerReturnInfoActivity;
        customerReturnInfoActivity.reason_warp = Utils.findRequiredViewAsType(view, R.id.complaint_return_reason_warp, "field 'reason_warp'", RelativeLayout.class);
        customerReturnInfoActivity.empty = Utils.findRequiredViewAsType(view, R.id.order_empty, "field 'empty'", RelativeLayout.class);
        customerReturnInfoActivity.tv_empty_title = Utils.findRequiredViewAsType(view, R.id.textNullTip, "field 'tv_empty_title'", TextView.class);
        customerReturnInfoActivity.tv_title = Utils.findRequiredViewAsType(view, R.id.top_center_textpay, "field 'tv_title'", TextView.class);
        // This id comes from a different package's R class than the others, so that resource must
        // be in the merged resources and in the activity's layout.
        customerReturnInfoActivity.bt_title_button = Utils.findRequiredViewAsType(view, cn.dortemex.kf.R.id.btn_top_left, "field 'bt_title_button'", ImageView.class);
        customerReturnInfoActivity.bt_describes = Utils.findRequiredViewAsType(view, R.id.top_center_btn_pay, "field 'bt_describes'", Button.class);
        customerReturnInfoActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.complaint_return_recyclerView, "field 'recyclerView'", XRecyclerView.class);
        customerReturnInfoActivity.nested = Utils.findRequiredViewAsType(view, R.id.complaint_return_nested, "field 'nested'", NestedScrollView.class);
        customerReturnInfoActivity.tv_reason = Utils.findRequiredViewAsType(view, R.id.order_return_reason, "field 'tv_reason'", TextView.class);
        customerReturnInfoActivity.describe_match = Utils.findRequiredViewAsType(view, R.id.complaint_return_describe_match, "field 'describe_match'", LinearLayout.class);
        customerReturnInfoActivity.ed_length = Utils.findRequiredViewAsType(view, R.id.complaint_return_edi_Limit, "field 'ed_length'", TextView.class);
        customerReturnInfoActivity.ed_describe = Utils.findRequiredViewAsType(view, R.id.complaint_return_edi, "field 'ed_describe'", EditText.class);
        customerReturnInfoActivity.grid_View = Utils.findRequiredViewAsType(view, R.id.complaint_return_files, "field 'grid_View'", MyGridGetView.class);
        customerReturnInfoActivity.btn_submit = Utils.findRequiredViewAsType(view, R.id.complaint_return_btn, "field 'btn_submit'", Button.class);
        customerReturnInfoActivity.ic_checkbox = Utils.findRequiredViewAsType(view, R.id.checkbox_icon, "field 'ic_checkbox'", IconFontTextView.class);
        customerReturnInfoActivity.tv_checkbox_describe = Utils.findRequiredViewAsType(view, R.id.checkbox_icon_describe, "field 'tv_checkbox_describe'", TextView.class);
    }

    /**
     * Nulls every field the constructor set, so the activity stops referencing its views. Call it
     * at most once: a second call finds target null and throws.
     */
    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        CustomerReturnInfoActivity customerReturnInfoActivity = this.target;
        if (customerReturnInfoActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a repeat call is caught by the check above.
        this.target = null;
        customerReturnInfoActivity.reason_warp = null;
        customerReturnInfoActivity.empty = null;
        customerReturnInfoActivity.tv_empty_title = null;
        customerReturnInfoActivity.tv_title = null;
        customerReturnInfoActivity.bt_title_button = null;
        customerReturnInfoActivity.bt_describes = null;
        customerReturnInfoActivity.recyclerView = null;
        customerReturnInfoActivity.nested = null;
        customerReturnInfoActivity.tv_reason = null;
        customerReturnInfoActivity.describe_match = null;
        customerReturnInfoActivity.ed_length = null;
        customerReturnInfoActivity.ed_describe = null;
        customerReturnInfoActivity.grid_View = null;
        customerReturnInfoActivity.btn_submit = null;
        customerReturnInfoActivity.ic_checkbox = null;
        customerReturnInfoActivity.tv_checkbox_describe = null;
    }
}
