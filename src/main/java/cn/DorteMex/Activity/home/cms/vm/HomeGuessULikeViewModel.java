/*
 * Loads the paged "guess you like" feed for the home page and publishes each page through a
 * DataCenter and a GuessULikeView callback. loadFeeds asks prepareUserFeedsReq for a new page-1
 * request or for the stored one moved on one page, then fetches it through a
 * GuessULikeFeedRepository. Two fields carry state between calls: userFeedsReq holds the page last
 * asked for, and rankId holds the rank id from the last non-empty response, which goes out with
 * the next page. A page-1 load clears the list and fires a force-refresh event before the fetch;
 * later pages append or roll back.
 */
package cn.DorteMex.Activity.home.cms.vm;

import android.app.Application;

import androidx.annotation.Nullable;

import cn.DorteMex.Activity.JaldaTia.VehicleDataHelper;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.vm.GuessULikeFeedRepository;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.home.UserFeedsData;
import cn.DorteMex.domain.home.UserFeedsReq;
import cn.DorteMex.domain.home.UserRecommendFeedBean;
import cn.DorteMex.domain.home.VehicleBeanForGuessULike;
import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.location.TuhuLocationSenario;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.CarTextUtils;
import cn.dortemex.baseutility.util.LocationHelper;

import com.dortemex.android.models.ModelsManager;
import com.dortemex.ui.component.helper.GuessULikeView;
import com.dortemex.ui.component.core.DataCenter;
import com.dortemex.ui.component.mvvm.viewmodel.BaseViewModel;

import net.tsz.afinal.common.observable.BaseObserver;

public class HomeGuessULikeViewModel extends BaseViewModel<GuessULikeFeedRepository> {

    private static final String TAG="HomeGuessULikeViewModel";


    /**
     * Set only from a response with a non-empty feed list; it is sent only on later pages, with
     * blank values turned into an empty string.
     */
    private String rankId;

    /**
     * Mutated in place on load-more, so its pageIndex always names the latest page asked for.
     */
    private UserFeedsReq userFeedsReq;
    private GuessULikeView listCallback;

    public HomeGuessULikeViewModel(Application application, GuessULikeFeedRepository model, DataCenter dataCenter, GuessULikeView listCallback) {
        super(application, model, dataCenter);
        this.listCallback = listCallback;
    }


    /**
     * Builds a fresh request from the stored location and the current car; the result always has
     * pageIndex 1 and fromPage "home".
     */
    private UserFeedsReq buildUserFeedsReq() {
        UserFeedsReq request = new UserFeedsReq();
        // 区县信息
        String province = LocationUtil2.getProvince(getApplication(), "");
        String city = LocationUtil2.getCity(getApplication(), "");
        String district = LocationUtil2.getDistrict(getApplication(), "");
        String street = TuhuLocationSenario.getStreet(getApplication(), "");
        request.setAreaInfo(new UserFeedsReq.AreaInfo(province, city, street, district));
        //经纬度
        if (!CarTextUtils.isEmptyOrNull(LocationHelper.getLatitude())) {
            request.setLatBegin(Double.parseDouble(LocationHelper.getLatitude()));
        }
        if (!CarTextUtils.isEmptyOrNull(LocationHelper.getLongitude())) {
            request.setLngBegin(Double.parseDouble(LocationHelper.getLongitude()));
        }

        // A vehicle is attached only when a current car exists; with none, the request has no
        // vehicle.
        PriviRaDetailModel currentCar = ModelsManager.getInstance().getCurrentCar();
        if (currentCar != null) {
            VehicleBeanForGuessULike vehicle = new VehicleBeanForGuessULike();
            vehicle.setVehicleId(currentCar.getVehicleID());
            vehicle.setPaiLiang(currentCar.getPaiLiang());
            vehicle.setNian(currentCar.getNian());
            vehicle.setTid(currentCar.getTID());
            vehicle.setOnRoadTime(currentCar.getOnRoadMonth());
            // An empty trip distance gives 0; totalMileage and distance below are filled from the
            // same value, as are vehicleId/carId, paiLiang/displacement and nian/productionYear.
            vehicle.setTotalMileage(CarTextUtils.isEmptyOrNull(currentCar.getTripDistance()) ? 0 : CarTextUtils.parseIntegerSafe(currentCar.getTripDistance()));
            vehicle.setProperties(VehicleDataHelper.parsePropertyList(currentCar.getPropertyList()));
            vehicle.setPeltaVik(currentCar.getPeltaVikForSingle());
            vehicle.setSpecialPeltaVik(currentCar.getSpecialPeltaVikForSingle());
            vehicle.setCarId(currentCar.getVehicleID());
            vehicle.setBrand(currentCar.getBrand());
            vehicle.setDisplacement(currentCar.getPaiLiang());
            vehicle.setProductionYear(currentCar.getNian());
            vehicle.setSalesName(currentCar.getLiYangName());
            vehicle.setDistance(CarTextUtils.isEmptyOrNull(currentCar.getTripDistance()) ? 0 : CarTextUtils.parseIntegerSafe(currentCar.getTripDistance()));
            request.setVehicle(vehicle);
        }
        request.setPageIndex(1);
        request.setFromPage("home");
        return request;
    }


