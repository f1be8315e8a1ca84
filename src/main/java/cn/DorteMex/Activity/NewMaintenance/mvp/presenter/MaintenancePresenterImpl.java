/*
 * Connects the maintenance page's view to the maintenance model. Each load method passes its
 * arguments to the single MaintenanceModel. The anonymous callback that goes with each request
 * checks the reply, parses the payload and calls back into the view field inherited from
 * BasePresenter. In the Iresponse-based methods, a null reply, an unsuccessful flag and a missing
 * or empty payload all go through that callback's own error(), so each request produces one
 * failure call on the view. The groupIndex, itemIndex and subIndex arguments are never read here;
 * they are captured and passed back unchanged so the view can place the asynchronous result.
 */
package cn.DorteMex.Activity.NewMaintenance.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.Dao.Base.Iresponse;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.NewMaintenance.been.BottomNoticeBeen;
import cn.DorteMex.Activity.NewMaintenance.been.FixedPriceActivityPriceConfig;
import cn.DorteMex.Activity.NewMaintenance.been.LevelUpProductBeen;
import cn.DorteMex.Activity.NewMaintenance.been.MaintApiResBean;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePageExternalBeen;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceRequestBeen;
import cn.DorteMex.Activity.NewMaintenance.been.NavBeen;
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceData;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;
import cn.DorteMex.Activity.NewMaintenance.been.NewTypeSingle;
import cn.DorteMex.Activity.NewMaintenance.been.NoticeSetting;
import cn.DorteMex.Activity.NewMaintenance.been.PackageTypeRelationsBean;
import cn.DorteMex.Activity.NewMaintenance.been.ReplaceProductBean;
import cn.DorteMex.Activity.NewMaintenance.been.TopRightCornerConfigBeen;
import cn.DorteMex.Activity.NewMaintenance.callback.MaintenanceActionContract;
import cn.DorteMex.Activity.NewMaintenance.mvp.model.MaintenanceModel;
import cn.DorteMex.Activity.NewMaintenance.mvp.model.MaintenanceModelImpl;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils;
import cn.DorteMex.Activity.NewMaintenance.callback.ApiResCallback;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.activity.ActivityCenterResBean;

import com.alibaba.fastjson.JSON;
import com.dortemex.arch.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.observable.BaseMaybeObserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.dortemex.baseutility.bean.Response;

public class MaintenancePresenterImpl  extends BasePresenter<MaintenanceActionContract.ActionCallback> implements MaintenanceActionContract.Presenter<MaintenanceActionContract.ActionCallback> {

    /**
     * Built once in the constructor from the lifecycle provider and then shared by every request
     * method below.
     */
    private MaintenanceModel model;



    /**
     * The view used by every callback is a field of BasePresenter; this constructor sets only the
     * model.
     */
    public MaintenancePresenterImpl(CommonLifecycleProvider<CommonViewEvent> eventProvider) {
       model = new MaintenanceModelImpl(eventProvider);

    }

    /**
     * 获取升级商品
     * groupIndex == -1 且 itemIndex == -1 时结果不对应列表位置
     */
    @Override
    public void loadLevelUpProducts(Context context,PriviRaDetailModel priviRaDetailModel, String vin,String skus,final int groupIndex ,final int  itemIndex){
        // TextUtils.isEmpty is true for both null and "", so either value returns before any
        // request and no view callback fires for that call.
        if(TextUtils.isEmpty(skus)){
            return;
        }

        model.getLevelUpProducts(context, priviRaDetailModel, vin, skus, new Iresponse() {
            @Override
            public void error() {
                // Only the exact pair (-1, -1), which loadLevelUpProductsDefault passes, routes
                // the outcome to onLevelUpPackage. Any other pair goes to onLevelUpProducts with
                // the indices echoed back, including a mixed pair such as (-1, 3) or a pair such
                // as (2, 0).
                if (groupIndex == -1 && itemIndex == -1) {
                    view.onLevelUpPackage(false,null);
                } else {
                    view.onLevelUpProducts(false, groupIndex,itemIndex,null);
                }
            }

            @Override
            public void getRes(Response result) {
                if(result != null&& result.isSuccess()){
                    // The Data key is read as a list of LevelUpProductBeen. A null or empty list
                    // falls through to error(), so a success callback always carries at least one
                    // product.
                    List<LevelUpProductBeen> list = result.getList("Data",new LevelUpProductBeen());
                    if(list!=null&&list.size()>0){
                        if (groupIndex == -1 && itemIndex == -1) {
                            view.onLevelUpPackage(true,list);
                        } else {
                            view.onLevelUpProducts(true, groupIndex,itemIndex,list);
                        }
                    }else {
                        error();
                    }
                }else {
                    error();
                }
            }
        });
    }

