package cn.DorteMex.Activity.Found.PersonalPage;

import android.content.Context;

import cn.DorteMex.Dao.Base.BaseDao;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.api.network.ResponseCallback;
import cn.dortemex.baseutility.bean.Response;

public class FoundDao extends BaseDao {

    public FoundDao(Context context) {
        super(context);
    }

    public void fetchNewsCount(Iresponse response) {
        // Clears parameters left over from an earlier request, because params is shared by every
        // call on this DAO.
        params.removeAll();
        requestAndQueue("/User/GetMyNewsCount", true, false, response);
    }

    /**
     * 关注/取消关注标签, with the same parameters as the label page's request.
     */
    public void changeLabelAttention(String categoryId, String userId, int isAttention, Iresponse response) {
        params.removeAll();
        params.put("categoryId", categoryId);
        params.put("userId", userId);
        params.put("isAttention", isAttention + "");
        requestAndQueue("/Discovery/AttentionCategory", false, false, response);
    }

    /** The label page's header (name and follow state) for the user. */
    public void getLabelHead(String labelId, String userId, Iresponse response) {
        params.removeAll();
        params.put("labelId", labelId);
        params.put("userId", userId);
        // Path not in the tree: derived from the method name.
        requestAndQueue("/Discovery/GetLabelHead", false, false, response);
    }

    /** One page of the label's articles ("Data" holds a "Source" list). */
    public void getLabelSources(String labelId, String pageIndex, String userId, Iresponse response) {
        params.removeAll();
        params.put("labelId", labelId);
        params.put("pageIndex", pageIndex);
        params.put("userId", userId);
        // Path not in the tree: derived from the method name.
        requestAndQueue("/Discovery/GetLabelSources", false, false, response);
    }

    /**
     * getLabelSources for a caller that takes the answer as a ResponseCallback (the old label page,
     * which also reads the label from its "CategoryDetail"): a missing answer goes to onFailure.
     */
    public void getLabelSources(String labelId, String pageIndex, String userId, final ResponseCallback callback) {
        getLabelSources(labelId, pageIndex, userId, new Iresponse() {
            @Override
            public void getRes(Response response) {
                if (response != null) {
                    callback.onResponse(response);
                } else {
                    callback.onFailure();
                }
            }

            @Override
            public void error() {
                callback.onFailure();
            }
        });
    }

    /** The technician's comment count ("CommentTimes") and score ("CommentRate"). */
    public void getTechScore(String technicianId, Iresponse response) {
        params.removeAll();
        params.put("technicianId", technicianId);
        // Path not in the tree: derived from the method name.
        requestAndQueue("/Technician/GetTechScore", false, false, response);
    }

    /** The technician's latest store comments ("Comments", StoreComment items). */
    public void getTechComments(String technicianId, Iresponse response) {
        params.removeAll();
        params.put("technicianId", technicianId);
        // Path not in the tree: derived from the method name.
        requestAndQueue("/Technician/GetTechComments", false, false, response);
    }

    /** The technician's national and province ranking and votes ("Data", a BBSTechRankInfo). */
    public void getTechRanking(String technicianId, Iresponse response) {
        params.removeAll();
        params.put("technicianId", technicianId);
        // Path not in the tree: derived from the method name.
        requestAndQueue("/Technician/GetTechRanking", false, false, response);
    }
}
