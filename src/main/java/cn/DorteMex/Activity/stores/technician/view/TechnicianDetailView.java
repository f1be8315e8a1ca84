/*
 * Screen-side receiver of technician detail results, matching TechnicianCallback's result methods
 * one for one so the presenter can forward each unchanged; start and failure events come from
 * LoadCallback.
 */
package cn.DorteMex.Activity.stores.technician.view;

import cn.DorteMex.Activity.stores.base.load.LoadCallback;
import cn.DorteMex.domain.ShopCommentTag;
import cn.DorteMex.domain.store.StoreTechnician;
import cn.DorteMex.domain.store.TechnicianCertificationData;

public interface TechnicianDetailView extends LoadCallback {

    void onTechnicianScore(ShopCommentTag data);

    void onTechnicianCertificationInfo(TechnicianCertificationData data);

    void onTechnicianInfo(StoreTechnician data);

    void onTechnicianReplyCount(int replyCount, int voteCount);

}
