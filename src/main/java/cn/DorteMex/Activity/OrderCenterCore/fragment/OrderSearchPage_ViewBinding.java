/*
 * Binds debounced click listeners to the back, delete and search views, and each one forwards to
 * OrderSearchPage.onClick. unbind detaches them again and drops the references.
 */
package cn.DorteMex.Activity.OrderCenterCore.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

public class OrderSearchPage_ViewBinding implements Unbinder {
    private OrderSearchPage target;
    private View backView;
    private View deleteView;
    private View searchView;

    @UiThread
    public OrderSearchPage_ViewBinding(final OrderSearchPage target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent from the source view. The text names the
        // bound method for that error message.
        View backView = Utils.findRequiredView(source, R.id.tv_search_back, "method 'onClick'");
        this.backView = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View deleteView = Utils.findRequiredView(source, R.id.btn_delete_container, "method 'onClick'");
        this.deleteView = deleteView;
        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View searchView = Utils.findRequiredView(source, cn.dortemex.kf.R.id.tv_search, "method 'onClick'");
        this.searchView = searchView;
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Calling unbind a second time throws. The target is cleared first, then each listener is
        // removed and its view reference dropped.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        this.backView.setOnClickListener(null);
        this.backView = null;


        this.deleteView.setOnClickListener(null);
        this.deleteView = null;


        this.searchView.setOnClickListener(null);
        this.searchView = null;
    }
}
