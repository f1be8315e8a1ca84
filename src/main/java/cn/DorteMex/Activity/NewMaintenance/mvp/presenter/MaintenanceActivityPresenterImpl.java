/*
 * Drives the maintenance page of the mileage-update view by turning page actions into model or DAO
 * calls and handing each result back through a setter on the view. Two loaders each build a
 * MaintenanceRequestBeen and fill a MaintenancePageExternalBeen. One sends through simpleModel and
 * parses a raw JSON string with camelCase keys. The other sends through model with a fixed
 * endpoint path and reads PascalCase keys from a Response. They fill overlapping but different
 * fields of the same bean, and both report to setMaintenancePageExternalData, while the mileage
 * and car updates report to their own view setters.
 */
package cn.DorteMex.Activity.NewMaintenance.mvp.presenter;

import android.app.Activity;
import android.content.Context;

import cn.DorteMex.Dao.Base.Iresponse;

import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.bean.UpdateMileageResultBean;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.JaldaTia.dao.CarDao;
import cn.DorteMex.Activity.NewMaintenance.been.BottomNoticeBeen;
import cn.DorteMex.Activity.NewMaintenance.been.FixedPriceActivityPriceConfig;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePageExternalBeen;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceRequestBeen;
import cn.DorteMex.Activity.NewMaintenance.been.NavBeen;
import cn.DorteMex.Activity.NewMaintenance.been.NewTypeSingle;
import cn.DorteMex.domain.NoticeBean;
import cn.DorteMex.Activity.NewMaintenance.been.NoticeSetting;
import cn.DorteMex.Activity.NewMaintenance.been.PackageTypeRelationsBean;
import cn.DorteMex.Activity.NewMaintenance.been.TopRightCornerConfigBeen;
import cn.DorteMex.Activity.NewMaintenance.callback.MileageUpdateContract;
import cn.DorteMex.Activity.NewMaintenance.mvp.model.MaintenanceModel;
import cn.DorteMex.Activity.NewMaintenance.mvp.model.MaintenanceModelImpl;
import cn.DorteMex.Activity.NewMaintenance.mvp.model.MaintenanceSimpleModel;
import cn.DorteMex.Activity.NewMaintenance.callback.ApiResCallback;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.StringUtils;

import cn.dortemex.baseutility.bean.Response;
import cn.dortemex.baseutility.util.JsonUtil;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dortemex.arch.mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.observable.BaseMaybeObserver;

/**
 * The view type comes from MileageUpdateContract, and every result in this class reaches the
 * inherited view field from inside a callback rather than as a return value.
 */
public class MaintenanceActivityPresenterImpl extends BasePresenter<MileageUpdateContract.MileageUpdateView> {

    /**
     * Serves updateCar and loadFirstPageExternalData, both of which answer through Iresponse
     * callbacks.
     */
    private MaintenanceModel model ;
    // the camelCase page request (getExternalData) is served by the simple page's model
    private MaintenanceSimpleModel simpleModel;

    /**
     * The activity goes only to simpleModel, while the lifecycle binder goes to both models; this
     * constructor is the only place either model is created, so both live as long as the
     * presenter.
     */
    public MaintenanceActivityPresenterImpl(Activity activity, LifecycleBinder<CommonViewEvent> provider) {
        model = new MaintenanceModelImpl(provider);
        simpleModel = new MaintenanceSimpleModel(activity, provider);
    }

