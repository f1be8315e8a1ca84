/*
 * Receives a violation query's result data and message for display.
 */
package cn.DorteMex.Activity.WeiZhang.contract;

import cn.DorteMex.domain.CarViolationData;

public interface CarViolateView {

    void setCarViolateResultList(CarViolationData violationData, String errorMsg);

}
