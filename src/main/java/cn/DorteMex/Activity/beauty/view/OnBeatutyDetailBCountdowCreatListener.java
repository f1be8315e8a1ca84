/*
 * Callback that receives a newly created CountTimer together with an info string.
 */
package cn.DorteMex.Activity.beauty.view;

import cn.DorteMex.view.countdownview.CountTimer;

public interface OnBeatutyDetailBCountdowCreatListener {

    void onCountTimerCreate(CountTimer timer, String info);

}
