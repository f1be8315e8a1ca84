/*
 * Extends the shop load callbacks with technician results: a reply count with its request code,
 * profile info, score tags and certification data.
 */
package app.technician.callback;

import app.shop.callback.ShopLoadCallback;
import cn.DorteMex.domain.ShopCommentTag;
import cn.DorteMex.domain.store.StoreTechnician;
import cn.DorteMex.domain.store.TechnicianCertificationData;

public interface TechnicianCallback extends ShopLoadCallback {

    void onTechnicianReplyCount(int code, int count);

    void onTechnicianInfo(StoreTechnician technician);

    void onTechnicianScore(ShopCommentTag commentTag);

    void onTechnicianCertificationInfo(TechnicianCertificationData data);

}
