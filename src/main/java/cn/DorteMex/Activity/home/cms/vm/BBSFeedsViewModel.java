/*
 * View model that loads a paged forum feed into a shared DataCenter. setPageInfo stores the page
 * context. reqFeedData then builds or advances a BBSFeedReqData, flattens it into a map, posts
 * "start" to the request live data and fetches through a new BbsFeedRepository. On a response or
 * an error it posts "end", the result (or null) and a refresh-count string, and it drives the
 * GuessULikeView load-more state. feedReqModel persists between calls, so load-more only bumps its
 * page number. topicId and action go out once, on the next non-load-more request.
 */
package cn.DorteMex.Activity.home.cms.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.location.LocationPrefs;
import app.membercenter.BbsFeedRepository;
import app.util2.GsonUtils2;
import cn.DorteMex.Activity.forum.model.BBSFeedItemData;
import cn.DorteMex.Activity.forum.model.BBSFeedReqData;
import cn.DorteMex.Activity.forum.model.BBSFeedResponseData;
import cn.DorteMex.Activity.forum.ui.module.BBSFeedListModule;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.baseutility.util.LocationHelper;

import com.dortemex.ui.component.core.DataCenter;
import com.dortemex.ui.component.mvvm.viewmodel.BaseViewModel;
import com.dortemex.ui.component.helper.GuessULikeView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseObserver;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class BBSFeedsViewModel extends BaseViewModel<BbsFeedRepository> {
    private static final String TAG = BBSFeedsViewModel.class.getSimpleName();
    /**
     * Load-more footer controller. It is reset on page 1, gets loadEnd(true) while pages return
     * items or after an error, and gets setLoadedAll when a page returns no items.
     */
    private GuessULikeView loadSupport;

    //setPageInfo
    private String feedPage;
    private int circleId;
    private int feedType;
    private String orderColumn;
    /**
     * A negative value means no pending topic. setPageInfo sets it, and obj2Map sends it and
     * resets it to -1.
     */
    private int topicId = -1;

    private String pageType;
    private String action = null;
    /**
     * Current request, reused and mutated by load-more calls; it is null until the first request.
     */
    private BBSFeedReqData feedReqModel;

    public BBSFeedsViewModel(@NonNull Application application, BbsFeedRepository repository, DataCenter dataCenter, GuessULikeView loadSupport) {
        super(application,repository,dataCenter);
        this.loadSupport = loadSupport;
    }

    private BBSFeedReqData createBBSFeedReq() {
        // Both circle detail page names are sent as "circle". The field itself is rewritten, so
        // later requests keep it, while pageType keeps the name given to setPageInfo.
        if(TextUtils.equals(feedPage, "circle_detail") || TextUtils.equals(feedPage, "circle_interest_detail")){
            feedPage = "circle";
        }
        BBSFeedReqData feedReqModel = new BBSFeedReqData(feedPage, feedType, circleId, orderColumn);
        // Stored location values default to empty strings, and nullIfEmpty turns any empty value
        // into null in the request.
        String cityCode = LocationPrefs.getCityId(getApplication().getApplicationContext(), "");
        String pc = LocationPrefs.getPc(getApplication().getApplicationContext(), "");
        String pp = LocationPrefs.getPp(getApplication().getApplicationContext(), "");
        String pd = LocationHelper.getDistrict();
        String ge = LocationHelper.city;
        String gp = LocationHelper.province;
        feedReqModel.setLocationInfo(TextUtil.nullIfEmpty(cityCode),
                TextUtil.nullIfEmpty(pc),
                TextUtil.nullIfEmpty(pp),
                TextUtil.nullIfEmpty(pd),
                TextUtil.nullIfEmpty(ge),
                TextUtil.nullIfEmpty(gp));
        // A newly built request always starts at page 1 with refresh on.
        feedReqModel.setPageNum(1);
        feedReqModel.setRefresh(true);
        return feedReqModel;
    }

    @Nullable
    private BBSFeedReqData gerBBSFeedsReq(boolean isLoadMore) {
        // Load-more advances the stored request, so page 3 becomes 4 and refresh turns off. With
        // no stored request it falls back to a new page-1 request. A non-load-more call always
        // replaces the request.
        if (isLoadMore) {
            if (feedReqModel == null) {
                feedReqModel = createBBSFeedReq();
            } else {
                int pageNum = feedReqModel.getPageNum();
                feedReqModel.setPageNum(pageNum + 1);
                feedReqModel.setRefresh(false);
            }
        } else {
            feedReqModel = createBBSFeedReq();
        }
        return feedReqModel;
    }

    /**
     * Serialises the request with Gson and copies each top-level JSON key into the map. If parsing
     * fails, the error is reported and only the keys copied so far remain, before the extras below
     * are added.
     */
    private Map<String, Object> obj2Map(boolean isLoadMore, BBSFeedReqData feedReqModel) {
        Map<String, Object> data = new HashMap<>();
        String dataJson = GsonUtils2.toJson(feedReqModel);
        try {
            JSONObject object = new JSONObject(dataJson);
            Iterator<String> it = object.keys();
            while (it.hasNext()) {
                String key = it.next();
                data.put(key, object.get(key));
            }
        } catch (JSONException e) {
            cn.DorteMex.ui.DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }

        // Topic and action are added only to a non-load-more request and then cleared, so each
        // reaches the server once. Action is sent only alongside a pending topic.
        if (!isLoadMore && topicId >= 0) {
            data.put("topicId", topicId);
            topicId = -1;
            if (!TextUtils.isEmpty(action)) {
                data.put("action", action);
                action = null;
            }
        }
        return data;
    }

    /**
     * Reports a load-more click, using the page number being requested as count.
     */
    private void trackLoadMore(int page) {
        JSONObject object = new JSONObject();
        String track_id="a1.b269.c2809.clickElement";
        try {
            object.put("track_id",track_id);
            object.put("count",page);
            object.put("elementId","bbs_load_more");
        } catch (JSONException e) {
            cn.DorteMex.ui.DTReportAPI.reportException(e, null);
        }
        EventTracker.getInstance().track2("clickElement", object);
    }

    /**
     * True before any request exists; otherwise the refresh flag of the stored request.
     */
    public boolean isRefresh() {
        if (feedReqModel == null) {
            return true;
        } else {
            return feedReqModel.isRefresh();
        }
    }

    public void reqFeedData(boolean isLoadMore) {
        feedReqModel = gerBBSFeedsReq(isLoadMore);
        // Kept so the error callback adjusts the request object that was actually sent.
        final BBSFeedReqData sentReq = feedReqModel;

        // Page 1 covers both a refresh and a load-more that started with no stored request.
        if (feedReqModel.getPageNum() == 1){
            loadSupport.reset();
        }
        Map<String, Object> data = obj2Map(isLoadMore, feedReqModel);

        mDataCenter.getOrCreateLiveData(BBSFeedListModule.BBS_FEED_REQ,String.class)
                .setValue("start");

        if (isLoadMore){
            trackLoadMore(feedReqModel.getPageNum());
        }

        new BbsFeedRepository(TuHuApplication.getInstance()).getBbsFeeds(data)
                .subscribe(new BaseObserver<Response<BBSFeedResponseData>>() {
                    @Override
                    public void onResponse(boolean isResponseCodeAccept, Response<BBSFeedResponseData> response) {
                        mDataCenter.getOrCreateLiveData(BBSFeedListModule.BBS_FEED_REQ,String.class)
                                .setValue("end");
                        BBSFeedResponseData baseModel = null;
                        if (response != null) {
                            baseModel = response.getData();
                        }
                        // The refresh count is read only from a non-empty page. An empty or
                        // missing page marks the list as fully loaded and leaves the count empty.
                        String refreshCount = "";
                        //点亮加载更多
                        if (baseModel != null && baseModel.getAdaptiveList() != null && baseModel.getAdaptiveList().size() != 0){
                            refreshCount = baseModel.getRefreshCount();
                            loadSupport.loadEnd(true);
                        }else{
                            loadSupport.setLoadedAll();
                        }

                        // Each returned item is tagged with the page type given to setPageInfo.
                        if (baseModel != null && baseModel.getAdaptiveList() != null && !baseModel.getAdaptiveList().isEmpty()){
                            for ( int i = 0; i < baseModel.getAdaptiveList().size(); i++ ){
                                BBSFeedItemData bbsFeedItem = baseModel.getAdaptiveList().get(i);
                                bbsFeedItem.setPageType(pageType);
                            }
                        }

                        mDataCenter.getOrCreateLiveData(BBSFeedListModule.BBS_FEED_RESULT,BBSFeedResponseData.class)
                                .postValue(baseModel);
                        // A count of "0" is posted as empty, so observers cannot tell "0" apart
                        // from no count.
                        mDataCenter.getOrCreateLiveData("_REFRESH_FINISH",String.class)
                                .postValue(TextUtils.equals("0", refreshCount) ? "" : refreshCount);
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        if (!TextUtils.isEmpty(e.getMessage())){
                            String errorMsg = e.getMessage();
                        }
                        // Failure posts the same end marker, null result and empty count as an
                        // empty response. It calls loadEnd(true) instead of setLoadedAll, so
                        // loading more stays possible.
                        mDataCenter.getOrCreateLiveData(BBSFeedListModule.BBS_FEED_REQ,String.class)
                                .setValue("end");
                        mDataCenter.getOrCreateLiveData(BBSFeedListModule.BBS_FEED_RESULT,BBSFeedResponseData.class)
                                .postValue(null);
                        mDataCenter.getOrCreateLiveData("_REFRESH_FINISH",String.class)
                                .postValue("");
                        // A failed load-more goes back to its previous page, so a retry asks for the same page again.
                        if (isLoadMore && sentReq.getPageNum() > 1) {
                            sentReq.setPageNum(sentReq.getPageNum() - 1);
                        }
                        loadSupport.loadEnd(true);
                    }

                });
    }

    /**
     * Stores the page context without rebuilding feedReqModel. The values take effect when the
     * next page-1 request is built, and topicId and action wait for the next non-load-more call.
     */
    public void setPageInfo(String feedPage, int circleId, int feedType, int topicId, String action, String orderColumn) {
        this.feedPage = feedPage;
        this.circleId = circleId;
        this.feedType = feedType;
        this.topicId = topicId;
        this.action = action;
        this.orderColumn = orderColumn;
        pageType = feedPage;

    }

    /**
     * Has no effect before the first request.
     */
    public void setRefresh(boolean isRefresh) {
        if (feedReqModel != null) {
            feedReqModel.setRefresh(isRefresh);
        }
    }

}
