/*
 * Entry point for querying one car's traffic violations, given the hosting activity and the car.
 */
package cn.DorteMex.Activity.WeiZhang.mvp.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.domain.PriviRaDetailModel;

public interface CarViolationPresenter {

    void queryViolation(BaseRxActivity activity, PriviRaDetailModel car);

}
