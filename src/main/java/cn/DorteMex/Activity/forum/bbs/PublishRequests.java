/*
 * Builds and sends the requests behind the forum publishing screens: business tags, followed car
 * types, a combined car-type-and-tag load, and an unboxing post list. The unboxing request's JSON
 * body carries details of the current car from ModelsManager. Most methods compose the Maybe from
 * BBSService with the transformer that ObservableTransformers.applyViewLifecycle makes from
 * eventHost, then subscribe the caller's observer. loadCarTypeAndTags differs: it chains two
 * requests itself, gathers both results into one BBSPublishCarTypeAndTagEntity, and reports
 * through PublishDataCallback instead of a caller observer.
 */
package cn.DorteMex.Activity.forum.bbs;

import android.text.TextUtils;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.Maintenance.domain.PropertyList;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicData;
import cn.DorteMex.Activity.forum.model.BBSPublishCarTypeAndTagEntity;
import cn.DorteMex.Activity.forum.model.BaseBBSJava;
import cn.DorteMex.Activity.forum.model.CategoryTagEntity;
import cn.DorteMex.Activity.forum.model.HoriCarTypeEntity;
import cn.DorteMex.Activity.forum.model.PublishUnboxingPostData;
import cn.DorteMex.Activity.forum.mvp.presenter.BBSPublishSheetPresenter;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.LogUtil2;
import cn.DorteMex.util.ObservableTransformers;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dortemex.android.models.ModelsManager;

