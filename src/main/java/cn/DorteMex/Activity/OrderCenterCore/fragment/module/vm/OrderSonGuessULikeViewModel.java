/*
 * Builds paged personalised-feed requests from the device location and the user's default car, and
 * sends them for a feed view. loadFeeds asks prepareRequest for the next request, which builds a
 * new page-1 request, advances the stored one, or returns null when there is nothing to load. The
 * response handler then updates the shared state (current request, rankId, noMoreData) and reports
 * to the callback and the loading view. A snapshot of the default car's ids, seeded in the
 * constructor, lets a refresh skip the reload when the car has not changed. setReqTypeByPageUrl
 * must run before a request is built for its page type to be sent.
 */
package cn.DorteMex.Activity.OrderCenterCore.fragment.module.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.CarPropertyUtil;
import cn.DorteMex.Activity.feed.callback.GuessULikeCallback;
import cn.DorteMex.Activity.dradeRex.vm.GuessULikeRepository;
import cn.DorteMex.Activity.home.adapter.UserRecommendPageType;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.home.UserFeedsData;
import cn.DorteMex.domain.home.UserFeedsReq;
import cn.DorteMex.domain.home.UserRecommendFeedBean;
import cn.DorteMex.domain.home.VehicleBeanForGuessULike;
import cn.DorteMex.location.TuhuLocationSenario;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.StringUtils;
import cn.dortemex.baseutility.util.LocationUtil;

import com.dortemex.android.models.ModelsManager;
import com.dortemex.ui.component.core.DataCenter;
import com.dortemex.ui.component.mvvm.viewmodel.BaseViewModel;
import com.dortemex.ui.component.helper.GuessULikeView;

import net.tsz.afinal.common.observable.BaseObserver;

public class OrderSonGuessULikeViewModel extends BaseViewModel<GuessULikeRepository> {

    /**
     * Rank id from the last successful response, sent with the next load-more page.
     */
    private String rankId;
    /**
     * Default-car ids last seen by checkCarChanged; both are reset to null when logged out or no
     * default car exists.
     */
    private String vehicleId;
    private String tid;

    /**
     * Set when a response has no items; blocks load-more until a refresh or plain load clears it.
     */
    private boolean noMoreData;
    /**
     * Request reused across pages, with its page index advanced in place.
     */
    private UserFeedsReq feedsReq;
    private String reqType;


    public OrderSonGuessULikeViewModel(Application application, GuessULikeRepository model, DataCenter dataCenter
            , GuessULikeView loadSupport) {
        super(application, model, dataCenter);
        // Seeds the car snapshot so a later refresh reloads only if the default car differs from
        // this one.
        checkCarChanged();
    }


    private UserFeedsReq buildRequest() {
        UserFeedsReq req = new UserFeedsReq();
        String provinceCode = TuhuLocationSenario.getProvince(getApplication(), "");
        String cityCode = TuhuLocationSenario.getCity(getApplication(), "");
        String districtCode = TuhuLocationSenario.getDistrict(getApplication(), "");
        String streetCode = TuhuLocationSenario.getStreet(getApplication(), "");
        // Area codes default to an empty string when unknown; note street is passed before
        // district.
        req.setAreaInfo(new UserFeedsReq.AreaInfo(provinceCode, cityCode, streetCode, districtCode));
        // Coordinates are set only when the location strings are non-empty; otherwise the request
        // carries no start point.
        if (!StringUtils.isEmpty(LocationUtil.getLatitude())) {
            req.setLatBegin(Double.parseDouble(LocationUtil.getLatitude()));
        }
        if (!StringUtils.isEmpty(LocationUtil.getLongitude())) {
            req.setLngBegin(Double.parseDouble(LocationUtil.getLongitude()));
        }
        PriviRaDetailModel priviRaDetailModel = ModelsManager.getInstance().getDefaultCar();
        // Without a default car the request is sent with no vehicle block.
        if (priviRaDetailModel != null) {
            VehicleBeanForGuessULike vehicleB = new VehicleBeanForGuessULike();
            vehicleB.setVehicleId(priviRaDetailModel.getVehicleID());
            vehicleB.setPaiLiang(priviRaDetailModel.getPaiLiang());
            vehicleB.setNian(priviRaDetailModel.getNian());
            vehicleB.setTid(priviRaDetailModel.getTID());
            vehicleB.setOnRoadTime(priviRaDetailModel.getOnRoadMonth());
            // An empty trip distance maps to 0; the same value is also sent as the distance below.
            vehicleB.setTotalMileage(StringUtils.isEmpty(priviRaDetailModel.getTripDistance()) ? 0 : StringUtils.toInt(priviRaDetailModel.getTripDistance()));
            vehicleB.setProperties(CarPropertyUtil.convertProperties(priviRaDetailModel.getPropertyList()));
            vehicleB.setPeltaVik(priviRaDetailModel.getPeltaVikForSingle());
            vehicleB.setSpecialPeltaVik(priviRaDetailModel.getSpecialPeltaVikForSingle());
            vehicleB.setCarId(priviRaDetailModel.getVehicleID());
            vehicleB.setBrand(priviRaDetailModel.getBrand());
            vehicleB.setDisplacement(priviRaDetailModel.getPaiLiang());
            vehicleB.setProductionYear(priviRaDetailModel.getNian());
            vehicleB.setSalesName(priviRaDetailModel.getLiYangName());
            vehicleB.setDistance(!StringUtils.isEmpty(priviRaDetailModel.getTripDistance()) ? StringUtils.toInt(priviRaDetailModel.getTripDistance()) : 0);
            req.setVehicle(vehicleB);
        }
        // Every built request starts at page 1, which loadFeeds treats as a fresh list.
        req.setPageIndex(1);
        req.setFromPage(StringUtils.emptyIfNull(reqType));
        return req;
    }

