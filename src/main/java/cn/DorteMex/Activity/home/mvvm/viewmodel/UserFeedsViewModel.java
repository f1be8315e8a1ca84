/*
 * Builds and pages the request for the personalised feed list and publishes results to the UI
 * through LiveEvent streams. The constructor fills the request once, taking area, coordinates and
 * the current car from location and vehicle singletons, and setRequest can replace it. loadFeeds
 * advances the page index before each call and rolls it back on an empty result or an error, so
 * the index counts pages that actually held data. Subscriptions are collected in one
 * CompositeDisposable that is disposed when the ViewModel is cleared.
 */
package cn.DorteMex.Activity.home.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.home.UserFeedsData;
import cn.DorteMex.domain.home.UserFeedsReq;
import cn.DorteMex.domain.home.UserRecommendFeedBean;
import cn.DorteMex.domain.home.VehicleBeanForGuessULike;
import cn.DorteMex.location.TuhuLocationSenario;
import cn.DorteMex.mvvm.event.LiveEvent;
import cn.DorteMex.mvvm.viewmodel.BaseViewModel;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StringUtils;
import cn.dortemex.baseutility.util.LocationHelper;
import cn.DorteMex.util.NetworkUtil;

import com.dortemex.android.models.ModelsManager;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import cn.DorteMex.Activity.home.repository.UserFeedsRepository;

/**
 * 猜你喜欢 ViewModel
 */
public class UserFeedsViewModel extends BaseViewModel<UserFeedsRepository> {
    // 请求参数
    private UserFeedsReq request;
    // 猜你喜欢数据事件
    private LiveEvent<UserFeedsData> feedsEvent;
    /**
     * Each request subscription is added here in onSubscribe, so onCleared can cancel every
     * in-flight load at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public UserFeedsViewModel(@NonNull Application application, UserFeedsRepository repository) {
        super(application, repository);
        // Location and car are read once here; later location or car changes reach the request
        // only through setRequest.
        initRequest(application);
    }

    /***
     *  初始化请求参数
     * @param application 上下文
     */
    private void initRequest(Application application) {
        request = new UserFeedsReq();
        // Each location lookup is given an empty-string default.
        String province = TuhuLocationSenario.getProvince(application, "");
        String cityName = TuhuLocationSenario.getCity(application, "");
        String countyName = TuhuLocationSenario.getDistrict(application, "");
        String addressName = TuhuLocationSenario.getStreet(application, "");

        // The AreaInfo constructor takes street third and district fourth, the reverse of the
        // order the values were read.
        UserFeedsReq.AreaInfo areaInfo = new UserFeedsReq.AreaInfo(province, cityName, addressName, countyName);
        request.setAreaInfo(areaInfo);

        // Double.parseDouble throws NumberFormatException on a non-numeric string, and that
        // exception would propagate out of the constructor.
        if (!StringUtils.isEmpty(LocationHelper.getLatitude())) {
            request.setLatBegin(Double.parseDouble(LocationHelper.getLatitude()));
        }
        if (!StringUtils.isEmpty(LocationHelper.getLongitude())) {
            request.setLngBegin(Double.parseDouble(LocationHelper.getLongitude()));
        }

        // With no current car the request carries no vehicle at all.
        PriviRaDetailModel currentCar = ModelsManager.getInstance().getCurrentCar();
        if (currentCar != null) {
            VehicleBeanForGuessULike vehicleBean = new VehicleBeanForGuessULike();
            vehicleBean.setVehicleId(currentCar.getVehicleID());
            vehicleBean.setPaiLiang(currentCar.getPaiLiang());
            vehicleBean.setNian(currentCar.getNian());
            vehicleBean.setTid(currentCar.getTID());
            vehicleBean.setOnRoadTime(currentCar.getOnRoadMonth());
            // An empty trip distance gives mileage 0; "12000" gives 12000. Distance on the next
            // lines is derived the same way.
            vehicleBean.setTotalMileage(StringUtils.isEmpty(currentCar.getTripDistance()) ? 0 : StringUtils.parseInt(currentCar.getTripDistance()));
            vehicleBean.setProperties(JaldaTiaUtil.parsePropertyList(currentCar.getPropertyList()));
            vehicleBean.setPeltaVik(currentCar.getPeltaVikForSingle());
            vehicleBean.setSpecialPeltaVik(currentCar.getSpecialPeltaVikForSingle());
            // Several fields repeat values set above: carId equals vehicleId, displacement equals
            // paiLiang, and productionYear equals nian.
            vehicleBean.setCarId(currentCar.getVehicleID());
            vehicleBean.setBrand(currentCar.getBrand());
            vehicleBean.setDisplacement(currentCar.getPaiLiang());
            vehicleBean.setProductionYear(currentCar.getNian());
            vehicleBean.setSalesName(currentCar.getLiYangName());
            vehicleBean.setDistance(!StringUtils.isEmpty(currentCar.getTripDistance()) ? StringUtils.parseInt(currentCar.getTripDistance()) : 0);
            request.setVehicle(vehicleBean);
        }
    }