    /**
     * Only the car model, the activity id and the package type passed in from home are set on the
     * request bean; unlike loadFirstPageExternalData, no url, type, pids or trip distance is set.
     * The reply arrives as a string in the observer below, which is built with this presenter.
     */
    public void loadMaintenancePageExternalData(Context context,
                                                PriviRaDetailModel priviRaDetailModel,
                                                String activityID,
                                                String packageTypeFromHome) {
        MaintenanceRequestBeen bean = new MaintenanceRequestBeen();
        bean.priviRaDetailModel = priviRaDetailModel;
        bean.activityID = activityID;
        bean.packageTypeFromHome = packageTypeFromHome;

        simpleModel.loadMaintenancePage(context, bean, new BaseMaybeObserver<String>(this) {
            @Override
            protected void onResponse(boolean success, String response) {
                // An empty response ends in setMaintenancePageExternalData(false, null) whatever
                // the observer's success flag says; a non-empty one is parsed as a JSON object
                // into a new bean.
                if (!StringUtils.isEmpty(response)) {
                    JsonObject jsonObject = JsonParser.parseString(response).getAsJsonObject();

                    MaintenancePageExternalBeen pageExternalBeen = new MaintenancePageExternalBeen();
                    {
                        // Each field is read on its own. For list and array fields an empty value
                        // means the setter is never called, so the bean keeps its starting value;
                        // most scalar fields are set unconditionally with the default given in the
                        // call.
                        pageExternalBeen.setLastDistance(JsonUtil.getInt("lastDistance", jsonObject, 0));
                        // nav
                        String navString = JsonUtil.getJsonString("nav", jsonObject, "");
                        // nav is taken as raw JSON text and parsed as a list of NavBeen.
                        if(!StringUtils.isEmpty(navString)){
                            pageExternalBeen.setNav(JsonUtil.parseList(navString,NavBeen.class));
                        }
                        // 自动升级列表
                        String baoYangTypes = JsonUtil.getString("autoChangeBaoYangTypes", jsonObject, "");
                        if(!StringUtils.isEmpty(baoYangTypes)){
                            // Spaces are stripped before splitting on commas, so "A, B" becomes
                            // {"A","B"}; the comma lists after this one are split without
                            // stripping.
                            pageExternalBeen.setAutoChangeBaoYangTypes(baoYangTypes.replace(" ","").split(","));
                        }
                        // 变更保养类型列表
                        baoYangTypes = JsonUtil.getString("levelUpBaoYangTypes", jsonObject, "");
                        if(!StringUtils.isEmpty(baoYangTypes)){
                            // A value of "A,B" gives the array {"A","B"}; a single value without a
                            // comma gives a one-element array.
                            pageExternalBeen.setLevelUpBaoYangTypes(baoYangTypes.split(","));
                        }
                        // 保养升级套餐列表
                        String levelUpPackageTypesStr = JsonUtil.getString("levelUpPackageTypes", jsonObject, "");
                        if(!StringUtils.isEmpty(levelUpPackageTypesStr)){
                            pageExternalBeen.setLevelUpPackageTypes(levelUpPackageTypesStr.split(","));
                        }
                        String accessoryGroupBaoYangTypes = JsonUtil.getString("accessoryGroupBaoYangTypes", jsonObject, "");
                        if(!StringUtils.isEmpty(accessoryGroupBaoYangTypes)){
                            pageExternalBeen.setAccessoryGroupBaoYangTypes(accessoryGroupBaoYangTypes.split(","));
                        }
                        // 套餐推荐列表
                        String recommendStrategyPackageTypes = JsonUtil.getString("recommendStrategyPackageTypes", jsonObject, "");
                        if(!StringUtils.isEmpty(recommendStrategyPackageTypes)){
                            pageExternalBeen.setRecommendStrategyPackageTypes(recommendStrategyPackageTypes.split(","));
                        }
                        // 默认升级图标
                        pageExternalBeen.setDefaultLevelUpIcon(JsonUtil.getString("defaultLevelUpIcon", jsonObject, ""));

                        String packageTypeRelationsJson = JsonUtil.getJsonString("packageTypeRelations", jsonObject, "");
                        if (!StringUtils.isEmpty(packageTypeRelationsJson)) {
                            // Parsed from the raw JSON of packageTypeRelations into a list of
                            // PackageTypeRelationsBean.
                            pageExternalBeen.setPackageTypeRelationsBeanList(JsonUtil.parseList(packageTypeRelationsJson, PackageTypeRelationsBean.class));
                        }

                        //  套餐描述文案
                        String packageTypeDesc = JsonUtil.getJsonString("baoYangPackageDescriptions", jsonObject, "");
                        List<NewTypeSingle> descList;
                        // The map is created even when the key is empty, so the bean always
                        // receives a map, possibly an empty one.
                        HashMap<String, String> map = new HashMap<String, String>();
                        if (!StringUtils.isEmpty(packageTypeDesc)) {
                            descList = JsonUtil.parseList(packageTypeDesc, NewTypeSingle.class);
                            if (descList.size() > 0)
                                for (NewTypeSingle newTypeSingle : descList) {
                                    // Null entries and entries with an empty package type are
                                    // skipped; a later entry with the same package type replaces
                                    // the earlier link, since HashMap.put overwrites.
                                    if (newTypeSingle != null && !StringUtils.isEmpty(newTypeSingle.getPackageType())) {
                                        map.put(newTypeSingle.getPackageType(), newTypeSingle.getDescriptionLink());
                                    }
                                }
                        }
                        pageExternalBeen.setBaoYangPackageDescriptions(map);

                        // The defaults -1 here and 4 for the oil extra sale volume below match the
                        // ones loadFirstPageExternalData passes, so the two loaders stay
                        // consistent.
                        pageExternalBeen.setPurchaseLimitQuantity(JsonUtil.getInt("purchaseLimitQuantity",jsonObject,-1));

                        String priceConfigStr = JsonUtil.getJsonString("fixedPriceActivityPriceConfig", jsonObject, "");
                        if(!StringUtils.isEmpty(priceConfigStr)){
                            pageExternalBeen.setFixedPriceActivityPriceConfig(JsonUtil.parseList(priceConfigStr,FixedPriceActivityPriceConfig.class));
                        }

                        pageExternalBeen.setOilExtraSaleVolume(JsonUtil.getInt("oilExtraSaleVolume",jsonObject,4));

                        String couponStr = JsonUtil.getJsonString("coupons", jsonObject, "");
                        if(!StringUtils.isEmpty(couponStr)){
                            // Coupons are parsed into CouponBean objects only when the coupons
                            // JSON is non-empty.
                            pageExternalBeen.setCoupons(JsonUtil.parseList(couponStr,CouponBean.class));
                        }

                        String guaranteesStr = JsonUtil.getJsonString("guarantees", jsonObject, "");

                        if(!StringUtils.isEmpty(guaranteesStr)){
                            // Guarantees and the noticeSettings below both parse into NoticeBean
                            // lists but are stored in separate fields.
                            List<NoticeBean> guaranteesBeans = JsonUtil.parseList(guaranteesStr,NoticeBean.class);
                            pageExternalBeen.setGuarantees(guaranteesBeans);
                        }

                        String noticeSettingsStr = JsonUtil.getJsonString("noticeSettings", jsonObject, "");
                        if(!StringUtils.isEmpty(noticeSettingsStr)){
                            List<NoticeBean> noticeSettings = JsonUtil.parseList(noticeSettingsStr,NoticeBean.class);
                            pageExternalBeen.setNoticeSettings(noticeSettings);
                        }

                        String checkErrorJumpUrl = JsonUtil.getString("checkErrorJumpUrl",jsonObject,"");
                        // This URL is only set when non-empty, whereas
                        // maintenanceStaticDetectionUrl below is set even when it is the empty
                        // default.
                        if(!StringUtils.isEmpty(checkErrorJumpUrl)){
                            pageExternalBeen.setCheckErrorJumpUrl(checkErrorJumpUrl);
                        }

                        pageExternalBeen.setActivitySwitch(JsonUtil.getBoolean("activitySwitch",jsonObject,false));

                        pageExternalBeen.setMaintenanceStaticDetectionUrl(JsonUtil.getString("maintenanceStaticDetectionUrl",jsonObject,""));

                        String lastPackageTypesStr = JsonUtil.getJsonString("lastMaintPackages", jsonObject, "");
                        if (!StringUtils.isEmpty(lastPackageTypesStr)) {
                            // lastMaintPackages is parsed as a list of plain strings, not beans.
                            pageExternalBeen.setLastMaintPackages(JsonUtil.parseList(lastPackageTypesStr, String.class));
                        }
                        pageExternalBeen.setEstimateMileage(JsonUtil.getString("estimateMileage",jsonObject,""));
                        // The JSON key carries an "is" prefix that the setter name drops.
                        pageExternalBeen.setDiffMileage(JsonUtil.getBoolean("isDiffMileage",jsonObject,false));
                        pageExternalBeen.setHasMainProcessDegraded(JsonUtil.getBoolean("hasMainProcessDegraded",jsonObject,false));

                    }

                    // The observer's success flag, not the parse, decides the first argument, so
                    // the view can receive false together with a filled bean.
                    view.setMaintenancePageExternalData(success,pageExternalBeen);
                } else {
                    view.setMaintenancePageExternalData(false,null);
                }
            }

        });
    }

