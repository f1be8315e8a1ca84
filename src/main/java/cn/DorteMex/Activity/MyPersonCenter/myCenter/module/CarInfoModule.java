/*
 * Builds the "my car" block of a personal-center page from three stacked containers: the main car
 * card, a circle title row and a looping content-card banner. initModule registers the cell types,
 * builds the title and banner containers, and observes the module's CMS entity and the
 * QA_INFO_BANNER live data; the main container and the order of all three are fixed on the first
 * CMS emission. onCreated and onResume check login state and whether the current car's PKID
 * changed, then clear the four live-data keys and start the smart-check, car-status and QA
 * requests, whose results are posted back under those keys. Card clicks route by click type, and
 * click and show events share one payload from sensorData, which reads riderCircleId and
 * currentPosition.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.module;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import app.model.TypedLabel;

import cn.DorteMex.Activity.Address.SingleEntryMapFactory;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.JaldaTia.bean.JaldaTiaSmartCheckInfoBean;
import cn.DorteMex.Activity.JaldaTia.retrofitservice.JaldaTiaService;
import cn.DorteMex.Activity.MyPersonCenter.domain.CarRequestBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.CarStatusBean;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.cell.CarInfoCell;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.cell.ContentCardsBannerCell;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.cell.ContentCardsTitleCell;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.entity.CarCmsBean;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.entity.ContentCardsBean;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.entity.QaInfo;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.CarInfoView;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.ContentCardsBannerView;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.ContentCardsTitleView;
import cn.DorteMex.Activity.NewMaintenance.been.MaintApiResBean;
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.home.CmsItemsInfo;
import cn.DorteMex.domain.vehicle.PropertiesModel;
import cn.DorteMex.domain.vehicle.UserVehicleModel;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.ObjectRegistrar;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.router.AppRouter;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.util.Util;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.core.BackgroundStyle;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.support.ClickService;

import app.router3.Router2;

import listeners.OnItemClickListener;

import style.BackgroundBuilder;
import style.CellStyleFactory;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.CarService;
import net.tsz.afinal.common.service.MyCenterService;
import net.tsz.afinal.http.RetrofitManager;

import app.exposure2.ClickPlaceListingTracker;
import app.exposure2.PlaceListingExposeTracker;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import style.ContainerStyler;

import app.ui.layout.BannerGroup;

import com.dortemex.ui.component.json.CustomCellDataParser;

import com.dortemex.ui.component.binding.CellRegistry;

/**
 * 我的车辆模块
 */

public class CarInfoModule extends BaseModule {

    /**
     * Live-data key for the car status result; getCarStatus writes it only on a successful
     * response with data, onResume clears it to null on a reset, and nothing in this class
     * observes it.
     */
    public static final String CAR_STATUS = "CarInfoModule_carStatus";
    /**
     * 存放车辆爱车体检信息，该livedata有时会接受到empty的liveData，判断卡片是否显示
     */
    public static final String CAR_STATUS_CHECK = "CarInfoModule_carStatusCheck";
    /**
     * Receives the QaInfo only when its abGroupCode is not 1; otherwise it is set to null. It is
     * written here but not observed in this class.
     */
    public static final String QA_INFO = "CarInfoModule_QAInfo";
    /**
     * Observed in initModule to rebuild the title row and banner; it receives the QaInfo only when
     * abGroupCode is 1, and null otherwise.
     */
    public static final String QA_INFO_BANNER = "CarInfoModule_QAInfo_banner";
    private static final String TAG = "CarInfoModule";
    /**
     * 点击更多信息
     */
    public static final int LOVE_CAR_CLICK_MORE_INFO = 0x01;

    /**
     * Click types that the ClickService in initModule checks for banner cells; each one opens a
     * different jump URL on the ContentCardsBean: article card, big-data card, or the comment
     * card's publish URL.
     */
    public static final int LOVE_CAR_CLICK_CONTENT_CARD = 0x3E8;//内容卡片点击内容
    public static final int LOVE_CAR_CLICK_PUBLISH_COMMENT = 0x3E9;//内容卡片点击发布点评
    public static final int LOVE_CAR_CLICK_UNPUBLISHED_COMMENT = 0x3EA;//内容卡片点击未发布点评

