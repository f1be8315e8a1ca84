/*
 * Fetches the recommendation feed page by page and publishes each page to the module through the
 * data center. loadFeeds asks createRequest for a request. Depending on the restart and load-more
 * flags, createRequest builds a fresh page-1 request from location and default-car data, advances
 * the previous request by one page, or returns nothing. A page-1 request first resets the
 * load-more helper and posts a force-refresh event. A non-empty response stores its rank id for
 * the next page and is posted as a result, while an empty or failed one marks the end of the feed.
 */
package cn.DorteMex.Activity.dradeRex.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.CarPropertyUtil;
import cn.DorteMex.Activity.home.adapter.UserRecommendPageType;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.home.UserFeedsData;
import cn.DorteMex.domain.home.UserFeedsReq;
import cn.DorteMex.domain.home.UserRecommendFeedBean;
import cn.DorteMex.domain.home.VehicleBeanForGuessULike;
import cn.DorteMex.location.TuhuLocationSenario;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.StringUtils;
import cn.dortemex.baseutility.util.LocationHelper;

import com.dortemex.android.models.ModelsManager;
import com.dortemex.ui.component.core.DataCenter;
import com.dortemex.ui.component.helper.GuessULikeView;
import com.dortemex.ui.component.mvvm.viewmodel.BaseViewModel;

import net.tsz.afinal.common.observable.BaseObserver;

@Deprecated
public class GuessULikeViewModel extends BaseViewModel<GuessULikeRepository> {
    /**
     * Suffix for buildKey of the event posted before each page-1 load.
     */
    public static final String FORCE_REFRESH_EVENT = "GUL_FORCE_REFRESHED";
    /**
     * Suffix for the live-data key that carries each non-empty result page.
     */
    public static final String FEED_BEAN_EVENT = "FEED_BEAN_RESULT";
    /**
     * Last request sent; load more mutates and resends this object instead of building a new one.
     */
    private UserFeedsReq feedsRequest;
    /**
     * Vehicle id and tid of the default car as of the last checkCarChanged; null when logged out
     * or when there is no default car.
     */
    private String vehicleId;
    private String tid;
    /**
     * Rank id of the last non-empty page, sent with the next load-more request.
     */
    private String rankId;
    /**
     * Set when a response is empty or failed; blocks load-more requests until a restart or plain
     * load produces a new request.
     */
    private boolean reachedEnd;
    private String pageType;
    private GuessULikeView loadSupport;

    public GuessULikeViewModel(Application application, GuessULikeRepository model, DataCenter dataCenter, GuessULikeView loadSupport) {
        super(application, model, dataCenter);
        this.loadSupport = loadSupport;
        // Seeds vehicleId and tid at construction, so a later restart only reloads if the car
        // changed after that.
        checkCarChanged();
    }


    private UserFeedsReq buildRequest() {
        UserFeedsReq req = new UserFeedsReq();
        // Area fields default to empty strings when no location is known.
        String province = TuhuLocationSenario.getProvince(getApplication(), "");
        String city = TuhuLocationSenario.getCity(getApplication(), "");
        String district = TuhuLocationSenario.getDistrict(getApplication(), "");
        String street = TuhuLocationSenario.getStreet(getApplication(), "");
        UserFeedsReq.AreaInfo areaInfo = new UserFeedsReq.AreaInfo(province, city, street, district);
        req.setAreaInfo(areaInfo);
        // Coordinates are only set when the stored string is non-empty; parseDouble throws on a
        // non-numeric value.
        if (!StringUtils.isNullOrEmpty(LocationHelper.getLatitude())) {
            req.setLatBegin(Double.parseDouble(LocationHelper.getLatitude()));
        }
        if (!StringUtils.isNullOrEmpty(LocationHelper.getLongitude())) {
            req.setLngBegin(Double.parseDouble(LocationHelper.getLongitude()));
        }
        PriviRaDetailModel carInfo = ModelsManager.getInstance().getDefaultCar();
        if (carInfo != null) {
            VehicleBeanForGuessULike vehicle = new VehicleBeanForGuessULike();
            vehicle.setVehicleId(carInfo.getVehicleID());
            vehicle.setPaiLiang(carInfo.getPaiLiang());
            vehicle.setNian(carInfo.getNian());
            vehicle.setTid(carInfo.getTID());
            vehicle.setOnRoadTime(carInfo.getOnRoadMonth());
            // Mileage falls back to 0 when the trip distance is empty; the same value fills both
            // totalMileage and distance.
            vehicle.setTotalMileage(StringUtils.isNullOrEmpty(carInfo.getTripDistance()) ? 0 : StringUtils.toInt(carInfo.getTripDistance()));
            vehicle.setProperties(CarPropertyUtil.convertProperties(carInfo.getPropertyList()));
            vehicle.setPeltaVik(carInfo.getPeltaVikForSingle());
            vehicle.setSpecialPeltaVik(carInfo.getSpecialPeltaVikForSingle());
            vehicle.setCarId(carInfo.getPKID());
            vehicle.setBrand(carInfo.getBrand());
            vehicle.setDisplacement(carInfo.getPaiLiang());
            vehicle.setProductionYear(carInfo.getNian());
            vehicle.setSalesName(carInfo.getLiYangName());
            vehicle.setDistance(StringUtils.isNullOrEmpty(carInfo.getTripDistance()) ? 0 : StringUtils.toInt(carInfo.getTripDistance()));
            req.setVehicle(vehicle);
        }
        // Every freshly built request starts at page 1; fromPage is the mapped page type, or empty
        // if setPageType never set one.
        req.setPageIndex(1);
        req.setFromPage(StringUtils.nullToEmpty(pageType));
        return req;
    }