    /**
     * A new CarDao is made on each call. The final mileage is echoed back in both outcomes so the
     * view knows which value it sent, and the result bean is null on failure. Both callbacks check
     * view for null before using it.
     */
    public void updateMileage(Context context, final String mileage, String carId) {
        CarDao carDao = new CarDao(context);
        carDao.updateMileage(context, mileage, carId, new ApiResCallback<UpdateMileageResultBean>() {
            @Override
            public void onFailure(String errMessage) {
                if(view!=null){
                    view.setUpdateMileageResult(false,mileage,null);
                }
            }

            @Override
            public void onSuccess(UpdateMileageResultBean response) {
                if(view!=null){
                    view.setUpdateMileageResult(true,mileage,response);
                }
            }
        });
    }

    /**
     * Only a logged-in user's car is sent to the server through model; otherwise the car is passed
     * to JaldaTiaUtil.cacheDefaultCarIfDefault with false, and the view gets no result for that
     * branch.
     */
    public void updateCar(final Context context, final PriviRaDetailModel priviRaDetailModel) {
            if (UserUtil.getInstance().isLogin()) {
                model.updateCar(context, priviRaDetailModel, new Iresponse() {
                    @Override
                    public void error() {
                        view.setUpdateCarResult(false,"");
                    }

                    @Override
                    public void getRes(Response result) {
                        // A null result reaches the view not at all; a successful one passes the
                        // "Time" string, and a failed one passes an empty string, the same as
                        // error().
                        if(result!=null){
                            if(result.isSuccess()){
                                view.setUpdateCarResult(true,result.getString("Time"));
                            }else{
                                view.setUpdateCarResult(false,"");
                            }
                        }
                    }
                });
            } else {
                JaldaTiaUtil.cacheDefaultCarIfDefault(priviRaDetailModel, false);
            }
    }

