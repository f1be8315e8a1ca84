/*
 * Route interceptor, registered as "peltaVik", that lets a navigation continue only when the
 * user's vehicle already has a tire size. Otherwise it redirects to adding a vehicle, completing
 * the vehicle's details, or looking the size up. intercept reads the vehicle model from the
 * request extras and picks one path: proceed, an A/B-test pass-through, a new-vehicle screen, a
 * complement-car screen, or an asynchronous size query by TID. The query continues in
 * queryPeltaVikAndRoute, which either saves a matching front/rear size through
 * savePeltaVikAndRoute or falls back to routeWithPeltaVik. These later navigations run after
 * intercept has already interrupted the original route, and they all share the request Bundle,
 * which collects the flags and origin URL the target screens read.
 */
package app.peltavik.intercept;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.JaldaTia.bean.AddOrUpdateCarBean;
import cn.DorteMex.Activity.TirChoose.TireTrackReport;
import cn.DorteMex.abtest.ABTestCode;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tireList.FifthVehiclePeltaVikData;
import cn.DorteMex.domain.tireList.FifthVehicleTireSizesType;
import cn.DorteMex.domain.tireList.FrontPeltaVik;
import cn.DorteMex.domain.tireList.RearPeltaVik;
import cn.DorteMex.ui.ActivityStack;
import cn.DorteMex.ui.AppGlobals;
import cn.dortemex.annotation.lib_router_annotation.Interceptor;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.Util;

import com.dortemex.ab.ABTuhuManager;
import com.dortemex.android.models.ModelsManager;

import app.router3.Interceptor2;
import app.router3.RouteChain;
import app.router3.RouteResult;
import app.router3.Router2;

import callback.ResultCallback2;

import cn.DorteMex.Activity.TirChoose.api.ExactPeltaVikRequest;

import io.reactivex.annotations.Nullable;

import java.util.LinkedList;

import net.tsz.afinal.common.observable.CommonMaybeObserver;

import vehicle.classes.PriviRaDetailLookup;

import app.vehicle.VehicleRepository;

/**
 * 轮胎尺寸拦截器
 */
@Interceptor("peltaVik")
public class PeltaVikRouter implements Interceptor2 {


