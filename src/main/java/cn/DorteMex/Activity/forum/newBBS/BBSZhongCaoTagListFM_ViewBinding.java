/*
 * Connects a bound fragment's fields to the views of its inflated layout and routes clicks back to
 * it. The constructor looks up each required view in `source` by id, casts it to the field's type
 * and stores it on `target`. Six of these views also get a debounced click listener that forwards
 * to `target.onClick`, and are kept in this object's own fields. `unbind` then nulls every target
 * field and detaches those listeners. It may run only once per binding: a second call throws.
 */
package cn.DorteMex.Activity.forum.newBBS;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.dortemex.kf.R;

import com.core.android.widget.iconfont.IconFontTextView;

import butterknife.internal.Utils;

public class BBSZhongCaoTagListFM_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until `unbind`, which checks it to detect a second call and then
     * sets it to null.
     */
    public BBSZhongCaoTagListFM target;

    /**
     * This and the five `View` fields below hold only the clickable views, because `unbind` needs
     * them to remove the listeners after the target's own fields are cleared.
     */
    public View iftvClose;

    public View tvCancel;

    public View ivDelete;

    public View iftvDelHistory;

    public View rlStoreTag;

    public View rlProductBrowserTag;

    /**
     * Runs on the main thread. Every lookup is required, so a layout without one of these ids, or
     * with a view of a different class, fails here instead of leaving a null field.
     */
    @UiThread
    public BBSZhongCaoTagListFM_ViewBinding(final BBSZhongCaoTagListFM target, View source) {
        this.target = target;

        // Reused as scratch for each clickable view, so one reference serves the field cast, the
        // saved copy and the listener.
        View view;
        // `findRequiredView` throws `IllegalStateException` when the id is absent, with the
        // description text naming the field and method in the message.
        view = Utils.findRequiredView(
          source, R.id.iftv_close, "field 'iftv_close' and method 'onClick'");
        // `castView` checks the found view against `IconFontTextView` and throws on a mismatch,
        // using the shorter field-only description.
        target.iftv_close = Utils.castView(
          view, R.id.iftv_close, "field 'iftv_close'", IconFontTextView.class);
        iftvClose = view;
        // The debouncing listener filters rapid repeat clicks. Every bound click calls the same
        // `target.onClick(v)`, so the fragment must branch on `v.getId()`.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Unlike the clickable views, this and the other plain fields are looked up and cast in
        // one call and get no listener.
        target.title = Utils.findRequiredViewAsType(
          source, xcrash.lib.R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(
          source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
        target.tv_cancel = Utils.castView(
          view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        tvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This id comes from a different `R` class than the one imported, so it must exist in the
        // same inflated layout under that resource id.
        target.et_search = Utils.findRequiredViewAsType(
          source, com.dortemex.android.bbs.R.id.et_search, "field 'et_search'", EditText.class);
        view = Utils.findRequiredView(
          source, R.id.iv_delete, "field 'iv_delete' and method 'onClick'");
        target.iv_delete = Utils.castView(
          view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
        ivDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ll_head = Utils.findRequiredViewAsType(
          source, cn.DorteMex.android.R.id.ll_head, "field 'll_head'", LinearLayout.class);
        view = Utils.findRequiredView(
          source, cn.DorteMex.android.R.id.iftv_del_history,
          "field 'iftv_del_history' and method 'onClick'");
        target.iftv_del_history = Utils.castView(
          view, cn.DorteMex.android.R.id.iftv_del_history, "field 'iftv_del_history'",
          IconFontTextView.class);
        iftvDelHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_history = Utils.findRequiredViewAsType(
          source, cn.DorteMex.android.R.id.tv_history, "field 'tv_history'", TextView.class);
        target.ll_history_container = Utils.findRequiredViewAsType(
          source, cn.DorteMex.android.R.id.ll_history_container, "field 'll_history_container'",
          LinearLayout.class);
        target.rv_history_tag = Utils.findRequiredViewAsType(
          source, cn.DorteMex.android.R.id.rv_history_tag, "field 'rv_history_tag'",
          RecyclerView.class);
        target.rv_tags = Utils.findRequiredViewAsType(
          source, cn.DorteMex.android.R.id.rv_tags, "field 'rv_tags'", RecyclerView.class);
        target.rv_search_result_list = Utils.findRequiredViewAsType(
          source, cn.DorteMex.android.R.id.rv_search_result_list, "field 'rv_search_result_list'",
          RecyclerView.class);
        target.ll_search_result = Utils.findRequiredViewAsType(
          source, cn.DorteMex.android.R.id.ll_search_result, "field 'll_search_result'",
          LinearLayout.class);
        target.cl_v = Utils.findRequiredViewAsType(
          source, cn.DorteMex.android.R.id.cl_v, "field 'cl_v'", CoordinatorLayout.class);
        // The row is both stored as a `RelativeLayout` field and made clickable, so the whole row
        // acts as the click target.
        view = Utils.findRequiredView(
          source, cn.DorteMex.android.R.id.rl_store_tag, "field 'rl_store_tag' and method 'onClick'");
        target.rl_store_tag = Utils.castView(
          view, cn.DorteMex.android.R.id.rl_store_tag, "field 'rl_store_tag'", RelativeLayout.class);
        rlStoreTag = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_store_tag = Utils.findRequiredViewAsType(
          source, cn.DorteMex.android.R.id.tv_store_tag, "field 'tv_store_tag'", TextView.class);
        target.tv_search_result_title = Utils.findRequiredViewAsType(
          source, cn.DorteMex.android.R.id.tv_search_result_title, "field 'tv_search_result_title'",
          TextView.class);
        // Stored as a plain `View` with no cast, so any view class with this id is accepted.
        target.v_store_tag = Utils.findRequiredView(
          source, cn.DorteMex.android.R.id.v_store_tag, "field 'v_store_tag'");
        // The second clickable row is bound the same way as `rl_store_tag`: field cast, saved copy
        // and forwarded click.
        view = Utils.findRequiredView(
          source, cn.DorteMex.android.R.id.rl_product_browser_tag,
          "field 'rl_product_browser_tag' and method 'onClick'");
        target.rl_product_browser_tag = Utils.castView(
          view, cn.DorteMex.android.R.id.rl_product_browser_tag,
          "field 'rl_product_browser_tag'",
          RelativeLayout.class);
        rlProductBrowserTag = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_product_browser_tag = Utils.findRequiredViewAsType(
          source, cn.DorteMex.android.R.id.tv_product_browser_tag,
          "field 'tv_product_browser_tag'", TextView.class);
        target.v_product_browser_tag = Utils.findRequiredView(
          source, cn.DorteMex.android.R.id.v_product_browser_tag, "field 'v_product_browser_tag'");
        target.ll_browse_null = Utils.findRequiredViewAsType(
          source, cn.DorteMex.android.R.id.ll_browse_null, "field 'll_browse_null'",
          LinearLayout.class);
        target.ll_search_null = Utils.findRequiredViewAsType(
          source, cn.DorteMex.android.R.id.ll_search_null, "field 'll_search_null'",
          LinearLayout.class);
    }

    /**
     * Subclasses overriding this must call super, because the listener cleanup and the target null
     * check happen only here.
     */
    @Override
    @CallSuper
    public void unbind() {
        BBSZhongCaoTagListFM target = this.target;
        // A second call finds `this.target` already null and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field work, so a repeated call fails even if the target's fields were
        // already nulled.
        this.target = null;

        // Nulls every view field on the fragment so it stops pointing at the torn-down view tree.
        target.iftv_close = null;
        target.title = null;
        target.tv_cancel = null;
        target.et_search = null;
        target.iv_delete = null;
        target.ll_head = null;
        target.iftv_del_history = null;
        target.tv_history = null;
        target.ll_history_container = null;
        target.rv_history_tag = null;
        target.rv_tags = null;
        target.rv_search_result_list = null;
        target.ll_search_result = null;
        target.cl_v = null;
        target.rl_store_tag = null;
        target.tv_store_tag = null;
        target.tv_search_result_title = null;
        target.v_store_tag = null;
        target.rl_product_browser_tag = null;
        target.tv_product_browser_tag = null;
        target.v_product_browser_tag = null;
        target.ll_browse_null = null;
        target.ll_search_null = null;

        // Each anonymous listener captured `target`, so detaching it stops the views from keeping
        // the fragment reachable.
        iftvClose.setOnClickListener(null);
        iftvClose = null;
        tvCancel.setOnClickListener(null);
        tvCancel = null;
        ivDelete.setOnClickListener(null);
        ivDelete = null;
        iftvDelHistory.setOnClickListener(null);
        iftvDelHistory = null;
        rlStoreTag.setOnClickListener(null);
        rlStoreTag = null;
        rlProductBrowserTag.setOnClickListener(null);
        rlProductBrowserTag = null;
    }
}
