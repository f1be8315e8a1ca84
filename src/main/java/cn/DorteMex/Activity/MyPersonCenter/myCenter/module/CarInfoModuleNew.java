/*
 * Shows the signed-in user's car as a single host cell inside a white container. CMS items arrive
 * through observed live data and are attached to that cell, and clicks on them either start the
 * car-completion flow or open a URL, then send a clickPlaceListing tracking event. Separately,
 * getCarStatus posts the car's details to a car-status service and publishes the result as live
 * data under CAR_STATUS. onCreated fetches status for the current car when logged in. onResume,
 * also run by a sticky basic-type TypedLabel event, hides the container when logged out and clears
 * and refetches status when the login state or the current car's PKID has changed.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.module;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import messagebus.MessageBus;
import app.exposure2.ClickPlaceListingTracker;
import app.exposure2.PlaceListingExposeTracker;
import listeners.OnItemClickListener;
import app.model.TypedLabel;
import com.google.gson.reflect.TypeToken;
import com.dortemex.ui.component.binding.CellRegistry;
import app.scheduler.MainScheduler;
import schedulers.RxSchedulers;
import style.BackgroundBuilder;
import style.CellStyleFactory;
import style.ContainerStyler;

import cn.DorteMex.Activity.Address.SingleEntryMapFactory;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.CarRequestBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.CarStatusBean;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.cell.CarInfoCellNew;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.entity.CarCmsBean;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.CarInfoViewNew;
import cn.DorteMex.Activity.NewMaintenance.been.MaintApiResBean;
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.home.CmsItemsInfo;
import cn.DorteMex.domain.vehicle.PropertiesModel;
import cn.DorteMex.domain.vehicle.UserVehicleModel;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.ObjectRegistrar;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.router.AppRouter;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.util.Util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.core.BackgroundStyle;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.core.ModuleConfig;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.CarService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CarInfoModuleNew extends BaseModule {
    private PlaceListingExposeTracker moduleExpose;
    private ClickPlaceListingTracker clickModuleExpose;
    /**
     * Live-data key for the fetched car status; onResume sets it to null before a refetch.
     */
    public static final String CAR_STATUS = "CarInfoModule_carStatus";

    public CarInfoModuleNew(Context context, @NonNull ModuleBridge moduleBridge, @NonNull ModuleConfig moduleConfig) {
        super(context, moduleBridge, moduleConfig);
    }

    private String mModuleDataHash;
    private BaseContainer mMainContainer;
    private static final String TAG = "CarInfoModule";
    /**
     * Login state seen at the last onCreated or onResume check; onResume compares against it.
     */
    private boolean mLoginState;
    /**
     * Starts true, so the first onResume that finds the user logged in and the container built
     * always clears and refetches status.
     */
    private boolean mLoginStateChanged = true;
    /**
     * Car whose status was last requested; onResume compares its PKID with the current car's to
     * detect a switch.
     */
    private PriviRaDetailModel car;

    /**
     * Builds the request from the car's vehicle model and posts it as JSON. The request is
     * subscribed on the IO scheduler, bound to the activity until DESTROY, and its result is
     * delivered on the main thread. It does nothing when the context is invalid or the car cannot
     * be converted.
     */
    @SuppressLint("AutoDispose")
    private void getCarStatus(PriviRaDetailModel requestCar) {
        BaseRxActivity activity = (BaseRxActivity) getContext();
        if (activity != null && !Util.isContextInvalid(activity)) {
            // The puts below add entries to this map, so the factory must return a map that
            // accepts additions; the final body holds channel, vehicle, userId and carId.
            Map<String, String> map = SingleEntryMapFactory.create("channel", "Android");
            CarRequestBean carRequestBean = new CarRequestBean();
            UserVehicleModel vehicleModel = JaldaTiaUtil.toUserVehicleModel(requestCar);
            if (vehicleModel == null) {
                return;
            }
            carRequestBean.setTid(vehicleModel.getTid());
            carRequestBean.setVehicleId(vehicleModel.getVehicleId());
            carRequestBean.setBrand(vehicleModel.getBrand());
            carRequestBean.setCarId(vehicleModel.getCarId());
            carRequestBean.setNian(vehicleModel.getNian());
            carRequestBean.setPaiLiang(vehicleModel.getPaiLiang());
            carRequestBean.setOnRoadTime(vehicleModel.getOnRoadTime());
            carRequestBean.setCarno(vehicleModel.getCarNumber());
            carRequestBean.setVehicle(vehicleModel.getVehicle());
            carRequestBean.setDistance(vehicleModel.getTotalMileage());
            carRequestBean.setPeltaVik(vehicleModel.getPeltaVik());
            carRequestBean.setSalesName(vehicleModel.getSalesName());
            ArrayList<CarRequestBean.Property> mProperties = new ArrayList<>();
            List<PropertiesModel> properties = vehicleModel.getProperties();
            if (properties != null && properties.size() > 0) {
                for (int i = 0; i < properties.size(); i++) {
                    PropertiesModel propertiesModel = properties.get(i);
                    // Null property entries are skipped, so the sent list can be shorter than the
                    // model's list; with no properties an empty list is sent.
                    if (propertiesModel == null) {
                        continue;
                    }
                    CarRequestBean.Property property = new CarRequestBean.Property();
                    property.setProperty(propertiesModel.getPropertyKey());
                    property.setPropertyValue(propertiesModel.getPropertyValue());
                    mProperties.add(property);
                }
            }
            carRequestBean.setProperties(mProperties);
            // The vehicle is embedded as a JSON string inside the outer JSON object, not as a
            // nested object.
            map.put("vehicle", JsonUtil.toJson(carRequestBean));
            map.put("userId", UserUtil.getInstance().getUserId(getContext()));
            map.put("carId", requestCar.getPKID());
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
            RetrofitManager.getInstance(9).createService(CarService.class)
                    .getCarStatus(body)
                    .subscribeOn(RxSchedulers.io())
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                    .observeOn(MainScheduler.mainThread())
                    .subscribe(new BaseObserver<MaintApiResBean<CarStatusBean>>() {
                        @Override
                        public void onResponse(boolean success, MaintApiResBean<CarStatusBean> response) {
                            // The response can arrive after the activity has gone, so the context
                            // is checked again before touching live data.
                            if (Util.isContextInvalid(activity)) {
                                return;
                            }
                            // A failed call or an empty payload publishes nothing, so whatever
                            // status was set before is kept.
                            if (success && response != null && response.getData() != null) {
                                setLiveData(CAR_STATUS, CarStatusBean.class, response.getData());
                            }
                        }
                    });
        }
    }

    @Override
    public void initModule(CellRegistry cellRegistry) {
        // The name "CarInfoCellNew" is reused by both parse calls in the observer and must match
        // this registration.
        cellRegistry.registerCellType("CarInfoCellNew", CarInfoCellNew.class, CarInfoViewNew.class);
        // 注册埋点
        moduleExpose = new PlaceListingExposeTracker(this);
        clickModuleExpose = new ClickPlaceListingTracker(getDataCenter().getPageUrl(), null);
        observeLiveData(mModuleConfig.getModuleKey(), CMSModuleEntity.class, new Observer<CMSModuleEntity>() {
            @Override
            public void onChanged(CMSModuleEntity moduleEntity) {
                // Refreshed before the hash check, so skipped updates still carry the current
                // request id.
                clickModuleExpose.setRequestId(getDataCenter().getRequestId());
                int bottomMargin = 0;
                List<BaseCell> list = new ArrayList<>();
                List<CmsItemsInfo> cmsItemsList = null;
                if (moduleEntity != null) {
                    //缓存上次模块数据的hashCode
                    if (TextUtils.equals(moduleEntity.getHashCode(), mModuleDataHash)) {
                        // A repeated hash, including two nulls, means the entity was already
                        // applied and the host cell is not rebuilt.
                        return;
                    }
                    mModuleDataHash = moduleEntity.getHashCode();
                    bottomMargin = TextUtil.parseIntegerSafe(moduleEntity.getBottomMargin());
                    moduleExpose.setTrackId(moduleEntity.getTrackId());
                    clickModuleExpose.setTrackId(moduleEntity.getTrackId());
                    // Child cells are parsed only for module type id 152. For other types the host
                    // cell gets an empty child list, but the CMS item list below is still parsed.
                    if (moduleEntity.getModuleTypeId() == 152) {
                        list.addAll(parseCellListFromJson(moduleEntity.getItems(), "CarInfoCellNew"));
                    }
                    cmsItemsList = resetItemList(moduleEntity.getItems());
                } else {
                    // With a null entity, the host cell is still created below with no children
                    // and a null CMS list.
                    mModuleDataHash = null;
                }


                // The first update builds the "container-single" container and adds it to the
                // module. onResume returns early until this has happened.
                if (mMainContainer == null) {
                    //创建【容器】
                    BaseContainer.ContainerBuilder mContainerBuilder = new BaseContainer.ContainerBuilder("container-single", CarInfoModuleNew.this, "1");

                    //容器Style相关范例
                    BackgroundStyle.DefaultStyleBuilder styleBuilder = BackgroundBuilder.ofColor("#ffffff")
                            .backgroundRadius(0)
                            .margin(0, 4, 0, bottomMargin);
                    BackgroundStyle style = CellStyleFactory.create(styleBuilder, styleBuilder);
                    mContainerBuilder.container.style = style;
                    //容器设置完成
                    mMainContainer = mContainerBuilder.build();
                    //使用模块的方法将容器添加到模块
                    addContainer(mMainContainer, true);
                } else {
                    // Later updates reapply the style to the existing container so a changed
                    // bottom margin takes effect.
                    BackgroundStyle.DefaultStyleBuilder styleBuilder = BackgroundBuilder.ofColor("#ffffff")
                            .backgroundRadius(0)
                            .margin(0, 4, 0, bottomMargin);
                    ContainerStyler.apply(styleBuilder, styleBuilder, mMainContainer);
                }
                //设置内容数据
                BaseCell cell = parseCellFromJson(new JsonObject(), "CarInfoCellNew");
                cell.setChildCellList(list);

                // The CMS list and the click listener are set only when the parser returns a
                // CarInfoCellNew.
                if (cell instanceof CarInfoCellNew) {
                    CarInfoCellNew carInfoCellNew = (CarInfoCellNew) cell;
                    carInfoCellNew.setCarCmsList(cmsItemsList);
                    carInfoCellNew.setItemClickListener(new OnItemClickListener<CarCmsBean>() {
                        @Override
                        public void onItemClick(CarCmsBean carCmsBean) {
                            // A jump URL equal to this fixed marker string starts the
                            // car-completion flow instead of being opened as a URL.
                            if (TextUtils.equals("\u8f66\u578b\u4e0d\u5b8c\u6574", carCmsBean.getJumpUrl())) {
                                PriviRaDetailModel model = ModelsManager.getInstance().getCurrentCar();
                                // Without a current car, no navigation happens, but the click is
                                // still tracked below.
                                if (model != null) {
                                    int missingCode = ModelsManager.getInstance().getMissingFieldCode(model, 5);
                                    ModelsManager.getInstance().complementCarWithItem(getActivity(), model, "/my", 5, missingCode, 10002);
                                }
                            } else {
                                AppRouter.openUrl(mContext, carCmsBean.getJumpUrl());
                            }
                            // The tracking event is sent after navigation, whichever branch ran.
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("pageUrl", "/my");
                                jsonObject.put("placeIdStr", TextUtil.nullToEmpty(carCmsBean.getUri()));
                                jsonObject.put("clickUrl", TextUtil.nullToEmpty(carCmsBean.getJumpUrl()));
                                // The track id is suffixed, e.g. trackId "abc" gives
                                // "abc.clickPlaceListing". The value is empty when the entity
                                // captured from this update, or its track id, is null.
                                jsonObject.put("track_id", moduleEntity != null && moduleEntity.getTrackId() != null ? moduleEntity.getTrackId() + ".clickPlaceListing" : "");
                                jsonObject.put("isNRTU", true);
                                // Request id and page instance id are read from the data center at
                                // click time and left out when empty.
                                if (!TextUtils.isEmpty(getDataCenter().getRequestId())) {
                                    jsonObject.put("request_id", getDataCenter().getRequestId());
                                }
                                if (!TextUtils.isEmpty(getDataCenter().getExtra("pageInstanceId"))) {
                                    jsonObject.put("pageInstanceId", getDataCenter().getExtra("pageInstanceId"));
                                }
                                EventTracker.getInstance().track2("clickPlaceListing", jsonObject);
                            } catch (JSONException e) {
                                DTReportAPI.reportException(e, null);
                                e.printStackTrace();
                            }
                        }
                    });
                }

                // The container always holds exactly this one host cell, replacing whatever was
                // there.
                mMainContainer.updateCells(Collections.<BaseCell>singletonList(cell));

            }
        });

        addClickExposeSupport(clickModuleExpose);
        moduleExpose.setPageInstanceId(getDataCenter().getExtra("pageInstanceId"));
        addExposeSupport(moduleExpose);
    }

    /**
     * Sticky subscription delivered on the main thread, so a label posted before registration is
     * still received. Null labels and non-basic labels are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void netStatusChanged(TypedLabel typedLabel) {
        if (typedLabel == null) {
            return;
        }
        if (typedLabel.isBasicType()) {
            onResume();
        }
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // Registration happens here and unregistration in onDestroy, so events only reach the
        // module between those callbacks.
        ObjectRegistrar.registerIfAbsent(this);
        mLoginState = UserUtil.getInstance().isLoggedIn();
        car = ModelsManager.getInstance().getCurrentCar();
        //如果当前是登录状态，正常初始化
        if (mLoginState && car != null) {
            // Initial status fetch; when not logged in or without a current car, status waits
            // until onResume detects a change.
            getCarStatus(car);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreated.
        MessageBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before the container exists, nothing is updated, including the stored login state.
        if (mMainContainer == null) {
            return;
        }
        boolean loginState = UserUtil.getInstance().isLoggedIn();
        // 登录状态有变化
        if (!mLoginStateChanged) {
            // Once the flag is true, it stays true until a refetch or a logout clears it. A false
            // flag becomes true only if the login state differs from the stored one. Example:
            // logged out at the last check and logged in now gives true.
            mLoginStateChanged = mLoginState == loginState ? false : true;
        }

        mLoginState = loginState;
        // Logged out: hide the container and clear the flag. Logging back in later then raises the
        // flag through the comparison above.
        if (!loginState) {
            mMainContainer.setVisible(false);
            mLoginStateChanged = false;
        } else {
            mMainContainer.setVisible(true);
            // 登录状态有更新 或者 切换车辆修改了车辆信息
            if (mLoginStateChanged || car == null || ModelsManager.getInstance().getCurrentCar() == null || !TextUtils.equals(car.getPKID(), ModelsManager.getInstance().getCurrentCar().getPKID())) {
                // Clearing the status first means observers hold no status from the previous login
                // or car while the new request runs.
                setLiveData(CAR_STATUS, CarStatusBean.class, null);
                car = ModelsManager.getInstance().getCurrentCar();
                if (car != null) {
                    getCarStatus(car);
                }
                mLoginStateChanged = false;
            }
        }
    }
    /**
     * Deserializes the CMS items with Gson. If parsing throws, the exception is reported and the
     * empty list created first is returned.
     */
    public List<CmsItemsInfo> resetItemList(JsonArray json) {

        List<CmsItemsInfo> cmsItemList = new ArrayList<>();
        try {
            Type type = new TypeToken<List<CmsItemsInfo>>() {
            }.getType();
            // When the parse succeeds, this replaces the initial empty list with Gson's result.
            cmsItemList = new Gson().fromJson(json, type);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        return cmsItemList;
    }
}
