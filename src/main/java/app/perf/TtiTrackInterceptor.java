/*
 * Router interceptor that tags navigations to monitored pages with a TTI track id. It reads the
 * page key from the request extras. If TTIPerformanceMonitor lists that key, it registers a phase
 * record, reusing a cold pre-request id when one is present. It then writes the id into both the
 * extras bundle and an Intent result. Every request proceeds down the chain whether or not it was
 * tagged.
 */
package app.perf;

import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;

import app.router3.Interceptor2;
import app.router3.RouteChain;
import app.router3.RouteResult;

import cn.DorteMex.tti.TTIPerformanceMonitor;

import java.util.List;

/**
 * 对tti监控的url设置一个trackId
 */
public class TtiTrackInterceptor implements Interceptor2 {


    @Override
    public RouteResult intercept(Chain chain) {
        List<String> urlList = TTIPerformanceMonitor.getInstance().getReportTTIPhaseUrlList();
        if (urlList != null && !urlList.isEmpty() && chain.getRequest() != null && chain.getRequest().getExtras() != null) {
            BaseBundle bundle = chain.getRequest().getExtras();
            // origin_path wins; ru_key is read only when origin_path is missing or empty, and an
            // empty key skips tagging.
            String key = bundle.getString("origin_path", "");
            if (TextUtils.isEmpty(key)){
                key = bundle.getString("ru_key", "");
            }
            if (!TextUtils.isEmpty(key) && urlList.contains(key)) {
                final String trackId;
                if(bundle.containsKey("coldPreRequestTTiTrackId")) {
                    trackId = bundle.getString("coldPreRequestTTiTrackId", "");
                    TTIPerformanceMonitor.getInstance().addRNPageTTIPhaseWithTrackId(key, trackId);
                } else {
                    trackId = TTIPerformanceMonitor.getInstance().addRNPageTTIPhase(key);
                }
                // The cast requires the chain to be a RouteChain; the id reaches the Intent only
                // when the pending result already is one.
                Object result = ((RouteChain)chain).result;
                if (result instanceof Intent){
                    ((Intent)result).putExtra("ttiTrackId",trackId);
                }
                bundle.putString("ttiTrackId",trackId);
            }
        }
        return chain.proceed();
    }
}