    @Override
    public void loadLevelUpProductsDefault(Context context, PriviRaDetailModel priviRaDetailModel, String vin, String skus) {
        // Package-level entry point: passing the -1 sentinels for both indices makes the shared
        // callback report through onLevelUpPackage instead of a list position.
        loadLevelUpProducts(context, priviRaDetailModel, vin, skus, -1, -1);
    }


    @Override
    public void loadMaintenanceProduct(Context context,PriviRaDetailModel priviRaDetailModel, String vin,final int groupIndex,final int itemIndex,final int subIndex,String baoYangType,final NewMaintenanceItem newMaintenanceItem){
        model.getMaintenanceProduct(context, priviRaDetailModel, vin, baoYangType, newMaintenanceItem, new Iresponse() {
            // A null or unsuccessful result, a missing product or a failed merge reaches error(),
            // so the view gets a callback for this position.
            @Override
            public void getRes(Response result) {
                if(result != null && result.isSuccess()){
                    NewProduct product= result.getObject("Product", new NewProduct());
                    if(product!=null){
                         // The fetched product is combined with the newMaintenanceItem the caller
                         // passed in. The view then receives this newly built item, not the
                         // original one.
                         NewMaintenanceItem item = MaintenanceUtils.buildItemFromProduct(product, newMaintenanceItem);
                         if(item!=null){
                             view.onOilLockAdded(true, groupIndex, itemIndex, subIndex, item);
                         }else {
                             error();
                         }
                    }else {
                        error();
                    }
                }else {
                    error();
                }
            }

            @Override
            public void error() {
                view.onOilLockAdded(false,groupIndex,itemIndex,subIndex,null);
            }
        });
    }


    @Override
    public void loadPackageItem(Context context,PriviRaDetailModel priviRaDetailModel, String vin, final int groupIndex, final int itemIndex, String productIds, String baoYangType) {
        // The reply's Package object is parsed as a NewCategoryItem and handed to onReplaceItem
        // together with the two captured indices. A null result is reported exactly like a failed
        // request.
        model.getPackageItem(context, priviRaDetailModel, vin, productIds, baoYangType, new Iresponse() {
            @Override
            public void error() {
                view.onReplaceItem(false,groupIndex,itemIndex,null);
            }

            @Override
            public void getRes(Response result) {
                if(result != null&& result.isSuccess()){
                    NewCategoryItem recommendItem = result.getObject("Package",new NewCategoryItem());
                    if(recommendItem!=null){
                        view.onReplaceItem(true,groupIndex, itemIndex, recommendItem);
                    }else {
                        error();
                    }
                }else {
                    error();
                }
            }
        });
    }

    @Override
    public void loadProductsList(Context context, PriviRaDetailModel priviRaDetailModel, String vin, final int groupIndex, final int itemIndex, final int subIndex, String baoYangType, final String changeProductType, String mainProductId, String comboProductId) {
        // changeProductType is captured and sent to onProductsChanged on both the success path and
        // the failure path, so the view's callback always carries the type that was requested.
        model.getProductsList(context, priviRaDetailModel, vin, baoYangType, changeProductType, mainProductId, comboProductId, new Iresponse() {
            @Override
            public void error() {
                view.onProductsChanged(false, groupIndex, itemIndex, subIndex, changeProductType, null);
            }

            @Override
            public void getRes(Response result) {
                // As in loadMaintenanceProduct, a null or unsuccessful result reports failure here,
                // and so does an empty or missing Products list.
                if(result != null&& result.isSuccess()){
                    List<NewProduct> products= result.getList("Products",new NewProduct());
                    if(products!=null&&products.size()>0){
                        view.onProductsChanged(true, groupIndex, itemIndex, subIndex, changeProductType, products);
                    }else {
                        error();
                    }
                }else {
                    error();
                }
            }
        });
    }

