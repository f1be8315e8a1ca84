/*
 * Fetches hub product-detail data over the network and reports each result to one
 * OnHubDetailListener. Each load method builds its request parameters and configures and starts an
 * XGGnetTask; topics instead go through an RxJava call on BBSService. Each callback first drops
 * the result when the hosting Activity is gone, then passes the Response on success, or null on
 * failure, to the matching listener method. The Activity and listener from the constructor are
 * shared by every request, and no method waits for another, so callbacks arrive independently.
 */
package cn.DorteMex.Activity.Hub.model;

import app.shared.util.helper.ApiHelper;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.Hub.listener.OnHubDetailListener;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.location.TuhuLocationSenario;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.XGGnetTask;
import cn.dortemex.baseutility.bean.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.TreeMap;

import net.tsz.afinal.common.observable.BaseBBSObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.AjaxParams;

public class HubDetailModelImpl implements HubDetailModel {

    // 通过上下文对象，传递需要请求参数中的变量
    private Activity activity;
    // 请求数据成功后，通过接口的方式，便是UI更新
    private OnHubDetailListener listener;

    /**
     * Neither argument is checked; a null activity makes isActivityInvalid true, so any callback
     * that runs delivers nothing.
     */
    public HubDetailModelImpl(Activity activity, OnHubDetailListener onHubDetailListener) {
        this.activity = activity;
        this.listener = onHubDetailListener;
    }

