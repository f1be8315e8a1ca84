/*
 * Router interceptor that checks whether the car data a route needs is complete and, if not,
 * starts a car add or completion flow instead of continuing. It takes a serialized car from the
 * request extras, or else looks one up by vehicle class key, and reads the required level from the
 * carLevel extra. When data is missing, it writes the level, original path, full URL and request
 * code into the extras and calls ModelsManager. It uses the result-returning calls when the
 * context is a FragmentActivity, then interrupts the chain.
 */
package cn.DorteMex.rn;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.annotation.lib_router_annotation.Interceptor;

import com.dortemex.android.models.ModelsManager;

import app.router3.Interceptor2;
import app.router3.RouteResult;

import vehicle.classes.PriviRaDetailLookup;

@Interceptor("RN_CAR_LEVEL")
public class RNCarLevelInterceptor implements Interceptor2 {

    @Override
    public RouteResult intercept(Chain chain) {
        Bundle bundle = chain.getRequest().getExtras();

        PriviRaDetailModel car = null;
        if (bundle.containsKey("car")) {
            car = (PriviRaDetailModel) bundle.getSerializable("car");
        }

        if (car == null) {
            car = PriviRaDetailLookup.getPriviRaModel(bundle.getString(PriviRaDetailLookup.VEHICLE_CLASS_KEY));
        }

        int carLevel = 0;
        if (bundle.containsKey("carLevel")) {
            // Without a carLevel extra the level stays 0, which no case handles, so the route
            // proceeds.
            carLevel = TextUtil.parseIntegerSafe(bundle.getString("carLevel"));
        }

        int qrCode = chain.getRequest().getRequestCode();
        if (carLevel == 4) { // 等级 4 按 5 处理
            carLevel = 5;
        }

        boolean shouldComplementCar = false;
        switch (carLevel) {
            case 2:
                shouldComplementCar = car == null;
                break;

            // Level 5, which also receives level 4 from the mapping above, needs a car. Unless
            // that car reports isOnlyHasTwo, its getPaiLiang, getNian and getTID values must also
            // be non-empty.
            case 5:
                shouldComplementCar = car == null;
                if (!shouldComplementCar && !car.isOnlyHasTwo()) {
                    shouldComplementCar = TextUtils.isEmpty(car.getPaiLiang())
                            || TextUtils.isEmpty(car.getNian())
                            || TextUtils.isEmpty(car.getTID());
                }
                break;

            case 4:
                shouldComplementCar = car == null
                        || (!car.isOnlyHasTwo()
                        && (TextUtils.isEmpty(car.getPaiLiang())
                        || TextUtils.isEmpty(car.getNian())));
                break;
            default:
                shouldComplementCar = false;
                break;
        }

        if (shouldComplementCar) {
            bundle.putInt("carLevel", carLevel);
            bundle.putString("origin_path", chain.getRequest().getUri().getPath());
            bundle.putString("origin_complete_url", chain.getRequest().getUri().toString());
            // The original request code is forwarded only when one was given, that is, when it is
            // not -1.
            if (qrCode != -1) {
                bundle.putString("requestCode", qrCode + "");
            }
            if (qrCode == -1 || qrCode == 1000) {
                qrCode = 10001; // 给个可监听返回的 qrCode
            }

            if (chain.getContext() instanceof FragmentActivity) {
                if (car == null) {
                    ModelsManager.getInstance().addOrUpdateCar((Activity) chain.getContext(), bundle, qrCode);
                } else {
                    // CurrentItem is taken from getMissingFieldIndex(car) only when an existing
                    // car is completed; adding a new car sets no index.
                    bundle.putInt("CurrentItem", ModelsManager.getInstance().getMissingFieldIndex(car));
                    ModelsManager.getInstance().complementCar((Activity) chain.getContext(), bundle, qrCode);
                }
            } else if (car == null) {
                ModelsManager.getInstance().addCarFromContext(chain.getContext(), bundle);
            } else {
                bundle.putInt("CurrentItem", ModelsManager.getInstance().getMissingFieldIndex(car));
                ModelsManager.getInstance().complementFromContext(chain.getContext(), bundle);
            }
            return chain.interrupt();
        }
        return chain.proceed();
    }
}