    @Nullable
    private UserFeedsReq createRequest(boolean isRestart, boolean isLoadMore) {
        // Restart: returns null when the car is unchanged, so onResume triggers no reload.
        if (isRestart) {
            if (!checkCarChanged()) {
                return null;
            }
            feedsRequest = buildRequest();
        } else if (isLoadMore) {
            if (reachedEnd) {
                return null;
            }
            if (feedsRequest == null) {
                feedsRequest = buildRequest();
            } else {
                int index = feedsRequest.getPageIndex();
                feedsRequest.setPageIndex(index + 1);
                feedsRequest.setRankId(StringUtils.nullToEmpty(rankId));
            }
        } else {
            // Plain load: always a new page-1 request.
            feedsRequest = buildRequest();
        }
        // Any request that gets this far clears the end flag, so a fresh load re-enables load
        // more.
        reachedEnd = false;
        return feedsRequest;
    }

    /**
     * 检测车型信息是否改变
     */
    private boolean checkCarChanged() {
        // Reports a change and updates the remembered ids. For example, remembered vehicle V1 with
        // default car now V2 gives true. When logged out or with no default car, it gives true
        // only if an id was remembered, and then both ids are cleared.
        boolean result;
        if (UserUtil.getInstance().isLoggedOut()) {
            result = !(TextUtils.isEmpty(vehicleId) && TextUtils.isEmpty(tid));
            vehicleId = null;
            tid = null;
        } else {
            PriviRaDetailModel carInfo = null;
            carInfo = ModelsManager.getInstance().getDefaultCar() != null ? ModelsManager.getInstance().getDefaultCar() : ModelsManager.getInstance().getDefaultCar();
            if (carInfo != null) {
                result = !(TextUtils.equals(vehicleId, carInfo.getVehicleID())
                        && TextUtils.equals(tid, carInfo.getTID()));
                vehicleId = carInfo.getVehicleID();
                tid = carInfo.getTID();
            } else {
                result = !(TextUtils.isEmpty(vehicleId) && TextUtils.isEmpty(tid));
                vehicleId = null;
                tid = null;
            }
        }
        return result;
    }

    public void loadFeeds(boolean isRestart, boolean isLoadMore) {
        UserFeedsReq request = createRequest(isRestart, isLoadMore);
        if (request == null) return;
        // Page 1 means the list starts over: the helper is reset and the module is told to drop
        // its cards before the response arrives.
        if (request.getPageIndex() == 1) {
            loadSupport.reset();
            mDataCenter.getOrCreateEvent(buildKey(GuessULikeViewModel.FORCE_REFRESH_EVENT),
                    Boolean.class).postValue(true);
        }

        // Each call builds its own repository for the request.
        new GuessULikeRepository(TuHuApplication.getInstance())
                .getUserFeeds(request)
                .subscribe(new BaseObserver<UserFeedsData>() {
                    @Override
                    protected void onResponse(boolean isSuccess, UserFeedsData feeds) {
                        UserRecommendFeedBean feedBean = null;
                        // A failed call, an unsuccessful body, or an empty list all count as the
                        // end of the feed: reachedEnd is set and the helper is told everything is
                        // loaded.
                        if (feeds != null && feeds.isSuccessful()) {
                            feedBean = feeds.getUserRecommendFeed();
                        }
                        if (feedBean == null || feedBean.getRecommendFeedList() == null
                                || feedBean.getRecommendFeedList().size() == 0) {
                            reachedEnd = true;
                            GuessULikeViewModel.this.loadSupport.setLoadedAll();
                            return;
                        }
                        // Server time from the response replaces the bean's value only when
                        // present.
                        if (!StringUtils.isNullOrEmpty(feeds.getNowTime())) {
                            feedBean.setNowTime(feeds.getNowTime());
                        }
                        // Saved for the next load-more request.
                        rankId = feedBean.getRankId();
                        GuessULikeViewModel.this.mDataCenter.getOrCreateLiveData(GuessULikeViewModel.this.buildKey(GuessULikeViewModel.FEED_BEAN_EVENT),
                                UserRecommendFeedBean.class).postValue(feedBean);
                        GuessULikeViewModel.this.loadSupport.loadEnd(true);
                    }
                });
    }

    public void setLoadSupport(@NonNull GuessULikeView loadSupport) {
        this.loadSupport = loadSupport;
    }

    public void setPageType(String pageType) {
        // An empty URL keeps the previous page type; any other URL is mapped by
        // UserRecommendPageType.
        if (!TextUtils.isEmpty(pageType)) {
            this.pageType = UserRecommendPageType.getReqTypeByPageUrl(pageType);
        }
    }
}
