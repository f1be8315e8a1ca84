/*
 * View model for the recommended forum feed. It keeps the same paging state as BBSFeedsViewModel,
 * but it sends the BBSFeedReqData object itself through getBbsRecommendFeeds and attaches a
 * structured LocateInfo. It also carries server state between pages: the rankId from each response
 * body and the request id from the response callback are sent on later pages and cleared when page
 * 1 is requested. Callers pass the clicked topic and the last topic on every call, and on a
 * refresh also the topic ids already exposed. Results, markers and load-more state go to
 * DataCenter and GuessULikeView as in the map-based variant.
 */
package cn.DorteMex.Activity.home.cms.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.location.LocationPrefs;
import app.membercenter.BbsFeedRepository;
import cn.DorteMex.Activity.forum.model.BBSFeedItemData;
import cn.DorteMex.Activity.forum.model.BBSFeedReqData;
import cn.DorteMex.Activity.forum.model.BBSFeedResponseData;
import cn.DorteMex.Activity.forum.ui.module.BBSFeedListModule;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.TuHuApplication;
import cn.dortemex.baseutility.util.LocationHelper;

import com.dortemex.ui.component.core.DataCenter;
import com.dortemex.ui.component.mvvm.viewmodel.BaseViewModel;
import com.dortemex.ui.component.helper.GuessULikeView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserverWithRequestId;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class BBSFeedsViewModelV3 extends BaseViewModel<BbsFeedRepository> {
    private static final String TAG = BBSFeedsViewModelV3.class.getSimpleName();
    private GuessULikeView loadSupport;

    //setPageInfo
    private String feedPage;
    private int circleId;
    /**
     * Ranking id from the last response body, echoed on the next page; it is reset to empty on
     * page 1.
     */
    private String rankId;
    /**
     * Request id from the last callback that had a non-empty one, echoed on later pages; it is
     * reset to empty on page 1.
     */
    private String mRequestId;
    private int feedType;
    private String orderColumn;
    private int topicId = -1;

    private String pageType;
    private String action = null;
    private BBSFeedReqData feedReqModel;

    public BBSFeedsViewModelV3(@NonNull Application application, BbsFeedRepository repository, DataCenter dataCenter, GuessULikeView loadSupport) {
        super(application,repository,dataCenter);
        this.loadSupport = loadSupport;
    }

    private BBSFeedReqData createBBSFeedReq() {
        if(TextUtils.equals(feedPage, "circle_detail") || TextUtils.equals(feedPage, "circle_interest_detail")){
            feedPage = "circle";
        }
        BBSFeedReqData feedReqModel = new BBSFeedReqData(feedPage, feedType, circleId, orderColumn);
        // Location goes as a nested object holding the stored province, city and district names
        // next to the located ones.
        BBSFeedReqData.LocateInfo locateInfo = new BBSFeedReqData.LocateInfo();
        String pp = LocationPrefs.getPp(getApplication().getApplicationContext(), "");
        String pc = LocationPrefs.getPc(getApplication().getApplicationContext(), "");
        String pd = LocationPrefs.getPd(getApplication().getApplicationContext(), "");

        locateInfo.setProvinceName(pp);
        locateInfo.setCityName(pc);
        locateInfo.setDistrictName(pd);

        //定位城市信息
        String gp = LocationHelper.getProvince();
        String gc = LocationHelper.city;
        String gd = LocationHelper.district;

        locateInfo.setGeoProvinceName(gp);
        locateInfo.setGeoCityName(gc);
        locateInfo.setGeoDistrictName(gd);

        // All numeric conversions share one try. The first one that throws skips every setter
        // after it and is only reported; the names above are already set. Stored province and city
        // ids default to "0" when absent.
        try {
            locateInfo.setLat(Double.valueOf(LocationHelper.getLatitude()));
            locateInfo.setLng(Double.valueOf(LocationHelper.getLongitude()));

            locateInfo.setProvinceId(Integer.parseInt(LocationPrefs.getProvinceId(getApplication().getApplicationContext(), "0")));
            locateInfo.setCityId(Integer.parseInt(LocationPrefs.getCityId(getApplication().getApplicationContext(), "0")));

            // Located ids are optional, so empty ones are skipped rather than parsed.
            if (!TextUtils.isEmpty(LocationHelper.provinceId)){
                locateInfo.setGeoProvinceId(Integer.parseInt(LocationHelper.provinceId));
            }
            if (!TextUtils.isEmpty(LocationHelper.cityId)){
                locateInfo.setGeoCityId(Integer.parseInt(LocationHelper.cityId));
            }
            if (!TextUtils.isEmpty(LocationHelper.districtId)){
                locateInfo.setGeoDistrictId(Integer.parseInt(LocationHelper.districtId));
            }
        }catch (Exception e){
            cn.DorteMex.ui.DTReportAPI.reportException(e, null);
        }

        feedReqModel.setLocateInfo(locateInfo);
        feedReqModel.setPageNum(1);
        feedReqModel.setRefresh(true);
        return feedReqModel;
    }

    /**
     * Same paging rule as the map variant: load-more bumps the page of the stored request and
     * turns refresh off, and anything else builds a new page-1 request.
     */
    private BBSFeedReqData gerBBSFeedsReq(boolean isLoadMore) {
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

    public boolean isRefresh() {
        if (feedReqModel == null) {
            return true;
        } else {
            return feedReqModel.isRefresh();
        }
    }

    public void reqFeedData(boolean isLoadMore, String clickTopicId, String lastTopicId, List<String> exposeTopicIds) {
        feedReqModel = gerBBSFeedsReq(isLoadMore);

        // Starting again at page 1 clears both ids, so the first page is sent with no previous
        // ranking or request id.
        if (feedReqModel.getPageNum() == 1){
            loadSupport.reset();

            //刷新重置
            rankId = "";
            mRequestId = "";
        }

        // Each of the four ids is always set, using an empty string when absent. Because the
        // request object is reused on load-more, this stops the previous page's values from
        // carrying over.
        if (!TextUtils.isEmpty(clickTopicId)){
            feedReqModel.setClickTopicId(clickTopicId);
        }else {
            feedReqModel.setClickTopicId("");
        }

        if (!TextUtils.isEmpty(lastTopicId)){
            feedReqModel.setLastTopicId(lastTopicId);
        }else {
            feedReqModel.setLastTopicId("");
        }

        if (!TextUtils.isEmpty(mRequestId)){
            feedReqModel.setRequestId(mRequestId);
        }else {
            feedReqModel.setRequestId("");
        }

        if (!TextUtils.isEmpty(rankId)){
            feedReqModel.setRankId(rankId);
        }else {
            feedReqModel.setRankId("");
        }

        // A pending topic and action go out once, on a non-load-more request, as pushTopicId
        // (converted to a string) and action, and are then cleared.
        if (!isLoadMore && topicId >= 0) {
            feedReqModel.setPushTopicId(String.valueOf(topicId));
            topicId = -1;
            if (!TextUtils.isEmpty(action)) {
                feedReqModel.setAction(action);
                action = null;
            }
        }

        // Every request asks for 15 items.
        feedReqModel.setPageSize(15);
        // Exposed topic ids go only with a non-load-more request, and a null list becomes an empty
        // one. Load-more always sends an empty list.
        if (!isLoadMore){
            if (exposeTopicIds == null){
                exposeTopicIds = new ArrayList<>();
            }
            feedReqModel.setExposeTopicIds(exposeTopicIds);
        }else {
            feedReqModel.setExposeTopicIds(new ArrayList<>());
        }

        mDataCenter.getOrCreateLiveData(BBSFeedListModule.BBS_FEED_REQ,String.class)
                .setValue("start");

        if (isLoadMore){
            trackLoadMore(feedReqModel.getPageNum());
        }
        // Captured after every field is set, so the error path can check whether this is still the
        // current request.
        final BBSFeedReqData sentReq = feedReqModel;

        new BbsFeedRepository(TuHuApplication.getInstance()).getBbsRecommendFeeds(feedReqModel)
                .subscribe(new BaseObserverWithRequestId<Response<BBSFeedResponseData>>() {
                    @Override
                    public void onResponse(boolean isResponseCodeAccept, Response<BBSFeedResponseData> response, String requestId, String serverTime) {
                        mDataCenter.getOrCreateLiveData(BBSFeedListModule.BBS_FEED_REQ,String.class)
                                .setValue("end");
                        BBSFeedResponseData baseModel = null;
                        if (response != null) {
                            baseModel = response.getData();

                            // rankId is overwritten by every non-null body, even with null; a null
                            // value is later sent as an empty string.
                            if (baseModel != null){
                                rankId = baseModel.getRankId();
                            }
                        }
                        String refreshCount = "";
                        //点亮加载更多
                        if (baseModel != null && baseModel.getAdaptiveList() != null && baseModel.getAdaptiveList().size() != 0){
                            refreshCount = baseModel.getRefreshCount();
                            loadSupport.loadEnd(true);
                        }else{
                            loadSupport.setLoadedAll();
                        }

                        // Only a non-empty callback id replaces mRequestId, so an empty one keeps
                        // the previous id. The same id is stamped on each returned item below.
                        if (!TextUtils.isEmpty(requestId)){
                            mRequestId = requestId;
                        }

                        if (baseModel != null && baseModel.getAdaptiveList() != null && !baseModel.getAdaptiveList().isEmpty()){
                            for ( int i = 0; i < baseModel.getAdaptiveList().size(); i++ ){
                                BBSFeedItemData bbsFeedItem = baseModel.getAdaptiveList().get(i);
                                bbsFeedItem.setPageType(pageType);
                                if (!TextUtils.isEmpty(requestId)){
                                    //topicのrequestId
                                    bbsFeedItem.setRequestId(requestId);
                                }
                            }
                        }

                        mDataCenter.getOrCreateLiveData(BBSFeedListModule.BBS_FEED_RESULT,BBSFeedResponseData.class)
                                .postValue(baseModel);
                        mDataCenter.getOrCreateLiveData("_REFRESH_FINISH",String.class)
                                .postValue(TextUtils.equals("0", refreshCount) ? "" : refreshCount);
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        if (!TextUtils.isEmpty(e.getMessage())){
                            String errorMsg = e.getMessage();
                        }
                        mDataCenter.getOrCreateLiveData(BBSFeedListModule.BBS_FEED_REQ,String.class)
                                .setValue("end");
                        mDataCenter.getOrCreateLiveData(BBSFeedListModule.BBS_FEED_RESULT,BBSFeedResponseData.class)
                                .postValue(null);
                        mDataCenter.getOrCreateLiveData("_REFRESH_FINISH",String.class)
                                .postValue("");
                        // Rolls back the page only when feedReqModel is still the request that was
                        // sent. For example, a failed page 3 returns to 2, so the next load-more
                        // asks for 3 again. If a refresh has since replaced the request, the new
                        // one is left alone.
                        if (isLoadMore && sentReq == feedReqModel && sentReq.getPageNum() > 1) {
                            sentReq.setPageNum(sentReq.getPageNum() - 1);
                        }
                        loadSupport.loadEnd(true);
                    }

                });
    }

    /**
     * Stores the page context for later requests. The values are read when the next page-1 request
     * is built, and topicId and action wait for the next non-load-more call.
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
