/*
 * Sends the vehicle-picking route to SelectCarPYMRNActivity when the matching switch is on. For a
 * vehicle class that JaldaTiaUtil treats as a motorcycle type, the MotorcycleNewAddVehicleFlow
 * config must equal "1"; for any other class, the BrandCarAddChange test group must be 1.
 * intercept stores the target intent in intentToOpen, and startPymActivity launches it with the
 * request's extras. A switched-off case returns chain.proceed(), and every other case returns
 * chain.interrupt().
 */
package app.router.interceptor2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.JaldaTia.addCar.SelectCarPYMRNActivity;
import cn.DorteMex.abtest.ABTestCode;
import cn.DorteMex.ui.APIConfigEnum;
import cn.DorteMex.ui.ApiConfigCache;
import cn.dortemex.annotation.lib_router_annotation.Interceptor;
import cn.dortemex.router.api.newapi.RouteRequest;

import com.dortemex.ab.ABTuhuManager;

import vehicle.classes.PriviRaDetailLookup;

import app.router3.Interceptor2;
import app.router3.RouteResult;

@Interceptor("SELECT_CAR_PYM_AB")
public class SelectCarPymInterceptor implements Interceptor2 {

    /**
     * Shared by intercept and startPymActivity, so it must be assigned before startPymActivity
     * reads and launches it. Each intercept that launches assigns a new intent here, replacing the
     * previous one.
     */
    public Intent intentToOpen;

    @Override
    public RouteResult intercept(@NonNull Chain chain) {
        RouteRequest request = chain.getRequest();

        Bundle bundle = request.getExtras();
        // The replacement bundle is used only for the vehicle-class lookup; startPymActivity reads
        // request.getExtras() again on its own.
        if (bundle == null) {
            bundle = new Bundle();
        }

        Uri uri = request.getUri();
        // A null URI or an empty path becomes "", so generateVehicleClass is always given a
        // non-null path.
        String path = uri != null && !TextUtils.isEmpty(uri.getPath()) ? uri.getPath() : "";

        if (JaldaTiaUtil.isMotorcycleType(PriviRaDetailLookup.generateVehicleClass(path, bundle))) {
            //摩托车
            if (isMotorcycleFlowEnabled()) {
                intentToOpen = new Intent(chain.getContext(), SelectCarPYMRNActivity.class);
                startPymActivity(chain);
            } else {
                return chain.proceed();
            }

        } else {
            //品牌
            if (isBrandCarAddEnabled()) {
                intentToOpen = new Intent(chain.getContext(), SelectCarPYMRNActivity.class);
                startPymActivity(chain);
            } else {
                return chain.proceed();
            }
        }
        return chain.interrupt();
    }

    /**
     * Only group 1 enables the brand flow, so 0, -1 or 2 keep the original route, and an exception
     * from the AB lookup also counts as disabled.
     */
    public final boolean isBrandCarAddEnabled() {
        boolean result = false;
        try {
            int group = ABTuhuManager.getInstance().getGroupId(ABTestCode.BrandCarAddChange.getValue());
            if (group == 1) {
                result = true;
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Enabled only when the config value, which defaults to "0", is exactly "1"; an exception
     * means disabled.
     */
    public final boolean isMotorcycleFlowEnabled() {
        try {
            return TextUtils.equals("1", ApiConfigCache.getInstance().getValueOrDefault(APIConfigEnum.MotorcycleNewAddVehicleFlow, "0"));
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * 确定启动PYM路由
     */
    public final void startPymActivity(Chain chain) {
        if (chain == null || chain.getContext() == null) return;
        RouteRequest request = chain.getRequest();
        Bundle extras = request.getExtras();
        intentToOpen.putExtras(extras);
        if (chain.getFragment() != null) {
            // Only a positive request code uses startActivityForResult. Either way the host
            // activity's transition is then set to 0, 0.
            if (request.getRequestCode() > 0) {
                chain.getFragment().startActivityForResult(intentToOpen, request.getRequestCode());
            } else {
                chain.getFragment().startActivity(intentToOpen);
            }

            if (chain.getFragment().getActivity() != null) {
                chain.getFragment().getActivity().overridePendingTransition(0, 0);
            }

        } else if (chain.getContext() instanceof Activity) {
            if (request.getRequestCode() > 0) {
                ((Activity) chain.getContext()).startActivityForResult(intentToOpen, request.getRequestCode());
            } else {
                chain.getContext().startActivity(intentToOpen);
            }
            ((Activity) chain.getContext()).overridePendingTransition(0, 0);
        } else {
            // A non-activity context starts in a new task, without a result or a transition override.
            intentToOpen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            chain.getContext().startActivity(intentToOpen);
        }
    }
}
