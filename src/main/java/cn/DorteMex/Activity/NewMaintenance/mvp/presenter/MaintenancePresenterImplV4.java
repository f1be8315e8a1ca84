/*
 * Loads the data behind a maintenance ordering page and hands each result to the attached view.
 * Most public methods build a request, pass it to one of two data sources created in the
 * constructor, and react in an asynchronous callback. Each callback first returns if `view` is
 * null, then parses the reply and calls one matching view method with a success flag. Failure
 * paths usually call the same view method with false and nulls, so the view can clear loading
 * state either way. Row indices such as groupIndex, itemIndex and subIndex are not interpreted
 * here; they are captured and passed back so the view can find the row the reply belongs to.
 */
package cn.DorteMex.Activity.NewMaintenance.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.NewMaintenance.been.BottomNoticeBeen;
import cn.DorteMex.Activity.NewMaintenance.been.ChangeProductBean;
import cn.DorteMex.Activity.NewMaintenance.been.DynamicDataBean;
import cn.DorteMex.Activity.NewMaintenance.been.FixedPriceActivityPriceConfig;
import cn.DorteMex.Activity.NewMaintenance.been.LevelUpInfo;
import cn.DorteMex.Activity.NewMaintenance.been.LevelUpProductBeen;
import cn.DorteMex.Activity.NewMaintenance.been.MaintApiResBean;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePageExternalBeen;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceRequestBeen;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceShowShopRequest;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceVerifyShopRequestBean;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceVerifyShopResultBean;
import cn.DorteMex.Activity.NewMaintenance.been.NavBeen;
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceData;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;
import cn.DorteMex.Activity.NewMaintenance.been.NewTypeSingle;
import cn.DorteMex.Activity.NewMaintenance.been.NoticeSetting;
import cn.DorteMex.Activity.NewMaintenance.been.PackageTypeRelationsBean;
import cn.DorteMex.Activity.NewMaintenance.been.RefreshProductPriceResult;
import cn.DorteMex.Activity.NewMaintenance.been.ReplaceProductBean;
import cn.DorteMex.Activity.NewMaintenance.been.TopRightCornerConfigBeen;
import cn.DorteMex.Activity.NewMaintenance.callback.MaintenanceActionContract;
import cn.DorteMex.Activity.NewMaintenance.datasource2.MaintenanceModel;
import cn.DorteMex.Activity.NewMaintenance.datasource2.MaintenanceDataSource;
import cn.DorteMex.Activity.NewMaintenance.datasource2.ShopDataSource;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils;
import cn.DorteMex.Activity.NewMaintenance.process.ResponseCallback;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.activity.ActivityCenterResBean;
import cn.DorteMex.ui.EventTracker;
import cn.dortemex.util.Logger;

import com.alibaba.fastjson.JSON;
import com.android.tuhukefu.callback.ApiCallback;
import com.dortemex.arch.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.tsz.afinal.common.observable.BaseMaybeObserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api.base.RequestCallback;

public class MaintenancePresenterImplV4 extends BasePresenter<MaintenanceActionContract.MaintenancePresenter2> implements MaintenanceActionContract.MaintenancePresenter {
    /**
     * Source for package, product, upgrade, coupon and rule requests; most methods go through it.
     */
    private MaintenanceModel.CategoryApi dataSource;

    /**
     * Source for shop display and shop verification; loadDynamicData, verifyShop and
     * submitVerifyShop use it.
     */
    private MaintenanceModel.ShopVerifyApi shopVerifySource;

    /**
     * Both sources get the same activity and lifecycle binder; the presenter keeps neither of them
     * itself.
     */
    public MaintenancePresenterImplV4(Activity activity, LifecycleBinder<CommonViewEvent> provider) {
        dataSource = new MaintenanceDataSource(activity, provider);
        shopVerifySource = new ShopDataSource(activity, provider);
    }

