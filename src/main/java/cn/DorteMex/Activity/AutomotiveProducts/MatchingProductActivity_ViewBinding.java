/*
 * ButterKnife binding for MatchingProductActivity. The constructor looks up each annotated view in
 * the given root, assigns it to the activity's fields and wires the car bar to onClick; unbind
 * clears those fields again. Every lookup is required, so a layout missing any of these ids fails
 * at bind time.
 */
package cn.DorteMex.Activity.AutomotiveProducts;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.dortemex.thcrashreporter.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MatchingProductActivity_ViewBinding implements Unbinder {
    private MatchingProductActivity target;

    private View rlCarInfoView;

    @UiThread
    public MatchingProductActivity_ViewBinding(MatchingProductActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MatchingProductActivity_ViewBinding(final MatchingProductActivity target, View source) {
        this.target = target;

        target.btnTopLeft = Utils.findRequiredViewAsType(source, R.id.btn_top_left, "field 'btnTopLeft'", ImageView.class);
        target.textTopCenter = Utils.findRequiredViewAsType(source, cn.DorteMex.android.tire.R.id.text_top_center, "field 'textTopCenter'", TextView.class);
        View view;
        // The car bar is both a field and a click target. Its view is kept in rlCarInfoView so
        // that unbind can remove the listener.
        view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.rl_include_car_info, "field 'rlCarInfo' and method 'onClick'");
        target.rlCarInfo = Utils.castView(view, cn.DorteMex.android.R.id.rl_include_car_info, "field 'rlCarInfo'", RelativeLayout.class);
        rlCarInfoView = view;
        // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on a
        // later main-thread pass. This comes on top of the activity's own isFastClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivCarIcon = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.iv_car_icon, "field 'ivCarIcon'", ImageView.class);
        target.tvCarName = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_car_name, "field 'tvCarName'", TextView.class);
        target.tvCarAttribute = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_car_attribute, "field 'tvCarAttribute'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rvProduct = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.rv_product, "field 'rvProduct'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MatchingProductActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnTopLeft = null;
        target.textTopCenter = null;
        target.rlCarInfo = null;
        target.ivCarIcon = null;
        target.tvCarName = null;
        target.tvCarAttribute = null;
        target.refreshLayout = null;
        target.rvProduct = null;
        // Detaching the listener drops the anonymous listener's captured reference to the
        // activity.
        rlCarInfoView.setOnClickListener(null);
        rlCarInfoView = null;
    }
}
