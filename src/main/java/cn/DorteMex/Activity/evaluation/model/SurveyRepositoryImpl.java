/*
 * Issues survey, CMS, MiniGramCode and banner requests and reports to a SurveyView2 or, for the
 * CMS list, to a caller-supplied MaybeObserver. The view-based methods call
 * view.onStart(requestCode), run the service call on the io scheduler bound to the activity until
 * DESTROY, and handle the result on the main thread with a view success method or
 * view.onFailed(requestCode). RetrofitManager.getInstance(9) serves the survey, survey-list and
 * CMS calls and getInstance(1) the banner call; loadMiniGramCode passes 9 to putAndCreateService.
 * The class holds no fields.
 */
package cn.DorteMex.Activity.evaluation.model;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import app.core.support.AppContextHolder;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.BannerList;
import cn.DorteMex.Activity.evaluation.view.SurveyView2;
import cn.DorteMex.domain.CommentSuccessBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.StoreSurvey;
import cn.DorteMex.domain.StoreSurveyResult;
import cn.DorteMex.domain.cms.CMSListData;
import cn.DorteMex.domain.cms.CmsPostRequestData;
import cn.DorteMex.util.DeviceUtil;
import cn.DorteMex.util.ObservableTransformers;
import cn.DorteMex.util.ChannelUtil;
import cn.DorteMex.location.LocationUtil2;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.MaybeObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.CommentSuccessService;
import net.tsz.afinal.common.service.MemberTaskService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

import app.common.util.StringUtils;
import cn.dortemex.baseutility.util.JsonUtil;

public class SurveyRepositoryImpl implements SurveyRepository {

