/*
 * Binds the view fields and click handlers of PurchaseOrderInfoList to views found under a source
 * view, in the shape of ButterKnife's generated bindings. The one-argument constructor binds
 * against the window's decor view. Four clickable views route to target.onClick through
 * DebouncingOnClickListener, and their references are kept so unbind can detach them. unbind nulls
 * the target's fields and the listeners, and only the first call succeeds.
 */
package cn.DorteMex.Activity.OrderCenterCore.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignIconFontTextView;

public class PurchaseOrderInfoList_ViewBinding implements Unbinder {
    private PurchaseOrderInfoList target;

    private View rlytSearchView;
    private View iconShaixuanView;
    private View headerBackView;
    private View headerMoreView;

    @UiThread
    public PurchaseOrderInfoList_ViewBinding(PurchaseOrderInfoList target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PurchaseOrderInfoList_ViewBinding(final PurchaseOrderInfoList target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception when the id is absent or the view has
        // another type, so the layout must contain every bound id.
        target.order_info_header_more_ico = Utils.findRequiredViewAsType(source, R.id.order_info_header_more_ico, "field 'order_info_header_more_ico'",
                THDesignIconFontTextView.class);
        target.mPagerOrder = Utils.findRequiredViewAsType(source, R.id.pager_order, "field 'mPagerOrder'",
                ViewPager.class);

        View view = Utils.findRequiredView(source, R.id.rlyt_search, "field 'rlyt_search' and method 'onClick'");
        target.rlyt_search = Utils.castView(view, R.id.rlyt_search, "field 'rlyt_search'",
                RelativeLayout.class);
        // The view is kept so unbind can remove its click listener.
        rlytSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view1 = Utils.findRequiredView(source, R.id.icon_shaixuan, "field 'icon_shaixuan' and method 'onClick'");
        target.icon_shaixuan = Utils.castView(view1, R.id.icon_shaixuan, "field 'icon_shaixuan'", ImageView.class);
        this.iconShaixuanView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // lyt_title is resolved from the cn.dortemex.kf resource class, not the app's own R.
        target.lyt_title = Utils.findRequiredViewAsType(source, cn.dortemex.kf.R.id.lyt_title, "field 'lyt_title'", RelativeLayout.class);

        // The back and more buttons are bound only for clicks; the activity has no fields for
        // them.
        View view2 = Utils.findRequiredView(source, R.id.order_info_header_back, "method 'onClick'");
        this.headerBackView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View view3 = Utils.findRequiredView(source, R.id.order_info_header_more, "method 'onClick'");
        this.headerMoreView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PurchaseOrderInfoList target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail instead of touching views twice.
        this.target = null;

        target.order_info_header_more_ico = null;
        target.mPagerOrder = null;
        target.rlyt_search = null;
        target.icon_shaixuan = null;
        target.lyt_title = null;
        // Removing listeners stops clicks from reaching the activity after it is unbound.
        rlytSearchView.setOnClickListener(null);
        rlytSearchView = null;
        iconShaixuanView.setOnClickListener(null);
        iconShaixuanView = null;
        headerBackView.setOnClickListener(null);
        headerBackView = null;
        headerMoreView.setOnClickListener(null);
        headerMoreView = null;
    }
}
