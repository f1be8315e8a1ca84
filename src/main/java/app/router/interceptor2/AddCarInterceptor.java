/*
 * Routes the add-car request to one of two vehicle-entry activities and makes sure the user is
 * logged in first. intercept always interrupts the chain. routeWithLoginCheck either launches
 * login and waits for its result or goes on at once. In both cases buildIntent chooses the target
 * class and startTargetActivity launches it. buildIntent must run before startTargetActivity
 * because the two share the intent field. If login is not confirmed, notifyCancel sends
 * USER_CANCELED to the request callback.
 */
package app.router.interceptor2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.JaldaTia.addCar.AddNewCarActivity;
import cn.DorteMex.Activity.JaldaTia.addCar.AddVehicleRNActivity;
import cn.DorteMex.abtest.ABTestCode;
import cn.DorteMex.ui.APIConfigEnum;
import cn.DorteMex.ui.ApiConfigCache;
import cn.dortemex.annotation.lib_router_annotation.Interceptor;
import cn.dortemex.router.api.newapi.RouteRequest;
import cn.dortemex.router.api.newapi.RouteStatus;

import com.dortemex.ab.ABTuhuManager;

import app.router2.ActivityResultRouter;
import app.router3.Interceptor2;
import app.router3.RouteResult;
import routeutil.CarHistoryDetailLookup;

//添加车辆的路由拦截器，根据AB实验和配置选择AddVehicleRNActivity或AddNewCarActivity
@Interceptor("ADD_CAR_AB")
public class AddCarInterceptor implements Interceptor2 {
    /**
     * Set by buildIntent and read by startTargetActivity, so it must be assigned before each
     * launch; each route replaces it.
     */
    public Intent intent;

    /**
     * Does nothing when the chain or its context is null, so no screen opens and no callback
     * fires.
     */
    @SuppressLint("CheckResult")
    public void routeWithLoginCheck(Chain chain) {
        if (chain != null && chain.getContext() != null) {
            if (!UserUtil.getInstance().isLoggedIn()) {
                // Login is asynchronous: this returns at once, and the target opens later, only
                // from the subscribe block.
                new ActivityResultRouter.ResultBuilder<>(chain.getContext())
                        .launchWith(new Intent(chain.getContext(), LoginActivity.class),null)
                        .filter(activityResultInfo -> {
                            // Only an explicit isLoginSuccess extra set to true in the login
                            // result counts as success; a missing result intent or a false flag
                            // cancels the route.
                            if (activityResultInfo.getIntent() != null && activityResultInfo.getIntent().getBooleanExtra("isLoginSuccess", false)) {
                                return true;
                            }
                            notifyCancel(chain);
                            return false;
                        }).subscribe(activityResultInfo -> {
                            // The intent is rebuilt after login, so AB and config values are read
                            // at that moment; isFromLogin tells the target it was reached through
                            // login.
                            intent = buildIntent(chain);
                            intent.putExtra("isFromLogin", true);
                            startTargetActivity(chain);
                        });
            } else {
                intent = buildIntent(chain);
                startTargetActivity(chain);
            }
        }
    }

    /**
     * Merges the request extras into the prepared intent, then launches from the fragment when
     * there is one, else from the Activity context, else as a new task. A positive request code
     * asks for a result; zero or negative starts plainly.
     */
    public final void startTargetActivity(Chain chain) {
        if (chain != null && chain.getContext() != null) {
            final RouteRequest request = chain.getRequest();
            final Bundle extras = request.getExtras();
            // putExtras runs after buildIntent, so a request extra with the key isManualABGroup or
            // isFromLogin replaces the value set earlier.
            intent.putExtras(extras);
            if (chain.getFragment() != null) {
                if (request.getRequestCode() > 0) {
                    chain.getFragment().startActivityForResult(intent, request.getRequestCode());
                } else {
                    chain.getFragment().startActivity(intent);
                }
                if (chain.getFragment().getActivity() != null) {
                    // Passing 0, 0 suppresses the transition animation of the launched screen.
                    chain.getFragment().getActivity().overridePendingTransition(0, 0);
                }
            } else if (chain.getContext() instanceof Activity) {
                if (request.getRequestCode() > 0) {
                    ((Activity) chain.getContext()).startActivityForResult(intent, request.getRequestCode());
                } else {
                    chain.getContext().startActivity(intent);
                }
                ((Activity) chain.getContext()).overridePendingTransition(0, 0);
            } else {
                // A context that is not an Activity cannot start an activity without NEW_TASK, and
                // no result can come back on this path.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                chain.getContext().startActivity(intent);
            }
        }
    }