    /**
     * Builds a single-item survey answer body by hand and reports the outcome through
     * onSubmitSurvey or onFailed.
     */
    @Override
    public void submitShopSurvey(final BaseRxActivity activity, final int requestCode, String shopCommentId, int id, int resultId, final View v, final SurveyView2 view) {
        view.onStart(requestCode);
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            // shopCommentId arrives as a String but is sent as a JSON number. A null or
            // non-numeric value makes Integer.valueOf throw NumberFormatException. The catch below
            // swallows it, so nothing has been added yet and the request goes out as {}.
            jsonObject.put("shopCommentId", Integer.valueOf(shopCommentId));
            // surveyItemList always holds exactly one item, pairing the survey id with resultId
            // under parentId. With shopCommentId "12", id 3 and resultId 7, the body is
            // {"shopCommentId":12,"surveyItemList":[{"surveyId":3,"parentId":7}]}.
            JSONObject mJson = new JSONObject();
            mJson.put("surveyId", id);
            mJson.put("parentId", resultId);
            jsonArray.put(mJson);
            jsonObject.put("surveyItemList", jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        ((StringUtils) null).withActivity(activity, RetrofitManager.getInstance(9).

                createService(CommentSuccessService.class).submitSurvey(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<StoreSurveyResult>>() {

                    @Override
                    protected void onResponse(boolean success, Response<StoreSurveyResult> entity) {

                        // Success needs four checks to pass: BaseObserver's flag, a non-null
                        // Response, non-null data and data.isSuccess(). If any check fails,
                        // onFailed is called. On success the View passed into submitShopSurvey is
                        // handed back unchanged.
                        if (success && entity != null && entity.getData() != null && entity.getData().isSuccess()) {
                            view.onSubmitSurvey(v);
                        } else {
                            view.onFailed(requestCode);
                        }

                    }

                    // Errors go straight to onFailed without calling super.onError, unlike
                    // submitShopComment2 in CommentRepositoryImpl.
                    @Override
                    public void onError(@NotNull Throwable e) {
                        view.onFailed(requestCode);
                    }
                });
    }

    /**
     * This method calls no onStart and has no view: the caller's MaybeObserver receives the
     * Response directly. No subscribeOn or observeOn is applied here, so the observer sees
     * whatever scheduling the service and ObservableTransformers.bindToLifecycle provide.
     */
    @Override
    public void loadCmsList(BaseRxActivity activity, int requestCode, MaybeObserver<Response<CMSListData>> observer) {
        CmsPostRequestData.PostDataEntity postDataEntity = new CmsPostRequestData.PostDataEntity();
        postDataEntity.setPageId(25);
        // userId is set only for a logged-in user; otherwise that field keeps whatever
        // PostDataEntity holds by default.
        if (UserUtil.getInstance().isLoggedIn()) {
            postDataEntity.setUserId(UserUtil.getInstance().getUserId(AppContextHolder.getContext()));
        }
        postDataEntity.setTerminal("android");
        postDataEntity.setProvinceName(LocationUtil2.getProvince(AppContextHolder.getContext(), ""));
        postDataEntity.setCityName(LocationUtil2.getCity(AppContextHolder.getContext(), ""));
        postDataEntity.setVersion(AppContextHolder.getVersionName());
        postDataEntity.setDeviceId(DeviceUtil.getInstance().getDeviceId());
        postDataEntity.setChannel(ChannelUtil.getChannel(AppContextHolder.getContext()));
        postDataEntity.setDeviceModel(Build.MODEL);

        // The outer request repeats the terminal name "android" as its channel and the app version
        // name as apiVersion, while ChannelUtil's channel sits in the inner entity.
        CmsPostRequestData cmsPostRequestData = new CmsPostRequestData();
        cmsPostRequestData.setPostData(postDataEntity);
        cmsPostRequestData.setChannel("android");
        cmsPostRequestData.setApiVersion(AppContextHolder.getVersionName());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(cmsPostRequestData));
        RetrofitManager.getInstance(9).
                createService(MemberTaskService.class).getCmsListData(body)
                .compose(ObservableTransformers.bindToLifecycle(activity))
                .subscribe(observer);
    }

    @Override
    public void loadMiniGramCode(BaseRxActivity activity, int requestCode, String productId, final SurveyView2 view) {
        view.onStart(requestCode);

        Map<String, String> map = new HashMap<>();
        map.put("type", "productdetail");
        // A null or empty productId is sent as the empty string, so the pid key is always present.
        map.put("pid", TextUtils.isEmpty(productId) ? "" : productId);
        map.put("source", "app");

        // The map, the key width with value 500, and the number 9 go to putAndCreateService. The
        // returned service then receives that same map object in getWxMiniGramCodeAPI.
        CommentSuccessService assessService = (CommentSuccessService) StringUtils.putAndCreateService(map, "width", "500", 9, CommentSuccessService.class);

        StringUtils.withActivity(activity, assessService.getWxMiniGramCodeAPI(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<String>>() {

                    @Override
                    protected void onResponse(boolean success, Response<String> response) {

                        // Only the Response is checked, through isSuccessful; BaseObserver's
                        // success flag is not consulted. The code URL is the response data,
                        // wrapped in a new CommentSuccessBean.
                        if (response != null && response.isSuccessful()) {
                            CommentSuccessBean miniGramCode = new CommentSuccessBean();
                            miniGramCode.setCodeUrl(response.getData());
                            view.onMiniGramCode(miniGramCode);
                        } else {
                            view.onFailed(requestCode);
                        }
                    }
                });

    }

    /**
     * Sends an empty query map. On success the whole Response goes to onStoreSurvey without any
     * check on its data, so the view receives null or empty data as is.
     */
    @Override
    public void loadStoreSurveyList(BaseRxActivity activity, int requestCode, String shopId, final SurveyView2 view) {
        view.onStart(requestCode);
        Map<String, String> map = new HashMap<>();

        StringUtils.withActivity(activity, RetrofitManager.getInstance(9)
                .createService(CommentSuccessService.class)
                .getStoreSurveyList(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<List<StoreSurvey>>>() {
                    @Override
                    protected void onResponse(boolean success, Response<List<StoreSurvey>> entity) {
                        if (success) {
                            view.onStoreSurvey(entity);
                        } else {
                            view.onFailed(requestCode);
                        }
                    }
                });
    }

    /**
     * Requests banners with the fixed argument "61" on instance 1 and forwards the BannerList
     * unchanged on success.
     */
    @Override
    public void loadBannerList(BaseRxActivity activity, int requestCode, SurveyView2 view) {
        view.onStart(requestCode);
        StringUtils.withActivity(activity, RetrofitManager.getInstance(1).
                createService(CommentSuccessService.class)
                .getBannerList("61")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BannerList>() {
                    @Override
                    protected void onResponse(boolean success, BannerList entity) {
                        if (success)
                            view.onBannerList(entity);
                        else {
                            view.onFailed(requestCode);
                        }

                    }
                });
    }
}
