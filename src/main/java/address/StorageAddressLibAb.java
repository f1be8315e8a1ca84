package address;

import android.os.Bundle;

import androidx.annotation.NonNull;

import cn.DorteMex.abtest.ABTestCode;
import cn.DorteMex.rn.RNBizRefactorEnum;
import cn.dortemex.annotation.lib_router_annotation.Interceptor;

import com.dortemex.ab.ABTuhuManager;

import app.router3.Interceptor2;
import app.router3.RouteBuilder;
import app.router3.RouteResult;
import app.router3.Router2;

/**
 * "/placeOrder/addressList": users in the addressToTUHU test group (地址服务转移) get the address
 * library's RN list (RNBizRefactorEnum.addressLibList, "/addressList", module ManageAddress, the
 * same component CheckAddressRNFragment hosts); the others get CheckAddressActivity. Same
 * redirect form as AbBizInterceptor.
 */
@Interceptor("STORAGE_ADDRESS_LIB_AB")
public class StorageAddressLibAb implements Interceptor2 {
    @Override
    public RouteResult intercept(@NonNull Chain chain) {
        if (chain.getRequest() == null || chain.getRequest().getUri() == null) {
            return chain.proceed();
        }
        String originPath = chain.getRequest().getUri().getPath();
        if (originPath == null) {
            return chain.proceed();
        }
        if (!ABTuhuManager.getInstance().isInGroup(ABTestCode.addressToTUHU)) {
            return chain.proceed();
        }
        //通过中转
        Bundle bundle = chain.getRequest().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("origin_path", originPath);
        int code = chain.getRequest().getRequestCode();
        RouteBuilder routeBuilder = Router2.fromUrl(RNBizRefactorEnum.addressLibList.getFormat()).withExtras(bundle);
        // A request code of 0 or less means no result is expected, so none is set.
        if (code > 0) {
            routeBuilder = routeBuilder.withRequestCode(code);
        }
        // Starts from the fragment when there is one so that the result returns to it.
        if (chain.getFragment() != null) {
            routeBuilder.startFragment(chain.getFragment());
        } else {
            routeBuilder.startActivity(chain.getContext());
        }
        return chain.interrupt();
    }
}
