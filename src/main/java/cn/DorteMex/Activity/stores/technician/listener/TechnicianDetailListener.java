/*
 * Result callbacks for technician detail loads. onStart and onFailed are inherited from
 * OnResponseListener and carry the requestId. Each other method receives the decoded data of one
 * load in TechnicianDetailModelImpl.
 */
package cn.DorteMex.Activity.stores.technician.listener;

import cn.DorteMex.Activity.forum.model.BBSPersonalInfo;
import cn.DorteMex.Activity.forum.model.TopicReplyTo;
import cn.DorteMex.Activity.stores.base.listener.OnResponseListener;
import cn.DorteMex.domain.ShopCommentTag;
import cn.DorteMex.domain.store.StoreComment;
import cn.DorteMex.domain.store.StoreTechnician;
import cn.DorteMex.domain.store.TechnicianCertificationData;

import java.util.List;

public interface TechnicianDetailListener extends OnResponseListener {

    void onTechnicianReplies(List<TopicReplyTo.Data> replies);

    void onTechnicianComments(List<StoreComment> comments);

    void onTechnicianScore(ShopCommentTag ShopCommentTag);

    /**
     * Overloaded by argument type: loadDetail calls this StoreTechnician version, while loadInfo
     * passes the value from TechnicianInfoData.getTechnicianInfo.
     */
    void onTechnicianInfo(StoreTechnician technicianDetailData);

    void onTechnicianInfo(BBSPersonalInfo bbsPersonalInfo);

    void onTechnicianCertificationInfo(TechnicianCertificationData technicianCertificationData);
}