    public UserFeedsReq getRequest() {
        return request;
    }

    public LiveEvent<UserFeedsData> getFeedsEvent() {
        // Every emit and notifyError inside this class goes through this getter, so the field has
        // passed through createEvent before use.
        feedsEvent = createEvent(feedsEvent);
        return feedsEvent;
    }

    public void loadFeeds(boolean isFirst) {
        // 默认不展示底部UI
        postShowNoDataViewEvent(false);
        // The page index stays unchanged on this early return, so a later retry asks for the same
        // page.
        if (!NetworkUtil.isNetworkAvailable(getApplication()) || request == null) {
            NotifyMsgHelper.showMessage(getApplication(), "网络不给力,请稍后重试!", false);
            postShowNetWorkErrViewEvent(true);
            return;
        }

        // The index is raised before the call; from 0 the first load requests page 1.
        request.setPageIndex(request.getPageIndex() + 1);
        model.getUserFeeds(request)
                .subscribe(new Observer<UserFeedsData>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                        // 是否展示骨架屏
                        if (isFirst) {
                            postShowInitLoadViewEvent(true);
                        }
                    }

                    @Override
                    public void onNext(UserFeedsData feedsData) {
                        // The event is emitted before the emptiness check, so observers also
                        // receive null or empty data.
                        getFeedsEvent().emit(feedsData);
                        if (feedsData != null) {
                            UserRecommendFeedBean recommendFeed = feedsData.getUserRecommendFeed();
                            if (recommendFeed == null
                                    || recommendFeed.getRecommendFeedList() == null
                                    || recommendFeed.getRecommendFeedList().isEmpty()) {
                                // 没有数据时还原请求分页
                                int pageIndex = request.getPageIndex();
                                // From page 1 an empty result goes back to 0 and the no-data view
                                // shows; from page 3 it goes back to 2 with no no-data view.
                                request.setPageIndex(pageIndex - 1);
                                if (request.getPageIndex() == 0) {
                                    // 首页加载没有数据，展示底部UI
                                    postShowNoDataViewEvent(true);
                                }
                            } else {
                                // 加载成功隐藏骨架屏
                                postShowInitLoadViewEvent(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 加载失败，隐藏骨架屏，展示失败UI
                        postShowInitLoadViewEvent(false);
                        // Errors roll back the page index, so a retry asks for the same
                        // page.
                        request.setPageIndex(request.getPageIndex() - 1);
                        // Observers get an error notification in place of data.
                        getFeedsEvent().notifyError();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void setRequest(UserFeedsReq request) {
        this.request = request;
    }

    @Override
    protected void onCleared() {
        // Disposing before super.onCleared stops pending callbacks from posting events after the
        // ViewModel is cleared.
        disposables.dispose();
        super.onCleared();
    }

}