    @Override
    public void loadReplaceProducts(Context context, PriviRaDetailModel priviRaDetailModel, String vin,final int groupIndex,final int itemIndex,final int subIndex, NewMaintenanceItem item,NewProduct product,String baoYangType) {
        model.getReplaceProducts(context, priviRaDetailModel, vin, item, product, baoYangType, new Iresponse() {
            @Override
            public void error() {
                view.onReplaceProducts(false, groupIndex, itemIndex, subIndex, null, null);
            }

            @Override
            public void getRes(Response result) {
                if(result != null && result.isSuccess()){
                    // Products is read as a raw JSONArray instead of through getList. Each element
                    // holds its own nested Products string, which fastjson parses separately into
                    // NewProduct objects, alongside a BaoYangType label.
                    JSONArray json = result.getJSONArray("Products");
                    if (json != null) {
                        ArrayList<ReplaceProductBean> replaceProductBeanList = new ArrayList<>();
                        try {
                            for (int i = 0; i < json.length(); i++) {
                                // optJSONObject returns null for an entry that is not a JSON
                                // object. Such entries are skipped, so they drop out of the result
                                // instead of failing the whole list.
                                JSONObject jsonObject = json.optJSONObject(i);
                                if (jsonObject != null) {
                                    ReplaceProductBean bean = new ReplaceProductBean();
                                    // getString throws JSONException when an element has no
                                    // Products key. That aborts the loop, and the catch reports
                                    // failure even if earlier elements parsed. A missing
                                    // BaoYangType does not fail; it defaults to an empty string.
                                    String productJson = jsonObject.getString("Products");
                                    List<NewProduct> newProductList = JSON.parseArray(productJson, NewProduct.class);
                                    bean.setBaoYangType(jsonObject.optString("BaoYangType", ""));
                                    bean.setProducts(newProductList);
                                    replaceProductBeanList.add(bean);
                                }
                            }
                            // Success also carries the reply's message. An array whose entries
                            // were all skipped, or an empty array, still reports success with an
                            // empty list.
                            view.onReplaceProducts(true, groupIndex, itemIndex, subIndex, result.getMessage(), replaceProductBeanList);
                        } catch (JSONException e) {
                            error();
                            e.printStackTrace();
                        }
                    } else {
                        error();
                    }
                }else{
                    error();
                }
            }
        });
    }

