/*
 * Declares the MVP pair for paying violation fees: a view extending BaseContract.BaseView, and a
 * presenter bound to that view type through BaseContract.BasePresenter. The presenter's requests
 * cover portrait checks, coupon lookup, verification codes, order submission and cost queries. The
 * view offers callbacks for those results, plus a plain hint toast.
 */
package cn.DorteMex.Activity.WeiZhang.contract;

import cn.DorteMex.Activity.WeiZhang.entity.ViolationPayCostEntity;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CouponBean;

import com.dortemex.arch.mvp.BaseContract;

import java.util.List;
import java.util.Map;

public interface ViolationPayCostContract {

    interface PayCostView extends BaseContract.BaseView {

        void setViolationPayCostInfo(String imgUserPhotoUrl, List<ViolationPayCostEntity> list);

        void showHintToast(String msg);

        void checkPortraitResult(String imgPortraitUrl, String userPhotoId);

        void setCoupon(CouponBean couponBean);

        void submitOrderResult(boolean isSuccess, String message);
    }

    interface PayCostPresenter extends BaseContract.BasePresenter<PayCostView> {

        void checkPortrait(String imgPortraitUrl, String carNumber);

        void getCoupon(String vioIds, String vioCityCode, String carNumber);

        void requestVerifyCode(String carNumber);

        void submitOrder(Map<String, String> map);

        void queryPayCostInfo(String vioIds, PriviRaDetailModel car);
    }

}
