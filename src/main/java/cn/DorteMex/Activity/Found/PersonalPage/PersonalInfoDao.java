package cn.DorteMex.Activity.Found.PersonalPage;

import android.content.Context;

import cn.DorteMex.Dao.Base.BaseDao;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.api.network.ResponseCallback;
import cn.dortemex.baseutility.bean.Response;

/**
 * Requests of the community profile editor (BasicPersonInfoEdit), in PersonalPageDao's form;
 * results go to the caller's ResponseCallback (a missing result to onFailure).
 */
public class PersonalInfoDao extends BaseDao {

    public PersonalInfoDao(Context context) {
        super(context);
    }

    /** The profile of userId; its "Data" holds UserGrade, UserHeader, UserName and UserSign. */
    public void getUserInfo(String userId, final ResponseCallback callback) {
        params.removeAll();
        params.put("userId", userId);
        // Path not in the tree: derived from the method name, beside the editor's
        // /User/UpdatePersonSign.
        requestAndQueue("/User/GetUserInfo", false, false, new Iresponse() {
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
