package cn.DorteMex.net.task;

import android.content.Context;

import cn.DorteMex.Dao.Base.BaseDao;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.api.network.ResponseCallback;
import cn.dortemex.baseutility.bean.Response;

/**
 * The recommended experts of the community (MasterListActivity), in the community DAOs' form:
 * results go to the caller's ResponseCallback, a missing result to onFailure.
 */
public class MasterListRequest extends BaseDao {

    public MasterListRequest(Context context) {
        super(context);
    }

    /** One page of experts ("RecommandExpert", with "TotalPage") as seen by userId. */
    public void getMasterList(String userId, int pageIndex, final ResponseCallback callback) {
        params.removeAll();
        params.put("userId", userId);
        params.put("pageIndex", pageIndex + "");
        // Path not in the tree: derived from the method name.
        requestAndQueue("/Discovery/GetMasterList", false, false, new Iresponse() {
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
