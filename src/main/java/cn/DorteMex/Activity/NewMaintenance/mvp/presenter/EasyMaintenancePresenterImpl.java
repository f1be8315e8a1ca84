/*
 * Presenter for the quick maintenance page that hands each view request to a shared
 * MaintenanceModel and turns the asynchronous reply into calls on the attached view. Every public
 * method follows the same path: it forwards its arguments, sometimes packed into a request bean,
 * to the model with an anonymous callback. That callback checks the reply and calls a matching
 * view setter, usually with a success flag and the parsed data. The model is built once in the
 * constructor and used by all requests, so it is the only state the methods share. Vehicle saving
 * branches on login state and uses a local cache instead of the model when no user is logged in.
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
import cn.DorteMex.Activity.NewMaintenance.been.EasyCouponMessage;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintBean;
import cn.DorteMex.Activity.NewMaintenance.been.EasyPackageCoupon;
import cn.DorteMex.Activity.NewMaintenance.been.EasyPackageCouponPrice;
import cn.DorteMex.Activity.NewMaintenance.been.EasyPackageCouponRequest;
import cn.DorteMex.Activity.NewMaintenance.been.FixedPriceActivityPriceConfig;
import cn.DorteMex.Activity.NewMaintenance.been.MaintApiResBean;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePageExternalBeen;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceRequestBeen;
import cn.DorteMex.Activity.NewMaintenance.been.NavBeen;
import cn.DorteMex.Activity.NewMaintenance.been.NewTypeSingle;
import cn.DorteMex.Activity.NewMaintenance.been.NoticeSetting;
import cn.DorteMex.Activity.NewMaintenance.been.PackageTypeRelationsBean;
import cn.DorteMex.Activity.NewMaintenance.been.TopRightCornerConfigBeen;
import cn.DorteMex.Activity.NewMaintenance.callback.ApiResCallback;
import cn.DorteMex.Activity.NewMaintenance.contract.easy.EasyMaintenanceContract;
import cn.DorteMex.Activity.NewMaintenance.mvp.model.MaintenanceModel;
import cn.DorteMex.Activity.NewMaintenance.mvp.model.MaintenanceModelImpl;
import cn.DorteMex.domain.PriviRaDetailModel;

import cn.dortemex.baseutility.bean.Response;

import com.dortemex.arch.mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;

public class EasyMaintenancePresenterImpl extends BasePresenter<EasyMaintenanceContract.View2> implements EasyMaintenanceContract.Presenter {

    /**
     * 快车道保养模型
     */
    private MaintenanceModel model;

    /**
     * The lifecycle provider is passed only to the model; the presenter keeps no reference to it.
     */
    public EasyMaintenancePresenterImpl(CommonLifecycleProvider<CommonViewEvent> provider) {
        this.model = new MaintenanceModelImpl(provider);
    }

    /**
     * The type argument is never sent to the model; it is passed back in every
     * setEasyMaintenanceData call so the view can match the result to its request. The last
     * boolean is true on failure, on a null reply, on a null data payload other than code -1001,
     * and when floors is null or empty.
     */
    @Override
    public void loadEasyMaintenanceData(PriviRaDetailModel carModel,
                                        final String type,
                                        String pids,
                                        String productActivityId) {
        model.loadEasyMaintenanceData(carModel, pids, productActivityId, new ApiResCallback<MaintApiResBean<EasyMaintBean>>() {
            @Override
            public void onFailure(String e) {
                // Replies may arrive after the view has gone, so every branch is guarded by
                // isViewAttached.
                if (isViewAttached()) {
                    view.setEasyMaintenanceData(false, null, type,true);
                }
            }

            @Override
            public void onSuccess(MaintApiResBean<EasyMaintBean> resBean) {
                if (isViewAttached()) {
                    if (resBean != null) {
                        if (resBean.getData() != null) {
                            // The fourth argument is derived from the floors list: three floors
                            // give false, and an empty or null list gives true, even though the
                            // first argument is true.
                            view.setEasyMaintenanceData(true, resBean.getData(), type, resBean.getData().getFloors() == null || resBean.getData().getFloors().isEmpty());
                            // The alert is shown only after the data has been set. A blank alert
                            // message shows no toast.
                            if (!TextUtils.isEmpty(resBean.getData().getAlertMsg())) {
                                // 返回了提示信息，且本次请求带有pids或productActivityId参数
                                if (!TextUtils.isEmpty(pids)
                                        || !TextUtils.isEmpty(productActivityId)) {
                                    // The anchor is cleared only when this request carried pids or
                                    // productActivityId. A plain load with both blank keeps it.
                                    view.clearAnchor();
                                }
                                view.showToast(resBean.getData().getAlertMsg());
                            }
                        } else {
                            // A -1001 code with no data sends the server message to toSelectCar
                            // and passes false as the last flag. Every other code without data
                            // passes true.
                            if (resBean.getCode() == -1001) {
                                view.toSelectCar(resBean.getMessage());
                                view.setEasyMaintenanceData(false, null, type,false);
                            } else {
                                view.setEasyMaintenanceData(false, null, type,true);
                            }
                        }
                    } else {
                        view.setEasyMaintenanceData(false, null, type,true);
                    }
                }
            }
        });
    }

    /**
     * All arguments are copied unchanged into one request bean, whose url is a fixed relative
     * path. The reply is parsed here into a MaintenancePageExternalBeen.
     */
    @Override
    public void loadMaintenancePageExternalData(Context context,PriviRaDetailModel carModel,
                                                String type,
                                                String activityID,
                                                String pids,
                                                String productActivityId,
                                                boolean isTuHuRecommend,
                                                int forecastTripDistance) {
        MaintenanceRequestBeen maintenanceRequestBeen = new MaintenanceRequestBeen();
        maintenanceRequestBeen.url = "/apinew/GetAppFirstPageExternalData";
        maintenanceRequestBeen.priviRaDetailModel = carModel;
        maintenanceRequestBeen.type = type;
        maintenanceRequestBeen.activityID = activityID;
        maintenanceRequestBeen.pids = pids;
        maintenanceRequestBeen.productActivityId = productActivityId;
        maintenanceRequestBeen.isTuHuRecommend = isTuHuRecommend;
        maintenanceRequestBeen.forecastTripDistance = forecastTripDistance;
        model.getMaintenancePageExternalData(context, maintenanceRequestBeen, new Iresponse() {
            @Override
            public void error() {
                // Also reached from getRes when the result is null or not successful, so the view
                // gets the same (false, null) in both cases.
                view.setMaintenancePageExternalData(false, null);
            }

            @Override
            public void getRes(Response result) {
                if (result != null && result.isSuccessful()) {
                    MaintenancePageExternalBeen maintenancePageExternalBeen = new MaintenancePageExternalBeen();
                    maintenancePageExternalBeen.setLastDistance(result.getInt("LastDistance"));
                    // Each nested object or list is read by key together with a new instance of
                    // its bean type, and stored without further checks.
                    maintenancePageExternalBeen.setNoticeSetting(result.getObject("NoticeSetting", new NoticeSetting()));
                    maintenancePageExternalBeen.setBottomNotice(result.getObject("BottomNotice2", new BottomNoticeBeen()));
                    maintenancePageExternalBeen.setNav(result.getList("Nav", new NavBeen()));
                    maintenancePageExternalBeen.setTopRightCornerConfig(result.getObject("TopRightCornerConfig", new TopRightCornerConfigBeen()));
                    // 以下类型列表均以逗号分隔
                    String autoChangeBaoYangTypes = result.getString("AutoChangeBaoYangTypes");
                    if (!TextUtils.isEmpty(autoChangeBaoYangTypes)) {
                        maintenancePageExternalBeen.setAutoChangeBaoYangTypes(autoChangeBaoYangTypes.split(","));
                    }
                    String levelUpBaoYangTypes = result.getString("LevelUpBaoYangTypes");
                    if (!TextUtils.isEmpty(levelUpBaoYangTypes)) {
                        maintenancePageExternalBeen.setLevelUpBaoYangTypes(levelUpBaoYangTypes.split(","));
                    }
                    String levelUpPackageTypes = result.getString("LevelUpPackageTypes");
                    if (!TextUtils.isEmpty(levelUpPackageTypes)) {
                        maintenancePageExternalBeen.setLevelUpPackageTypes(levelUpPackageTypes.split(","));
                    }
                    String accessoryGroupBaoYangTypes = result.getString("AccessoryGroupBaoYangTypes");
                    if (!TextUtils.isEmpty(accessoryGroupBaoYangTypes)) {
                        maintenancePageExternalBeen.setAccessoryGroupBaoYangTypes(accessoryGroupBaoYangTypes.split(","));
                    }
                    String recommendStrategyPackageTypes = result.getString("RecommendStrategyPackageTypes");
                    if (!TextUtils.isEmpty(recommendStrategyPackageTypes)) {
                        maintenancePageExternalBeen.setRecommendStrategyPackageTypes(recommendStrategyPackageTypes.split(","));
                    }
                    //默认的升级图标
                    maintenancePageExternalBeen.setDefaultLevelUpIcon(result.getString("DefaultLevelUpIcon"));
                    maintenancePageExternalBeen.setPackageTypeRelationsBeanList(result.getList("PackageTypeRelations", new PackageTypeRelationsBean()));
                    //套餐类型到说明链接的映射
                    List<NewTypeSingle> newPackageTipsList = result.getList("BaoYangPackageDescriptions", new NewTypeSingle());
                    // Entries with a blank package type are skipped. A repeated type keeps the
                    // link of the later entry. The map is always set on the bean, even when empty.
                    HashMap<String, String> packageTips = new HashMap<>();
                    if (newPackageTipsList != null && newPackageTipsList.size() > 0) {
                        for (NewTypeSingle newTypeSingle : newPackageTipsList) {
                            if (newTypeSingle != null) {
                                if (!(TextUtils.isEmpty(newTypeSingle.getPackageType()))) {
                                    packageTips.put(newTypeSingle.getPackageType(), newTypeSingle.getDescriptionLink());
                                }
                            }
                        }
                    }
                    maintenancePageExternalBeen.setBaoYangPackageDescriptions(packageTips);
                    // -1 and 4 are passed with the two counts as the values to use when the reply
                    // lacks them.
                    maintenancePageExternalBeen.setPurchaseLimitQuantity(result.getInt("PurchaseLimitQuantity", -1));
                    maintenancePageExternalBeen.setFixedPriceActivityPriceConfig(result.getList("FixedPriceActivityPriceConfig", new FixedPriceActivityPriceConfig()));
                    maintenancePageExternalBeen.setOilExtraSaleVolume(result.getInt("OilExtraSaleVolume", 4));
                    view.setMaintenancePageExternalData(true, maintenancePageExternalBeen);
                } else {
                    // Calls this callback's own error() so both failure routes share one view
                    // update.
                    error();
                }
            }
        });
    }

    /**
     * 保存车辆信息
     */
    @Override
    public void updateCar(Context context, PriviRaDetailModel priviRa) {
        // Only a logged-in user's vehicle goes through the model. Otherwise the vehicle is handed
        // to JaldaTiaUtil and the view receives no setUpdateCarResult call.
        if (UserUtil.getInstance().isLoggedIn()) {
            model.updateCar(context, priviRa, new Iresponse() {
                @Override
                public void error() {
                    view.setUpdateCarResult(false, "");
                }

                @Override
                public void getRes(Response result) {
                    if (result != null) {
                        if (result.isSuccessful()) {
                            // A successful save passes the server's Time string. An unsuccessful
                            // one, like error(), passes false with an empty string.
                            view.setUpdateCarResult(true, result.getString("Time"));
                        } else {
                            view.setUpdateCarResult(false, "");
                        }
                    }
                }
            });

        } else {
            JaldaTiaUtil.cacheDefaultCarIfDefault(priviRa, false);
        }
    }

    /**
     * 请求套餐的优惠券信息
     *
     * @param easyPackageCouponRequestCarInsuranceList 请求折扣券参数
     */
    @Override
    public void loadEasyPackageCoupons(PriviRaDetailModel priviRaDetailModel,
                                       List<EasyPackageCouponRequest> easyPackageCouponRequestCarInsuranceList) {
        // Failures only surface as a toast, and only when the message is non-blank. No coupon
        // setter is called on failure.
        model.loadEasyPackageCoupons(priviRaDetailModel, easyPackageCouponRequestCarInsuranceList, new ApiResCallback<MaintApiResBean<EasyPackageCoupon>>() {
            @Override
            public void onFailure(String e) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(e)) {
                    view.showToast(e);
                }
            }

            @Override
            public void onSuccess(MaintApiResBean<EasyPackageCoupon> resBean) {
                if (view == null) {
                    return;
                }
                // The payload is passed as is, so the view must handle whatever getData returns,
                // including null.
                view.setEasyPackageCoupon(resBean.getData());
            }
        });
    }

    @Override
    public void loadEasyCouponMessage(List<EasyPackageCouponPrice> easyPackageCouponPriceListCarInsuranceWithCoupon1) {
        // Same pattern as the package coupons, but the result is reported through a success flag
        // on setEasyCouponMessage.
        model.loadEasyCouponMessage(easyPackageCouponPriceListCarInsuranceWithCoupon1, new ApiResCallback<MaintApiResBean<EasyCouponMessage>>() {
            @Override
            public void onFailure(String e) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(e)) {
                    // The toast and the false result are both inside the non-blank check, so a
                    // failure with an empty message leaves the view unchanged.
                    view.showToast(e);
                    view.setEasyCouponMessage(false, null);
                }
            }

            @Override
            public void onSuccess(MaintApiResBean<EasyCouponMessage> resBean) {
                // A null reply is ignored like a missing view, so the view is told nothing in that
                // case.
                if (view == null || resBean == null) {
                    return;
                }
                view.setEasyCouponMessage(true, resBean.getData());
            }
        });
    }
}
