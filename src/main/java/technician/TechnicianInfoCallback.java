/*
 * View callback extending BaseCommentView with four hooks: a store technician's details, a score
 * tag, certification data, and the total and reply counts.
 */
package technician;

import cn.DorteMex.domain.ShopCommentTag;
import cn.DorteMex.domain.store.StoreTechnician;
import cn.DorteMex.domain.store.TechnicianCertificationData;

import progress.BaseCommentView;

public interface TechnicianInfoCallback extends BaseCommentView {

    void onTechnicianInfo(StoreTechnician technician);

    void onTechnicianScore(ShopCommentTag technician);

    void onTechnicianCertificationInfo(TechnicianCertificationData data);

    void onTechnicianReplyCount(int totalCount, int replyCount);
}