    /**
     * Fetches page-level settings (notices, nav, upgrade and grouping type lists, limits) and
     * reports them through setMaintenancePageExternalData, with (true, bean) on success or (false,
     * null) otherwise.
     */
    @Override
    public void loadMaintenancePageExternalData(Context context, PriviRaDetailModel priviRaDetailModel, String type, String activityID, String pids, String productActivityId, boolean isTuHuRecommend, int forecastTripDistance) {
        // Carries the same fields as the request in loadMaintenanceCategories; only the url
        // differs.
        MaintenanceRequestBeen maintenanceRequestBeen = new MaintenanceRequestBeen();
        maintenanceRequestBeen.url = "/apinew/GetAppFirstPageExternalData";
        maintenanceRequestBeen.priviRaDetailModel = priviRaDetailModel;
        maintenanceRequestBeen.type = type;
        maintenanceRequestBeen.activityID = activityID;
        maintenanceRequestBeen.pids = pids;
        maintenanceRequestBeen.productActivityId = productActivityId;
        maintenanceRequestBeen.isTuHuRecommend = isTuHuRecommend;
        maintenanceRequestBeen.forecastTripDistance = forecastTripDistance;
        dataSource.submitMaintenanceRequest(context, maintenanceRequestBeen, new RequestCallback() {

            @Override
            public void getRes(cn.dortemex.baseutility.bean.ResponseBean res) {
                // The reply can arrive after the view is gone; returning here avoids a null
                // dereference. Every callback in this class starts with the same guard.
                if (null == view) {
                    return;
                }

                // A null or unsuccessful reply goes to error(), so the failure report lives in one
                // place.
                if (res != null && res.isSuccess()) {

                    MaintenancePageExternalBeen externalBeen = new MaintenancePageExternalBeen();
                    externalBeen.setLastDistance(res.getInt("LastDistance"));
                    // The new instance passed to getObject/getList only tells the parser which
                    // type to build.
                    externalBeen.setNoticeSetting(res.getObject("NoticeSetting", new NoticeSetting()));
                    externalBeen.setBottomNotice(res.getObject("BottomNotice2", new BottomNoticeBeen()));
                    externalBeen.setNav(res.getList("Nav", new NavBeen()));
                    externalBeen.setTopRightCornerConfig(res.getObject("TopRightCornerConfig", new TopRightCornerConfigBeen()));

                    // Comma-separated type lists become arrays, e.g. "A,B" gives ["A","B"].
                    // String.split drops trailing empty parts, so "A,B," also gives ["A","B"]. A
                    // missing or empty string skips the setter and leaves that field at its
                    // default.
                    String autoChangeBaoYangTypes = res.getString("AutoChangeBaoYangTypes");
                    if (!TextUtils.isEmpty(autoChangeBaoYangTypes)) {
                        externalBeen.setAutoChangeBaoYangTypes(autoChangeBaoYangTypes.split(","));
                    }
                    String levelUpBaoYangTypes = res.getString("LevelUpBaoYangTypes");
                    if (!TextUtils.isEmpty(levelUpBaoYangTypes)) {
                        externalBeen.setLevelUpBaoYangTypes(levelUpBaoYangTypes.split(","));
                    }
                    String levelUpPackageTypes = res.getString("LevelUpPackageTypes");
                    if (!TextUtils.isEmpty(levelUpPackageTypes)) {
                        externalBeen.setLevelUpPackageTypes(levelUpPackageTypes.split(","));
                    }
                    String accessoryGroupBaoYangTypes = res.getString("AccessoryGroupBaoYangTypes");
                    if (!TextUtils.isEmpty(accessoryGroupBaoYangTypes)) {
                        externalBeen.setAccessoryGroupBaoYangTypes(accessoryGroupBaoYangTypes.split(","));
                    }
                    String recommendStrategyPackageTypes = res.getString("RecommendStrategyPackageTypes");
                    if (!TextUtils.isEmpty(recommendStrategyPackageTypes)) {
                        externalBeen.setRecommendStrategyPackageTypes(recommendStrategyPackageTypes.split(","));
                    }
                    externalBeen.setDefaultLevelUpIcon(res.getString("DefaultLevelUpIcon"));
                    externalBeen.setPackageTypeRelationsBeanList(res.getList("PackageTypeRelations", new PackageTypeRelationsBean()));

                    // Builds a map from package type to description link. Null entries and entries
                    // with an empty package type are skipped. A repeated package type keeps the
                    // link of its last entry, because put overwrites. A null or empty list gives
                    // an empty map, never null.
                    List<NewTypeSingle> newTypeSingles = res.getList("BaoYangPackageDescriptions", new NewTypeSingle());
                    HashMap<String, String> baoYangPackageDescriptions = new HashMap<>();
                    if (newTypeSingles != null && newTypeSingles.size() > 0) {
                        for (NewTypeSingle newTypeSingle : newTypeSingles) {
                            if (newTypeSingle != null && !TextUtils.isEmpty(newTypeSingle.getPackageType())) {
                                baoYangPackageDescriptions.put(newTypeSingle.getPackageType(), newTypeSingle.getDescriptionLink());
                            }
                        }
                    }
                    externalBeen.setBaoYangPackageDescriptions(baoYangPackageDescriptions);
                    // -1 is the value stored when the reply has no PurchaseLimitQuantity.
                    externalBeen.setPurchaseLimitQuantity(res.getInt("PurchaseLimitQuantity", -1));

                    externalBeen.setFixedPriceActivityPriceConfig(res.getList("FixedPriceActivityPriceConfig",new FixedPriceActivityPriceConfig()));


                    //兼容打底值
                    externalBeen.setOilExtraSaleVolume(res.getInt("OilExtraSaleVolume", 4));


                    // The bean is only sent to the view once every field above is set.
                    view.setMaintenancePageExternalData(true, externalBeen);

                } else {
                    error();
                }
            }

            @Override
            public void error() {
                if (null == view) {
                    return;
                }
                view.setMaintenancePageExternalData(false, null);
            }
        });
    }

