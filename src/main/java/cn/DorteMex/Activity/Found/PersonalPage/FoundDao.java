package cn.DorteMex.Activity.Found.PersonalPage;

import android.content.Context;

import cn.DorteMex.Dao.Base.BaseDao;
import cn.DorteMex.Dao.Base.Iresponse;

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

}
