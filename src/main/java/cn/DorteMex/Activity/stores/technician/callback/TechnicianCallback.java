/*
 * Declares the result events a technician request reports (score tags, profile, reply and vote
 * counts, certification data), on top of the start and failure events inherited from
 * RequestCallback.
 */
package cn.DorteMex.Activity.stores.technician.callback;

import cn.DorteMex.Activity.stores.base.request.RequestCallback;
import cn.DorteMex.domain.ShopCommentTag;
import cn.DorteMex.domain.store.StoreTechnician;
import cn.DorteMex.domain.store.TechnicianCertificationData;

public interface TechnicianCallback extends RequestCallback {

    void onTechnicianScore(ShopCommentTag data);

    void onTechnicianInfo(StoreTechnician data);

    /**
     * Both counts come from one response, and the shown requester reports 0, 0 when that response
     * errors or cannot be parsed.
     */
    void onTechnicianReplyCount(int replyCount, int voteCount);

    void onTechnicianCertificationInfo(TechnicianCertificationData data);
}