import cn.dortemex.baseutility.util.JsonUtil;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PublishRequests {

    /**
     * Prefix for LogUtil2 messages: the simple class name followed by a run of > signs.
     */
    private final String logTag = PublishRequests.class.getSimpleName() + ">>>>>>>";
    /**
     * View lifecycle host set in the constructor. Every method except loadCarTypeAndTags passes it
     * to applyViewLifecycle.
     */
    private LifecycleBinder<CommonViewEvent> eventHost;

    public PublishRequests(LifecycleBinder<CommonViewEvent> eventHost) {
        this.eventHost = eventHost;
    }

    /**
     * Requests the business tag list and delivers it to maybeObserver through the view lifecycle
     * transformer.
     */
    public void loadBusinessTags(BaseCustomMaybeObserver<BaseBBSJava<List<CategoryTagEntity>>> maybeObserver) {
        Maybe<BaseBBSJava<List<CategoryTagEntity>>> observable = RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .getBusinessTag();
        observable.compose(ObservableTransformers.applyViewLifecycle(eventHost)).subscribe(maybeObserver);
    }

    /**
     * 获取关注车型列表和业务标签
     */
    public void loadCarTypeAndTags(String url, BBSPublishSheetPresenter entity, PublishDataCallback callback) {
        // One entity is filled in two steps: car types in flatMap, then tags in onResult. It holds
        // both parts only when the callback fires.
        final BBSPublishCarTypeAndTagEntity carTypeAndTagEntity = new BBSPublishCarTypeAndTagEntity();
        final BBSService service = RetrofitManager.getInstance(13)
                .createService(BBSService.class);
        // The car-type request and its flatMap both run on io, so getBusinessTag starts only after
        // the first request emits. If the first Maybe completes empty or fails, flatMap never runs
        // and no tag request is made.
        service.getfollowsCarType(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseBBSJava<List<HoriCarTypeEntity>>, MaybeSource<BaseBBSJava<List<CategoryTagEntity>>>>() {

                    @Override
                    public MaybeSource<BaseBBSJava<List<CategoryTagEntity>>> apply(BaseBBSJava<List<HoriCarTypeEntity>> response)
                            throws Exception {
                        // Stores the car-type response before starting the tag request, so the
                        // entity already holds it when onResult runs.
                        carTypeAndTagEntity.setCarTypeResult(response);
                        return service.getBusinessTag();
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCustomMaybeObserver<BaseBBSJava<List<CategoryTagEntity>>>(entity) {
                    @Override
                    protected void onResult(boolean isSuccess, BaseBBSJava<List<CategoryTagEntity>> t, String msg) {
                        carTypeAndTagEntity.setTagResult(t);
                        callback.onPublishDataLoaded(carTypeAndTagEntity);
                    }
                });
    }

    /**
     * Fetches only the followed car types from url, without the tag request that
     * loadCarTypeAndTags chains after it.
     */
    public void loadFollowsCarType(String url, BaseCustomMaybeObserver<BaseBBSJava<List<HoriCarTypeEntity>>> maybeObserver) {
        Maybe<BaseBBSJava<List<HoriCarTypeEntity>>> observable = RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .getfollowsCarType(url);
        observable.compose(ObservableTransformers.applyViewLifecycle(eventHost)).subscribe(maybeObserver);
    }

    /**
     * Builds the unboxing list request from the given paging and filter values plus the current
     * car, then posts it as a JSON body.
     */
    public void submitUnboxingPost(BaseCustomMaybeObserver<BaseBBSJava<BBSFeedTopicData>> observer,
                                   String action,
                                   int cityId,
                                   String clickedVehicleId,
                                   int pageNum,
                                   int pageSize,
                                   int productCategoryId,
                                   String rankId,
                                   String vehicleId) {
        // The plain request fields are copied one for one from the parameters.
        PublishUnboxingPostData requestData = new PublishUnboxingPostData();
        requestData.setAction(action);
        requestData.setCity_id(cityId);
        requestData.setClicked_vehicle_id(clickedVehicleId);
        requestData.setPage_num(pageNum);
        requestData.setPage_size(pageSize);
        requestData.setProduct_category_id(productCategoryId);
        requestData.setRank_id(rankId);
        requestData.setVehicle_id(vehicleId);

        // The current car decides the case: either vehicle_model and province_name are filled from
        // it, or both are set to null.
        PriviRaDetailModel currentCar = ModelsManager.getInstance().getCurrentCar();

        if (currentCar != null) {
            PublishUnboxingPostData.VehicleModelBean vehicleModelBean = new PublishUnboxingPostData.VehicleModelBean();
            vehicleModelBean.setDisplacement(currentCar.getPaiLiang());
            try {
                // An empty trip distance becomes 0, and a numeric one such as "12000" becomes
                // 12000. Text that Integer.valueOf rejects, such as "12.5", throws and is caught.
                // Distance is then left unset on the bean, and the rest of the bean is still
                // built.
                vehicleModelBean.setDistance(TextUtils.isEmpty(currentCar.getTripDistance())?0:Integer.valueOf(currentCar.getTripDistance()));
            } catch (Exception e) {
            }
            vehicleModelBean.setOn_road_time(currentCar.getOnRoadMonth());
            LogUtil2.info(logTag + "生产年份Nian为:`" + currentCar.getNian());
            vehicleModelBean.setSpecial_tire_size(currentCar.getPeltaVikForSingle());
            vehicleModelBean.setTid(currentCar.getTID());
            vehicleModelBean.setTire_size(currentCar.getPeltaVik());
            vehicleModelBean.setVehicle_id(currentCar.getVehicleID());
            LogUtil2.info(logTag + "生产年份PropertyList为:`" + (TextUtils.isEmpty(currentCar.getPropertyList())?"":currentCar.getPropertyList()));
            // An empty property list string gives properties null, not an empty list.
            if (TextUtils.isEmpty(currentCar.getPropertyList())) {
                vehicleModelBean.setProperties(null);
            } else {
                Gson gson = new Gson();
                // Parses the stored JSON array into PropertyList items through a TypeToken, so
                // Gson keeps the generic element type.
                List<PropertyList> propertyListResultList = gson.fromJson(currentCar.getPropertyList(),
                        new TypeToken<List<PropertyList>>() {
                        }.getType());

                List<PublishUnboxingPostData.VehicleModelBean.PropertiesBean> propertiesBeanList = new ArrayList<>();
                // Each parsed item becomes one PropertiesBean, in parsed order. Its key becomes
                // property_name and its value becomes property_value.
                for (PropertyList propertyResult : propertyListResultList) {
                    PublishUnboxingPostData.VehicleModelBean.PropertiesBean propertiesBean = new PublishUnboxingPostData.VehicleModelBean.PropertiesBean();
                    propertiesBean.setProperty_name(propertyResult.getPropertyKey());
                    propertiesBean.setProperty_value(propertyResult.getPropertyValue());
                    propertiesBeanList.add(propertiesBean);
                }
                vehicleModelBean.setProperties(propertiesBeanList);
            }
            requestData.setVehicle_model(vehicleModelBean);

            // province_name is taken from getCarno_Province on the same car.
            requestData.setProvince_name(currentCar.getCarno_Province());
        } else {
            requestData.setVehicle_model(null);
            requestData.setProvince_name(null);
        }

        // requestData is serialized once for this log line and again for the body below, with
        // JsonUtil.toJsonString both times; nothing changes it in between.
        LogUtil2.info(logTag + "生产年份json为:`" + JsonUtil.toJsonString(requestData));
        // The body is sent as JSON in UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJsonString(requestData));
        Maybe<BaseBBSJava<BBSFeedTopicData>> observable = RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .getUnboxingList(body);
        observable.compose(ObservableTransformers.applyViewLifecycle(eventHost)).subscribe(observer);
    }

    /**
     * Receives the combined entity from loadCarTypeAndTags after the tag request has delivered its
     * result.
     */
    public interface PublishDataCallback {
        void onPublishDataLoaded(BBSPublishCarTypeAndTagEntity entity);
    }
}