    /**
     * Login state last seen by onCreated or onResume; onResume compares it with the current state
     * to detect a login change.
     */
    private boolean mLoginState;
    /**
     * Hash of the last CMS entity applied to the main container; an entity with the same hash is
     * ignored, and a null entity resets it so the next non-null entity is always applied.
     */
    private String mModuleDataHash;
    /**
     * Title row for the circle name, built once in initModule and shown only when the banner
     * branch has a non-empty circle name.
     */
    private BaseContainer titleContainer;
    /**
     * Banner of content cards, built once in initModule; when it is a BannerGroup, its page index
     * is kept in sync with currentPosition.
     */
    private BaseContainer mBannerContainer;
    /**
     * Built on the first CMS emission, and null until then; onResume returns early while it is
     * null, so no request starts before the module has data.
     */
    private BaseContainer mMainContainer;
    /**
     * Starts true so the first onResume that finds the main container takes the full
     * reset-and-reload path. Once set it stays true until that path or the logged-out path clears
     * it.
     */
    private boolean mLoginStateChanged = true;
    /**
     * Taken from the latest banner-mode QaInfo and opened when the title cell is clicked with
     * click type 1; an empty value makes that click do nothing.
     */
    private String moreContentAppJumpUrl;
    /**
     * Index of the banner page last reported; it is -1 until a banner is first filled, is set to 0
     * on each refresh, and is sent as itemIndex in tracking.
     */
    private int currentPosition = -1;
    /**
     * Circle id from the latest banner-mode QaInfo; it stays 0 until one arrives and is sent with
     * every card click and show event.
     */
    private int riderCircleId = 0;
    /**
     * Car whose data was last requested; onResume compares its PKID with the current car to decide
     * whether to reset.
     */
    private PriviRaDetailModel car;
    /**
     * Exposure and click-exposure trackers, created in initModule before the observers that set
     * their track ids are registered.
     */
    private PlaceListingExposeTracker moduleExpose;
    private ClickPlaceListingTracker clickModuleExpose;


    public CarInfoModule(Context context, @NonNull ModuleBridge moduleListener, @NonNull ModuleConfig moduleConfig) {
        super(context, moduleListener, moduleConfig);
    }