    @Nullable
    private UserFeedsReq prepareRequest(boolean isRefresh, boolean isLoadMore) {
        if (isRefresh) {
            if (!checkCarChanged()) {
                return null;
            }
            feedsReq = buildRequest();
        } else if (isLoadMore) {
            if (noMoreData) {
                return null;
            } else if (feedsReq == null) {
                feedsReq = buildRequest();
            } else {
                int nextPageIndex = feedsReq.getPageIndex() + 1;
                feedsReq.setPageIndex(nextPageIndex);
                feedsReq.setRankId(StringUtils.emptyIfNull(rankId));
            }
        } else {
            feedsReq = buildRequest();
        }
        // Any request that goes out clears the end flag; a new empty reply sets it again.
        noMoreData = false;
        return feedsReq;
    }

    /**
     * Compares the stored ids with the current default car and stores the current ones as a side
     * effect, so a second call with no change returns false. When logged out or without a car, it
     * reports a change only if ids were stored. Example: stored (v1,t1), current (v1,t2) gives
     * true and stores (v1,t2).
     */
    private boolean checkCarChanged() {
        boolean isChanged;
        if (UserUtil.getInstance().isLoggedOut()) {
            isChanged = !(TextUtils.isEmpty(vehicleId) && TextUtils.isEmpty(tid));
            vehicleId = null;
            tid = null;
        } else {
            PriviRaDetailModel currCar;
            if (ModelsManager.getInstance().getDefaultCar() != null)
                currCar = ModelsManager.getInstance().getDefaultCar();
            else
                currCar = ModelsManager.getInstance().getDefaultCar();

            if (currCar != null) {
                isChanged = !(TextUtils.equals(vehicleId, currCar.getVehicleID()) && TextUtils.equals(tid, currCar.getTID()));
                vehicleId = currCar.getVehicleID();
                tid = currCar.getTID();
            } else {
                isChanged = !(TextUtils.isEmpty(vehicleId) && TextUtils.isEmpty(tid));
                vehicleId = null;
                tid = null;
            }
        }
        return isChanged;
    }

    public void loadFeeds(boolean isRefresh, boolean isLoadMore, GuessULikeView loadSupport, GuessULikeCallback callBack) {
        // Without a callback nothing is requested and no state changes.
        if (callBack == null) return;
        UserFeedsReq req = prepareRequest(isRefresh, isLoadMore);
        if (req != null && loadSupport != null) {
            // A page-1 request resets the loading view and tells the callback before the reply
            // arrives.
            if (req.getPageIndex() == 1) {
                loadSupport.reset();
                callBack.onComplete(true);
            }
            GuessULikeRepository guessULikeRepository = new GuessULikeRepository(TuHuApplication.getInstance());
            guessULikeRepository.getUserFeeds(req).subscribe(new BaseObserver<UserFeedsData>() {
                @Override
                protected void onResponse(boolean b, UserFeedsData userFeedsData) {
                    // A failed later page is rolled back so the next load-more retries it. The
                    // rollback happens only if this request is still the current one, since a
                    // rebuild may have replaced it. Example: page 3 fails, the index goes back to
                    // 2, and the next load-more asks for 3 again.
                    if ((!b || userFeedsData == null || !userFeedsData.isSuccessful()) && req.getPageIndex() > 1) {
                        if (req == feedsReq) {
                            req.setPageIndex(req.getPageIndex() - 1);
                        }
                        loadSupport.loadEnd(false);
                        return;
                    }
                    UserRecommendFeedBean feedLd = (userFeedsData != null && userFeedsData.isSuccessful()) ? userFeedsData.getUserRecommendFeed() : null;
                    // A failed first page or a null or empty reply marks the end of the feed, so
                    // later load-more calls return early until a new request is built.
                    if (feedLd == null || feedLd.getRecommendFeedList() == null || feedLd.getRecommendFeedList().size() == 0) {
                        noMoreData = true;
                        loadSupport.setLoadedAll();
                        return;
                    }
                    // Copies the server time onto the feed bean only when the response has one.
                    if (!StringUtils.isEmpty(userFeedsData.getNowTime())) {
                        feedLd.setNowTime(userFeedsData.getNowTime());
                    }
                    // Keeps the rank id for the next page request.
                    rankId = feedLd.getRankId();
                    callBack.onSuccess(feedLd);
                    loadSupport.loadEnd(true);
                }
            });
        }
    }

    public void setReqTypeByPageUrl(String url) {
        // An empty URL leaves the previous request type in place; the value is sent as fromPage by
        // buildRequest.
        if (!TextUtils.isEmpty(url)) {
            reqType = UserRecommendPageType.getReqTypeByPageUrl(url);
        }
    }
}
