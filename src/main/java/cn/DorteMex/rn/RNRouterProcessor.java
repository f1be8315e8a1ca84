package cn.DorteMex.rn;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.router3.Interceptor2;
import app.router3.RouteChain;
import app.router3.RouteResult;
import cn.dortemex.annotation.lib_router_annotation.Interceptor;

/**
 * Registered under "RN_PAGE_ROUTER" and bound by every RN container: a route whose path is listed
 * in {@link RNBizRefactorEnum} gets that entry's bundle business ("biz") and component
 * ("module") on its intent, where the request did not name them itself. Other routes and
 * non-Intent results pass through unchanged.
 */
@Interceptor("RN_PAGE_ROUTER")
public class RNRouterProcessor implements Interceptor2 {

    @Override
    public RouteResult intercept(Chain chain) {
        Object component = ((RouteChain) chain).result;
        if (component instanceof Intent) {
            Intent intent = (Intent) component;
            Uri uri = chain.getRequest().getUri();
            RNBizRefactorEnum page = RNBizRefactorEnum.getBizRefactorEnum(uri == null ? null : uri.getPath());
            if (page != null) {
                if (TextUtils.isEmpty(intent.getStringExtra("biz"))) {
                    intent.putExtra("biz", page.getBizName());
                }
                if (TextUtils.isEmpty(intent.getStringExtra("module"))) {
                    intent.putExtra("module", page.getModuleName());
                }
            }
        }
        return chain.proceed();
    }
}
