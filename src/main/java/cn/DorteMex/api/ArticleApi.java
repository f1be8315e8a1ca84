package cn.DorteMex.api;

import android.content.Context;

import base.net.request.NetworkHelper;
import cn.DorteMex.Activity.MyPersonCenter.domain.UserData;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.api.network.ResponseCallback;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.XGGnetTask;
import cn.dortemex.baseutility.bean.Response;

import java.util.Map;

import net.tsz.afinal.http.AjaxParams;

/**
 * The older screens' requests for articles, product/shop comments, invoice history and the
 * user's grade/VIP info. Each request goes through the tree's XGGnetTask flow (as NetworkHelper
 * does) and answers the ResponseCallback: onResponse with the parsed response, onFailure when none
 * came back. Also keeps the user's level name in the "userlevel" preference that the member
 * center header reads.
 */
public class ArticleApi {

    private static final String SP_TABLE = "tuhu_table";
    private static final String KEY_USER_LEVEL = "userlevel";

    /** One page of a product's comments; the same operation as MyTireInfoDao/CommentVoteHelper. */
    public static void getProductComments(Context context, Map<String, String> params, ResponseCallback callback) {
        request(context, toAjaxParams(params), "/Comment/GetProductComments", callback);
    }

    /** One page of a shop's comments; the same operation as PjHistoryUI's shop comments. */
    public static void getShopComments(Context context, AjaxParams params, ResponseCallback callback) {
        request(context, params, "/shops/GetShopComments", callback);
    }

    /** The user's invoice history, through NetworkHelper's request for it. */
    public static void loadInvoiceHistory(Context context, final ResponseCallback callback) {
        NetworkHelper.getInvoiceHistory(context, new Iresponse() {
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
        }, false);
    }

    /** A page of articles of a category (result list "Article"). */
    public static void getArticles(Context context, Map<String, String> params, ResponseCallback callback) {
        // Path not in the tree: derived from the method name.
        request(context, toAjaxParams(params), "/Advertise/GetArticles", callback);
    }

    /** Counts a view of the article; the same operation as ArticleDao.addArticleClick. */
    public static void recordArticleView(Context context, String pkid, ResponseCallback callback) {
        AjaxParams params = new AjaxParams();
        params.put("PKID", pkid);
        request(context, params, "/Advertise/AddArticleClick.html", callback);
    }

    /** The user's grade and growth info (result object "UserInfo"). */
    public static void getUserInfo(Context context, ResponseCallback callback) {
        // Path not in the tree: derived from the method name.
        request(context, new AjaxParams(), "/User/GetUserInfo", callback);
    }

    /** Whether the user is a VIP (result "IsVip"); the same operation as MemberCenterService.getVipInfo. */
    public static void getVipInfo(Context context, ResponseCallback callback) {
        request(context, new AjaxParams(), "/User/GetVipInfo", callback);
    }

    /** The level name saved for the user, as the member center header reads it. */
    public static String getLevelName(Context context) {
        return PreferenceUtil.getString(context, KEY_USER_LEVEL, null, SP_TABLE);
    }

    /** Saves the user's level name (from the grade) where the member center header reads it. */
    public static void saveUserData(Context context, UserData data) {
        if (data == null) {
            return;
        }
        PreferenceUtil.putString(context, KEY_USER_LEVEL, data.getLevelNameByGrade(), SP_TABLE);
    }

    private static AjaxParams toAjaxParams(Map<String, String> map) {
        AjaxParams params = new AjaxParams();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    params.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return params;
    }

    private static void request(Context context, AjaxParams params, String path, final ResponseCallback callback) {
        XGGnetTask task = new XGGnetTask(context);
        task.setParamsAndPath(params, path);
        task.setShowLoading(false);
        task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
            @Override
            public void onTaskFinish(Response response) {
                if (callback == null) {
                    return;
                }
                if (response != null) {
                    callback.onResponse(response);
                } else {
                    callback.onFailure();
                }
            }
        });
        task.getDefaultData();
    }
}
