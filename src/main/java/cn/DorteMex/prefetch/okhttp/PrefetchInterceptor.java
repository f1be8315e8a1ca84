package cn.DorteMex.prefetch.okhttp;

import cn.DorteMex.prefetch.PreRequestLoader;
import cn.DorteMex.prefetch.PrefetchRecord;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp side of the prefetch: a page request that matches a finished prefetch (same url, method
 * and body hash, still within its cache time; see PrefetchRecordCacheManager.findRecord) is
 * answered with the prefetched response, once; any other request goes to the network. The route
 * side that starts the prefetch is cn.DorteMex.prefetch.PrefetchInterceptor.
 */
public class PrefetchInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        PrefetchRecord record = PreRequestLoader.getInstance().getRecordCacheManager()
                .findRecord(null, request.url().toString(), request.method(), request.body());
        if (record != null) {
            synchronized (record) {
                if (!record.isUsed() && !record.isCancelled() && record.getResponse() != null
                        && record.getStatus() == PrefetchRecord.PREFETCH_STATUS.FINISH) {
                    record.setUsed(true);
                    record.setFromCache(true);
                    return record.getResponse().newBuilder().request(request).build();
                }
            }
        }
        return chain.proceed(request);
    }
}
