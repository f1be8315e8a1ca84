/*
 * View contract that receives tire pattern evaluation data for display, on top of the shared tire
 * base view.
 */
package cn.DorteMex.Activity.tireinfo.mvp.view;

import cn.DorteMex.Activity.TirChoose.mvp.view.ITireBaseView;
import cn.DorteMex.domain.tireInfo.TirePatternEvaluateData;

public interface TirePatternFragmentView extends ITireBaseView {

    /**
     * 显示轮胎花纹测评
     *
     * @param data 轮胎花纹测评
     */
    void showPatternEvaluate(TirePatternEvaluateData data);
}
