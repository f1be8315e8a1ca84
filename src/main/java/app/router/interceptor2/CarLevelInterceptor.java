/*
 * Holds back a route until the user's car has the details the target requires, and otherwise sends
 * the user to add or complete a car. The car comes from the "car" extra or, failing that, a lookup
 * by the vehicle class key. The required level comes from the target class's
 * CommonParamsAnnotation, or else from the ModelsManager generator value. When the car falls
 * short, the extras get the level, the origin path and URL, and the chain is interrupted.
 */
package app.router.interceptor2;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import cn.DorteMex.domain.PriviRaDetailModel;
import cn.dortemex.annotation.lib_router_annotation.Interceptor;
import cn.dortemex.router.api.newapi.CommonParamsAnnotation;

import com.dortemex.android.models.ModelsManager;

import vehicle.classes.PriviRaDetailLookup;

import app.router3.Interceptor2;
import app.router3.RouteChain;
import app.router3.RouteResult;

@Interceptor("carLevel")
public class CarLevelInterceptor implements Interceptor2 {

    @Override
    public RouteResult intercept(Chain chain) {
        Bundle params = chain.getRequest().getExtras();
        PriviRaDetailModel car = null;
        if (params.containsKey("car")) {
            car = (PriviRaDetailModel) params.getSerializable("car");
        }
        if (car == null) {
            car = PriviRaDetailLookup.getPriviRaModel(params.getString(PriviRaDetailLookup.VEHICLE_CLASS_KEY));
        }
        int requestCodeFromRequest = chain.getRequest().getRequestCode();
        // The chain is cast to RouteChain to read targetClass, so this interceptor relies on
        // running with a RouteChain.
        CommonParamsAnnotation annotation = ((RouteChain)chain).targetClass.getAnnotation(
                CommonParamsAnnotation.class);

        int carLevel;
        if (annotation != null) {
            carLevel = annotation.carLevel();
        } else {
            carLevel = ModelsManager.getInstance().getRequestCodeGenerator()
                    .getValue();
        }
        // Level 4 is raised to 5, so a level-4 target gets the stricter check that also needs a
        // TID.
        if (carLevel == 4) {
            carLevel = 5;
        }

        boolean isInvalidCar = false;
        // Level 2 needs only a car. Level 5 needs a car and, unless isOnlyHasTwo is true,
        // non-empty PaiLiang, Nian and TID. Other levels never block. Example: level 5 with
        // PaiLiang set, Nian empty and isOnlyHasTwo false is invalid.
        switch (carLevel) {
            case 2:
                isInvalidCar = car == null;
                break;
            case 4:
                isInvalidCar = car == null
                        || !car.isOnlyHasTwo() && (TextUtils.isEmpty(car.getPaiLiang())
                        || TextUtils.isEmpty(car.getNian()));
                break;
            case 5:
                isInvalidCar = car == null
                        || !car.isOnlyHasTwo() && (TextUtils.isEmpty(car.getPaiLiang())
                        || TextUtils.isEmpty(car.getNian())
                        || TextUtils.isEmpty(car.getTID()));
                break;
            default:
                break;
        }

        if (isInvalidCar) {
            params.putInt("carLevel", carLevel);
            // 完善车辆信息 来源的path
            params.putString("origin_path", chain.getRequest().getUri().getPath());
            params.putString("origin_complete_url", chain.getRequest().getUri().toString());

            // The original code is stored as a string only when one was given. A code of -1 or
            // 1000 is then replaced by 10001 for starting the car screen.
            if (requestCodeFromRequest != -1) {
                params.putString("requestCode", requestCodeFromRequest + "");
            }
            if (requestCodeFromRequest == -1
                    || requestCodeFromRequest == 1000) {
                requestCodeFromRequest = 10001;
            }
            // Only a FragmentActivity context gets the Activity calls that take a request code.
            // Other contexts use variants without one.
            if (chain.getContext() instanceof FragmentActivity) {
                if (car == null) {
                    ModelsManager.getInstance().addOrUpdateCar((Activity) chain.getContext(),
                            params, requestCodeFromRequest);
                } else {
                    params.putInt("CurrentItem",
                            ModelsManager.getInstance().getMissingFieldIndex(car));
                    ModelsManager.getInstance().complementCar((Activity) chain.getContext(),
                            params, requestCodeFromRequest);
                }
            } else {
                if (car == null) {
                    ModelsManager.getInstance().addCarFromContext(chain.getContext(), params);
                } else {
                    params.putInt("CurrentItem",
                            ModelsManager.getInstance().getMissingFieldIndex(car));
                    ModelsManager.getInstance().complementFromContext(chain.getContext(), params);
                }
            }
            return chain.interrupt();
        }
        return chain.proceed();
    }

}
