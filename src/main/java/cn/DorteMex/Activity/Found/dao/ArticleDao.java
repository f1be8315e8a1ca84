package cn.DorteMex.Activity.Found.dao;

import android.content.Context;

import cn.DorteMex.Dao.Base.BaseDao;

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
}
