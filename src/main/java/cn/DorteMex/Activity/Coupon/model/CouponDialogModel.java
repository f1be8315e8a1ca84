/*
 * Declares the data-access contract the coupon dialog presenter calls. Each method takes the
 * hosting dialog fragment, the request inputs and a ResultCallback. Five methods deliver coupon
 * lists and two deliver a single BaseBean.
 */
package cn.DorteMex.Activity.Coupon.model;

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.Activity.battery.entity.PostJasonData;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.CouponListRequestBean;

import com.android.tuhukefu.callback.ResultCallback;

import java.util.List;

/**
 * Implementations receive the fragment so that requests can be bound to its lifecycle, as
 * CouponDialogModeImpl does with the DESTROY event.
 */
public interface CouponDialogModel {
    void loadCouponListByRequest(BaseRxV4DialogFragment fragment, CouponListRequestBean bean, final ResultCallback<List<CouponBean>> resultCallback);

    void loadBatteryCoupons(BaseRxV4DialogFragment fragment, final PostJasonData data, final ResultCallback<List<CouponBean>> resultCallback);

    void loadGlassCoupons(BaseRxV4DialogFragment fragment, final PostJasonData data, final ResultCallback<List<CouponBean>> resultCallback);

    void loadShoppingCartCoupons(BaseRxV4DialogFragment fragment, final ResultCallback<List<CouponBean>> resultCallback);

    void loadCouponByRuleGuid(BaseRxV4DialogFragment fragment, String ruleGuid, final ResultCallback<BaseBean> baseBeanBasicResult);

    void loadMaintenanceCouponList(BaseRxV4DialogFragment fragment, String packageType, final ResultCallback<List<CouponBean>> resultCallback);

    void loadMaintenanceCoupon(BaseRxV4DialogFragment fragment, String ruleId, final ResultCallback<BaseBean> baseBeanBasicResult);
}