    /**
     * Loads the package categories for the car and reports them through
     * setMaintenanceCategoriesData, tagged with pidTag on both outcomes.
     */
    @Override
    public void loadMaintenanceCategories(Context context, PriviRaDetailModel priviRaDetailModel, String type, String activityID, String pids, String productActivityId, boolean isTuHuRecommend, int forecastTripDistance, String pidTag, boolean isTestAdapt) {
        MaintenanceRequestBeen maintenanceRequestBeen = new MaintenanceRequestBeen();
        maintenanceRequestBeen.url = "/apinew/GetBaoYangAppPackages";
        maintenanceRequestBeen.priviRaDetailModel = priviRaDetailModel;
        maintenanceRequestBeen.type = type;
        maintenanceRequestBeen.activityID = activityID;
        maintenanceRequestBeen.pids = pids;
        maintenanceRequestBeen.productActivityId = productActivityId;
        maintenanceRequestBeen.isTuHuRecommend = isTuHuRecommend;
        maintenanceRequestBeen.forecastTripDistance = forecastTripDistance;
        // The feature string tells the server which response shape to use. PrioritizedPid is added
        // first and only when pids is non-empty and isTestAdapt is true. ListV2 and
        // IntelligentPackage are always added. Each name gets a trailing comma, e.g.
        // "PrioritizedPid,ListV2,IntelligentPackage," or "ListV2,IntelligentPackage,".
        ArrayList<String> futures = new ArrayList<>();
        if (!TextUtils.isEmpty(maintenanceRequestBeen.pids) && isTestAdapt) {
            futures.add("PrioritizedPid");
        }
        futures.add("ListV2");
        futures.add("IntelligentPackage");
        StringBuilder featureBuilder = new StringBuilder();
        for (String feature : futures) {
            featureBuilder.append(feature).append(",");
        }
        maintenanceRequestBeen.features = featureBuilder.toString();
        // This uses submitRequestWithContext, unlike the page-level request above.
        dataSource.submitRequestWithContext(context, maintenanceRequestBeen, new RequestCallback() {
            @Override
            public void getRes(cn.dortemex.baseutility.bean.ResponseBean res) {
                if (null == view) {
                    return;
                }
                if (res != null) {
                    if (res.isSuccess()) {
                        NewMaintenanceData newMaintenanceData = res.parseObject(new NewMaintenanceData());
                        if (newMaintenanceData != null) {
                            // A parsed reply counts as success only if
                            // MaintenanceUtils.hasNonEmptyItems accepts its categories; otherwise
                            // it is reported as a failure.
                            if (MaintenanceUtils.hasNonEmptyItems(newMaintenanceData.getCategories())) {
                                view.setMaintenanceCategoriesData(true, newMaintenanceData, pidTag);
                            } else {
                                error();
                            }
                        } else {
                            error();
                        }
                    } else if (res.getCode() == -1001) {
                        view.toSelectCar(res.getString("NoDataMessage"));
                        error();
                    } else {
                        error();
                    }
                } else {
                    error();
                }

            }

            @Override
            public void error() {
                if (null == view) {
                    return;
                }
                // pidTag is echoed back on failure too, so the view can match the result to the
                // request it made.
                view.setMaintenanceCategoriesData(false, null, pidTag);
            }
        });
    }

