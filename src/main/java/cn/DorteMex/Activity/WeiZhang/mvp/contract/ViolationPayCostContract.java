/*
 * Pairs the view and presenter of the violation payment screen. The presenter takes requests to
 * send a verification code, load cost items, query costs, check a photo and submit an order. The
 * view shows the outcomes through its callbacks.
 */
package cn.DorteMex.Activity.WeiZhang.mvp.contract;

import cn.DorteMex.Activity.WeiZhang.entity.ViolationPayCostEntity;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CouponBean;

import com.dortemex.arch.mvp.BaseContract;

import java.util.List;
import java.util.Map;

public interface ViolationPayCostContract {

    interface View extends BaseContract.View {

        void showHintToast(String msg);

        void setViolationPayCostInfo(String carNumber, List<ViolationPayCostEntity> list);

        void setCoupon(CouponBean couponBean);

        /**
         * Gives back the car number that was checked, with a message describing the result.
         */
        void checkPortraitResult(String carNo, String msg);

        /**
         * The flag tells success from failure, and the message carries text to show in either
         * case.
         */
        void submitOrderResult(boolean success, String msg);

    }

    interface Presenter extends BaseContract.Presenter<View> {

        void requestVerifyCode(String carNumber);

        void loadCostInfo(String carNumber, PriviRaDetailModel priviRaDetailModel);

        void queryViolationCost(String billList, String carNo, String describe);

        void checkPortrait(String carNo, String describe);

        void submitOrder(Map<String, String> params);

    }
}
