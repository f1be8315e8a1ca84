/*
 * Three technician requests a caller can ask for; each takes a BaseRxActivity plus paging or
 * identifier arguments that are passed through unchanged.
 */
package shop.technician;

import cn.DorteMex.Activity.Base.BaseRxActivity;

public interface TechnicianActionCallback {

    void loadTechnicianInfo(BaseRxActivity activity, int pageIndex, String pageSize, String technician);

    void submitTechnicianReply(BaseRxActivity activity, int reply, String repliesWithAppend, String recommendation, String recommendedRankingList);

    void queryTechnicianScore(BaseRxActivity activity, int technician, String shopId);
}