    /**
     * Logs a "keyNode" tracking event with a fixed node name and the given result string;
     * clearRule passes the success or failure string. A JSONException from building the object is
     * only printed, and no event is sent.
     */
    public void saveKeyNodeLog(String result) {
        JSONObject keyNode = new JSONObject();
        try {
            keyNode.put("nodeName", "保养自选下单自动领券");
            keyNode.put("result", result);

            EventTracker.getInstance().logEvent("keyNode", keyNode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Passing -1 for both indices selects the whole-package branch of loadLevelUpProducts
     * (onLevelUpPackage).
     */
    @Override
    public void loadLevelUpProductsDefault(Context context, PriviRaDetailModel priviRaDetailModel, String type, String packageId) {
        loadLevelUpProducts(context, priviRaDetailModel, type, packageId, -1, -1);
    }

    @Override
    public void loadLevelUpProducts(Context context, PriviRaDetailModel priviRaDetailModel, String type, String packageId, int groupIndex, int itemIndex) {
        // An empty packageId returns without any request or view callback, so the view gets no
        // answer for this call.
        if (TextUtils.isEmpty(packageId)) {
            return;
        }
        dataSource.checkItem(context, priviRaDetailModel, type, packageId, new RequestCallback() {

            @Override
            public void getRes(cn.dortemex.baseutility.bean.ResponseBean res) {
                if (null == view) {
                    return;
                }
                if (res != null && res.isSuccess()) {
                    List<LevelUpProductBeen> levelUpProductBeenList = res.getList("Data", new LevelUpProductBeen());
                    if (levelUpProductBeenList != null && levelUpProductBeenList.size() > 0) {
                        for (LevelUpProductBeen levelUpProductBeen : levelUpProductBeenList) {
                            // Each upgrade candidate in every pid-to-LevelUpInfo map gets
                            // applyLiveRoom before reaching the view. Null beans, null maps and
                            // entries without a product are skipped.
                            if (levelUpProductBeen != null && levelUpProductBeen.getPidToProduct() != null) {
                                Set<HashMap.Entry<String, LevelUpInfo>> entries = levelUpProductBeen.getPidToProduct().entrySet();
                                for (HashMap.Entry<String, LevelUpInfo> entry : entries) {
                                    if (entry != null && entry.getValue() != null && entry.getValue().getNewProduct() != null) {
                                        MaintenanceUtils.applyLiveRoom(entry.getValue().getNewProduct());

                                    }

                                }
                            }
                        }
                        // Only the pair (-1, -1) means a whole-package upgrade. Any other pair,
                        // even (-1, 3), is treated as a specific row and goes to
                        // onLevelUpProducts.
                        if (groupIndex == -1 && itemIndex == -1) {
                            view.onLevelUpPackage(true, levelUpProductBeenList);
                        } else {
                            view.onLevelUpProducts(true, groupIndex, itemIndex, levelUpProductBeenList);
                        }
                    } else {
                        // An empty upgrade list is reported as a failure, not as an empty success.
                        error();
                    }
                } else {
                    error();
                }
            }

            @Override
            public void error() {
                if (null == view) {
                    return;
                }
                // The failure uses the same index test, so the view hears back on the same method
                // a success would have used.
                if (groupIndex == -1 && itemIndex == -1) {
                    view.onLevelUpPackage(false, null);
                } else {
                    view.onLevelUpProducts(false, groupIndex, itemIndex, null);
                }
            }
        });
    }

    /**
     * Fetches a replacement package for the row at groupIndex/itemIndex using baoYangType and
     * installType, and reports it through onReplaceItem. The request goes through
     * dataSource.sendCoupon.
     */
    @Override
    public void loadPackageItem(Context context, PriviRaDetailModel priviRaDetailModel, String type, int groupIndex, int itemIndex, String baoYangType, String installType) {
        dataSource.sendCoupon(context, priviRaDetailModel, type, baoYangType, installType, new RequestCallback() {
            @Override
            public void getRes(cn.dortemex.baseutility.bean.ResponseBean res) {
                if (null == view) {
                    return;
                }
                if (res != null && res.isSuccess()) {
                    NewCategoryItem packageItem = res.getObject("Package", new NewCategoryItem());
                    if (packageItem != null) {
                        // A package with no items is still reported as a success; only a missing
                        // "Package" object fails.
                        if (packageItem.getItems() != null && packageItem.getItems().size() > 0) {
                            for (NewMaintenanceItem newMaintenanceItem : packageItem.getItems()) {
                                if (newMaintenanceItem != null && newMaintenanceItem.getProducts() != null && newMaintenanceItem.getProducts().size() > 0) {
                                    for (NewProduct newProduct : newMaintenanceItem.getProducts()) {
                                        MaintenanceUtils.applyLiveRoom(newProduct);
                                    }
                                }
                            }
                        }
                        view.onReplaceItem(true, groupIndex, itemIndex, packageItem);
                    } else {
                        error();
                    }
                } else {
                    error();
                }

            }

            @Override
            public void error() {
                if (null == view) {
                    return;
                }
                view.onReplaceItem(false, groupIndex, itemIndex, null);
            }
        });
    }

    /**
     * Fetches one "Product" for the given package type and item. It merges the product into an
     * item with MaintenanceUtils.buildItemFromProduct, based on the original item, and reports the
     * result through onOilLockAdded.
     */
    @Override
    public void loadMaintenanceProduct(Context context, PriviRaDetailModel priviRaDetailModel, String type, int groupIndex, int itemIndex, int subIndex, String packageType, NewMaintenanceItem newMaintenceItem) {
        dataSource.submitProduct(context, priviRaDetailModel, type, packageType, newMaintenceItem, new RequestCallback() {

            @Override
            public void getRes(cn.dortemex.baseutility.bean.ResponseBean res) {
                if (null == view) {
                    return;
                }
                if (res != null && res.isSuccess()) {
                    NewProduct newProduct = res.getObject("Product", new NewProduct());
                    if (newProduct != null) {
                        MaintenanceUtils.applyLiveRoom(newProduct);
                        NewMaintenanceItem newMaintenanceItem = MaintenanceUtils.buildItemFromProduct(newProduct, newMaintenceItem);

                        // If buildItemFromProduct returns null, a product that was received is
                        // still reported as a failure.
                        if (newMaintenanceItem != null) {
                            view.onOilLockAdded(true, groupIndex, itemIndex, subIndex, newMaintenanceItem);
                        } else {
                            error();
                        }


                    } else {
                        error();
                    }

                } else {
                    error();
                }
            }

            @Override
            public void error() {
                if (null == view) {
                    return;
                }
                view.onOilLockAdded(false, groupIndex, itemIndex, subIndex, null);
            }
        });
    }


    /**
     * Records the current product of every used item before asking for refreshed prices, so the
     * view gets old and new products side by side. The order is categories first, then their used
     * items. Null categories and items are skipped, but a null product is added as null. The list
     * and each getUsedItems() result must be non-null.
     */
    @Override
    public void showCategoryItems(List<NewCategoryItem> newCategoryItems) {
        List<NewProduct> originProduct = new ArrayList<>();
        for (NewCategoryItem newCategoryItem : newCategoryItems) {
            if (newCategoryItem == null) continue;
            for (NewMaintenanceItem newMaintenanceItem : newCategoryItem.getUsedItems()) {
                if (newMaintenanceItem == null) continue;
                originProduct.add(newMaintenanceItem.getProduct());
            }
        }
        dataSource.refreshProductPrices(newCategoryItems, new ResponseCallback<RefreshProductPriceResult>() {
            @Override
            public void onSuccess(RefreshProductPriceResult response) {

                // A null response returns without calling the view, unlike onError, which reports
                // a null price list.
                if (null == view || null == response) {
                    return;
                }

                if (response.getProducts() != null) {
                    String json = JSON.toJSONString(response.getProducts());
                    // originProduct is the snapshot taken when the request was made, not when the
                    // reply came in.
                    view.setRefreshProductPrice(originProduct, response.getProducts());
                } else {
                    view.setRefreshProductPrice(originProduct, null);
                }
            }


            @Override
            public void onError(String errMessage) {
                if (null == view) {
                    return;
                }
                view.setRefreshProductPrice(originProduct, null);
            }
        });
    }

    /**
     * Loads dynamic data for the chosen categories through dataSource. A failure and a reply
     * without data both reach the view as setDynamicData(null), so the view cannot tell them
     * apart.
     */
    @Override
    public void loadCategoryItems(PriviRaDetailModel priviRaDetailModel, List<NewMaintenanceCategory> productList, String activityID, String activityMoney, List<String> recommendPromotionIds) {

        dataSource.getCategoryDynamicData(priviRaDetailModel, productList, activityID, activityMoney, recommendPromotionIds, new ResponseCallback<Response<DynamicDataBean>>() {
            @Override
            public void onSuccess(Response<DynamicDataBean> response) {
                if (null == view) {
                    return;
                }
                view.setDynamicData(response != null ? response.getData() : null);
            }

            @Override
            public void onError(String errMessage) {
                if (null == view) {
                    return;
                }
                view.setDynamicData(null);
            }
        });
    }

    /**
     * Loads shop data through shopVerifySource.getShowShops and reports it on setDynamicData, the
     * same view method loadCategoryItems uses. Whichever reply arrives last decides what the view
     * shows.
     */
    public void loadDynamicData(PriviRaDetailModel priviRaDetailModel, List<NewMaintenanceCategory> productList, String activityID, String activityMoney, String packageTypeFromHome, List<String> recommendPromotionIds, MaintenanceShowShopRequest maintenanceShowShopRequest, String lngBegin, String latBegin) {
        shopVerifySource.getShowShops(priviRaDetailModel, productList, activityID, activityMoney, recommendPromotionIds, maintenanceShowShopRequest, lngBegin, latBegin, new ResponseCallback<Response<DynamicDataBean>>() {
            @Override
            public void onSuccess(Response<DynamicDataBean> response) {
                if (null == view) {
                    return;
                }
                view.setDynamicData(response != null ? response.getData() : null);
            }

            @Override
            public void onError(String errMessage) {
                if (null == view) {
                    return;
                }
                view.setDynamicData(null);
            }
        });
    }

    /**
     * Fetches alternative products for the row in packageType and reports them through
     * onProductsChanged, echoing pid with the indices. An empty "Products" list is reported as a
     * failure.
     */
    @Override
    public void loadProductsList(Context context, PriviRaDetailModel priviRaDetailModel, String type, int groupIndex, int itemIndex, int subIndex, String packageType, String pid, String pidCount, String targetPid) {
        dataSource.startMaintenanceFlow(context, priviRaDetailModel, type, packageType, pid, pidCount, targetPid, new RequestCallback() {

            @Override
            public void getRes(cn.dortemex.baseutility.bean.ResponseBean res) {
                if (null == view) {
                    return;
                }
                if (res != null && res.isSuccess()) {
                    List<NewProduct> productList = res.getList("Products", new NewProduct());
                    if (productList != null && productList.size() > 0) {
                        for (NewProduct newProduct : productList) {
                            MaintenanceUtils.applyLiveRoom(newProduct);
                        }
                        view.onProductsChanged(true, groupIndex, itemIndex, subIndex, pid, productList);
                    } else {
                        error();
                    }
                } else {
                    error();
                }
            }

            @Override
            public void error() {
                if (null == view) {
                    return;
                }
                view.onProductsChanged(false, groupIndex, itemIndex, subIndex, pid, null);
            }
        });
    }

    /**
     * For a logged-in user, saves the car on the server and reports the server's "Time" value
     * through setUpdateCarResult. Otherwise the car is only cached locally through JaldaTiaUtil,
     * and the view gets no callback.
     */
    @Override
    public void updateCar(Context context, PriviRaDetailModel priviRaDetailModel) {
        if (UserUtil.getInstance().isLoggedIn()) {
            dataSource.savePriviRa(context, priviRaDetailModel, new RequestCallback() {
                @Override
                public void getRes(cn.dortemex.baseutility.bean.ResponseBean res) {
                    if (null == view) {
                        return;
                    }
                    // A null reply produces no view callback at all, while error() reports (false,
                    // "").
                    if (res != null) {
                        if (res.isSuccess()) {
                            view.setUpdateCarResult(true, res.getString("Time"));
                        } else {
                            view.setUpdateCarResult(false, "");
                        }
                    }
                }

                @Override
                public void error() {
                    if (null == view) {
                        return;
                    }
                    view.setUpdateCarResult(false, "");

                }
            });
        } else {
            JaldaTiaUtil.cacheDefaultCarIfDefault(priviRaDetailModel, false);
        }

    }


    /**
     * The observer is given the presenter itself. The result counts as success only when the flag
     * is true and the body is non-null.
     */
    @Override
    public void loadActivityCenterSetting(PriviRaDetailModel priviRaDetailModel, String type) {
        dataSource.getActivityCenter(priviRaDetailModel, type, new BaseMaybeObserver<ActivityCenterResBean>(this) {
            @Override
            protected void onResponse(boolean isSuccess, ActivityCenterResBean activityCenterResBean) {
                if (null == view) {
                    return;
                }
                if (isSuccess && activityCenterResBean != null) {
                    view.setActivityCenterSetting(true, activityCenterResBean);
                } else {
                    view.setActivityCenterSetting(false, null);
                }

            }
        });
    }


    /**
     * The contract's name for requestCoupons (its only List<String> request).
     */
    @Override
    public void loadSelectedIds(List<String> pids) {
        requestCoupons(pids);
    }

    /**
     * The contract's shop request: loadDynamicData without the home page's package types.
     */
    @Override
    public void loadShowShop(PriviRaDetailModel priviRaDetailModel, List<NewMaintenanceCategory> productList, String activityID, String activityMoney, List<String> recommendPromotionIds, MaintenanceShowShopRequest maintenanceShowShopRequest, String lngBegin, String latBegin) {
        loadDynamicData(priviRaDetailModel, productList, activityID, activityMoney, null, recommendPromotionIds, maintenanceShowShopRequest, lngBegin, latBegin);
    }

    /**
     * Requests a map from pid to coupon list. On success the map is passed to showCouponMap as
     * received. On failure a non-empty exception message is logged, and showCouponMap(false, null)
     * is called.
     */
    @Override
    public void requestCoupons(List<String> pids) {
        dataSource.getCouponMap(pids, new ApiCallback<Map<String, List<CouponBean>>>() {

            @Override
            public void onSuccess(Map<String, List<CouponBean>> couponBeanMap) {
                if (null == view) {
                    return;
                }
                view.showCouponMap(true, couponBeanMap);
            }

            @Override
            public void onFailure(Exception e) {
                if (null == view) {
                    return;
                }
                if (!TextUtils.isEmpty(e.getMessage())) {
                    Logger.log(e.getMessage());
                }
                view.showCouponMap(false, null);
            }
        });
    }


    /**
     * Fetches replacement candidates for a product and reports them through onReplaceProducts. The
     * view gets the grouped products and the raw reply text. The "Products" array is parsed by
     * hand because each element holds its own nested product list.
     */
    @Override
    public void loadReplaceProducts(Context context, PriviRaDetailModel priviRaDetailModel, String activityID, int groupIndex, int itemIndex, int subIndex, NewMaintenanceItem newMaintenceItem, NewProduct newProduct, String packageType) {

        dataSource.submitItemProduct(context, priviRaDetailModel, activityID, newMaintenceItem, newProduct, packageType, new RequestCallback() {
            @Override
            public void getRes(cn.dortemex.baseutility.bean.ResponseBean res) {
                if (null == view) {
                    return;
                }
                if (res != null && res.isSuccess()) {
                    JSONArray jsonArray = res.getJSONArray("Products");
                    if (jsonArray != null) {
                        ArrayList<ReplaceProductBean> replaceProductBeans = new ArrayList<>();
                        try {
                            // Elements that are not JSON objects are skipped. Each remaining
                            // element becomes one bean, with BaoYangType defaulting to "".
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.optJSONObject(i);
                                if (jsonObject != null) {
                                    ReplaceProductBean replaceProductBean = new ReplaceProductBean();
                                    // getString throws JSONException when "Products" is missing.
                                    // That sends the whole reply to error(), not just this
                                    // element, and no partial list reaches the view.
                                    List<NewProduct> newProductList = JSON.parseArray(jsonObject.getString("Products"), NewProduct.class);
                                    replaceProductBean.setBaoYangType(jsonObject.optString("BaoYangType", ""));
                                    if (newProductList != null && newProductList.size() > 0) {
                                        for (NewProduct newProduct : newProductList) {
                                            MaintenanceUtils.applyLiveRoom(newProduct);
                                        }
                                    }
                                    replaceProductBean.setProducts(newProductList);
                                    replaceProductBeans.add(replaceProductBean);
                                }
                            }
                            // The success callback is only reached if every element was parsed
                            // without an exception.
                            view.onReplaceProducts(true, groupIndex, itemIndex, subIndex, res.getRawContent(), replaceProductBeans);
                        } catch (JSONException e) {
                            error();
                            e.printStackTrace();
                        }
                    } else {
                        error();
                    }
                } else {
                    error();
                }
            }

            @Override
            public void error() {
                if (null == view) {
                    return;
                }
                view.onReplaceProducts(false, groupIndex, itemIndex, subIndex, null, null);
            }
        });
    }

    /**
     * Sends the shop verification request and passes the reply's data, or null on failure or an
     * empty reply, to showVerifyShopResult.
     */
    @Override
    public void verifyShop(int installType, List<MaintenanceVerifyShopRequestBean> packages, String shopId, String province, String city, String activityId) {
        shopVerifySource.getVerifyShops(installType, packages, shopId, province, city, activityId, new ResponseCallback<Response<MaintenanceVerifyShopResultBean>>() {
            @Override
            public void onSuccess(Response<MaintenanceVerifyShopResultBean> response) {
                if (null == view) {
                    return;
                }
                view.showVerifyShopResult(response != null ? response.getData() : null);
            }

            @Override
            public void onError(String errMessage) {
                if (null == view) {
                    return;
                }
                view.showVerifyShopResult(null);
            }
        });
    }

    /**
     * Same source call and same view callback as verifyShop, so the view cannot tell which of the
     * two produced a result.
     */
    @Override
    public void submitVerifyShop(int installType, List<MaintenanceVerifyShopRequestBean> packages, String shopId, String province, String city, String activityId) {
        shopVerifySource.getVerifyShops(installType, packages, shopId, province, city, activityId, new ResponseCallback<Response<MaintenanceVerifyShopResultBean>>() {
            @Override
            public void onSuccess(Response<MaintenanceVerifyShopResultBean> response) {
                if (null == view) {
                    return;
                }
                view.showVerifyShopResult(response != null ? response.getData() : null);
            }

            @Override
            public void onError(String errMessage) {
                if (null == view) {
                    return;
                }
                view.showVerifyShopResult(null);

            }
        });
    }

    /**
     * Sends ruleGuid and Pid through dataSource.queryStatus. Any server message is shown as a
     * toast, and the outcome is logged through saveKeyNodeLog based on isSuccessful.
     */
    @Override
    public void clearRule(Context context, String ruleGuid, String Pid) {
        dataSource.queryStatus(ruleGuid, Pid, new ResponseCallback<Response<String>>() {
            @Override
            public void onSuccess(Response<String> response) {
                if (null == view) {
                    return;
                }
                if (!TextUtils.isEmpty(response.getMessage())) {
                    view.showToast(response.getMessage());
                }
                if (response.isSuccessful()) {
                    saveKeyNodeLog("成功");
                } else {
                    saveKeyNodeLog("失败");
                }
            }

            @Override
            public void onError(String errMessage) {
                if (null == view) {
                    return;
                }
                if (!TextUtils.isEmpty(errMessage)) {
                    view.showToast(errMessage);
                }
                // The failure is logged whether or not an error message came with it.
                saveKeyNodeLog("失败");

            }
        });
    }

    /**
     * Shows the dialog state from the rule request: showDialog(true) only for a non-null
     * successful reply, false for anything else, including an error.
     */
    @Override
    public void checkRule(String ruleGuid) {
        dataSource.getCoupon3(ruleGuid, new ResponseCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                if (null == view) {
                    return;
                }
                if (response != null && response.isSuccessful()) {
                    view.showDialog(true);
                } else {
                    view.showDialog(false);
                }
            }

            @Override
            public void onError(String errMessage) {
                if (null == view) {
                    return;
                }
                view.showDialog(false);
            }
        });
    }