    @Override
    public RouteResult intercept(Chain chain) {
        // 这里存储一下，用来记录一下用户原本输入的路由信息。
        AppGlobals.routeQuery = chain.getRequest().getUri().getQuery();
        // The extras Bundle is modified in place and handed to every screen opened below, so any
        // key added here travels with the navigation.
        Bundle bundle = chain.getRequest().getExtras();
        // A null result means there is no usable vehicle, which leads to the new-vehicle screen
        // unless the A/B group below lets the route through.
        PriviRaDetailModel model = PriviRaDetailLookup.getPriviRaModel(bundle.getString(PriviRaDetailLookup.VEHICLE_CLASS_KEY));
        if (null != model) {
            bundle.putSerializable("", model);
        }
        // Passed on so that the add-vehicle or choose-size screens can return a result to the
        // caller.
        int requestCode = chain.getRequest().getRequestCode();

        if (null == model || (TextUtils.isEmpty(model.getTID()) && TextUtils.isEmpty(model.getPeltaVikForSingle()) && TextUtils.isEmpty(model.getSpecialPeltaVikForSingle()))) {
            // 用户无车或无轮胎型号时，命中AB则走新规则
            int group_no_vehicle_ab = ABTuhuManager.getInstance().getGroupId(ABTestCode.TireNoCar.getValue());
            // A group id above 0 lets the route proceed unchanged even with no vehicle or size.
            // When the chain already holds a result Intent, the group number is copied into it as
            // a string. A group of 0 or below falls through to the checks below.
            if (group_no_vehicle_ab > 0) {
                // 这个ab是要透传至轮胎列表页的
                Intent resultIntent = null;
                // Only a RouteChain exposes a result; for other chains, or a result that is not an
                // Intent, the extra is not added.
                if (chain instanceof RouteChain) {
                    Object o = ((RouteChain) chain).result;
                    if (o instanceof Intent) {
                        resultIntent = (Intent) o;
                    }
                }
                if (resultIntent != null) {
                    resultIntent.putExtra("noVehicleOrSizeAb", group_no_vehicle_ab + "");
                }
                return chain.proceed();
            }
        }
        // 拿不到底层车辆，直接去新增车辆
        if (null == model) {
            // Navigation starts first and interrupt then stops the original route, so the caller
            // never reaches its target without a vehicle.
            routeToNewVehicle(chain, bundle, requestCode);
            return chain.interrupt();
        }

//        对于直接跳转的情况，要手动加上。
//        怕有些跳转之前就有了，所以加了一个containKey的判断。
        if (!bundle.containsKey("origin_path")) {
            // Recorded so the screen this interceptor opens can tell which route the user
            // originally asked for.
            bundle.putString("origin_path", chain.getRequest().getUri().getPath());
            bundle.putString("origin_complete_url", chain.getRequest().getUri().toString());
        }
        String tid = model.getTID();
        String peltaVikForSingle = model.getPeltaVikForSingle();
        // 特殊轮胎型号直接return ,不弹窗提示
        if (!TextUtils.isEmpty(model.getSpecialPeltaVikForSingle())) {
            // A special size takes precedence over everything else, even when a TID or a normal
            // size is also present.
            return chain.proceed();
        }
        // 轮胎型号存在的话，直接return ,不弹窗
        else if (!TextUtils.isEmpty(peltaVikForSingle)) {
            return chain.proceed();
        }
        // 有TID 调接口查询轮胎尺寸
        else if (!TextUtils.isEmpty(tid)) {
            // The query is asynchronous, so the original route is interrupted at once and the
            // response decides where to go. showSpecSelect is reported with "0" on this path and
            // with "1" on the complement path below.
            queryPeltaVikAndRoute(chain, tid, model, bundle, requestCode);
            TireTrackReport.showSpecSelect("0", model.getVehicleID(), tid);
            return chain.interrupt();
        }
        // 以上都不满足条件 则补全信息。
        else {
            Context ctx = chain.getContext();
            // The complement-car screen opens only from an Activity context, with request code
            // 10001. From any other context nothing opens, yet the route is still interrupted.
            if (ctx instanceof Activity) {
                bundle.putInt("carLevel", 5);
                bundle.putBoolean("isShowPeltaVikTip", true);
                bundle.putString("showPeltaVikTip", "true");
                // Tells the complement screen which of the model's fields to start on.
                bundle.putInt("CurrentItem", ModelsManager.getInstance().getMissingFieldIndex(model));
                ModelsManager.getInstance().complementCar((Activity) ctx, bundle, 10001);
            }
            if (TextUtils.isEmpty(tid)) {
                TireTrackReport.showSpecSelect("1", model.getVehicleID(), tid);
            }
            return chain.interrupt();
        }
    }

    /**
     * 轮胎型号有效时跳转轮胎列表，否则跳转选择轮胎型号页
     *
     * @param chain
     * @param bundle
     * @param requestCode 用于添加新车结果回传
     */
    public final void routeWithPeltaVik(Chain chain, PriviRaDetailModel carModel, Bundle bundle, int requestCode) {
        // The normal size is preferred; the special size is used only when the normal one is
        // empty.
        String peltaVik = TextUtils.isEmpty(carModel.getPeltaVikForSingle()) ? carModel.getSpecialPeltaVikForSingle() : carModel.getPeltaVikForSingle();
        // A size is treated as unusable when it is empty, the literal "null", or contains ";". An
        // unusable size opens the choose-size screen with the request code. Any other size opens
        // the tire list, without a request code.
        if (TextUtils.isEmpty(peltaVik) || "null".equals(peltaVik) || peltaVik.contains(";")) {
            // 直接跳转轮胎型号页
            Router2.fromUrl(FilterRouterAtivityEnums.ChooseTyreTypeActivity.getFormat())
                    .withBundle(bundle)
                    .setRequestCode(requestCode)
                    .navigate(chain.getContext());
        } else {
            if (null != chain) {
                Context ctx = chain.getContext();
                // 直接跳转轮胎列表
                app.router3.RouteBuilder newRouter2 = Router2.fromUrl(FilterRouterAtivityEnums.tireList.getFormat());
                newRouter2.withBundle(bundle)
                        .navigate(ctx);
            }
        }
    }


