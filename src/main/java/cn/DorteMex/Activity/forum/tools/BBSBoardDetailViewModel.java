/*
 * Requests one page of a forum board's details through BBSDao and publishes the result on the
 * LiveData inherited from BaseBBSViewModel. A null LiveData value means the request failed. It can
 * also restore a saved show type into ScreenManager from preferences.
 */
package cn.DorteMex.Activity.forum.tools;

import android.text.TextUtils;

import cn.DorteMex.Activity.forum.dao.BBSDao;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.ui.ScreenManager;
import cn.DorteMex.util.PreferenceUtil;
import cn.dortemex.baseutility.bean.Response;

public class BBSBoardDetailViewModel extends BaseBBSViewModel<Response> {

    public BBSBoardDetailViewModel() {
    }

    public void requestBoardDetail(String pinBoardId, int page, String order,int perPageSize) {
        new BBSDao(ScreenManager.getInstance().getApplicationContext())
                .getBoardDetail(pinBoardId, page, order, perPageSize,new Iresponse() {
                    @Override
                    public void getRes(Response response) {
                        // A null response is routed into error(), so observers get null for both
                        // an empty reply and a failure.
                        if (response == null) {
                            error();
                        } else {
                            postResult(response);
                        }
                    }

                    @Override
                    public void error() {
                        // postValue is used because the callback may not arrive on the main
                        // thread.
                        postResult(null);
                    }
                });
    }

    public void restoreShowType() {
        // The key "SY_BY_NUM_TYPE" is read from the "tuhu_table" preference file, with an empty
        // default.
        String tag = PreferenceUtil.getString(ScreenManager.getInstance().getApplicationContext(), "SY_BY_NUM_TYPE", "", "tuhu_table");
        // When nothing is stored, or the stored value is empty, the current show type is left
        // unchanged.
        if (tag != null && !TextUtils.isEmpty(tag)) {
            ScreenManager.getInstance().setShowType(tag);
        }
    }
}
