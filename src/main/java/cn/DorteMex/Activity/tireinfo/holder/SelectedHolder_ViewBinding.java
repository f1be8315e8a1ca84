/*
 * Binds the views of a SelectedHolder layout into the holder's fields and sends clicks on three of
 * them to its onViewClicked. The constructor does every lookup once against the given root view.
 * unbind reverses that work by nulling the holder's fields and detaching the three click
 * listeners. It may run only once, because it clears the target and a second call throws.
 */
package cn.DorteMex.Activity.tireinfo.holder;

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

import cn.DorteMex.android.tire.R;

import com.core.android.widget.iconfont.IconFontTextView;

public class SelectedHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields get filled. It is null once unbind has run, and that null is what marks
     * the binding as cleared.
     */
    private SelectedHolder target;
    /**
     * These three views are kept only so unbind can remove the click listeners set on them, since
     * the holder's own fields are nulled separately.
     */
    private View llCarInfoView;
    private View llSelectedRootView;
    private View tvInstallNowHintView;

    @UiThread
    public SelectedHolder_ViewBinding(final SelectedHolder holder, View source) {
        target = holder;
        holder.tvSelected = Utils.findRequiredViewAsType(source, R.id.tv_selected, "field 'tvSelected'", TextView.class);
        holder.tvUnmatchCar = Utils.findRequiredViewAsType(source, R.id.tv_unmatch_car, "field 'tvUnmatchCar'", IconFontTextView.class);
        holder.tvGo = Utils.findRequiredViewAsType(source, R.id.tv_go, "field 'tvGo'", IconFontTextView.class);
        // The view is looked up as a plain View first, so the same object can be cast into the
        // field and also kept for the listener. The description names both the field and the
        // method, so a lookup error points at both uses.
        View view = Utils.findRequiredView(source, R.id.ll_car_info, "field 'llCarInfo' and method 'onViewClicked'");
        holder.llCarInfo = Utils.castView(view, R.id.ll_car_info, "field 'llCarInfo'", LinearLayout.class);
        llCarInfoView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three clickable views share this one handler, which has to tell them apart
                // by the id of the view passed in.
                holder.onViewClicked(v);
            }
        });
        holder.tvCarInfo = Utils.findRequiredViewAsType(source, R.id.tv_car_info, "field 'tvCarInfo'", TextView.class);
        holder.tvBuyCount = Utils.findRequiredViewAsType(source, R.id.tv_buy_count, "field 'tvBuyCount'", TextView.class);
        holder.llBuyCount = Utils.findRequiredViewAsType(source, R.id.ll_buy_count, "field 'llBuyCount'", LinearLayout.class);
        holder.ivTireInfoTimeliness = Utils.findRequiredViewAsType(source, R.id.iv_tire_info_timeliness, "field 'ivTireInfoTimeliness'", ImageView.class);
        holder.ivTireInfoTimelinessDes = Utils.findRequiredViewAsType(source, R.id.iv_tire_info_timeliness_des, "field 'ivTireInfoTimelinessDes'", TextView.class);
        holder.tvMendian = Utils.findRequiredViewAsType(source, R.id.tv_mendian, "field 'tvMendian'", TextView.class);
        holder.imgShopCover = Utils.findRequiredViewAsType(source, R.id.img_shop_cover, "field 'imgShopCover'", ImageView.class);
        holder.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
        holder.tvStoreDistance = Utils.findRequiredViewAsType(source, R.id.tv_store_distance, "field 'tvStoreDistance'", TextView.class);
        holder.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvStoreAddress'", TextView.class);
        holder.tvStagesInfo = Utils.findRequiredViewAsType(source, R.id.tv_stages_info, "field 'tvStagesInfo'", TextView.class);
        holder.llStageInfo = Utils.findRequiredViewAsType(source, R.id.ll_stage_info, "field 'llStageInfo'", LinearLayout.class);
        // Same pattern as the car-info view: the view is cast into the field, kept for unbind, and
        // clicks go to the shared handler.
        View selectedRootView = Utils.findRequiredView(source, R.id.ll_selected_root, "field 'llSelectedRoot' and method 'onViewClicked'");
        holder.llSelectedRoot = Utils.castView(selectedRootView, R.id.ll_selected_root, "field 'llSelectedRoot'", LinearLayout.class);
        llSelectedRootView = selectedRootView;
        selectedRootView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.onViewClicked(v);
            }
        });
        holder.llTireInfoTimelinessRoot = Utils.findRequiredViewAsType(source, R.id.ll_tire_info_timeliness_root, "field 'llTireInfoTimelinessRoot'", LinearLayout.class);
        holder.rlTireInfoStoreRoot = Utils.findRequiredViewAsType(source, R.id.rl_tire_info_store_root, "field 'rlTireInfoStoreRoot'", RelativeLayout.class);
        holder.tvDeliveryFee = Utils.findRequiredViewAsType(source, R.id.tv_delivery_fee, "field 'tvDeliveryFee'", TextView.class);
        // This is the third and last clickable view, and unbind must detach its listener as well.
        View installNowHintView = Utils.findRequiredView(source, R.id.tv_install_now_hint, "field 'tvInstallNowHint' and method 'onViewClicked'");
        holder.tvInstallNowHint = Utils.castView(installNowHintView, R.id.tv_install_now_hint, "field 'tvInstallNowHint'", TextView.class);
        tvInstallNowHintView = installNowHintView;
        installNowHintView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local first, so the null check and the clearing act on the same reference.
        SelectedHolder target = this.target;
        // A second unbind finds null here and throws instead of quietly doing nothing.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding counts as released even if a later step
        // throws.
        this.target = null;
        target.tvSelected = null;
        target.tvUnmatchCar = null;
        target.tvGo = null;
        target.llCarInfo = null;
        target.tvCarInfo = null;
        target.tvBuyCount = null;
        target.llBuyCount = null;
        target.ivTireInfoTimeliness = null;
        target.ivTireInfoTimelinessDes = null;
        target.tvMendian = null;
        target.imgShopCover = null;
        target.tvStoreName = null;
        target.tvStoreDistance = null;
        target.tvStoreAddress = null;
        target.tvStagesInfo = null;
        target.llStageInfo = null;
        target.llSelectedRoot = null;
        target.llTireInfoTimelinessRoot = null;
        target.rlTireInfoStoreRoot = null;
        target.tvDeliveryFee = null;
        target.tvInstallNowHint = null;
        // Each anonymous listener holds the holder, so removing the listeners stops these views
        // from keeping the holder reachable after unbind.
        llCarInfoView.setOnClickListener(null);
        llCarInfoView = null;
        llSelectedRootView.setOnClickListener(null);
        llSelectedRootView = null;
        tvInstallNowHintView.setOnClickListener(null);
        tvInstallNowHintView = null;
    }
}
