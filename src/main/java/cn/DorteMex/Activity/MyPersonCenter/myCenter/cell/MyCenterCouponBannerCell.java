package cn.DorteMex.Activity.MyPersonCenter.myCenter.cell;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.MyPersonCenter.myCenter.module.MyCenterCouponBannerModule;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.MyCenterCouponBannerView;
import cn.DorteMex.domain.home.CouponInfo;

import com.dortemex.ui.component.cell.BaseCell;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * The personal-center coupon banner cell. It carries no data of its own: the module publishes the
 * coupon list, the countdown refreshes and the action listener under live-data keys, and the cell
 * hands them to its view.
 */
public class MyCenterCouponBannerCell extends BaseCell<JsonObject, MyCenterCouponBannerView> {

    private MyCenterCouponBannerView.CouponActionListener listener;

    @Override
    @SuppressWarnings("unchecked")
    public void bindView(@NonNull MyCenterCouponBannerView view) {
        super.bindView(view);
        // The listener is observed first, so the list observer below already has it when both
        // keys are set before the view is bound.
        observeLiveData(MyCenterCouponBannerModule.COUPON_BANNER_LISTENER,
                MyCenterCouponBannerView.CouponActionListener.class, l -> listener = l);
        observeLiveData(MyCenterCouponBannerModule.COUPON_BANNER_DATA, List.class,
                list -> view.setDataList((List<CouponInfo>) list, listener));
        observeLiveData(MyCenterCouponBannerModule.COUPON_BANNER_COUNTDOWN, List.class,
                list -> view.updateCountdownList((List<CouponInfo>) list, listener));
        // The observers are registered once, not on every rebind.
        setOneOffBind(true);
    }
}