    /**
     * Requests comment statistics, with the vid argument sent under the key vehicleId;
     * onCommentsCount gets the Response on success, or null when it is missing or unsuccessful.
     */
    @Override
    public void loadHubDetailCommentsCount(String productID, String vid) {
        XGGnetTask task = new XGGnetTask(activity);
        AjaxParams params = new AjaxParams();
        params.put("productId", productID);
        params.put("vehicleId", vid);
        task.setParamsAndPath(params, "/Comment/SelectCommentStatistic");
        task.setShowLoading(false);
        task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
            @Override
            public void onTaskFinish(Response response) {
                // Checked before the listener is touched, so a result for a finishing or destroyed
                // screen is discarded instead of reaching a dead UI.
                if (isActivityInvalid()) {
                    return;
                }
                if (response != null && response.isSuccess()) {
                    if (response.isSuccess()) {
                        listener.onCommentsCount(response);
                    }
                } else {
                    listener.onCommentsCount(null);
                }
            }

        });
        task.getDefaultData();
    }

    /**
     * True with no activity, a finishing one, or a destroyed one; the destroyed test runs only on
     * API 17 and later, where Activity.isDestroyed exists.
     */
    private boolean isActivityInvalid() {
        return activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
    }

    /**
     * Loads tire detail for a product, variant, vehicle and tid, with checkCanBuy fixed at "1",
     * and starts the task with getUserData rather than getDefaultData.
     */
    @Override
    public void loadTiresDetail(String pid, String vid, String vehicleID, String tid, String activityId) {
        XGGnetTask tiresDetailTask = new XGGnetTask(activity);
        AjaxParams detailParams = new AjaxParams();
        detailParams.removeAll();
        detailParams.put("channel", "8手机");
        detailParams.put("variantId", vid);
        detailParams.put("productId", pid);
        detailParams.put("vehicleId", vehicleID);
        detailParams.put("tid", tid);
        detailParams.put("checkCanBuy", "1");
        // Example: activityId "A1" with user id "U9" adds activityId=A1 and userId=U9; an empty
        // activityId skips both, even for a logged-in user.
        if (!TextUtils.isEmpty(activityId)) {
            detailParams.put("activityId", activityId);
            String userId = UserUtil.getInstance().getUserId((Context) activity);
            if (!TextUtils.isEmpty(userId)) {
                detailParams.put("userId", userId);
            }
        }
        tiresDetailTask.setParamsAndPath(detailParams, "/Product/FetchTiresDetail.html");
        tiresDetailTask.setUsePost(false);
        tiresDetailTask.setShowLoading(false);
        tiresDetailTask.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
            @Override
            public void onTaskFinish(Response response) {
                if (isActivityInvalid()) {
                    return;
                }
                if (response != null && response.isSuccess()) {
                    if (response.isSuccess()) {
                        listener.onTiresDetail(response);
                    }
                } else {
                    listener.onTiresDetail(null);
                }
            }
        });
        tiresDetailTask.getUserData();
    }

    /**
     * Loads top comments with type "1"; the notify-message, toast and network-error options are
     * all switched off, leaving onTopComments(null) as the only failure signal here.
     */
    @Override
    public void loadTopComments(String pid) {
        XGGnetTask tiresDetailTask = new XGGnetTask(activity);
        AjaxParams detailParams = new AjaxParams();
        detailParams.removeAll();
        detailParams.put("type", "1");
        detailParams.put("productId", pid);
        tiresDetailTask.setParamsAndPath(detailParams, "/Comment/SelectProductTopNComments");
        tiresDetailTask.setNotifyMessage(false);
        tiresDetailTask.setShowToast(false);
        tiresDetailTask.setShowNetworkError(false);
        tiresDetailTask.setUsePost(false);
        tiresDetailTask.setShowLoading(false);
        tiresDetailTask.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
            @Override
            public void onTaskFinish(Response response) {
                if (isActivityInvalid()) {
                    return;
                }
                if (response != null && response.isSuccess()) {
                    if (response.isSuccess()) {
                        listener.onTopComments(response);
                    }
                } else {
                    listener.onTopComments(null);
                }
            }
        });
        tiresDetailTask.getDefaultData();
    }

    /**
     * Asks for arrival and booking dates for one SKU at the location stored when the call is made.
     */
    @Override
    public void loadArrivedBookDate(String pid, String vid) {
        XGGnetTask task = new XGGnetTask(activity);
        AjaxParams params = new AjaxParams();
        String province = TuhuLocationSenario.getProvince(activity, "");
        String city = TuhuLocationSenario.getCity(activity, "");
        String district = TuhuLocationSenario.getDistrict(activity, "");
        // Example: pid "100" and vid "2" give pids "100|2".
        params.put("pids", pid + "|" + vid);
        params.put("province", province);
        params.put("city", city);
        params.put("district", district);
        task.setParamsAndPath(params, "/Order/GetArrivedBookDateTimeByPids");
        task.setUsePost(false);
        task.setShowLoading(false);
        task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
            @Override
            public void onTaskFinish(Response response) {
                if (isActivityInvalid()) {
                    return;
                }
                if (response != null && response.isSuccess()) {
                    if (response.isSuccess()) {
                        listener.onArrivedBookDate(response);
                    }
                } else {
                    listener.onArrivedBookDate(null);
                }
            }
        });
        task.getDefaultData();
    }

    /**
     * Posts the user, product and variant ids. Unlike the other loaders, onPromotionRule is called
     * only on success, so a failed or missing response delivers nothing and never a null.
     * setShowLoading is not called, so the task's own default applies.
     */
    @Override
    public void loadPromotionRule(String pid, String vid, String userId) {
        XGGnetTask task = new XGGnetTask(activity);
        AjaxParams params = new AjaxParams();
        params.put("UserID", userId);
        params.put("productId", pid);
        params.put("variantId", vid);
        task.setUsePost(true);
        task.setUseFullUrl(false);
        task.setParamsAndPath(params, "/action/SelectProductPromotionGetRuleByOid");
        task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
            @Override
            public void onTaskFinish(Response mResponseBody) {
                if (isActivityInvalid()) {
                    return;
                }
                if(mResponseBody != null && mResponseBody.isSuccess()){
                    listener.onPromotionRule(mResponseBody);
                }
            }
        });
        task.getDefaultData();
    }

    /**
     * Requests the first page of forum topics linked to the product; the helper puts per_page "3"
     * into this same map before the service call sends it.
     */
    @Override
    public void loadTopicsByGoods(String productID) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("product_ids", productID);
        params.put("page", "1");
        // adds the page size to the params and creates the service
        BBSService service = ApiHelper.putAndCreateService(params, "per_page", "3", 7, BBSService.class);
        // Work runs on the io scheduler and results are observed on the Android main thread, so
        // the listener is invoked on the UI thread.
        service.getTopicListByGoods(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseBBSObserver<List<TopicDetailInfo>>() {
                    @Override
                    protected void onResponse(boolean isSuccess, List<TopicDetailInfo> data) {
                        // Both branches check the activity first; an unsuccessful response yields
                        // null, and a successful one passes the list as received.
                        if (!isSuccess) {
                            if (isActivityInvalid()) {
                                return;
                            }
                            listener.onTopicsLoaded(null);
                        } else {
                            if (isActivityInvalid()) {
                                return;
                            }
                            listener.onTopicsLoaded(data);
                        }
                    }

                    // super.onError runs first, so the base observer's own error handling still
                    // happens before the listener gets null.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isActivityInvalid()) {
                            return;
                        }
                        listener.onTopicsLoaded(null);
                    }
                });
    }

    /**
     * Fetches gifts for a product under an activity, with the channel fixed and the pid parameter
     * keeping its "|" separator.
     */
    @Override
    public void loadProductGifts(String activityId, String productId, String variantId, String vehicleId,
                                 String tid) {
        XGGnetTask task = new XGGnetTask(activity);
        AjaxParams tireParams = new AjaxParams();
        // Example: product "100" with variant "2" gives "100|2", while an empty or null variant
        // gives "100|".
        if (!TextUtils.isEmpty(variantId)) {
            tireParams.put("pid", productId + "|" + variantId);
        } else {
            tireParams.put("pid", productId + "|");
        }
        tireParams.put("vehicleId", vehicleId);
        tireParams.put("tid", tid);
        tireParams.put("activityId", activityId);
        tireParams.put("channel", "8手机");
        task.setParamsAndPath(tireParams, "/Product/GetProductGifts");
        task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
            @Override
            public void onTaskFinish(Response response) {
                if (isActivityInvalid()) {
                    return;
                }
                if (response != null && response.isSuccess()) {
                    if (response.isSuccess()) {
                        listener.onProductGifts(response);
                    }
                } else {
                    listener.onProductGifts(null);
                }
            }
        });
        task.getDefaultData();
    }

    /**
     * Loads the SKU group and starts with getUserData; the variant is joined without the empty
     * check that loadProductGifts makes.
     */
    @Override
    public void loadSkuProductGroup(String productId, String variantId, String vehicleId, String tid) {
        XGGnetTask task = new XGGnetTask(activity);
        AjaxParams tireParams = new AjaxParams();
        tireParams.removeAll();
        tireParams.put("pid", productId + "|" + variantId);
        tireParams.put("vehicleId", vehicleId);
        tireParams.put("tid", tid);
        task.setParamsAndPath(tireParams, "/Product/SelectSkuProductGroup.html");
        task.setUsePost(false);
        task.setShowLoading(false);
        task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {

            @Override
            public void onTaskFinish(Response response) {
                if (isActivityInvalid()) {
                    return;
                }
                if (response != null && response.isSuccess()) {
                    if (response.isSuccess()) {
                        listener.onSkuGroup(response);
                    }
                } else {
                    // Shows a network-problem message on the activity before onSkuGroup(null); no
                    // other loader here shows its own error text.
                    NotifyMsgHelper.showMessage(activity, "您的网络不给力, 请稍后重试!", false);
                    listener.onSkuGroup(null);
                }
            }
        });
        task.getUserData();
    }

    /**
     * Records a product view, sending the variant under the lowercase key variantid and the
     * flash-sale id as flashSaleId.
     */
    @Override
    public void recordProductBrowse(String productId, String variantId, String flash_sale_price_id) {
        XGGnetTask task = new XGGnetTask(activity);
        AjaxParams params = new AjaxParams();
        params.put("productId", productId);
        params.put("variantid", variantId);
        params.put("flashSaleId", flash_sale_price_id);
        task.setParamsAndPath(params, "/User/InsertProductBrowseRecord");
        task.setShowLoading(false);
        task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {

            @Override
            public void onTaskFinish(Response response) {
                if (isActivityInvalid()) {
                    return;
                }
                // A non-null but unsuccessful response delivers nothing; only a missing response
                // produces onBrowseRecorded(null).
                if (response != null) {
                    if (response.isSuccess()) {
                        listener.onBrowseRecorded(response);
                    }
                } else {
                    listener.onBrowseRecorded(null);
                }
            }
        });
        task.getDefaultData();
    }

    /**
     * Looks up tires matching a hub width and size tag. autoPage is not sent to the server but is
     * handed back unchanged to onRimsMatch on either outcome.
     */
    @Override
    public void loadHubMatchTires(String ixveRia, String hubWidth, String tag, boolean autoPage) {
        XGGnetTask tiresTask = new XGGnetTask(activity);
        AjaxParams tiresParams = new AjaxParams();
        tiresParams.removeAll();
        tiresParams.put("ixveRia", ixveRia);
        tiresParams.put("hubWidth", hubWidth);
        // Adds Width, AspectRatio and Rim only when the tag parses; otherwise only ixveRia and
        // hubWidth are sent.
        putPeltaVikParams(tiresParams, tag);
        tiresTask.setParamsAndPath(tiresParams, "/PartitialProducts/SelectHubMatchTireByHubWidth.html");
        tiresTask.setShowLoading(false);
        tiresTask.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
            @Override
            public void onTaskFinish(Response mResponseBody) {
                if (isActivityInvalid()) {
                    return;
                }
                if (mResponseBody != null && mResponseBody.isSuccess()) {
                    if (mResponseBody.isSuccess()) {
                        listener.onRimsMatch(mResponseBody, autoPage);
                    }
                } else {
                    listener.onRimsMatch(null, autoPage);
                }
            }
        });
        tiresTask.getUserData();
    }

    /**
     * Loads a page of tires with orderType "1", sending the page index as text (currentPage 3
     * becomes pindex "3") plus size filters from the tag.
     */
    @Override
    public void loadTiresPage(int currentPage, String tag) {
        XGGnetTask tiresTask = new XGGnetTask(activity);
        AjaxParams tiresParams = new AjaxParams();
        tiresParams.removeAll();
        tiresParams.put("orderType", "1");
        tiresParams.put("pindex", currentPage + "");
        putPeltaVikParams(tiresParams, tag);
        tiresTask.setParamsAndPath(tiresParams, "/Product/SelectTires.html");
        tiresTask.setShowLoading(false);
        tiresTask.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
            @Override
            public void onTaskFinish(Response mResponseBody) {
                if (isActivityInvalid()) {
                    return;
                }
                if (mResponseBody != null && mResponseBody.isSuccess()) {
                    if (mResponseBody.isSuccess()) {
                        listener.onTires(mResponseBody);
                    }
                } else {
                    listener.onTires(null);
                }
            }
        });
        tiresTask.getUserData();
    }

    /**
     * Sends the province under the key "provice" as written. This is the only callback that
     * null-checks the listener.
     */
    @Override
    public void loadProductTags(String pid, String provice, String cityName, String cityId, String vehicleId, String tid) {
        XGGnetTask task = new XGGnetTask(activity);
        AjaxParams params = new AjaxParams();
        params.put("pid", pid);
        params.put("provice", provice);
        params.put("city", cityName);
        params.put("cityId", cityId);
        params.put("vehicleId", vehicleId);
        params.put("tid", tid);
        task.setParamsAndPath(params, "/Product/GetProductTagForHub");
        task.setShowLoading(false);
        task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {

            @Override
            public void onTaskFinish(Response mResponseBody) {
                if (isActivityInvalid()) {
                    return;
                }
                if (mResponseBody != null && mResponseBody.isSuccess()) {
                    if (mResponseBody.isSuccess()) {
                        if (listener != null) {
                            listener.onProductTags(mResponseBody);
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onProductTags(null);
                    }
                }

            }
        });
        task.getDefaultData();
    }

    // splits a size tag such as "width/aspectRatioRrim" into request params
    private void putPeltaVikParams(AjaxParams tiresParams, String tag) {
        // Example: "205/55R16" has "/" at index 3 and "R" at 6, giving Width "205", AspectRatio
        // "55" and Rim "16". Each part is trimmed, so "205 / 55 R 16" yields the same values.
        if (!TextUtils.isEmpty(tag)) {
            int iOSlash = tag.indexOf("/");
            // An empty tag, or one lacking "/" or "R", adds no size params.
            if (-1 != iOSlash) {
                String width = tag.substring(0, iOSlash);
                int iOAspectRatio = tag.indexOf("R");
                if (-1 != iOAspectRatio) {
                    String aspectRatio = tag.substring(iOSlash + 1, iOAspectRatio);
                    String rim = tag.substring(iOAspectRatio + 1);
                    tiresParams.put("Width", width.trim());
                    tiresParams.put("AspectRatio", aspectRatio.trim());
                    tiresParams.put("Rim", rim.trim());
                }
            }
        }
    }
}
