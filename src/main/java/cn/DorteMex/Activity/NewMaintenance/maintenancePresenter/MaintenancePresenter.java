/*
 * Connects the maintenance view to MaintenanceModelImpl. Most public methods build a request or
 * forward their arguments to the model, then map the asynchronous response onto view callbacks.
 * Success calls the view with true and the parsed data; failure calls it with false and null. The
 * only state is the view and the model, both fixed at construction, so calls do not depend on each
 * other. Group, item and product indexes are never sent to the model; they are captured by the
 * callback and handed back unchanged so the view can find the row a response belongs to. A failed
 * status, a missing object or an empty list is routed through the callback's own error().
 */
package cn.DorteMex.Activity.NewMaintenance.maintenancePresenter;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaDataUtil;
import cn.DorteMex.Activity.NewMaintenance.been.ActivityBeen;
import cn.DorteMex.Activity.NewMaintenance.been.BottomNoticeBeen;
import cn.DorteMex.Activity.NewMaintenance.been.LevelUpProductBeen;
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
import cn.DorteMex.Activity.NewMaintenance.maintenanceModel.MaintenanceModel;
import cn.DorteMex.Activity.NewMaintenance.maintenanceModel.impl.MaintenanceModelImpl;
import cn.DorteMex.Activity.NewMaintenance.maintenanceView.MaintenanceView;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceDataProcessHelper;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.dortemex.baseutility.bean.Response;

