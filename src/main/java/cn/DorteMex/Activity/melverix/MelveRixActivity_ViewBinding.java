/*
 * Looks up the views of MelveRixActivity's layout, stores them in the activity's fields, and sends
 * clicks on six of them to the activity's single onClick method. The constructor does all the
 * lookups in one pass and keeps its own references to the six clickable views. unbind later nulls
 * the activity's fields and detaches those listeners. Build it on the UI thread once the layout is
 * in the window, and call unbind only once, because a second call throws.
 */
package cn.DorteMex.Activity.melverix;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.DorteMex.android.R;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.DorteMex.widget.textview.PriceTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class MelveRixActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is what marks the bindings as already cleared.
     */
    public MelveRixActivity target;
    /**
     * The six clickable views are kept here rather than read back from the target, so unbind can
     * still reach them after it has nulled the target's fields.
     */
    public View viewRlPageBack;
    public View viewLlLocation;
    public View viewTvChangeCar;
    public View viewTvChangeCity;
    public View viewLlService;
    public View viewTvBuy;

    @UiThread
    public MelveRixActivity_ViewBinding(MelveRixActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set, or the required-view lookups below will throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MelveRixActivity_ViewBinding(final MelveRixActivity target, View source) {
        this.target = target;

        View view;
        // The description string only feeds the exception message that ButterKnife raises when
        // this ID is not in the hierarchy.
        view = Utils.findRequiredView(source, R.id.rl_page_back, "field 'mRlBack' and method 'onClick'");
        target.mRlBack = Utils.castView(view, R.id.rl_page_back, "field 'mRlBack'", RelativeLayout.class);
        viewRlPageBack = view;
        // ButterKnife's debouncing listener drops a second click that arrives before the first
        // one's frame has passed, so a double tap runs onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six clickable views call this one method, so the activity has to tell them
                // apart by the clicked view's ID.
                target.onClick(v);
            }
        });
        target.mTvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'mTvPageTitle'", TextView.class);
        // This ID and some later ones come from other modules' R classes, yet each view must still
        // exist under the same source view.
        target.mTvLocation = Utils.findRequiredViewAsType(source, cn.dortemex.kf.R.id.tv_location, "field 'mTvLocation'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_location, "field 'mLlLocation' and method 'onClick'");
        target.mLlLocation = Utils.castView(view, R.id.ll_location, "field 'mLlLocation'", LinearLayout.class);
        viewLlLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These car-info views are only stored as fields; none of them gets a click listener.
        target.mRlCarInfoRoot = Utils.findRequiredViewAsType(source, R.id.rl_include_car_info, "field 'mRlCarInfoRoot'", RelativeLayout.class);
        target.mIvCarIcon = Utils.findRequiredViewAsType(source, R.id.iv_car_icon, "field 'mIvCarIcon'", ImageView.class);
        target.mTvCarName = Utils.findRequiredViewAsType(source, com.dortemex.android.bbs.R.id.tv_car_name, "field 'mTvCarName'", TextView.class);
        target.mTvCarAttribute = Utils.findRequiredViewAsType(source, R.id.tv_car_attribute, "field 'mTvCarAttribute'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_change_car, "field 'mTvChangeCar' and method 'onClick'");
        target.mTvChangeCar = Utils.castView(view, R.id.tv_change_car, "field 'mTvChangeCar'", TextView.class);
        viewTvChangeCar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRvList = Utils.findRequiredViewAsType(source, cn.dortemex.kf.R.id.rv_list, "field 'mRvList'", XRecyclerView.class);
        target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
        // The empty-state root, image, message and change-city button are bound together with the
        // list, so the activity can switch between the list and the empty state.
        target.mLlEmptyRoot = Utils.findRequiredViewAsType(source, R.id.ll_empty_root, "field 'mLlEmptyRoot'", LinearLayout.class);
        target.mEmptyImg = Utils.findRequiredViewAsType(source, cn.dortemex.kf.R.id.img_empty, "field 'mEmptyImg'", ImageView.class);
        target.mTvEmptyMsg = Utils.findRequiredViewAsType(source, R.id.tv_car_empty_msg, "field 'mTvEmptyMsg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_change_city, "field 'mTvEmptyChangeCity' and method 'onClick'");
        target.mTvEmptyChangeCity = Utils.castView(view, R.id.tv_change_city, "field 'mTvEmptyChangeCity'", TextView.class);
        viewTvChangeCity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The bottom bar holds the total price, the online-service entry and the buy button, and
        // the last two are clickable.
        target.mLlBottomRoot = Utils.findRequiredViewAsType(source, R.id.ll_bottom_root, "field 'mLlBottomRoot'", LinearLayout.class);
        target.mTvTotalPrice = Utils.findRequiredViewAsType(source, cn.dortemex.kf.R.id.tv_total_price, "field 'mTvTotalPrice'", PriceTextView.class);
        view = Utils.findRequiredView(source, R.id.ll_service, "field 'mLlOnlineService' and method 'onClick'");
        target.mLlOnlineService = Utils.castView(view, R.id.ll_service, "field 'mLlOnlineService'", LinearLayout.class);
        viewLlService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_buy, "field 'mTvBuyNow' and method 'onClick'");
        target.mTvBuyNow = Utils.castView(view, R.id.tv_buy, "field 'mTvBuyNow'", TuhuBoldTextView.class);
        viewTvBuy = view;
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
        MelveRixActivity target = this.target;
        // Guards against a second call: once target has been nulled, any later unbind throws
        // instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before anything else, so this binding no longer holds the activity
        // even if a later step fails.
        this.target = null;

        // Nulling every bound field lets the activity drop its view references once unbinding is
        // done.
        target.mRlBack = null;
        target.mTvPageTitle = null;
        target.mTvLocation = null;
        target.mLlLocation = null;
        target.mRlCarInfoRoot = null;
        target.mIvCarIcon = null;
        target.mTvCarName = null;
        target.mTvCarAttribute = null;
        target.mTvChangeCar = null;
        target.mRvList = null;
        target.mSrlRefresh = null;
        target.mLlEmptyRoot = null;
        target.mEmptyImg = null;
        target.mTvEmptyMsg = null;
        target.mTvEmptyChangeCity = null;
        target.mLlBottomRoot = null;
        target.mTvTotalPrice = null;
        target.mLlOnlineService = null;
        target.mTvBuyNow = null;

        // Each listener captures the target, so removing it from the kept view breaks the
        // view-to-activity reference, and then the kept view is released too.
        viewRlPageBack.setOnClickListener(null);
        viewRlPageBack = null;
        viewLlLocation.setOnClickListener(null);
        viewLlLocation = null;
        viewTvChangeCar.setOnClickListener(null);
        viewTvChangeCar = null;
        viewTvChangeCity.setOnClickListener(null);
        viewTvChangeCity = null;
        viewLlService.setOnClickListener(null);
        viewLlService = null;
        viewTvBuy.setOnClickListener(null);
        viewTvBuy = null;
    }
}
