package cn.DorteMex.Activity.NewFound.dao;

import android.content.Context;

import cn.DorteMex.Dao.Base.BaseDao;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.api.network.ResponseCallback;
import cn.dortemex.baseutility.bean.Response;

/**
 * One page of the praise notices of the user (MsgDZFragment; "MyComment" list, "CommentNoticeCount" total), in the form of the community's DAOs (Found/dao); the result goes to the
 * caller's ResponseCallback, a missing result to onFailure.
 */
public class MyCommentDao extends BaseDao {

    public MyCommentDao(Context context) {
        super(context);
    }

    public void loadPage(int pageIndex, int pageSize, String userId, final ResponseCallback callback) {
        params.removeAll();
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", pageSize + "");
        params.put("userId", userId);
        // Path not in the tree: derived from the method name.
        requestAndQueue("/Advertise/SelectMyComment", false, false, new Iresponse() {
            @Override
            public void getRes(Response response) {
                if (callback == null) {
                    return;
                }
                if (response != null) {
                    callback.onResponse(response);
                } else {
                    callback.onFailure();
                }
            }

            @Override
            public void error() {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }
}