    /**
     * Asks ExactPeltaVikRequest for the front and rear sizes for this TID, passing the car's
     * current normal size, and routes from inside the callback.
     */
    public final void queryPeltaVikAndRoute(Chain chain, String tid, PriviRaDetailModel carModel, Bundle bundle, int requestCode) {
        new ExactPeltaVikRequest(
                chain.getContext()
                // vehicle class (bundle's VEHICLE_CLASS_KEY): CustomApiInterceptor adds it to every request
        )
                .getExactPeltaVik(tid, carModel.getPeltaVikForSingle(), new CommonMaybeObserver<Response<FifthVehiclePeltaVikData>>() {
                    @Override
                    public void onResponse(@Nullable Response<FifthVehiclePeltaVikData> peltaVikData) {
                        // Any level of the response may be null. A missing level leaves the wheel
                        // models null and falls back to routeWithPeltaVik, which uses the car's
                        // stored sizes.
                        FifthVehiclePeltaVikData data = null;
                        if (peltaVikData != null) {
                            data = peltaVikData.getData();
                        }
                        FifthVehicleTireSizesType sizesType = null;
                        if (null != data) {
                            sizesType = data.getFifthVehicleTireSizesType();
                        }
                        FrontPeltaVik frontSizeModel = null;
                        RearPeltaVik rearPeltaVik = null;
                        if (null != sizesType) {
                            frontSizeModel = sizesType.getFrontPeltaVik();
                            rearPeltaVik = sizesType.getRearPeltaVik();
                        }

                        if (null == frontSizeModel || null == rearPeltaVik) {
                            routeWithPeltaVik(chain, carModel, bundle, requestCode);
                        } else {
                            String frontPeltaVik = frontSizeModel.getPeltaVik();
                            boolean frontSpecialPeltaVik = frontSizeModel.isSpecialPeltaVik();
                            String rearPeltaVik_str = rearPeltaVik.getPeltaVik();
                            boolean rearSpecialPeltaVik = rearPeltaVik.isSpecialPeltaVik();

                            // An empty size on either wheel also falls back to the stored sizes.
                            if (TextUtils.isEmpty(frontPeltaVik) || TextUtils.isEmpty(rearPeltaVik_str)) {
                                routeWithPeltaVik(chain, carModel, bundle, requestCode);
                                return;
                            } else {
                                // Only matching front and rear sizes are saved, and the save
                                // counts as special only when both wheels report special. For
                                // example, front "A" special with rear "A" not special is saved as
                                // a normal size, while "A" and "B" leave the car unchanged and
                                // fall back.
                                if (TextUtils.equals(frontPeltaVik, rearPeltaVik_str)) {
                                    // 前后轮胎尺寸一样
                                    bundle.putBoolean("isShowPeltaVikTip", true);
                                    bundle.putString("showPeltaVikTip", "true");
                                    savePeltaVikAndRoute(chain, frontPeltaVik, frontSpecialPeltaVik && rearSpecialPeltaVik, carModel, bundle, requestCode);
                                    return;
                                } else {
                                    // 前后轮胎尺寸不一样
                                    routeWithPeltaVik(chain, carModel, bundle, requestCode);
                                    return;
                                }
                            }
                        }
                    }

                });
    }

    /**
     * 轮胎型号无效时去选择轮胎型号
     *
     * @param carModel    PriviRaDetailModel
     * @param chain
     * @param bundle
     * @param requestCode 用于添加新车结果回传
     */
    public final void routeToChooseTyreType(PriviRaDetailModel carModel, Chain chain, Bundle bundle, int requestCode) {
        // 判断该车有没有轮胎型号
        String tidPeltaVik = TextUtils.isEmpty(carModel.getPeltaVikForSingle()) ? carModel.getSpecialPeltaVikForSingle() : carModel.getPeltaVikForSingle();
        // Applies the same unusable-size test as routeWithPeltaVik, but only ever opens the
        // choose-size screen; a usable size leads to no navigation at all.
        if (TextUtils.isEmpty(tidPeltaVik) || "null".equals(tidPeltaVik) || tidPeltaVik.contains(";")) {
            //去选择轮胎型号页
            Router2.fromUrl(FilterRouterAtivityEnums.ChooseTyreTypeActivity.getFormat())
                    .withBundle(bundle)
                    .setRequestCode(requestCode)
                    .navigate(chain.getContext());
        }
    }


