package app.router.interceptor2;

import androidx.annotation.NonNull;

import app.router3.Interceptor2;
import app.router3.RouteResult;
import cn.dortemex.annotation.lib_router_annotation.Interceptor;

/**
 * The "JaldaTiaArchives_AB" interceptor that the route tables name on /carProfile/fillInVehicleCondition.
 * The tree gives no rule for it (no test code,
 * config key or other target), so the route goes on unchanged.
 */
@Interceptor("JaldaTiaArchives_AB")
public class JaldaTiaArchivesAb implements Interceptor2 {
    @Override
    public RouteResult intercept(@NonNull Chain chain) {
        return chain.proceed();
    }
}
