/*
 * Entry points a technician detail screen calls to start loading; each takes the activity whose
 * lifecycle bounds the request and a requestCode echoed back in start and failure events.
 */
package cn.DorteMex.Activity.stores.technician.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;

public interface TechnicianDetailPresenter {

    void loadScore(BaseRxActivity activity, int requestCode, String employeeId);

    void loadCertification(BaseRxActivity activity, int requestCode, String employeeId);

    void loadInfoAndReplyCount(BaseRxActivity activity, int requestCode, String employeeId);

}
