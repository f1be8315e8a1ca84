/*
 * Six independent technician-detail loads. Each takes the activity whose lifecycle bounds the
 * request, a requestId echoed in onStart and onFailed, and the technician id. Results come back
 * through the listener, not as return values.
 */
package cn.DorteMex.Activity.stores.technician.model;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.stores.technician.listener.TechnicianDetailListener;

public interface TechnicianDetailModel {
    void loadReplies(BaseRxActivity activity, int requestId, String technicianId, TechnicianDetailListener listener);

    void loadTopComments(BaseRxActivity activity, int requestId, String technicianId, TechnicianDetailListener listener);

    /**
     * loadInfo and loadDetail both end in onTechnicianInfo, but with different argument types and
     * different backends.
     */
    void loadInfo(BaseRxActivity activity, int requestId, String technicianId, TechnicianDetailListener listener);

    void loadDetail(BaseRxActivity activity, int requestId, String technicianId, TechnicianDetailListener listener);

    void loadScore(BaseRxActivity activity, int requestId, String technicianId, TechnicianDetailListener listener);

    void loadCertification(BaseRxActivity activity, int requestId, String technicianId, TechnicianDetailListener listener);
}
