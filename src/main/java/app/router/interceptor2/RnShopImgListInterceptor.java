/*
 * When RNInitUtils.getRNSwitchFromAB() is on, opens ReactNativeContainerActivity in place of the
 * route, with the request extras plus biz=test and module=shopImgList. Otherwise it returns
 * chain.proceed().
 */
package app.router.interceptor2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import cn.DorteMex.rn.RNInitUtils;
import cn.DorteMex.rn.ReactNativeContainerActivity;
import cn.dortemex.annotation.lib_router_annotation.Interceptor;
import cn.dortemex.router.api.newapi.RouteRequest;

import app.router3.Interceptor2;
import app.router3.RouteResult;

@Interceptor("RN_SHOP_IMG_LIST")
public class RnShopImgListInterceptor implements Interceptor2 {
    @Override
    public RouteResult intercept(@NonNull Chain chain) {
        if (RNInitUtils.getRNSwitchFromAB()) {
            RouteRequest request = chain.getRequest();
            Bundle bundle = request.getExtras();
            // The keys are written into the request's own extras bundle, which must be non-null.
            bundle.putString("biz", "test");
            bundle.putString("module", "shopImgList");
            //开关开启
            Intent intent = new Intent(chain.getContext(), ReactNativeContainerActivity.class);
            intent.putExtras(bundle);
            // Fragment and activity hosts start for a result with the request code exactly as
            // given. A plain context needs FLAG_ACTIVITY_NEW_TASK to start an activity and
            // receives no result.
            if (chain.getFragment() != null) {
                chain.getFragment().startActivityForResult(intent, request.getRequestCode());
            } else if (chain.getContext() instanceof Activity) {
                ((Activity) chain.getContext()).startActivityForResult(intent, request.getRequestCode());
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                chain.getContext().startActivity(intent);
            }
            return chain.interrupt();
        } else {
            return chain.proceed();
        }
    }
}