    @Nullable
    private UserFeedsReq prepareUserFeedsReq(boolean loadMore) {
        // Only a load-more on an existing request moves the page on, e.g. page 2 becomes 3, and
        // attaches rankId; a refresh, or a load-more before any request, starts again at page 1.
        if (loadMore) {
            if (userFeedsReq == null) {
                userFeedsReq = buildUserFeedsReq();
            } else {
                int pageIndex = userFeedsReq.getPageIndex();
                userFeedsReq.setPageIndex(pageIndex + 1);
                userFeedsReq.setRankId(CarTextUtils.emptyIfBlank(rankId));
            }
        } else {
            userFeedsReq = buildUserFeedsReq();
        }
        return userFeedsReq;
    }


    public void loadFeeds(boolean isLoadMore) {
        this.userFeedsReq = prepareUserFeedsReq(isLoadMore);

        // Captured now because the callback runs later and must know which page this call asked
        // for.
        int pageNum = userFeedsReq.getPageIndex();

        // Page 1 means a new list, which also covers a first load-more with no prior request.
        if (pageNum == 1) {
            listCallback.reset();
            mDataCenter.getOrCreateEvent("HomeGULGUL_FORCE_REFRESHED", Boolean.class).setValue(true);
        }

        // Kept so the callback can tell whether a newer refresh has replaced the stored request
        // since this call began.
        final UserFeedsReq request = userFeedsReq;
        GuessULikeFeedRepository guessULikeFeedRepository = new GuessULikeFeedRepository(TuHuApplication.getInstance());

        guessULikeFeedRepository.fetchGuessULikeFeeds(userFeedsReq).subscribe(new BaseObserver<UserFeedsData>() {
            @Override
            protected void onResponse(boolean isSuccess, UserFeedsData response) {
                // A failed later page steps the index back so the next load-more asks for the same
                // page again, e.g. page 3 fails, index returns to 2, next call asks 3; the
                // step-back is skipped if a refresh already replaced the request.
                if ((!isSuccess || response == null || !response.isSuccessful()) && pageNum > 1) {
                    if (request == userFeedsReq) {
                        request.setPageIndex(pageNum - 1);
                    }
                    listCallback.loadEnd(false);
                    return;
                }
                // Null for any unsuccessful response; only page 1 can reach this point
                // unsuccessfully.
                final UserRecommendFeedBean feedBean = null != response && response.isSuccessful() ? response.getUserRecommendFeed() : null;

                // An unsuccessful first page, null data, or an empty list all show no more data,
                // and nothing is posted.
                if (feedBean == null || feedBean.getRecommendFeedList() == null || feedBean.getRecommendFeedList().size() == 0) {
                    listCallback.setLoadedAll();
                } else {
                    // The response's nowTime is copied onto the bean only when non-empty, so the
                    // bean keeps its own value otherwise.
                    if (!CarTextUtils.isEmptyOrNull(response.getNowTime())) {
                        feedBean.setNowTime(response.getNowTime());
                    }
                    // Saved before posting so the next load-more carries this page's rank id.
                    rankId = feedBean.getRankId();
                    // Observers of this LiveData key receive each page's bean; loadEnd(true) then
                    // lets the list accept another load-more.
                    mDataCenter.getOrCreateLiveData("HomeGULFEED_BEAN_RESULT", UserRecommendFeedBean.class).setValue(feedBean);
                    listCallback.loadEnd(true);

                }
            }

        });

    }

}