import com.alibaba.fastjson.JSON;
import com.android.tuhukefu.callback.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MaintenancePresenter {

    private MaintenanceView view;
    private MaintenanceModel model;

    /**
     * The model is always MaintenanceModelImpl; this constructor offers no way to pass in another
     * one.
     */
    public MaintenancePresenter(MaintenanceView view) {
        this.view = view;
        this.model = new MaintenanceModelImpl();
    }

    /**
     * For a logged-in user, the car data is checked remotely and the view is shown the response's
     * Time string. For a logged-out user, the car is only saved locally through JaldaTiaDataUtil
     * with false as the flag, and the view is told nothing.
     */
    public void checkJaldaTia(Context context, PriviRaDetailModel priviRaDetailModel) {
        if (UserUtil.getInstance().isLoggedIn()) {
            model.loadJaldaTiaData(context, priviRaDetailModel, new Iresponse() {

                @Override
                public void getRes(Response response) {
                    // A null response makes no view call at all, unlike error(), which reports
                    // false with an empty message.
                    if (response != null) {
                        if (response.isSuccessful()) {
                            view.showMessage(true, response.getString("Time"));
                        } else {
                            view.showMessage(false, "");
                        }
                    }
                }

                @Override
                public void error() {
                    view.showMessage(false, "");
                }
            });
        } else {
            JaldaTiaDataUtil.saveCar(priviRaDetailModel, false);
        }
    }

    public void loadBaoYangPackages(Context context,
                                    PriviRaDetailModel priviRaDetailModel,
                                    String type,
                                    String activityID, String pids, String productActivityId, boolean isTuHuRecommend, int forecastTripDistance, String title) {

        // The url field chooses the endpoint. loadFirstPageData builds the same request with a
        // different url, and the model sends both through the same DAO call.
        MaintenanceRequestBeen requestBeen = new MaintenanceRequestBeen();
        requestBeen.url = "/apinew/GetBaoYangAppPackages.html";
        requestBeen.priviRaDetailModel = priviRaDetailModel;
        requestBeen.type = type;
        requestBeen.activityID = activityID;
        requestBeen.pids = pids;
        requestBeen.productActivityId = productActivityId;
        requestBeen.isTuHuRecommend = isTuHuRecommend;
        requestBeen.forecastTripDistance = forecastTripDistance;

        model.loadBaoYangPackages(context, requestBeen, new Iresponse() {
            @Override
            public void getRes(Response response) {

                // Success requires a parsed NewMaintenanceData whose categories contain items, as
                // judged by MaintenanceDataProcessHelper.hasCategoryItems. A successful response
                // with no category items is still reported as a failure.
                if (response != null) {
                    if (response.isSuccessful()) {
                        NewMaintenanceData maintenanceData = response.parseObject(new NewMaintenanceData());
                        if (maintenanceData != null) {
                            if (MaintenanceDataProcessHelper.hasCategoryItems(maintenanceData.getCategories())) {
                                view.showMaintenanceData(true, maintenanceData, title);
                            } else {
                                error();
                            }
                        } else {
                            error();
                        }
                    } else if (response.getCode() == -1001) {
                        view.showImage(response.getString("NoDataMessage"));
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

                // title is passed back on failure too, so the view receives it in both outcomes.
                view.showMaintenanceData(false, null, title);
            }
        });

    }

    public void loadFirstPageData(Context context,
                                  PriviRaDetailModel priviRaDetailModel,
                                  String type,
                                  String activityID, String pids, String productActivityId, boolean isTuHuRecommend, int forecastTripDistance) {
        MaintenanceRequestBeen requestBeen = new MaintenanceRequestBeen();
        requestBeen.url = "/apinew/GetAppFirstPageExternalData.html";
        requestBeen.priviRaDetailModel = priviRaDetailModel;
        requestBeen.type = type;
        requestBeen.activityID = activityID;
        requestBeen.pids = pids;
        requestBeen.productActivityId = productActivityId;
        requestBeen.isTuHuRecommend = isTuHuRecommend;
        requestBeen.forecastTripDistance = forecastTripDistance;
        model.loadFirstPageData(context, requestBeen, new Iresponse() {

            @Override
            public void getRes(Response response) {

                // Every field below is read by key from one successful response. The bean is
                // filled piece by piece before the single showExternalPage call.
                if (response != null && response.isSuccessful()) {

                    MaintenancePageExternalBeen externalBeen = new MaintenancePageExternalBeen();
                    externalBeen.setLastDistance(response.getInt("lastDistance"));
                    externalBeen.setNoticeSetting((NoticeSetting) response.getObject("NoticeSetting", new NoticeSetting()));
                    externalBeen.setBottomNotice((BottomNoticeBeen) response.getObject("BottomNotice2", new BottomNoticeBeen()));
                    // Nav
                    externalBeen.setNav(response.getList("Nav", new NavBeen()));

                    externalBeen.setTopRightCornerConfig((TopRightCornerConfigBeen) response.getObject("TopRightCornerConfig", new TopRightCornerConfigBeen()));

                    // Each comma-separated string is split into an array; for example, "A,B,"
                    // becomes two entries, because split drops trailing empty strings. An empty or
                    // missing string leaves the setter uncalled, so the bean keeps its own
                    // default.
                    String autoChangeBaoYangTypesStr = response.getString("AutoChangeBaoYangTypes");
                    if (!TextUtils.isEmpty(autoChangeBaoYangTypesStr)) {
                        externalBeen.setAutoChangeBaoYangTypes(autoChangeBaoYangTypesStr.split(","));
                    }

                    String levelUpBaoYangTypesStr = response.getString("LevelUpBaoYangTypes");
                    if (!TextUtils.isEmpty(levelUpBaoYangTypesStr)) {
                        externalBeen.setLevelUpBaoYangTypes(levelUpBaoYangTypesStr.split(","));
                    }

                    String levelUpPackageTypesStr = response.getString("LevelUpPackageTypes");
                    if (!TextUtils.isEmpty(levelUpPackageTypesStr)) {
                        externalBeen.setLevelUpPackageTypes(levelUpPackageTypesStr.split(","));
                    }

                    String accessoryGroupBaoYangTypesStr = response.getString("AccessoryGroupBaoYangTypes");
                    if (!TextUtils.isEmpty(accessoryGroupBaoYangTypesStr)) {
                        externalBeen.setAccessoryGroupBaoYangTypes(accessoryGroupBaoYangTypesStr.split(","));
                    }

                    String recommendStrategyPackageTypesStr = response.getString("RecommendStrategyPackageTypes");
                    if (!TextUtils.isEmpty(recommendStrategyPackageTypesStr)) {
                        externalBeen.setRecommendStrategyPackageTypes(recommendStrategyPackageTypesStr.split(","));
                    }

                    externalBeen.setDefaultLevelUpIcon(response.getString("DefaultLevelUpIcon"));

                    List<PackageTypeRelationsBean> relationsList = response.getList("PackageTypeRelations", new PackageTypeRelationsBean());
                    externalBeen.setPackageTypeRelationsBeanList(relationsList);

                    // Descriptions become a map from package type to description link. Null
                    // entries and entries with an empty package type are skipped, and when two
                    // entries share a package type, the later one wins. A null or empty list gives
                    // an empty map, never null.
                    List<NewTypeSingle> descriptionList = response.getList("BaoYangPackageDescriptions", new NewTypeSingle());
                    Map<String, String> descriptionMap = new HashMap<>();
                    if (descriptionList != null && descriptionList.size() > 0) {
                        for (NewTypeSingle typeSingle : descriptionList) {
                            if (typeSingle != null && !TextUtils.isEmpty(typeSingle.getPackageType())) {
                                descriptionMap.put(typeSingle.getPackageType(), typeSingle.getDescriptionLink());
                            }
                        }
                    }

                    externalBeen.setBaoYangPackageDescriptions(descriptionMap);

                    // -1 is passed as the fallback value for PurchaseLimitQuantity.
                    externalBeen.setPurchaseLimitQuantity(response.getInt("PurchaseLimitQuantity", -1));

                    view.showExternalPage(true, externalBeen);
                } else {
                    error();
                }
            }

            @Override
            public void error() {
                view.showExternalPage(false, (MaintenancePageExternalBeen) null);
            }
        });
    }

    public void loadActivitySetting(Context context,
                                    PriviRaDetailModel priviRaDetailModel,
                                    String versionCode) {

        model.loadActivitySetting(context, priviRaDetailModel, versionCode, new Iresponse() {

            @Override
            public void getRes(Response response) {

                if (response != null && response.isSuccessful()) {
                    // An activity counts only if its ActivityNum is non-empty; otherwise the view
                    // is told there is no activity.
                    ActivityBeen activityBeen = (ActivityBeen) response.getObject("ActivitySetting", new ActivityBeen());
                    if (activityBeen != null && !TextUtils.isEmpty(activityBeen.getActivityNum())) {
                        view.showActivity(true, activityBeen);
                    } else {
                        error();
                    }

                } else {
                    error();
                }
            }

            @Override
            public void error() {
                view.showActivity(false, (ActivityBeen) null);
            }
        });
    }

    public void receiveCoupon(Context context, ActivityBeen activityBeen) {

        model.receiveCoupon(context, activityBeen, new ResultCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                // The model passes each completed response to onSuccess, so the bean's own
                // isSuccessful() decides whether setLoading gets true or false. onError also gives
                // false.
                if (baseBean != null && baseBean.isSuccessful()) {
                    view.setLoading(true);
                } else {
                    view.setLoading(false);
                }

            }

            @Override
            public void onError(Exception e) {

                view.setLoading(false);
            }
        });
    }

    public void loadItemProduct(Context context,
                                PriviRaDetailModel priviRaDetailModel,
                                String versionCode,
                                int groupIndex, int itemIndex, int productIndex, NewMaintenanceItem maintenanceItem) {

        // The three indexes are not sent anywhere. The callback captures them and returns them to
        // showItemState so the view updates the right slot.
        model.loadItemProduct(context, priviRaDetailModel, versionCode, maintenanceItem, new Iresponse() {
            @Override
            public void getRes(Response response) {

                // An unsuccessful or null response is reported to the view as a failure.
                if (response != null && response.isSuccessful()) {
                    NewProduct product = (NewProduct) response.getObject("Product", new NewProduct());
                    if (product != null) {
                        // MaintenanceDataProcessHelper.copyItemWithProduct builds the new item
                        // from the fetched product and the old item. A null result counts as a
                        // failure.
                        NewMaintenanceItem newItem = MaintenanceDataProcessHelper.copyItemWithProduct(product, maintenanceItem);
                        if (newItem != null) {
                            view.showItemState(true, groupIndex, itemIndex, productIndex, newItem);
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

                view.showItemState(false, groupIndex, itemIndex, productIndex, null);
            }
        });
    }

    public void loadReplaceProducts(Context context,
                                    PriviRaDetailModel priviRaDetailModel,
                                    String versionCode,
                                    int groupIndex, int itemIndex, int productIndex,
                                    NewMaintenanceItem maintenanceItem,
                                    NewProduct currentProduct) {

        model.loadReplaceProducts(context, priviRaDetailModel, versionCode, maintenanceItem, currentProduct, new Iresponse() {
            @Override
            public void getRes(Response response) {

                if (response != null && response.isSuccessful()) {

                    // Products is an array of groups, each with a BaoYangType and its own Products
                    // array. Each group becomes one ReplaceProductBean.
                    JSONArray jArray = response.getJsonArray("Products");
                    if (jArray != null) {
                        List<ReplaceProductBean> replaceProducts = new ArrayList<>();
                        try {
                            for (int i = 0; i < jArray.length(); i++) {
                                // optJSONObject returns null for entries that are not objects, and
                                // those entries are skipped. An array of [object, 5, object]
                                // therefore yields two beans.
                                JSONObject jsonObject = jArray.optJSONObject(i);
                                if (jsonObject != null) {

                                    ReplaceProductBean replaceProductBean = new ReplaceProductBean();
                                    // getString throws JSONException when a group has no Products
                                    // key. The catch then reports failure for the whole call and
                                    // drops any groups already parsed. BaoYangType, by contrast,
                                    // falls back to an empty string.
                                    List<NewProduct> newProducts = JSON.parseArray(jsonObject.getString("Products"), NewProduct.class);
                                    replaceProductBean.setBaoYangType(jsonObject.optString("BaoYangType", ""));
                                    replaceProductBean.setProducts(newProducts);
                                    replaceProducts.add(replaceProductBean);
                                }
                            }

                            // The raw response text goes to the view along with the parsed groups.
                            view.showReplaceProducts(true, groupIndex, itemIndex, productIndex, response.getRawContent(), replaceProducts);

                        } catch (JSONException e) {
                            // this.error() refers to the callback's own error(), not to a method
                            // of the presenter.
                            this.error();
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
                view.showReplaceProducts(false, groupIndex, itemIndex, productIndex, null, null);
            }
        });
    }

    public void loadPackage(Context context,
                            PriviRaDetailModel priviRaDetailModel,
                            String versionCode,
                            int groupIndex, int itemIndex, String baoYangType, String packageType) {

        model.loadPackage(context, priviRaDetailModel, versionCode, baoYangType, packageType, new Iresponse() {

            @Override
            public void getRes(Response response) {

                if (response != null && response.isSuccessful()) {
                    // A missing Package object counts as a failure. On success, the item is
                    // returned with the group and item positions the caller passed in.
                    NewCategoryItem categoryItem = (NewCategoryItem) response.getObject("Package", new NewCategoryItem());
                    if (categoryItem != null) {
                        view.showCategoryState(true, groupIndex, itemIndex, categoryItem);
                    } else {
                        error();
                    }
                } else {
                    error();
                }

            }

            @Override
            public void error() {
                view.showCategoryState(false, groupIndex, itemIndex, (NewCategoryItem) null);
            }
        });
    }

    public void loadLevelUpProducts(Context context,
                                    PriviRaDetailModel priviRaDetailModel,
                                    String versionCode,
                                    String acticityId) {

        // Passing -1 for both indexes sends the result to the list display rather than to a
        // specific row.
        loadLevelUpProducts(context, priviRaDetailModel, versionCode, acticityId, -1, -1);
    }

    public void loadLevelUpProducts(Context context,
                                    PriviRaDetailModel priviRaDetailModel,
                                    String versionCode,
                                    String acticityId,
                                    int groupIndex, int itemIndex) {

        // An empty activity id returns before any request is made, and the view gets no callback
        // at all.
        if (TextUtils.isEmpty(acticityId)) {
            return;
        }

        model.loadLevelUpProducts(context, priviRaDetailModel, versionCode, acticityId, new Iresponse() {

            @Override
            public void getRes(Response response) {

                if (response != null && response.isSuccessful()) {
                    List<LevelUpProductBeen> productBeens = response.getList("Data", new LevelUpProductBeen());
                    if (productBeens != null && productBeens.size() > 0) {
                        // The list is chosen only when both indexes are -1. A call with just one
                        // of them at -1 still goes to showLevelUpProducts.
                        if (groupIndex == -1 && itemIndex == -1) {
                            view.showLevelUpList(true, productBeens);
                        } else {
                            view.showLevelUpProducts(true, groupIndex, itemIndex, productBeens);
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
                // The failure path uses the same -1 test, so it reports to the same view method
                // that success would have used.
                if (groupIndex == -1 && itemIndex == -1) {
                    view.showLevelUpList(false, (List<LevelUpProductBeen>) null);
                } else {
                    view.showLevelUpProducts(false, groupIndex, itemIndex, (List<LevelUpProductBeen>) null);
                }
            }
        });
    }

    public void loadProducts(Context context,
                             PriviRaDetailModel priviRaDetailModel,
                             String versionCode,
                             int groupIndex, int itemIndex, int productIndex,
                             String acticityId,
                             String baoYangPackageType,
                             String packageType,
                             String activityId) {


        // acticityId and activityId are forwarded as separate arguments in their declared
        // positions.
        model.loadProducts(context, priviRaDetailModel, versionCode, acticityId, baoYangPackageType, packageType, activityId, new Iresponse() {
            @Override
            public void getRes(Response response) {
                // As in loadItemProduct, an unsuccessful response is reported to the view as a
                // failure.
                if (response != null && response.isSuccessful()) {
                    List<NewProduct> newProducts = response.getList("Products", new NewProduct());
                    if (newProducts != null && newProducts.size() > 0) {
                        // baoYangPackageType is passed back with the indexes so the view knows
                        // which package type the list belongs to. An empty list counts as a
                        // failure.
                        view.showProductList(true, groupIndex, itemIndex, productIndex, baoYangPackageType, newProducts);
                    } else {
                        this.error();
                    }
                } else {
                    error();
                }
            }

            @Override
            public void error() {
                view.showProductList(false, groupIndex, itemIndex, productIndex, baoYangPackageType, null);
            }
        });
    }
}
