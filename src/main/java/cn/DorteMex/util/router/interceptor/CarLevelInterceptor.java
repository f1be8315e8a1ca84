/*
 * Router interceptor that checks whether the route's car has the details the target page demands,
 * and otherwise opens the add-car or complete-car flow instead. The car comes from the "car"
 * extra, or else the current car in ModelsManager. The required level comes from the target
 * class's CommonParamsAnnotation, or else ModelsManager's request code generator. Levels 2 and 5
 * are checked and any other level proceeds. A failing check writes carLevel, origin_path and the
 * request code into the extras, starts the car flow and interrupts the chain.
 */
package cn.DorteMex.util.router.interceptor;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import cn.DorteMex.domain.PriviRaDetailModel;
import cn.dortemex.annotation.lib_router_annotation.Interceptor;
import cn.dortemex.router.api.newapi.CommonParamsAnnotation;
import cn.dortemex.router.api.newapi.RealInterceptorChain;
import cn.dortemex.router.api.newapi.RouterInterceptor;
import cn.dortemex.router.api.newapi.RouterResponse;

import com.dortemex.android.models.ModelsManager;

/**
 * Sends the user to add or complete the car when the target page needs more car info.
 */
@Interceptor("carLevel")
public class CarLevelInterceptor implements RouterInterceptor {

    @Override
    public RouterResponse intercept(RouterInterceptor.InterceptorChain interceptorChain) {
        PriviRaDetailModel model = null;
        Bundle bundle = interceptorChain.getRequest().getExtras();
        boolean containsKey = bundle.containsKey("car");
        if (containsKey) {
            model = (PriviRaDetailModel) bundle.getSerializable("car");
        }
        if (model == null) {
            model = ModelsManager.getInstance().getCurrentCar();
        }
        int requestCode = interceptorChain.getRequest().getRequestCode();
        int carLevel;
        // true when the car lacks the info the level requires
        boolean allowUserOperate = false;

        // The chain is cast to RealInterceptorChain to reach the target class, so this interceptor
        // only works with that chain type.
        CommonParamsAnnotation annotation = ((RealInterceptorChain) interceptorChain).getTargetClass().getAnnotation(CommonParamsAnnotation.class);
        if (annotation != null) {
            carLevel = annotation.carLevel();
        } else {
            carLevel = ModelsManager.getInstance().getRequestCodeGenerator().getValue();
        }
        // Level 4 is folded into 5, so a page asking for level 4 gets the level-5 check.
        if (carLevel == 4) {
            carLevel = 5;
        }
        switch (carLevel) {
            case 5:
                // Level 5 passes when the car reports isOnlyHasTwo, or when PaiLiang, Nian and TID
                // are all set. Example: with PaiLiang and Nian set, TID empty and isOnlyHasTwo
                // false, the car is sent for completion.
                allowUserOperate =
                    model==null || !((model.isOnlyHasTwo())
                                    || (!TextUtils.isEmpty(model.getPaiLiang())
                                        && !TextUtils.isEmpty(model.getNian())
                                        && !TextUtils.isEmpty(model.getTID())));
                break;
            case  2:
                // Level 2 only requires that some car exists.
                allowUserOperate = model==null;
                break;
            case 4:
                allowUserOperate =model==null || !((model.isOnlyHasTwo())
                        ||(!TextUtils.isEmpty(model.getPaiLiang())
                        && !TextUtils.isEmpty(model.getNian())));
                break;

            default:
                break;

        }


            if (allowUserOperate) {
                bundle.putInt("carLevel", carLevel);
                bundle.putString("origin_path", interceptorChain.getRequest().getUri().getPath());
                // The original code is passed as a string extra only when one was given, that is,
                // when it is not -1.
                if (requestCode != -1) {
                    bundle.putString("requestCode", requestCode + "");
                }
                // Codes -1 and 1000 are replaced by 10001 for the car page. So -1 opens it with
                // 10001 and no requestCode extra, while 7 opens it with 7 and the extra "7".
                if (requestCode != -1 && requestCode != 1000) {
                } else {
                    requestCode = 10001;
                }

                // A FragmentActivity context is cast to Activity and the car page is started with
                // the request code; other contexts use the context-based calls, which take no
                // code. With an existing car, CurrentItem is set from getMissingFieldIndex before
                // completion starts.
                if (interceptorChain.getContext() instanceof FragmentActivity) {
                    if (model == null){
                        ModelsManager.getInstance().addOrUpdateCar((Activity) interceptorChain
                                .getContext(), bundle, requestCode);
                    }else {
                        bundle.putInt("CurrentItem", ModelsManager.getInstance().getMissingFieldIndex(model));
                        ModelsManager.getInstance().complementCar((Activity) interceptorChain
                                .getContext(), bundle, requestCode);
                    }
                } else {
                    if (model == null){
                        ModelsManager.getInstance().addCarFromContext(
                                interceptorChain.getContext(), bundle);
                    }else {
                        bundle.putInt("CurrentItem", ModelsManager.getInstance().getMissingFieldIndex(model));
                        ModelsManager.getInstance().complementFromContext(interceptorChain.getContext(), bundle);
                    }

                }
                return interceptorChain.interrupt();

            }
            return interceptorChain.proceed();

    }
}