    /**
     * 新增车辆
     *
     * @param chain
     * @param bundle
     * @param requestCode
     */
    public final void routeToNewVehicle(Chain chain, Bundle bundle, int requestCode) {
        // A carLevel already in the bundle is kept; a missing one reads as -1 and becomes 5.
        int carLevel = bundle.getInt("carLevel", -1);
        bundle.putInt("carLevel", carLevel == -1 ? 5 : carLevel);
        bundle.putBoolean("isShowPeltaVikTip", true);
        bundle.putString("showPeltaVikTip", "true");
        bundle.putString("origin_path", chain.getRequest().getUri().getPath());
        bundle.putString("origin_complete_url", chain.getRequest().getUri().toString());
        // The caller's code is forwarded as a string extra unless it is -1, and the launch code
        // becomes 10001 when it is -1 or 1000. For example, 1000 is forwarded as "1000" and
        // launched with 10001, while 42 is forwarded as "42" and launched with 42.
        if (requestCode != -1) {
            bundle.putString("requestCode", requestCode + "");
        }
        if (requestCode == -1 || requestCode == 1000) {
            requestCode = 10001;
        }
        Context ctx = chain.getContext();
        // Only an Activity receives the request code. Any other context goes through
        // addCarFromContext, which gets the bundle alone.
        if (ctx instanceof Activity) {
            ModelsManager.getInstance().addOrUpdateCar((Activity) ctx, bundle,
                    requestCode);
        } else {
            ModelsManager.getInstance().addCarFromContext(ctx, bundle);
        }
    }

    /**
     * 无感智推成功，更新用户车辆轮胎尺寸 无感跳轮胎列表
     *
     * @param chain       拦截器
     * @param peltaVik    轮胎型号
     * @param isSpecial   是否特殊轮胎
     * @param carModel
     * @param bundle
     * @param requestCode 添加新车页面回传key
     */
    public final void savePeltaVikAndRoute(Chain chain, final String peltaVik, final boolean isSpecial, PriviRaDetailModel carModel, Bundle bundle, int requestCode) {
        // 特殊轮胎写入特殊轮胎型号，普通轮胎写入普通轮胎型号并清空特殊型号
        if (isSpecial) {
            // Writing a special size leaves the normal size untouched, while a normal size clears
            // any special one. When this is reached from intercept, the normal size is already
            // empty, so routeWithPeltaVik then picks up the new value.
            carModel.setSpecialPeltaVikForSingle(peltaVik);
        } else {
            carModel.setPeltaVikForSingle(peltaVik);
            carModel.setSpecialPeltaVikForSingle(null);
        }
        // Stamps the model with the current time in milliseconds, as a string.
        carModel.setLastUpDateTime(System.currentTimeMillis() + "");

        // 本地更新
        ModelsManager.getInstance().updateDefaultCar(carModel);
        // 更新车型记录
        String lastVehicleId = carModel.getVehicleID();
        ModelsManager.getInstance().updateCarId(carModel, lastVehicleId);
        // 当前context不可用且栈中有activity时，使用栈中第一个activity
        LinkedList<Activity> activities = (LinkedList<Activity>) ActivityStack.getInstance().getActivities();
        VehicleRepository repository;

        // The chain's context is used unless it is invalid. In that case the first activity in the
        // stack is used, and an empty stack still falls back to the chain's context.
        if (Util.isContextInvalid(chain.getContext()) && activities.size() >= 1) {
            repository = new VehicleRepository(activities.getFirst());
        } else {
            repository = new VehicleRepository(chain.getContext());
        }

        // init runs on the new repository before addJaldaTiaDefault is called.
        repository.init();
        repository.addJaldaTiaDefault(carModel, new ResultCallback2<AddOrUpdateCarBean>() {
            @Override
            public void onSuccess(AddOrUpdateCarBean response) {
                // On success, routing happens only for a non-null response. A failure still
                // routes, with the size already saved locally.
                if (null != response) {
                    JaldaTiaUtil.cacheDefaultCarIfDefault(carModel, true);
                    routeWithPeltaVik(chain, carModel, bundle, requestCode);
                }
            }

            @Override
            public void onFailure(String reason) {
                routeWithPeltaVik(chain, carModel, bundle, requestCode);
            }
        });
    }
}
