package cn.DorteMex.Activity.Found.dao;

import android.content.Context;

import cn.DorteMex.Dao.Base.BaseDao;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.api.network.ResponseCallback;
import cn.dortemex.baseutility.bean.Response;

/**
 * 社区article请求接口
 */

public class ArticleDao extends BaseDao {


    public ArticleDao(Context context) {
        super(context);
    }

    /**
     * Clears earlier parameters first so a reused DAO sends only this article's PKID; the two
     * boolean flags and null are passed through to requestAndRefresh as they stand.
     */
    public void addArticleClick(String PKID) {
        params.removeAll();
        params.put("PKID", PKID);
        resetTaskFlags();
        requestAndRefresh("/Advertise/AddArticleClick.html", true, false,null);
    }

    /**
     * Loads one article (its "Article" object) for the given user; a missing result goes to
     * onFailure.
     */
    public void requestArticle(String PKID, String userId, final ResponseCallback callback) {
        params.removeAll();
        params.put("PKID", PKID);
        if (userId != null) {
            params.put("userId", userId);
        }
        resetTaskFlags();
        // Path not in the tree: derived from the method name.
        requestAndRefresh("/Advertise/RequestArticle.html", true, false, new Iresponse() {
            @Override
            public void getRes(Response response) {
                if (callback != null) {
                    callback.onResponse(response);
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
