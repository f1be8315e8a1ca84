/*
 * Decides whether an intercepted route needs a car-related screen first. A car with a PKID,
 * showType 1 or 2, or onlyGetVinCode lets the chain proceed. Otherwise the chain is interrupted at
 * once and a screen opens later from a VehicleRepository callback. checkAddCarLimit or
 * findCarAndLaunch stores the chosen Intent in the shared intent field, and launchActivity then
 * adds the request extras and starts it.
 */
package app.router.interceptor2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.JaldaTia.addCar.RecognitionLicenseActivity;
import cn.DorteMex.Activity.JaldaTia.SwitchModelQuicklyActivityV2;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.vehicle.CheckAddCarLimitBean;
import cn.DorteMex.domain.vehicle.UserVehicleModel;
import cn.dortemex.annotation.lib_router_annotation.Interceptor;
import cn.dortemex.router.api.newapi.RouteRequest;

import app.vehicle.VehicleRepository;

import callback.ResultCallback2;

import app.router3.Interceptor2;
import app.router3.RouteResult;

import java.util.List;

/**
 * 行驶证识别路由拦截
 */
@Interceptor("CERTIFY_ROUTER_PROCESSOR")
public class CertifyRouterInterceptor implements Interceptor2 {

    /**
     * This field is written from callbacks and read by launchActivity, so it is shared by every
     * route this instance handles and must be set before launching.
     */
    public Intent intent;

    @Override
    public RouteResult intercept(Chain chain) {
        RouteRequest request = chain.getRequest();
        String carId = request.getExtras().getString("carId");
        PriviRaDetailModel car = (PriviRaDetailModel) request.getExtras().getSerializable("car");
        // Absent keys read as null, 0 and false, so such a request goes to the carId branch.
        int showType = request.getExtras().getInt("showType");
        boolean onlyGetVinCode = request.getExtras().getBoolean("onlyGetVinCode");
        // 有车辆则不需要 给用户添加车辆，直接走业务逻辑
        if (car != null && !TextUtils.isEmpty(car.getPKID())) {
            return chain.proceed();
        }

        if (showType == 1 || showType == 2) {
            return chain.proceed();
        } else {

            if (onlyGetVinCode) {
                return chain.proceed();
            } else {
                if (TextUtils.isEmpty(carId)) {
                    // 查询是否达到添加车辆上限
                    checkAddCarLimit(chain);
                } else {
                    // 尝试根据车辆ID找到车辆信息
                    findCarAndLaunch(chain, carId);
                }
                // Interrupt is returned before the repository answers, so only the callback's
                // activity opens.
                return chain.interrupt();
            }

        }
    }

    public void checkAddCarLimit(Chain chain) {
        new VehicleRepository(chain.getContext()).checkAddCarLimitDefault(new ResultCallback2<CheckAddCarLimitBean>() {
            @Override
            public void onSuccess(CheckAddCarLimitBean checkAddCarLimitBean) {
                // A null response or getAddCarLimit() false opens RecognitionLicenseActivity. Only
                // true opens SwitchModelQuicklyActivityV2.
                if (checkAddCarLimitBean == null || !checkAddCarLimitBean.getAddCarLimit()) {
                    intent = new Intent(chain.getContext(), RecognitionLicenseActivity.class);
                } else {
                    intent = new Intent(chain.getContext(), SwitchModelQuicklyActivityV2.class);
                }
                launchActivity(chain);
            }

            @Override
            public void onFailure(String message) {
                intent = new Intent(chain.getContext(), RecognitionLicenseActivity.class);
                launchActivity(chain);
            }
        });
    }

    public void findCarAndLaunch(Chain chain, String carId) {
        // The intent is created before the lookup, so every branch can launch it, with or without
        // a matched car.
        intent = new Intent(chain.getContext(), RecognitionLicenseActivity.class);
        if (!TextUtils.isEmpty(carId)) {
            new VehicleRepository(chain.getContext()).getUserVehicles2(new ResultCallback2<List<UserVehicleModel>>() {
                @Override
                public void onSuccess(List<UserVehicleModel> userVehicleModels) {
                    if (userVehicleModels != null && !userVehicleModels.isEmpty()) {
                        for (int i = 0; i < userVehicleModels.size(); i++) {
                            // Ids are compared after toLowerCase and the first match wins. For
                            // example, "AB1" matches "ab1". Null entries and empty ids are
                            // skipped.
                            if (userVehicleModels.get(i) != null
                                    && !TextUtils.isEmpty(userVehicleModels.get(i).getCarId())
                                    && TextUtils.equals(carId.toLowerCase(), userVehicleModels.get(i).getCarId().toLowerCase())) {
                                intent.putExtra("car", JaldaTiaUtil.toPriviRa(userVehicleModels.get(i)));
                                break;
                            }
                        }
                    }
                    launchActivity(chain);
                }

                @Override
                public void onFailure(String message) {
                    // A failed lookup still launches, just without the car extra.
                    launchActivity(chain);
                }
            });
        } else {
            launchActivity(chain);
        }
    }

    public final void launchActivity(Chain chain) {
        // Nothing opens when any of these is null.
        if (chain == null || chain.getContext() == null
                || chain.getRequest() == null
                || chain.getRequest().getExtras() == null) {
            return;
        }
        RouteRequest request = chain.getRequest();
        Bundle requestBundle = request.getExtras();
        // Request extras are added last, so a key already on the intent, such as "car", is
        // replaced if the request holds it too.
        intent.putExtras(requestBundle);
        // A fragment is preferred for launching, and the request code is used only when positive.
        // overridePendingTransition(0, 0) turns off the animation.
        if (chain.getFragment() != null) {
            if (request.getRequestCode() > 0) {
                chain.getFragment().startActivityForResult(intent, request.getRequestCode());
            } else {
                chain.getFragment().startActivity(intent);
            }
            if (chain.getFragment().getActivity() != null) {
                chain.getFragment().getActivity().overridePendingTransition(0, 0);
            }
        } else {
            if (chain.getContext() instanceof Activity) {
                if (request.getRequestCode() > 0) {
                    ((Activity) chain.getContext()).startActivityForResult(intent, request.getRequestCode());
                } else {
                    chain.getContext().startActivity(intent);
                }
                ((Activity) chain.getContext()).overridePendingTransition(0, 0);
            } else {
                // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity, and
                // the request code is dropped.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                chain.getContext().startActivity(intent);
            }
        }
    }


}
