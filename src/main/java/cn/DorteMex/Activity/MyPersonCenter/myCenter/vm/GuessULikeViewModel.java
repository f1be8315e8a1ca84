/*
 * Builds paged guess-you-like feed requests from the device location and the current car, sends
 * them through GuessULikeFeedRepository, and publishes each non-empty page into the DataCenter
 * under a built key. A single request object is reused across one paging session: load-more bumps
 * its page index and carries the rank id from the last good response, while a refresh or a vehicle
 * change starts again at page 1. The last seen vehicle id and TID decide whether a vehicle-update
 * fetch runs at all. GuessULikeView is told to reset, end loading, or show that everything is
 * loaded.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.VehicleDataHelper;
import cn.DorteMex.Activity.home.adapter.UserRecommendPageType;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.home.UserFeedsData;
import cn.DorteMex.domain.home.UserFeedsReq;
import cn.DorteMex.domain.home.UserRecommendFeedBean;
import cn.DorteMex.domain.home.VehicleBeanForGuessULike;
import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.CarTextUtils;
import cn.dortemex.baseutility.util.LocationHelper;

import com.dortemex.android.models.ModelsManager;
import com.dortemex.ui.component.core.DataCenter;
import com.dortemex.ui.component.helper.GuessULikeView;
import com.dortemex.ui.component.mvvm.viewmodel.BaseViewModel;

import net.tsz.afinal.common.observable.BaseObserver;

public class GuessULikeViewModel extends BaseViewModel<GuessULikeFeedRepository> {
    public static final String FEED_BEAN_RESULT_KEY = "FEED_BEAN_RESULT";
    public static final String FORCE_REFRESHED_KEY = "GUL_FORCE_REFRESHED";
    /**
     * The current paging session's request, changed in place by load-more and replaced on refresh
     * or vehicle change.
     */
    private UserFeedsReq feedRequest;
    private GuessULikeView refreshView;
    /**
     * Set when a response has no feed items, which blocks load-more until a refresh or vehicle
     * change clears it.
     */
    private boolean noMoreData;
    /**
     * Snapshot of the vehicle seen last; null when logged out or when there is no current car.
     */
    private String lastVehicleId;
    private String lastTid;
    /**
     * Rank id from the latest non-empty response, sent with the next page.
     */
    private String rankId;
    /**
     * Stays null until setPageType gets a non-empty URL; buildRequest sends it through
     * emptyIfBlank.
     */
    private String pageType;

    public GuessULikeViewModel(Application application, GuessULikeFeedRepository model, DataCenter bridge,
            GuessULikeView refreshView) {
        super(application, model, bridge);
        this.refreshView = refreshView;
        // Seeds the vehicle snapshot and ignores the result, so a later vehicle-update fetch runs
        // only if the car differs from the one present at construction.
        vehicleChanged();
    }

    private UserFeedsReq buildRequest() {
        UserFeedsReq request = new UserFeedsReq();
        request.setAreaInfo(new UserFeedsReq.AreaInfo(
                LocationUtil2.getProvince(getApplication(), ""),
                LocationUtil2.getCity(getApplication(), ""),
                LocationUtil2.getProvinceId(getApplication(), ""),
                LocationUtil2.getCityId(getApplication(), "")
        ));
        // Coordinates are set only when present; a non-empty value that is not numeric makes
        // parseDouble throw.
        if (!CarTextUtils.isEmptyOrNull(LocationHelper.getLatitude())) {
            request.setLatBegin(Double.parseDouble(LocationHelper.getLatitude()));
        }
        if (!CarTextUtils.isEmptyOrNull(LocationHelper.getLongitude())) {
            request.setLngBegin(Double.parseDouble(LocationHelper.getLongitude()));
        }
        PriviRaDetailModel car = ModelsManager.getInstance().getCurrentCar();
        if (car != null) {
            VehicleBeanForGuessULike vehicle = new VehicleBeanForGuessULike();
            vehicle.setVehicleId(car.getVehicleID());
            vehicle.setPaiLiang(car.getPaiLiang());
            vehicle.setNian(car.getNian());
            vehicle.setTid(car.getTID());
            vehicle.setOnRoadTime(car.getOnRoadMonth());
            // Total mileage and distance both come from the trip distance, e.g. "12000" gives
            // 12000 and an empty value gives 0.
            vehicle.setTotalMileage(CarTextUtils.isEmptyOrNull(car.getTripDistance()) ? 0 : CarTextUtils.parseIntegerSafe(car.getTripDistance()));
            vehicle.setProperties(VehicleDataHelper.parsePropertyList(car.getPropertyList()));
            vehicle.setPeltaVik(car.getPeltaVikForSingle());
            vehicle.setSpecialPeltaVik(car.getSpecialPeltaVikForSingle());
            // Car id, displacement, production year and sales name repeat the vehicle id,
            // PaiLiang, Nian and LiYang name under a second set of field names.
            vehicle.setCarId(car.getVehicleID());
            vehicle.setBrand(car.getBrand());
            vehicle.setDisplacement(car.getPaiLiang());
            vehicle.setProductionYear(car.getNian());
            vehicle.setSalesName(car.getLiYangName());
            vehicle.setDistance(!CarTextUtils.isEmptyOrNull(car.getTripDistance()) ? CarTextUtils.parseIntegerSafe(car.getTripDistance()) : 0);
            request.setVehicle(vehicle);
        }
        // A built request always starts at page 1; only prepareRequest moves it forward.
        request.setPageIndex(1);
        request.setFromPage(CarTextUtils.emptyIfBlank(pageType));
        return request;
    }

    public void fetchFeeds(boolean vehicleUpdated, boolean isLoadMore) {
        UserFeedsReq request = prepareRequest(vehicleUpdated, isLoadMore);
        if (request == null) return;
        // Page 1 means a fresh list, so the view is reset and the force-refresh event is posted
        // before the request goes out.
        if (request.getPageIndex() == 1) {
            refreshView.reset();
            mDataCenter.getOrCreateEvent(buildKey(FORCE_REFRESHED_KEY), Boolean.class).postValue(true);
        }
        GuessULikeFeedRepository realModel = new GuessULikeFeedRepository(TuHuApplication.getInstance());
        realModel.fetchGuessULikeFeeds(request)
                .subscribe(new BaseObserver<UserFeedsData>() {
                    @Override
                    protected void onResponse(boolean ok, UserFeedsData response) {
                        // A failed later page undoes its page step, e.g. page 3 fails and the
                        // index returns to 2, so the next load-more asks for page 3 again. The
                        // undo is skipped when a refresh has already replaced feedRequest. A
                        // failed page 1 falls through and is treated as empty.
                        if ((!ok || response == null || !response.isSuccessful()) && request.getPageIndex() > 1) {
                            if (request == feedRequest) {
                                request.setPageIndex(request.getPageIndex() - 1);
                            }
                            refreshView.loadEnd(false);
                            return;
                        }
                        UserRecommendFeedBean feedBean = (response != null && response.isSuccessful()) ? response.getUserRecommendFeed() : null;
                        // An empty or missing list marks the feed as exhausted rather than as
                        // failed.
                        if (feedBean == null || feedBean.getRecommendFeedList() == null || feedBean.getRecommendFeedList().size() == 0) {
                            noMoreData = true;
                            refreshView.setLoadedAll();
                            return;
                        }
                        // Copies the response's server time onto the bean only when one is
                        // present.
                        if (!CarTextUtils.isEmptyOrNull(response.getNowTime())) {
                            feedBean.setNowTime(response.getNowTime());
                        }
                        rankId = feedBean.getRankId();
                        // Observers of this keyed LiveData get the page; postValue allows the call
                        // from any thread.
                        mDataCenter.getOrCreateLiveData(buildKey(FEED_BEAN_RESULT_KEY), UserRecommendFeedBean.class).postValue(feedBean);
                        refreshView.loadEnd(true);
                    }
                });
    }

    @Nullable
    private UserFeedsReq prepareRequest(boolean vehicleUpdated, boolean isLoadMore) {
        // There are three paths. A vehicle update fetches only when the car changed. Load-more
        // stops when the feed is exhausted, and otherwise advances the existing session or starts
        // one at page 1. Any other call rebuilds at page 1.
        if (vehicleUpdated) {
            if (!vehicleChanged()) {
                return null;
            }
            feedRequest = buildRequest();
        } else if (isLoadMore) {
            if (noMoreData) return null;
            if (feedRequest == null) {
                feedRequest = buildRequest();
            } else {
                int pageIndex = feedRequest.getPageIndex();
                feedRequest.setPageIndex(pageIndex + 1);
                feedRequest.setRankId(CarTextUtils.emptyIfBlank(rankId));
            }
        } else {
            feedRequest = buildRequest();
        }
        // Reached on every path that returns a request, e.g. a feed exhausted at page 4 sets
        // noMoreData, and the next refresh builds page 1 and clears the flag here.
        noMoreData = false;
        return feedRequest;
    }

    /**
     * Returns whether the tracked vehicle differs from the last one seen, and records the new one.
     * Logged-out users are always tracked as having no vehicle.
     */
    private boolean vehicleChanged() {
        // A logged-out user counts as changed only if a vehicle was recorded before; the snapshot
        // is then cleared.
        boolean userIsLogin = UserUtil.getInstance().isUserLogin();
        PriviRaDetailModel car = null;
        if (!userIsLogin) {
            boolean vehicleUpdated = !TextUtils.isEmpty(lastVehicleId) || !TextUtils.isEmpty(lastTid);
            lastVehicleId = null;
            lastTid = null;
            return vehicleUpdated;
        } else if (ModelsManager.getInstance().getCurrentCar() != null) {
            car = ModelsManager.getInstance().getCurrentCar();
        } else {
            car = ModelsManager.getInstance().getCurrentCar();
        }
        if (car != null) {
            // The vehicle has changed unless both the id and the TID match. TextUtils.equals
            // treats two nulls as equal, so a previous (A, T1) and a current (A, T2) count as
            // changed.
            boolean vehicleUpdated = !(TextUtils.equals(lastVehicleId, car.getVehicleID()) && TextUtils.equals(lastTid, car.getTID()));
            this.lastVehicleId = car.getVehicleID();
            this.lastTid = car.getTID();
            return vehicleUpdated;
        } else {
            // With no current car, only a previously recorded non-empty id or TID counts as a
            // change; null and empty strings both count as empty.
            boolean vehicleUpdated = !TextUtils.isEmpty(lastVehicleId) || !TextUtils.isEmpty(lastTid);
            this.lastVehicleId = null;
            this.lastTid = null;
            return vehicleUpdated;
        }
    }

    /**
     * The response callbacks read this field when they run, so any request still in flight reports
     * to the newly set view.
     */
    public void setRefreshView(@NonNull GuessULikeView refreshView) {
        this.refreshView = refreshView;
    }

    public void setPageType(String pageUrl) {
        // An empty URL leaves the previous page type, or null, in place.
        if (!TextUtils.isEmpty(pageUrl)) {
            pageType = UserRecommendPageType.getReqTypeByPageUrl(pageUrl);
        }
    }
}