    /**
     * Posts the car's PKID as "carId" (an empty string when the model is null) to the smart-check
     * service on RetrofitManager instance 9. A success with data shows the main container and
     * posts the bean to CAR_STATUS_CHECK.
     */
    @SuppressLint("AutoDispose")
    private void getCarSmartCheck(PriviRaDetailModel model) {
        String carId = "";
        if (model != null) {
            carId = model.getPKID();
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("carId", TextUtil.nullToEmpty(carId));
        RequestBody body = RequestBody.Companion.create(JsonUtil.toJson(jsonObject), MediaType.parse("application/json; charset=utf-8"));
        JaldaTiaService service = RetrofitManager
                .getInstance(9)
                .createService(JaldaTiaService.class);
        service.getSmartCheckInfo(body)
                .compose(BaseObserverSchedulers.applySchedulers(getActivity()))
                .subscribe(new BaseObserver<Response<JaldaTiaSmartCheckInfoBean>>() {
                    @Override
                    public void onResponse(boolean isSuccess, Response<JaldaTiaSmartCheckInfoBean> data) {
                        // On failure or empty data, the main car container is hidden and a null is
                        // posted so the check card hides too; a later check with data shows it again.
                        if (isSuccess && data != null && data.getData() != null) {
                            // Guards against the main container not having been built yet.
                            if (mMainContainer != null) {
                                mMainContainer.setVisible(true);
                            }
                            setLiveData(CAR_STATUS_CHECK, JaldaTiaSmartCheckInfoBean.class, data.getData());

                        } else {
                            if (mMainContainer != null) {
                                mMainContainer.setVisible(false);
                            }
                            setLiveData(CAR_STATUS_CHECK, JaldaTiaSmartCheckInfoBean.class, null);
                        }
                    }
                });
    }

    /**
     * Converts the car into a request vehicle, wraps it with channel, userId and carId, and posts
     * it to the car-status service. A failed or empty response posts nothing, so the previous
     * CAR_STATUS value stays.
     */
    @SuppressLint("AutoDispose")
    private void getCarStatus(PriviRaDetailModel model) {
        // The context must be a BaseRxActivity, because bindUntilEvent below ties the request to
        // its DESTROY event; the cast throws for any other context.
        final BaseRxActivity activity = (BaseRxActivity) getContext();
        if (activity == null || Util.isActivityDestroyed(activity)) {
            return;
        }
        // The map starts with the single "channel" entry, and the remaining keys are added after
        // the vehicle is built.
        HashMap<String, Object> map = SingleEntryMapFactory.create("channel", "Android");
        CarRequestBean vehicle = new CarRequestBean();
        UserVehicleModel vehicleModel = JaldaTiaUtil.toUserVehicleModel(model);
        // A car that cannot be converted sends no request at all.
        if (vehicleModel == null) {
            return;
        }
        vehicle.setTid(vehicleModel.getTid());
        vehicle.setVehicleId(vehicleModel.getVehicleId());
        vehicle.setBrand(vehicleModel.getBrand());
        vehicle.setCarId(vehicleModel.getCarId());
        vehicle.setNian(vehicleModel.getNian());
        vehicle.setPaiLiang(vehicleModel.getPaiLiang());
        vehicle.setOnRoadTime(vehicleModel.getOnRoadTime());
        vehicle.setCarno(vehicleModel.getCarNumber());
        vehicle.setVehicle(vehicleModel.getVehicle());
        vehicle.setDistance(vehicleModel.getTotalMileage());
        vehicle.setPeltaVik(vehicleModel.getPeltaVik());
        vehicle.setSalesName(vehicleModel.getSalesName());

        // Null property entries are dropped; a vehicle without properties sends an empty list
        // rather than omitting the field.
        ArrayList<CarRequestBean.Property> propertiesListSend = new ArrayList<>();
        List<PropertiesModel> propertiesList = vehicleModel.getProperties();
        if (propertiesList != null && propertiesList.size() > 0) {
            for (int i = 0; i < propertiesList.size(); i++) {
                PropertiesModel properties = propertiesList.get(i);
                if (properties != null) {
                    CarRequestBean.Property temp = new CarRequestBean.Property();
                    temp.setProperty(properties.getPropertyKey());
                    temp.setPropertyValue(properties.getPropertyValue());
                    propertiesListSend.add(temp);
                }
            }
        }

        vehicle.setProperties(propertiesListSend);
        // The vehicle is serialized to a JSON string first, so the request body carries it as a
        // string value inside the outer JSON.
        map.put("vehicle", JsonUtil.toJson(vehicle));
        String userId = UserUtil.getInstance().getUserId(getContext());
        map.put("userId", userId);
        map.put("carId", model.getPKID());
        RequestBody requestBody
                = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        CarService service
                = RetrofitManager
                .getInstance(9)
                .createService(CarService.class);
        // Work runs on the io scheduler and results arrive on the main thread; the stream ends
        // when the activity is destroyed, and onResponse checks again in case it was destroyed
        // meanwhile.
        service.getCarStatus(requestBody)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MaintApiResBean<CarStatusBean>>() {
                    @Override
                    public void onResponse(boolean isSuccess, MaintApiResBean<CarStatusBean> data) {
                        if (Util.isActivityDestroyed(activity)) {
                            return;
                        }
                        if (isSuccess && data != null && data.getData() != null) {
                            setLiveData(CAR_STATUS, CarStatusBean.class, data.getData());
                        }
                    }
                });
    }

