package cn.DorteMex.data.dao;

import android.content.Context;

import cn.DorteMex.Dao.Base.BaseDao;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.api.network.ResponseCallback;
import cn.dortemex.baseutility.bean.Response;

/**
 * Requests of the community's hot tags (TagActivity) and subject (专题) list (SpecialListActivity),
 * in DynamicDao's form:
 * results go to the caller's ResponseCallback, a missing result to onFailure.
 */
public class TagDao extends BaseDao {

    public TagDao(Context context) {
        super(context);
    }

    /** One page (ten rows) of the hot tags ("Category", with "Count"). */
    public void getTagList(String pageIndex, ResponseCallback callback) {
        params.removeAll();
        params.put("pageIndex", pageIndex);
        // Path not in the tree: derived from the class and method names.
        requestAndQueue("/Tag/GetTagList", false, false, wrap(callback));
    }

    /** One page (ten rows) of the subjects ("Subjects", with "TotalCount"). */
    public void getSubjectList(String pageIndex, ResponseCallback callback) {
        params.removeAll();
        params.put("pageIndex", pageIndex);
        // Path not in the tree: derived from the class and method names.
        requestAndQueue("/Tag/GetSubjectList", false, false, wrap(callback));
    }

    private static Iresponse wrap(final ResponseCallback callback) {
        return new Iresponse() {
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
        };
    }
}