    @Override
    public void loadItemProduct(Context context, PriviRaDetailModel priviRaDetailModel, String vin, String baoYangType, String vipId, int level1Index, int level2Index, int level3Index, NewMaintenanceItem selectItem, NewCategoryItem category) {
        // This request goes through ApiResCallback rather than Iresponse, and the context is not
        // forwarded to the model. On failure, the view sees only a toast, and only when the error
        // text is non-empty.
        model.getItemProduct(priviRaDetailModel, vin, baoYangType, vipId, level1Index, level2Index, level3Index, selectItem, category, new ApiResCallback<MaintApiResBean<NewProduct>>() {
            @Override
            public void onFailure(String error) {
                if(!TextUtils.isEmpty(error)){
                    view.showToast(error);
                }
            }

            @Override
            public void onSuccess(MaintApiResBean<NewProduct> response) {
                // When the data and a message are both present, both calls happen:
                // onProductSelected first, then the toast. A null response triggers neither call.
                if(response!=null){
                    if(response.getData()!=null){
                        view.onProductSelected(response.getData(),baoYangType, level1Index, level2Index, level3Index, selectItem, category);
                    }
                    if(!TextUtils.isEmpty(response.getMessage())){
                        view.showToast(response.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void clearRule(Context context, String vin, String rules) {

    }

    @Override
    public void checkRule(String ruleId) {
        // Every outcome ends in showDialog. It is true only for a non-null response whose
        // isSuccessful() holds. It is false for a transport failure, a null body or an
        // unsuccessful body.
        model.checkRule(ruleId, new ApiResCallback<BaseBean>() {
            @Override
            public void onFailure(String error) {
                view.showDialog(false);
            }

            @Override
            public void onSuccess(BaseBean response) {
                if(response!=null&&response.isSuccessful()){
                    view.showDialog(true);
                }else{
                    view.showDialog(false);
                }
            }
        });
    }

    @Override
    public void updateCar(Context context, PriviRaDetailModel priviRaDetailModel){
        // The remote update runs only for a logged-in user. Otherwise
        // JaldaTiaUtil.cacheDefaultCarIfDefault is called with false, and the view receives no
        // setUpdateCarResult call on that path.
        if(UserUtil.getInstance().isLoggedIn()){
            model.updateCar(context, priviRaDetailModel, new Iresponse() {
                @Override
                public void error() {
                        view.setUpdateCarResult(false,"");
                }

                @Override
                public void getRes(Response result) {
                    if(result != null){
                        if(result.isSuccess()){
                            // On success, the reply's Time string is passed through. Both failure
                            // paths send an empty string rather than null.
                            view.setUpdateCarResult(true, result.getString("Time"));
                        }else {
                            view.setUpdateCarResult(false,"");
                        }
                    }
                }
            });
        }else{
            JaldaTiaUtil.cacheDefaultCarIfDefault(priviRaDetailModel, false);
        }
    }

    @Override
    public void loadActivityCenterSetting(PriviRaDetailModel car, String vipId) {
        // The observer is constructed with this presenter. Its onResponse gets a success flag plus
        // the data, and the view is told true only when the flag is set and the data is non-null.
        // Any other case sends false with null.
        model.getActivityCenterSetting(car, vipId, new BaseMaybeObserver<ActivityCenterResBean>(this){
            @Override
            protected void onResponse(boolean success, ActivityCenterResBean data) {
                if(success&&data!=null){
                    view.setActivityCenterSetting(true,data);
                }else{
                    view.setActivityCenterSetting(false,null);
                }
            }
        });
    }

    @Override
    public void loadMaintenancePageExternalData(Context context, PriviRaDetailModel priviRaDetailModel, String vin, String vipId, String productIds, String mPackageSearchID, boolean fromTuhuSelect, int forecastTripDistance) {
        // The vin is stored in the type field and vipId in activityID. loadMaintenanceCategories
        // fills the same fields in the same way, so the two requests differ only in url and in the
        // features string added there.
        MaintenanceRequestBeen requestBeen = new MaintenanceRequestBeen();
        requestBeen.url =  "/apinew/GetAppFirstPageExternalData";
        requestBeen.priviRaDetailModel =priviRaDetailModel;
        requestBeen.type = vin;
        requestBeen.activityID = vipId;
        requestBeen.pids = productIds;
        requestBeen.productActivityId = mPackageSearchID;
        requestBeen.isTuHuRecommend = fromTuhuSelect;
        requestBeen.forecastTripDistance = forecastTripDistance;
        model.getMaintenancePageExternalData(context, requestBeen, new Iresponse() {
            @Override
            public void error() {
                view.setMaintenancePageExternalData(false,null);
            }

            @Override
            public void getRes(Response result) {
                if(result!=null&&result.isSuccess()){
                    MaintenancePageExternalBeen externalBeen = new MaintenancePageExternalBeen();
                    // Every part of the reply is read independently into one
                    // MaintenancePageExternalBeen, which is delivered in a single success call at
                    // the end. Parsing is only attempted when the reply is non-null and
                    // successful.
                    externalBeen.setLastDistance(result.getInt("LastDistance"));
                    externalBeen.setNoticeSetting(result.getObject("NoticeSetting",new NoticeSetting()));
                    externalBeen.setBottomNotice(result.getObject("BottomNotice2",new BottomNoticeBeen()));
                    externalBeen.setNav(result.getList("Nav",new NavBeen()));
                    externalBeen.setTopRightCornerConfig(result.getObject("TopRightCornerConfig", new TopRightCornerConfigBeen()));
                    // Each of the five comma-separated type strings below is split into an array
                    // only when non-empty; an absent or empty key leaves that setter uncalled. For
                    // example, "A,B" becomes {"A","B"}. String.split also drops trailing empty
                    // pieces, so "A,B," gives the same two entries.
                    String autoType = result.getString("AutoChangeBaoYangTypes");
                    if(!TextUtils.isEmpty(autoType)){
                        externalBeen.setAutoChangeBaoYangTypes(autoType.split(","));
                    }
                    String levelUpTypes = result.getString("LevelUpBaoYangTypes");
                    if(!TextUtils.isEmpty(levelUpTypes)){
                        externalBeen.setLevelUpBaoYangTypes(levelUpTypes.split(","));
                    }
                    String levelUpPackageTypes = result.getString("LevelUpPackageTypes");
                    if(!TextUtils.isEmpty(levelUpPackageTypes)){
                        externalBeen.setLevelUpPackageTypes(levelUpPackageTypes.split(","));
                    }
                    String accessoryGroupBaoYangTypes = result.getString("AccessoryGroupBaoYangTypes");
                    if(!TextUtils.isEmpty(accessoryGroupBaoYangTypes)){
                        externalBeen.setAccessoryGroupBaoYangTypes(accessoryGroupBaoYangTypes.split(","));
                    }
                    String recommendStrategyPackageTypes = result.getString("RecommendStrategyPackageTypes");
                    if(!TextUtils.isEmpty(recommendStrategyPackageTypes)){
                        externalBeen.setRecommendStrategyPackageTypes(recommendStrategyPackageTypes.split(","));
                    }
                    externalBeen.setDefaultLevelUpIcon(result.getString("DefaultLevelUpIcon"));
                    externalBeen.setPackageTypeRelationsBeanList(result.getList("PackageTypeRelations",new PackageTypeRelationsBean()));
                    // The description list becomes a map from package type to description link.
                    // Null entries and entries without a package type are skipped, and a later
                    // duplicate type overwrites the earlier link. A missing list still yields an
                    // empty map rather than null.
                    List<NewTypeSingle> list = result.getList("BaoYangPackageDescriptions", new NewTypeSingle());
                    HashMap<String , String > baoyangPackageDescriptions = new HashMap<>();
                    if(list!=null&&list.size()>0){
                        for (NewTypeSingle newTypeSingle :
                                list) {
                            if(newTypeSingle!=null&&!TextUtils.isEmpty(newTypeSingle.getPackageType())){
                                baoyangPackageDescriptions.put(newTypeSingle.getPackageType(),newTypeSingle.getDescriptionLink());
                            }
                        }
                    }
                    externalBeen.setBaoYangPackageDescriptions(baoyangPackageDescriptions);
                    // PurchaseLimitQuantity is read with -1 as its fallback argument, and
                    // OilExtraSaleVolume further down with 4. LastDistance above is read without
                    // one.
                    externalBeen.setPurchaseLimitQuantity(result.getInt("PurchaseLimitQuantity",-1));
                    externalBeen.setFixedPriceActivityPriceConfig(result.getList("FixedPriceActivityPriceConfig",new FixedPriceActivityPriceConfig()));
                    externalBeen.setOilExtraSaleVolume(result.getInt("OilExtraSaleVolume",4));
                    view.setMaintenancePageExternalData(true,externalBeen);
                }else {
                    error();
                }
            }
        });

    }

    @Override
    public void loadMaintenanceCategories(Context context, PriviRaDetailModel priviRaDetailModel, String vin, String vipId, String productIds, String mPackageSearchID, boolean fromTuhuSelect, int forecastTripDistance, String lastYearlyInspection,boolean mPickUpTool) {
        MaintenanceRequestBeen requestBeen = new MaintenanceRequestBeen();
        requestBeen.url="/apinew/GetBaoYangAppPackages";
        requestBeen.priviRaDetailModel = priviRaDetailModel;
        requestBeen.type = vin;
        requestBeen.activityID = vipId;
        requestBeen.pids = productIds;
        requestBeen.productActivityId = mPackageSearchID;
        requestBeen.isTuHuRecommend = fromTuhuSelect;
        requestBeen.forecastTripDistance = forecastTripDistance;
        // The flags are joined with a trailing comma after each one. With non-empty productIds and
        // mPickUpTool set, the string is "PrioritizedPid,ListV2,". Otherwise it is "ListV2,".
        // ListV2 is always included, and PrioritizedPid comes first when present.
        ArrayList<String> features = new ArrayList<>();
        if(!TextUtils.isEmpty(productIds)&&mPickUpTool){
            features.add("PrioritizedPid");
        }
        features.add("ListV2");
        StringBuilder featuresBuilder = new StringBuilder();
        for (String feature :
                features) {
            featuresBuilder.append(feature).append(",");
        }
        requestBeen.features = featuresBuilder.toString();
        model.getMaintenanceCategories(context, requestBeen, new Iresponse() {
            @Override
            public void error() {
                // lastYearlyInspection is never sent with the request. It is captured only so it
                // can be passed back to setMaintenanceCategoriesData on every outcome, success or
                // failure.
                view.setMaintenanceCategoriesData(false,null,lastYearlyInspection);
            }

            @Override
            public void getRes(Response result) {
                if(result!=null){
                    if(result.isSuccess()){

                        // The whole reply body is parsed into one NewMaintenanceData. Even a
                        // parsed object is reported as failure unless
                        // MaintenanceUtils.hasNonEmptyItems accepts its categories.
                        NewMaintenanceData data = result.parseObject(new NewMaintenanceData());
                        if(data != null){
                            if(MaintenanceUtils.hasNonEmptyItems(data.getCategories())){
                                view.setMaintenanceCategoriesData(true,data,lastYearlyInspection);
                            } else {
                                error();
                            }

                        }else {
                            error();
                        }
                    }else{
                        // Code -1001 first calls toSelectCar with the reply's NoDataMessage text
                        // and then still reports failure, so the view receives both calls in that
                        // order. Any other unsuccessful code reports failure only.
                        if (result.getCode() == -1001) {
                            view.toSelectCar(result.getString("NoDataMessage"));
                            error();
                        } else {
                            error();
                        }
                    }
                }else {
                    error();
                }
            }
        });
    }
}
