/*
 * Issues the four technician lookups for one employee id, each reporting through the given
 * callback under the caller's requestCode. Each network call is bound to the activity's lifecycle,
 * so it stops when the activity is destroyed.
 */
package cn.DorteMex.Activity.stores.technician.request;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.stores.technician.callback.TechnicianCallback;

public interface TechnicianRequester {

    void loadInfo(BaseRxActivity activity, int requestCode, String employeeId, TechnicianCallback callback);

    void loadScore(BaseRxActivity activity, int requestCode, String employeeId, TechnicianCallback callback);

    void loadReplyCount(BaseRxActivity activity, int requestCode, String employeeId, TechnicianCallback callback);

    void loadCertification(BaseRxActivity activity, int requestCode, String employeeId, TechnicianCallback callback);

}
