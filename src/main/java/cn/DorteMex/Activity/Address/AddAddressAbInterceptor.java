package cn.DorteMex.Activity.Address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import cn.DorteMex.abtest.ABTestCode;
import cn.dortemex.annotation.lib_router_annotation.Interceptor;
import cn.dortemex.router.api.newapi.RouteRequest;

import com.dortemex.ab.ABTuhuManager;

import app.router3.Interceptor2;
import app.router3.RouteResult;

/**
 * "/placeOrder/addressEdit": users in the addressNewPage test group get the new add-address page
 * (AddTheAddressActivityV2, which marks itself with the same path); the others get
 * AddTheAddressActivity. Same switch-by-group form as ShopDetailInterceptor.
 */
@Interceptor("ADD_ADDRESS_AB")
public class AddAddressAbInterceptor implements Interceptor2 {
    @Override
    public RouteResult intercept(@NonNull Chain chain) {
        if (chain.getRequest() == null || chain.getRequest().getUri() == null) {
            return chain.proceed();
        }
        if (!ABTuhuManager.getInstance().isInGroup(ABTestCode.addressNewPage)) {
            return chain.proceed();
        }
        RouteRequest request = chain.getRequest();
        Bundle bundle = request.getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        //通过中转
        bundle.putString("origin_path", request.getUri().getPath());
        Intent intent = new Intent(chain.getContext(), AddTheAddressActivityV2.class);
        intent.putExtras(bundle);
        if (request.getFlags() != 0) {
            intent.addFlags(request.getFlags());
        }
        if (chain.getFragment() != null) {
            if (request.getRequestCode() > 0) {
                chain.getFragment().startActivityForResult(intent, request.getRequestCode());
            } else {
                chain.getFragment().startActivity(intent);
            }
        } else if (chain.getContext() instanceof Activity) {
            if (request.getRequestCode() > 0) {
                ((Activity) chain.getContext()).startActivityForResult(intent, request.getRequestCode());
            } else {
                chain.getContext().startActivity(intent);
            }
        } else {
            // A non-activity context needs NEW_TASK to start an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            chain.getContext().startActivity(intent);
        }
        return chain.interrupt();
    }
}
