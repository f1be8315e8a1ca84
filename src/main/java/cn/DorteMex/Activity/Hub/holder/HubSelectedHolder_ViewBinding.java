/*
 * Connects a HubSelectedHolder to its inflated layout. The constructor looks up each view field of
 * the holder by id and stores it. It also attaches click listeners to the car row and the outer
 * row, and both listeners call onViewClicked. unbind reverses this by nulling those fields and
 * detaching both listeners, and it can succeed only once per binding. The constructor is marked
 * for the UI thread.
 */
package cn.DorteMex.Activity.Hub.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public class HubSelectedHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private HubSelectedHolder target;

    /**
     * The two clickable views are kept so that unbind can remove their listeners after the
     * holder's own fields are cleared.
     */
    private View llCarInfoView;
    private View llSelectedRootView;

    @UiThread
    public HubSelectedHolder_ViewBinding(final HubSelectedHolder target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from the layout or the view has another
        // type, so a mismatch between layout and fields shows up here at bind time.
        target.tvSelected = Utils.findRequiredViewAsType(source,
                R.id.tv_selected, "field 'tvSelected'", TextView.class);
        target.tvUnmatchCar = Utils.findRequiredViewAsType(source,
                R.id.tv_unmatch_car, "field 'tvUnmatchCar'", IconFontTextView.class);
        target.tvGo = Utils.findRequiredViewAsType(source,
                R.id.tv_go, "field 'tvGo'", IconFontTextView.class);
        View view;
        // The car row is found once and used twice: it is cast into the llCarInfo field and given
        // the click listener.
        view = Utils.findRequiredView(source,
                R.id.ll_car_info, "field 'llCarInfo' and method 'onViewClicked'");
        target.llCarInfo = Utils.castView(view,
                R.id.ll_car_info, "field 'llCarInfo'", LinearLayout.class);
        llCarInfoView = view;
        // ButterKnife's debouncing listener drops repeated clicks in quick succession, then
        // forwards the tapped view to onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCarInfo = Utils.findRequiredViewAsType(source,
                R.id.tv_car_info, "field 'tvCarInfo'", TextView.class);
        target.tvBuyCount = Utils.findRequiredViewAsType(source,
                R.id.tv_buy_count, "field 'tvBuyCount'", TextView.class);
        target.llBuyCount = Utils.findRequiredViewAsType(source,
                R.id.ll_buy_count, "field 'llBuyCount'", LinearLayout.class);
        target.tvMendian = Utils.findRequiredViewAsType(source,
                R.id.tv_mendian, "field 'tvMendian'", TextView.class);

        target.imgShopCover = Utils.findRequiredViewAsType(source,
                R.id.img_shop_cover, "field 'imgShopCover'", ImageView.class);
        target.tvStoreName = Utils.findRequiredViewAsType(source,
                R.id.tv_store_name, "field 'tvStoreName'", TextView.class);

        target.tvStoreDistance = Utils.findRequiredViewAsType(source,
                R.id.tv_store_distance, "field 'tvStoreDistance'", TextView.class);
        target.tvStoreAddress = Utils.findRequiredViewAsType(source,
                R.id.tv_store_address, "field 'tvStoreAddress'", TextView.class);

        target.tvStagesInfo = Utils.findRequiredViewAsType(source,
                R.id.tv_stages_info, "field 'tvStagesInfo'", TextView.class);

        target.llStageInfo = Utils.findRequiredViewAsType(source,
                R.id.ll_stage_info, "field 'llStageInfo'", LinearLayout.class);

        // Same pattern as the car row, so both listeners route to the one handler.
        view = Utils.findRequiredView(source,
                R.id.ll_selected_root, "field 'llSelectedRoot' and method 'onViewClicked'");

        target.llSelectedRoot = Utils.castView(view,
                R.id.ll_selected_root, "field 'llSelectedRoot'", LinearLayout.class);

        llSelectedRootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlTireInfoStoreRoot = Utils.findRequiredViewAsType(source,
                R.id.rl_tire_info_store_root, "field 'rlTireInfoStoreRoot'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HubSelectedHolder target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvSelected = null;
        target.tvUnmatchCar = null;
        target.tvGo = null;
        target.llCarInfo = null;
        target.tvCarInfo = null;
        target.tvBuyCount = null;
        target.llBuyCount = null;
        target.tvMendian = null;
        target.imgShopCover = null;
        target.tvStoreName = null;
        target.tvStoreDistance = null;
        target.tvStoreAddress = null;
        target.tvStagesInfo = null;
        target.llStageInfo = null;
        target.llSelectedRoot = null;
        target.rlTireInfoStoreRoot = null;

        // The listeners are removed from the stored views, which are still referenced here after
        // the holder's fields are nulled, so those views no longer call into the holder.
        llCarInfoView.setOnClickListener(null);
        llCarInfoView = null;
        llSelectedRootView.setOnClickListener(null);
        llSelectedRootView = null;
    }
}
