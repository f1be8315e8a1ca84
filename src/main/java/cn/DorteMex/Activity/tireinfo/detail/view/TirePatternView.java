/*
 * View contract extending MvpView, with a single callback that receives TirePatternEvaluateData
 * when the pattern evaluation loads.
 */
package cn.DorteMex.Activity.tireinfo.detail.view;

import cn.DorteMex.Activity.TirChoose.mvp.view.MvpView;
import cn.DorteMex.domain.tireInfo.TirePatternEvaluateData;

public interface TirePatternView extends MvpView {

    /**
     * 获取花纹评价成功
     *
     * @param data 花纹评价数据
     */
    void tirePatternSuccess(TirePatternEvaluateData data);


}
