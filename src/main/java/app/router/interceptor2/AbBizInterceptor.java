/*
 * Redirects a route whose path matches an ABBizRefactorEnum entry to that entry's redirect path,
 * but only when the user is in the entry's test group. The request's extras are carried over, with
 * the original path added under origin_path. A null path, a path with no entry, or a user outside
 * the group returns chain.proceed(). A redirect starts from the chain's fragment if it has one,
 * else from its context, and returns chain.interrupt().
 */
package app.router.interceptor2;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import cn.DorteMex.util.router.ABBizRefactorEnum;
import cn.dortemex.annotation.lib_router_annotation.Interceptor;

import com.dortemex.ab.ABTuhuManager;

import app.router3.Interceptor2;
import app.router3.RouteBuilder;
import app.router3.RouteResult;
import app.router3.Router2;

@Interceptor("AB_BIZ")
public class AbBizInterceptor implements Interceptor2 {
    @Override
    public RouteResult intercept(@NonNull Chain chain) {
        Uri uri = chain.getRequest().getUri();
        String originPath = uri.getPath();
        if (originPath == null) {
            return chain.proceed();
        }
        ABBizRefactorEnum ab = ABBizRefactorEnum.getByPath(originPath);
        if (ab == null) {
            return chain.proceed();
        }
        boolean isInGroup = ABTuhuManager.getInstance().isInGroup(ab.getTestCode());
        if (!isInGroup) {
            return chain.proceed();
        }
        //通过中转
        Bundle bundle = chain.getRequest().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        // The redirect target reads the path that was originally requested from this key.
        bundle.putString("origin_path", originPath);
        int code = chain.getRequest().getRequestCode();
        RouteBuilder routeBuilder = Router2.fromUrl(ab.getRedirectPath()).withExtras(bundle);
        // Only a positive request code is forwarded, so a request with 0 or a negative code starts
        // without asking for a result.
        if (code > 0) {
            routeBuilder = routeBuilder.withRequestCode(code);
        }
        if (chain.getFragment() != null) {
            routeBuilder.startFragment(chain.getFragment());
        } else {
            routeBuilder.startActivity(chain.getContext());
        }
        return chain.interrupt();
    }
}