    /**
     * Unlike loadMaintenancePageExternalData, this sets a fixed endpoint path on the bean and
     * sends the maintenance type, product ids, product activity id, recommend flag and forecast
     * trip distance; the reply is read as a Response with PascalCase keys.
     */
    public void loadFirstPageExternalData(Context context,
                                          PriviRaDetailModel priviRaDetailModel,
                                          String baoYangType,
                                          String activityID,
                                          String pids,
                                          String productActivityId,
                                          boolean isTuHuRecommend,
                                          int forecastTripDistance) {

        MaintenanceRequestBeen bean = new MaintenanceRequestBeen();
        bean.url = "/apinew/GetAppFirstPageExternalData";
        bean.priviRaDetailModel = priviRaDetailModel;
        bean.type = baoYangType;
        bean.activityID = activityID;
        bean.pids = pids;
        bean.productActivityId = productActivityId;
        bean.isTuHuRecommend = isTuHuRecommend;
        bean.forecastTripDistance = forecastTripDistance;

        model.getMaintenancePageExternalData(context, bean, new Iresponse() {
            @Override
            public void error() {
                view.setMaintenancePageExternalData(false, null);
            }

            @Override
            public void getRes(final Response result) {
                // A null or unsuccessful result falls through to this callback's own error(), so
                // both failure routes give the view (false, null).
                if (result != null && result.isSuccess()) {
                    MaintenancePageExternalBeen externalData = new MaintenancePageExternalBeen();
                    {
                        // This path sets NoticeSetting, BottomNotice and TopRightCornerConfig,
                        // which the camelCase loader never sets, and never sets coupons,
                        // guarantees, notice settings or the mileage flags that loader reads.
                        externalData.setLastDistance(result.getInt("LastDistance"));
                        externalData.setNoticeSetting(result.getObject("NoticeSetting", new NoticeSetting()));
                        // The bottom notice is read from the key BottomNotice2.
                        externalData.setBottomNotice(result.getObject("BottomNotice2", new BottomNoticeBeen()));
                        externalData.setNav(result.getList("Nav", new NavBeen()));
                        externalData.setTopRightCornerConfig(result.getObject("TopRightCornerConfig", new TopRightCornerConfigBeen()));

                        // 自动升级列表
                        String baoYangTypes = result.getString("AutoChangeBaoYangTypes");
                        if(!StringUtils.isEmpty(baoYangTypes)){
                            // Split on commas without stripping spaces, unlike the camelCase path,
                            // which strips them for this list.
                            externalData.setAutoChangeBaoYangTypes(baoYangTypes.split(","));
                        }
                        // 变更保养类型列表
                        baoYangTypes = result.getString("LevelUpBaoYangTypes");
                        if(!StringUtils.isEmpty(baoYangTypes)){
                            externalData.setLevelUpBaoYangTypes(baoYangTypes.split(","));
                        }
                        // 保养升级套餐列表
                        String levelUpPackageTypesStr = result.getString("LevelUpPackageTypes");
                        if(!StringUtils.isEmpty(levelUpPackageTypesStr)){
                            externalData.setLevelUpPackageTypes(levelUpPackageTypesStr.split(","));
                        }
                        String accessoryGroupBaoYangTypes = result.getString("AccessoryGroupBaoYangTypes");
                        if(!StringUtils.isEmpty(accessoryGroupBaoYangTypes)){
                            externalData.setAccessoryGroupBaoYangTypes(accessoryGroupBaoYangTypes.split(","));
                        }
                        // 套餐推荐列表
                        String recommendStrategyPackageTypes = result.getString("RecommendStrategyPackageTypes");
                        if(!StringUtils.isEmpty(recommendStrategyPackageTypes)){
                            externalData.setRecommendStrategyPackageTypes(recommendStrategyPackageTypes.split(","));
                        }
                        externalData.setDefaultLevelUpIcon(result.getString("DefaultLevelUpIcon"));
                        // Package type relations, nav and the fixed-price config are set straight
                        // from getList with no empty check, unlike the conditional setters used in
                        // the camelCase path.
                        externalData.setPackageTypeRelationsBeanList(result.getList("PackageTypeRelations", new PackageTypeRelationsBean()));

                        List<NewTypeSingle> descList = result.getList("BaoYangPackageDescriptions", new NewTypeSingle());
                        HashMap<String, String> map = new HashMap<String, String>();

                        // descList is checked for null before the loop; the skip and overwrite
                        // rules match the map built in loadMaintenancePageExternalData.
                        if (descList != null && descList.size() > 0)
                            for (NewTypeSingle newTypeSingle : descList) {
                                if (newTypeSingle != null && !StringUtils.isEmpty(newTypeSingle.getPackageType())) {
                                    map.put(newTypeSingle.getPackageType(), newTypeSingle.getDescriptionLink());
                                }
                            }
                        externalData.setBaoYangPackageDescriptions(map);

                        externalData.setPurchaseLimitQuantity(result.getInt("PurchaseLimitQuantity",-1));

                        externalData.setFixedPriceActivityPriceConfig(result.getList("FixedPriceActivityPriceConfig",new FixedPriceActivityPriceConfig()));

                        externalData.setOilExtraSaleVolume(result.getInt("OilExtraSaleVolume",4));
                    }

                    // The success flag is a hard true here, since failures already went to
                    // error().
                    view.setMaintenancePageExternalData(true, externalData);

                } else {
                    error();
                }
            }
        });

    }
}