    /**
     * Reports USER_CANCELED with the request URI only when a callback was registered; otherwise
     * the cancel is silent.
     */
    public final void notifyCancel(Chain chain) {
        if (chain != null) {
            if (chain.getRequest() != null) {
                if (chain.getRequest().getCallback() != null) {
                    chain.getRequest().getCallback()
                            .callback(RouteStatus.USER_CANCELED, chain.getRequest().getUri(), "userCancel");
                }
            }
        }
    }

    /**
     * Chooses the target class. Flags come from the extras, or from an empty bundle when there are
     * none, so a missing flag reads as false. Example: the path is not a car-add path and isManual
     * is true; if the AB group is 1, AddVehicleRNActivity opens with isManualABGroup true, and
     * with any other group AddNewCarActivity opens.
     */
    public final Intent buildIntent(Chain chain) {
        RouteRequest request = chain.getRequest();
        Bundle bundle = request.getExtras();
        if (bundle == null){
            bundle = new Bundle();
        }
        String path = "";
        Uri uri = request.getUri();
        if (uri != null && !TextUtils.isEmpty(uri.getPath())) {
            path = uri.getPath();
        }
        // CarHistoryDetailLookup may replace the URI path using the bundle; the empty string is
        // passed when the URI has no path.
        path = CarHistoryDetailLookup.resolvePath(path, bundle);

        boolean isManualAddVehicle = bundle.getBoolean("isManual", false);
        boolean isOnlyAddModels = bundle.getBoolean("onlyAddModels", false);
        Class<?> addCarClazz = AddNewCarActivity.class;
        boolean matched = (isManualAddVehicle || isOnlyAddModels);
        //添加车辆路径且未开启摩托车新流程时，保持使用AddNewCarActivity
        boolean passExtraCondition = JaldaTiaUtil.isCarAddPath(path) && !isMotorcycleNewFlowEnabled();
        boolean isBrandCarAddChangeGroup = false;
        // A car-add path with the motorcycle flow off keeps AddNewCarActivity. Otherwise requests
        // with neither flag go to AddVehicleRNActivity, and flagged ones go there only when the AB
        // group allows.
        if (!passExtraCondition) {
            if (matched) {
                // The AB group is queried only for flagged requests, so unflagged ones carry
                // isManualABGroup false.
                isBrandCarAddChangeGroup = isBrandCarAddChangeEnabled();
            }
            if (isBrandCarAddChangeGroup || !matched) {
                addCarClazz = AddVehicleRNActivity.class;
            }
        }

        Intent intent = new Intent(chain.getContext(), addCarClazz);
        if (AddVehicleRNActivity.class.equals(addCarClazz)) {
            intent.putExtra("isManualABGroup", isBrandCarAddChangeGroup);
        }
        return intent;
    }

    /**
     * Enabled only when the cached config value is exactly "1"; a missing value defaults to "0",
     * and any exception reads as disabled.
     */
    public final boolean isMotorcycleNewFlowEnabled() {
        try {
            String motorcycleNewFlow = ApiConfigCache.getInstance().getValueOrDefault(APIConfigEnum.MotorcycleNewAddVehicleFlow, "0");
            return TextUtils.equals("1", motorcycleNewFlow);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * True only for AB group id 1; every other group, and any exception, gives false.
     */
    public final boolean isBrandCarAddChangeEnabled() {
        try {
            String brandCarAddChange = ABTestCode.BrandCarAddChange.getValue();
            return ABTuhuManager.getInstance().getGroupId(brandCarAddChange) == 1;
        } catch (Exception ignore) {
        }

        return false;
    }

    /**
     * 拦截后的回调方法，由用户选择
     *
     * @param chain 拦截器责任链，作用是通过回调方法让用户选择是否拦截路由跳转
     */
    @Override
    public RouteResult intercept(Chain chain) {
        //未登录时先登录，登录成功后再跳转
        routeWithLoginCheck(chain);
        //不交回给路由，由当前拦截器处理路由的跳转，即阻断路由
        return chain.interrupt();
    }
}
