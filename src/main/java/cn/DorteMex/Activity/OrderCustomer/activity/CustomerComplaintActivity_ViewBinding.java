/*
 * Connects the views of a complaint screen layout to fields of CustomerComplaintActivity and sends
 * clicks on five of those views to the activity's onClick. The constructor looks up every view
 * under one root view, stores it on the activity, and attaches debouncing listeners. unbind()
 * reverses this by nulling the same activity fields and detaching the listeners. Binding must
 * happen after the activity's layout exists, and unbind() may run only once per binding.
 */
package cn.DorteMex.Activity.OrderCustomer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.DorteMex.util.MyGridGetView;
import cn.DorteMex.widget.TuhuRegularTextView;
import cn.dortemex.kf.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

/**
 * Holds the activity until unbind(); the rest of the binding keeps no other state besides the five
 * listener-bearing views.
 */
public class CustomerComplaintActivity_ViewBinding implements Unbinder {

    /**
     * A null target marks the binding as already cleared, and unbind() relies on this to reject a
     * second call.
     */
    public CustomerComplaintActivity target;

    // Views with click listeners attached, released in unbind()
    public View complaintButtonView;

    /**
     * Like the other four view fields, this is kept only so unbind() can remove its listener; the
     * back, no-accept and accept views have no matching activity field at all.
     */
    public View returnButtonView;

    public View headerBackView;

    public View noAcceptView;

    public View acceptView;

    @UiThread
    public CustomerComplaintActivity_ViewBinding(CustomerComplaintActivity target) {
        // Uses the window's decor view as the search root, so setContentView must have run first,
        // or every required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerComplaintActivity_ViewBinding(final CustomerComplaintActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException, quoting the description string, if
        // the id is missing from source or the view has another type, so a layout mismatch fails
        // here rather than on first use.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", RelativeLayout.class);
        // From here on ids come from cn.DorteMex.android.R, while the two lookups above use the
        // imported R. Ids from both classes must resolve to views inside source.
        target.nested = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_nested, "field 'nested'", ScrollView.class);
        target.tv_notice = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_notice, "field 'tv_notice'", TextView.class);
        target.tv_number = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.customer_number, "field 'tv_number'", TuhuRegularTextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_status, "field 'tv_status'", TextView.class);
        target.tv_status_time = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_status_time, "field 'tv_status_time'", TextView.class);
        target.customer_status_ico = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.customer_status_ico, "field 'customer_status_ico'", ImageView.class);
        target.complaint_type_description = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_type_description, "field 'complaint_type_description'", TextView.class);
        target.complaint_refund_parent = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_refund_parent, "field 'complaint_refund_parent'", LinearLayout.class);
        target.complaint_order_parent = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_order_parent, "field 'complaint_order_parent'", LinearLayout.class);
        target.tv_orderId = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_id, "field 'tv_orderId'", TuhuRegularTextView.class);
        target.complaint_copy_number = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_copy_number, "field 'complaint_copy_number'", Button.class);
        // Lookup and cast are split because this view both fills a field and gets a listener. The
        // description names both, so a missing-id error says which field and method depend on it.
        view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.complaint_button, "field 'tv_complaint_button' and method 'onClick'");
        target.tv_complaint_button = Utils.castView(view, cn.DorteMex.android.R.id.complaint_button, "field 'tv_complaint_button'", TuhuRegularTextView.class);
        complaintButtonView = view;
        // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
        // quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                // All five listeners call the same target.onClick, so the activity must tell the
                // buttons apart by v's id. Adding a button here means adding a case there.
                target.onClick(v);
            }
        });
        target.tv_time = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_time, "field 'tv_time'", TuhuRegularTextView.class);
        target.layout_files_match = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_files_match, "field 'layout_files_match'", LinearLayout.class);
        target.complaint_title_notice = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_title_notice, "field 'complaint_title_notice'", TextView.class);
        target.grid_View = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_files, "field 'grid_View'", MyGridGetView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.complaint_refund_layout = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_refund_match, "field 'complaint_refund_layout'", LinearLayout.class);
        view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.complaint_return_btn, "field 'bt_return' and method 'onClick'");
        target.bt_return = Utils.castView(view, cn.DorteMex.android.R.id.complaint_return_btn, "field 'bt_return'", Button.class);
        returnButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.complaint_bottom_parent = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_bottom_parent, "field 'complaint_bottom_parent'", RelativeLayout.class);
        target.refund_programme_content = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.refund_programme_content, "field 'refund_programme_content'", TextView.class);
        target.complaint_refund_programme = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_refund_programme, "field 'complaint_refund_programme'", LinearLayout.class);
        target.refund_programme_accept_parent = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.refund_programme_accept_parent, "field 'refund_programme_accept_parent'", RelativeLayout.class);
        // No activity field is set for this view; only its click is bound, and the local field
        // keeps it for cleanup.
        view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.customer_header_back, "method 'onClick'");
        headerBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.refund_programme_no_accept, "method 'onClick'");
        noAcceptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.refund_programme_accept, "method 'onClick'");
        acceptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field nulled before any clearing, so a repeated
        // unbind() throws instead of silently nulling fields again.
        CustomerComplaintActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every activity field assigned in the constructor is nulled here; a field added to
        // binding must also be added to this list.
        target.smartRefreshLayout = null;
        target.head = null;
        target.nested = null;
        target.tv_notice = null;
        target.tv_number = null;
        target.tv_status = null;
        target.tv_status_time = null;
        target.customer_status_ico = null;
        target.complaint_type_description = null;
        target.complaint_refund_parent = null;
        target.complaint_order_parent = null;
        target.tv_orderId = null;
        target.complaint_copy_number = null;
        target.tv_complaint_button = null;
        target.tv_time = null;
        target.layout_files_match = null;
        target.complaint_title_notice = null;
        target.grid_View = null;
        target.recyclerView = null;
        target.complaint_refund_layout = null;
        target.bt_return = null;
        target.complaint_bottom_parent = null;
        target.refund_programme_content = null;
        target.complaint_refund_programme = null;
        target.refund_programme_accept_parent = null;

        // Each listener is an anonymous class that captures target, so removing it stops these
        // views from referring back to the activity. The five fields were all set in the
        // constructor, so none is null here on a first unbind().
        complaintButtonView.setOnClickListener(null);
        complaintButtonView = null;
        returnButtonView.setOnClickListener(null);
        returnButtonView = null;
        headerBackView.setOnClickListener(null);
        headerBackView = null;
        noAcceptView.setOnClickListener(null);
        noAcceptView = null;
        acceptView.setOnClickListener(null);
        acceptView = null;
    }
}
