/*
 * Contract for technician lookups: score, certification, reply counts and profile info. Each call
 * takes the host activity, a caller-chosen code, ids, and a TechnicianInfoCallback. The
 * implementation passes the code back through onStart and onFailed.
 */
package app.technician;

import cn.DorteMex.Activity.Base.BaseRxActivity;

import technician.TechnicianInfoCallback;

public interface TechnicianApi {

    void requestTechnicianScore(BaseRxActivity activity, int callbackCode, String accountId, String technicianId, TechnicianInfoCallback callback);

    void requestTechnicianCertificationInfo(BaseRxActivity activity, int callbackCode, String accountId, TechnicianInfoCallback callback);

    void requestTechnicianReplyCount(BaseRxActivity activity, int callbackCode, String accountId, TechnicianInfoCallback callback);

    void requestTechnicianInfo(BaseRxActivity activity, int callbackCode, String accountId, String filterId, String orderType, TechnicianInfoCallback callback);

}