    /**
     * Fetches the product for targetPid and reports it through onProductSelected. The call echoes
     * pidCount, the indices, the old item and the category so the view can replace it in place.
     */
    @Override
    public void loadItemProduct(Context context, PriviRaDetailModel priviRaDetailModel, String targetPid, String pidCount, String activityID, int groupIndex, int itemIndex, int subIndex, NewMaintenanceItem OldItem, NewCategoryItem categoryItem) {
        dataSource.getProductByPid2(priviRaDetailModel, targetPid, pidCount, activityID, groupIndex, itemIndex, subIndex, OldItem, categoryItem, new ResponseCallback<MaintApiResBean<NewProduct>>() {
            @Override
            public void onSuccess(MaintApiResBean<NewProduct> response) {
                if (null == view) {
                    return;
                }
                if (response != null) {
                    if (response.getData() != null) {
                        MaintenanceUtils.applyLiveRoom(response.getData());
                        view.onProductSelected(response.getData(), pidCount, groupIndex, itemIndex, subIndex, OldItem, categoryItem);
                    }
                    // The toast is separate from the data, so a reply can both select a product
                    // and show a message. A null response does neither.
                    if (!TextUtils.isEmpty(response.getMessage())) {
                        view.showToast(response.getMessage());
                    }
                }
            }

            @Override
            public void onError(String errMessage) {
                if (null == view) {
                    return;
                }
                // On error only a toast is shown; the view gets no selection callback, so its
                // current selection stays as it was.
                if (!TextUtils.isEmpty(errMessage)) {
                    view.showToast(errMessage);
                }
            }
        });
    }