    /**
     * Requests the Q&A or content-card data for the car's vehicle id and routes the result to
     * exactly one of the two QA keys. It returns without a request when there is no car or vehicle
     * id.
     */
    @SuppressLint("AutoDispose")
    private void getQaInfo(PriviRaDetailModel model) {

        if (model == null || model.getVehicleID() == null) {
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("vehicleId", TextUtil.nullToEmpty(model.getVehicleID()));
        jsonObject.addProperty("source", "Android");
        // tid is added only when it is non-empty and parses to a positive integer: "12" adds tid
        // 12, while "0" leaves the field out.
        if (!TextUtils.isEmpty(model.getTID()) && Integer.parseInt(model.getTID()) > 0) {
            jsonObject.addProperty("tid", Integer.parseInt(model.getTID()));
        }
        RequestBody body = RequestBody.Companion.create(JsonUtil.toJson(jsonObject), MediaType.parse("application/json; charset=utf-8"));
        /*请求前将轮播恢复到第一个数据*/
        if (mBannerContainer instanceof BannerGroup){
            // The page index is reset together with the banner so sensorData does not report a
            // stale index while the request is in flight.
            currentPosition = 0;
            ((BannerGroup) mBannerContainer).setCurrentItem(0);
        }

        RetrofitManager
                .getInstance(9)
                .createService(MyCenterService.class)
                .getQaModule(body)
                .compose(BaseObserverSchedulers.applySchedulers(getActivity()))
                .subscribe(new BaseObserver<Response<QaInfo>>() {
                    @Override
                    public void onResponse(boolean isSuccess, Response<QaInfo> data) {
                        // Both keys are always written, one with the data and the other with null,
                        // so the banner and the question section are never shown together; a
                        // failure clears both.
                        if (isSuccess && data != null && data.getData() != null) {
                            if (data.getData().getAbGroupCode() == 1) { //1，走内容卡片  ---》显示--- 轮播卡片,不显示  我的提问专区
                                setLiveData(CarInfoModule.QA_INFO, QaInfo.class, null);
                                setLiveData(CarInfoModule.QA_INFO_BANNER, QaInfo.class, data.getData());
                            } else { //走我的提问专区 ---》显示我的提问模块，不走banner 卡片
                                setLiveData(CarInfoModule.QA_INFO, QaInfo.class, data.getData());
                                setLiveData(CarInfoModule.QA_INFO_BANNER, QaInfo.class, null);
                            }
                        } else {
                            setLiveData(CarInfoModule.QA_INFO, QaInfo.class, null);
                            setLiveData(CarInfoModule.QA_INFO_BANNER, QaInfo.class, null);
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        setLiveData(CarInfoModule.QA_INFO, QaInfo.class, null);
                        setLiveData(CarInfoModule.QA_INFO_BANNER, QaInfo.class, null);

                    }
                });
    }


    /**
     * Restores the standalone card style: 8 radius and an 8 bottom margin. It is used when the
     * banner is hidden, undoing the joined style set in the banner observer.
     */
    private void updateMainContainer() {
        if (mMainContainer != null) {
            BackgroundStyle.DefaultStyleBuilder defaultBuilder = BackgroundBuilder.create("#ffffff")
                    .backgroundRadius(8)
                    .margin(12, 0, 12, 8);
            ContainerStyler.apply(defaultBuilder, defaultBuilder, mMainContainer);
        }
    }


    /**
     * Sends a clickElement event built from sensorData plus a fixed track id; a null card sends
     * nothing, and a JSON failure is reported rather than thrown.
     */
    public void clickCards(ContentCardsBean data) {
        if (data == null) {
            return;
        }
        try {
            JSONObject object = sensorData(data);
            object.put("track_id", "a1.b8.c775.clickElement");
            EventTracker.getInstance().track2("clickElement", object);
        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

    @Override
    public void initModule(CellRegistry cellRegistry) {
        cellRegistry.registerCellType("CarInfoCell", CarInfoCell.class, CarInfoView.class);
        cellRegistry.registerCellType("ContentCardsTitleCell", ContentCardsTitleCell.class, ContentCardsTitleView.class);
        cellRegistry.registerCellType("ContentCardsBannerCell", ContentCardsBannerCell.class, ContentCardsBannerView.class);
        moduleExpose = new PlaceListingExposeTracker(this);
        clickModuleExpose = new ClickPlaceListingTracker(getDataCenter().getPageUrl(), null);
        if (titleContainer == null) {
            // White background with side margins only and no radius, so the title row sits flush
            // between the main card and the banner.
            BaseContainer.ContainerBuilder builder = new BaseContainer.ContainerBuilder("container-single", this, "2");
            BackgroundStyle.DefaultStyleBuilder defaultStyleBuilder = BackgroundBuilder.create("#FFFFFF")
                    .margin(12, 0, 12, 0);
            BackgroundStyle style = CellStyleFactory.create(defaultStyleBuilder, defaultStyleBuilder);
            builder.container.style = style;
            titleContainer = builder.build();
        }
        if (mBannerContainer == null) {
            BaseContainer.ContainerBuilder builder = new BaseContainer.ContainerBuilder("container-banner", this, "3");
            BannerGroup.BannerStyle.BannerStyleBuilder bannerStyleBuilder = new BannerGroup.BannerStyle.BannerStyleBuilder();
            // Each item takes 0.9 of the width, the banner auto-scrolls every 8000 and loops; the
            // radius values round only the corners that close the block below the title row.
            bannerStyleBuilder.itemRatio = 0.9f;
            bannerStyleBuilder.autoScroll = true;
            bannerStyleBuilder.scrollInterval = 8000;
            bannerStyleBuilder.loop = true;
            BannerGroup.BannerStyle.BannerStyleBuilder defaultStyleBuilder = (BannerGroup.BannerStyle.BannerStyleBuilder) bannerStyleBuilder
                    .color("#FFFFFF")
                    .margin(12, 0, 12, 8)
                    .radius(0, 0, 8, 8);
            BannerGroup.BannerStyle style = new BannerGroup.BannerStyle(defaultStyleBuilder);
            builder.container.style = style;
            mBannerContainer = builder.build();
        }

        // Rebuilds the main car card from the CMS entity. A null entity still goes through and
        // builds a wrapper with no children and no item list, which empties the card.
        observeLiveData(mModuleConfig.getModuleKey(), CMSModuleEntity.class, new Observer<CMSModuleEntity>() {
            @Override
            public void onChanged(CMSModuleEntity data) {
                clickModuleExpose.setRequestId(getDataCenter().getRequestId());
                int bottomMargin = 0;
                List<CmsItemsInfo> commonList = null;
                List<BaseCell> totalCell = new ArrayList<>();
                if (data != null) {
                    if (TextUtils.equals(data.getHashCode(), mModuleDataHash)) {
                        return;
                    }
                    mModuleDataHash = data.getHashCode();
                    bottomMargin = TextUtil.parseIntegerSafe(data.getBottomMargin());
                    moduleExpose.setTrackId(data.getTrackId());
                    clickModuleExpose.setTrackId(data.getTrackId());
                    // Only module type 29 parses its items into CarInfoCell children; the same
                    // items are always parsed into CmsItemsInfo for the wrapper cell's list.
                    if (data.getModuleTypeId() == 29) {
                        totalCell.addAll(parseCellListFromJson(data.getItems(), "CarInfoCell"));
                    }
                    commonList = resetItemList(data.getItems());
                } else {
                    mModuleDataHash = null;
                }
                // On the first emission the main container is created and the three containers are
                // added in order: main, title, then banner. Later emissions only restyle it with
                // the new bottom margin.
                if (mMainContainer == null) {
                    BaseContainer.ContainerBuilder builder = new BaseContainer.ContainerBuilder("container-single", CarInfoModule.this, "1");
                    BackgroundStyle.DefaultStyleBuilder defaultStyleBuilder = BackgroundBuilder.create("#ffffff")
                            .backgroundRadius(8)
                            .margin(12, 0, 12, bottomMargin);
                    BackgroundStyle style = CellStyleFactory.create(defaultStyleBuilder, defaultStyleBuilder);
                    builder.container.style = style;
                    mMainContainer = builder.build();
                    addContainer(mMainContainer, true);
                    addContainer(titleContainer, true);
                    addContainer(mBannerContainer, true);


                } else {
                    BackgroundStyle.DefaultStyleBuilder defaultBuilder = BackgroundBuilder.create("#ffffff")
                            .backgroundRadius(8)
                            .margin(12, 0, 12, bottomMargin);
                    ContainerStyler.apply(defaultBuilder, defaultBuilder, mMainContainer);
                }
                // The wrapper cell is parsed from an empty JSON object and carries the parsed
                // children; updateCells replaces the container's content with this single cell.
                BaseCell parseCell = parseCellFromJson(new JsonObject(), "CarInfoCell");
                parseCell.setChildCellList(totalCell);
                if (parseCell instanceof CarInfoCell) {
                    CarInfoCell cell = ((CarInfoCell) parseCell);
                    cell.setCarCmsList(commonList);
                    cell.setItemClickListener(new OnItemClickListener<CarCmsBean>() {
                        @Override
                        public void onItemClick(CarCmsBean bean) {
                            // This literal jump URL starts the car-completion flow for the current
                            // car instead of routing; nothing happens when there is no current
                            // car.
                            if (TextUtils.equals("车型不完整", bean.getJumpUrl())) {
                                PriviRaDetailModel currentCar = ModelsManager.getInstance().getCurrentCar();
                                if (currentCar != null) {
                                    int missingFieldCode = ModelsManager.getInstance().getMissingFieldCode(currentCar, 5);
                                    ModelsManager.getInstance().complementCarWithItem(getActivity(),
                                            currentCar, "/my", 5, missingFieldCode, 10002);
                                }
                            } else {
                                AppRouter.openUrl(mContext, bean.getJumpUrl());
                            }
                            // The click is tracked in both branches. track_id becomes the entity's
                            // track id plus ".clickPlaceListing", for example "x" gives
                            // "x.clickPlaceListing", or an empty string when there is none.
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("pageUrl", "/my");
                                jsonObject.put("placeIdStr", TextUtil.nullToEmpty(bean.getUri()));
                                jsonObject.put("clickUrl", TextUtil.nullToEmpty(bean.getJumpUrl()));
                                jsonObject.put("track_id", data != null && data.getTrackId() != null ? data.getTrackId() + ".clickPlaceListing" : "");
                                jsonObject.put("isNRTU", true);
                                if (!TextUtils.isEmpty(getDataCenter().getRequestId())) {
                                    jsonObject.put("request_id", getDataCenter().getRequestId());
                                }
                                if (!TextUtils.isEmpty(getDataCenter().getExtra("pageInstanceId"))) {
                                    jsonObject.put("pageInstanceId", getDataCenter().getExtra("pageInstanceId"));
                                }
                                EventTracker.getInstance().track2("clickPlaceListing", jsonObject);
                            } catch (JSONException e) {
                                DTReportAPI.reportException(e,null);
                                e.printStackTrace();
                            }
                        }
                    });
                }
                // The main container cannot be null here, because the block above creates it when
                // missing.
                mMainContainer.updateCells(Collections.singletonList(parseCell));
            }
        });
        //轮播卡片
        observeLiveData(QA_INFO_BANNER, QaInfo.class, new Observer<QaInfo>() {
            @Override
            public void onChanged(QaInfo qaInfo) {
                /*每次返回的时候都移除掉之前的数据*/
                titleContainer.clearCells();
                mBannerContainer.clearCells();

                // The banner path runs only for group 1, a logged-in user and a non-null circle
                // info; otherwise the main card gets its standalone style back and both title and
                // banner are hidden.
                if(qaInfo != null && qaInfo.getAbGroupCode() == 1 && UserUtil.getInstance().isLoggedIn() &&  qaInfo.getCircleInfo() != null){

                    riderCircleId = qaInfo.getCircleInfo().getCircleId();
                    moreContentAppJumpUrl = qaInfo.getMoreContentAppJumpUrl();
                    // A missing or empty circle name hides only the title row; the banner can
                    // still show.
                    if( !TextUtils.isEmpty(qaInfo.getCircleInfo().getCircleName())){
                        BaseCell contentCardsTitleCell =
                                parseCellFromT(new CustomCellDataParser(CarInfoModule.this), qaInfo.getCircleInfo(), "ContentCardsTitleCell");
                        titleContainer.addCell(contentCardsTitleCell);
                        titleContainer.setVisible(true);

                        TrackUtil.reportShowTrackElement("a1.b8.c775.d295.showElement","my_car_circle_more");

                    }else{
                        titleContainer.setVisible(false);

                    }
                    // Each refresh replaces the banner cells, shows the banner, moves it to page 0
                    // and reports a show event for the first card when the list is not empty.
                    if(qaInfo.getAllContentResp() != null){
                        List<BaseCell> listBannerCell = parseCellListFromT(new CustomCellDataParser<ContentCardsBean>(CarInfoModule.this), qaInfo.getAllContentResp(), "ContentCardsBannerCell");
                        mBannerContainer.updateCells(listBannerCell);//刷新banner

                        mBannerContainer.setVisible(true);

                        if(mBannerContainer instanceof BannerGroup){
                            currentPosition = 0;
                            ((BannerGroup) mBannerContainer).setCurrentItem(currentPosition);
                            if (qaInfo.getAllContentResp() != null && !qaInfo.getAllContentResp().isEmpty())
                                showCards(qaInfo.getAllContentResp().get(currentPosition));
                        }

                        // While the banner is shown, the main card keeps radius only on one pair
                        // of corners and has no bottom margin, so it joins the title and banner
                        // beneath it.
                        if(mMainContainer != null){
                            BackgroundStyle.DefaultStyleBuilder defaultBuilder = BackgroundBuilder.create("#ffffff")
                                    .radius(8,8,0,0)
                                    .margin(12, 0, 12, 0);
                            ContainerStyler.apply(defaultBuilder, defaultBuilder, mMainContainer);
                        }

                    }else{
                        // With no content list the main card gets its standalone style back and
                        // the banner is hidden; the title row keeps the visibility set just above.
                        updateMainContainer();
                        mBannerContainer.setVisible(false);
                    }

                }else {
                    updateMainContainer();
                    titleContainer.setVisible(false);
                    mBannerContainer.setVisible(false);
                }
                mBannerContainer.notifyContainerChanged();
                // The page listener is replaced on each emission and captures this QaInfo, so page
                // changes report cards from the latest data.
                if(mBannerContainer instanceof BannerGroup){
                    ((BannerGroup) mBannerContainer).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            /*公共banner组件滚动监听回调，处理轮播卡片滚动后的逻辑*/
                            if(currentPosition!=position && position>=0) {
                                currentPosition = position;
                                if (qaInfo != null &&qaInfo.getAllContentResp() != null) {
                                    showCards(qaInfo.getAllContentResp().get(currentPosition));
                                }
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                }
            }
        });
        // Banner cells route by click type and are then tracked through clickCards, including for
        // a click type that no case matches. A title cell opens the more-content URL only for
        // click type 1.
        addClickSupport(new ClickService() {
            @Override
            public void onClick(View view, BaseCell cell, int clickType) {
                if (cell instanceof ContentCardsBannerCell && cell.getT() instanceof ContentCardsBean) {
                    ContentCardsBean cardsBean = (ContentCardsBean) cell.getT();
                    switch (clickType) {
                        case LOVE_CAR_CLICK_CONTENT_CARD:
                            Router2.fromUrl(cardsBean.getArticleCard().getJumpUrl())
                                    .withAnimation(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT)
                                    .start(mContext);
                            break;
                        case LOVE_CAR_CLICK_PUBLISH_COMMENT:
                            Router2.fromUrl(cardsBean.getBigDataCard().getJumpUrl())
                                    .withAnimation(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT)
                                    .start(mContext);
                            break;
                        case LOVE_CAR_CLICK_UNPUBLISHED_COMMENT:
                            Router2.fromUrl(cardsBean.getCommentCard().getPublishJumpUrl())
                                    .withAnimation(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT)
                                    .start(mContext);
                            break;
                    }
                    clickCards(cardsBean);
                }else if(cell instanceof ContentCardsTitleCell && clickType ==1){//圈子标题跳转
                    if( !TextUtils.isEmpty(moreContentAppJumpUrl)){
                        Router2.fromUrl(moreContentAppJumpUrl)
                                .withAnimation(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT)
                                .start(mContext);


                        TrackUtil.reportClickTrackElement("a1.b8.c775.d295.clickElement","my_car_circle_more");

                    }
                }

            }
        });

        // The click and exposure trackers are attached last, after the page instance id has been
        // copied onto the exposure tracker.
        addClickExposeSupport(clickModuleExpose);
        moduleExpose.setPageInstanceId(getDataCenter().getExtra("pageInstanceId"));
        addExposeSupport(moduleExpose);
    }


    /**
     * Sticky EventBus subscriber on the main thread. A basic-type label reruns onResume, which
     * reloads or hides the cards according to the current login and car; a null label is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @KeepNotProguard
    public void netStatusChanged(TypedLabel model) {
        if (model == null) {
            return;
        }
        if (model.isBasicType()) {
            //网络状态改变Bean
            onResume();
        }
    }

    /**
     * Records the login state and current car, and requests the car status only when the user is
     * logged in and a car exists. The other requests wait for onResume.
     */
    @Override
    public void onCreated() {
        super.onCreated();
        ObjectRegistrar.registerIfAbsent(this);
        mLoginState = UserUtil.getInstance().isLoggedIn();
        car = ModelsManager.getInstance().getCurrentCar();
        if (mLoginState && car != null) {
            getCarStatus(car);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this module from the default EventBus so sticky labels are no longer delivered
        // after destroy.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * Returns until the main container exists. If the user is logged out, all three containers are
     * hidden. A login change or a changed, missing or new current car clears the four keys and
     * reloads everything; otherwise only the smart check and QA data are refreshed. Example: the
     * user logs out, which hides the block and clears the flag, then logs back in; the stored
     * false differs from true, so the flag is set and the full reload runs.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mMainContainer == null) {
            return;
        }
        boolean isLoggedIn = UserUtil.getInstance().isLoggedIn();
        // The flag is only ever set here, never cleared, so a change seen on an earlier resume is
        // not lost.
        if (!mLoginStateChanged) {
            mLoginStateChanged = mLoginState != isLoggedIn;
        }
        mLoginState = isLoggedIn;
        if (!isLoggedIn) {
            mMainContainer.setVisible(false);
            titleContainer.setVisible(false);
            mBannerContainer.setVisible(false);
            mLoginStateChanged = false;
            return;
        }
        //车辆切换，则重新赋值
        if (mLoginStateChanged
                || car == null
                || ModelsManager.getInstance().getCurrentCar() == null
                || !TextUtils.equals(car.getPKID(), ModelsManager.getInstance().getCurrentCar().getPKID())) {
            // Stale data is cleared before the new requests start, so cards from the previous car
            // or session are not shown in between.
            setLiveData(CAR_STATUS, CarStatusBean.class, null);
            setLiveData(CAR_STATUS_CHECK, JaldaTiaSmartCheckInfoBean.class, null);
            setLiveData(QA_INFO, QaInfo.class, null);
            setLiveData(QA_INFO_BANNER, QaInfo.class, null);

            if (UserUtil.instance.isNotLoggedIn()) {
                mMainContainer.setVisible(false);
            } else {
                mMainContainer.setVisible(true);
                car = ModelsManager.getInstance().getCurrentCar();
                if (car != null) {
                    getCarSmartCheck(car);
                    getCarStatus(car);
                    getQaInfo(car);
                }
            }
            mLoginStateChanged = false;
        } else {
            // Same car and no login change: the car status from earlier is kept and only the check
            // and QA data are requested again.
            getCarSmartCheck(car);
            getQaInfo(car);
        }
    }

    /**
     * Parses the CMS item array into CmsItemsInfo objects with Gson; a parse failure is reported
     * and the empty list created above is returned.
     */
    public List<CmsItemsInfo> resetItemList(com.google.gson.JsonArray ItemJsonModel) {
        List<CmsItemsInfo> items = new ArrayList<>();
        try {
            Type type = new com.google.gson.reflect.TypeToken<List<CmsItemsInfo>>() {
            }.getType();
            items = new Gson().fromJson(ItemJsonModel, type);
        } catch (Exception e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
        return items;
    }

    /**
     * Builds the tracking payload for a content card from its type. Card type 1 with an article
     * card gives that card's jump URL, its id as topicId, and a label for post types 1 to 5; for
     * example, type 2 gives "问答帖子". Types 2 and 3 give their own URL and a fixed label. Any other
     * type, or a missing sub-card, leaves moduleType and clickUrl empty and topicId at 0. The
     * payload also carries riderCircleId and currentPosition, which is -1 before any banner is
     * filled.
     */
    public JSONObject sensorData(ContentCardsBean tabData) {
        JSONObject jsonObject = new JSONObject();
        if (tabData == null) {
            return jsonObject;
        }
        String moduleType = "";
        String clickUrl = "";
        int topicId = 0;

        try {
            if (tabData.getCardType() == 1 && tabData.getArticleCard() != null) {//帖子卡片
                clickUrl = tabData.getArticleCard().getJumpUrl();
                topicId = tabData.getArticleCard().getId();
                int type = tabData.getArticleCard().getType();
                if (type == 1) {
                    moduleType = "普通帖子";
                } else if (type == 2) {
                    moduleType = "问答帖子";
                } else if (type == 3) {
                    moduleType = "投票帖";
                } else if (type == 4) {
                    moduleType = "种草帖";
                } else if (type == 5) {
                    moduleType = "点评帖";
                }
            } else if (tabData.getCardType() == 2 && tabData.getBigDataCard() != null) {//点评大数据
                clickUrl = tabData.getBigDataCard().getJumpUrl();
                moduleType = "点评大数据";
            } else if (tabData.getCardType() == 3 && tabData.getCommentCard() != null) {
                clickUrl = tabData.getCommentCard().getPublishJumpUrl();
                moduleType = "发点评";
            }

            jsonObject.put("riderCircleId", riderCircleId);
            jsonObject.put("topicId", topicId);
            jsonObject.put("moduleType", TextUtil.nullToEmpty(moduleType));
            jsonObject.put("clickUrl", TextUtil.nullToEmpty(clickUrl));
            jsonObject.put("itemIndex", currentPosition);
            jsonObject.put("elementId", "my_car_circle");



        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
        return jsonObject;

    }

    /**
     * Sends a showElement event with the same payload as clickCards; it is called for the first
     * card on each banner refresh and for each new page selected.
     */
    public void showCards(ContentCardsBean tabData) {
        if (tabData == null) {
            return;
        }
        try {
            JSONObject object = sensorData(tabData);
            object.put("track_id", "a1.b8.c775.showElement");
            EventTracker.getInstance().track2("showElement", object);
        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }
}