    /**
     * Fetches change-product data for targetPid and passes it to showChangeProduct together with
     * the row indices, which are kept locally rather than sent. The inner product, when present,
     * gets applyLiveRoom first.
     */
    @Override
    public void startShopFlow(Context context, PriviRaDetailModel priviRaDetailModel, String targetPid, String pidCount, String activityID, int groupIndex, int itemIndex, int subIndex, NewMaintenanceItem OldItem, NewCategoryItem categoryItem) {
        dataSource.getChangeProduct(priviRaDetailModel, targetPid, pidCount, activityID, OldItem, categoryItem, new ResponseCallback<MaintApiResBean<ChangeProductBean>>() {
            @Override
            public void onSuccess(MaintApiResBean<ChangeProductBean> response) {
                if (null == view) {
                    return;
                }
                if (response != null) {
                    if (response.getData() != null) {
                        if (response.getData().getProduct() != null) {
                            MaintenanceUtils.applyLiveRoom(response.getData().getProduct());
                        }
                        // showChangeProduct is called whenever data is present, even if the inner
                        // product is null.
                        view.showChangeProduct(response.getData(), pidCount, groupIndex, itemIndex, subIndex, OldItem, categoryItem);
                    }
                    if (!TextUtils.isEmpty(response.getMessage())) {
                        view.showToast(response.getMessage());
                    }
                }
            }

            @Override
            public void onError(String errMessage) {
                if (null == view) {
                    return;
                }
                if (!TextUtils.isEmpty(errMessage)) {
                    view.showToast(errMessage);
                }
            }
        });
    }
}
