/*
 * Keeps two process-wide OkHttp clients: an API client built lazily from a builder supplied
 * through setApiClientBuidler, and a resource client for downloads that is either built here with
 * its own dispatcher or swapped in through createResClient. Both lazy getters read static settings
 * (context, HTTPDNS switch, key-node listener, performance listeners, monitor rate and string) and
 * pass them into the interceptor, event listener factory and HTTPDNS resolver when the client is
 * built. So initHTTPDNS, setDebugable, setPerformanceListenerFactory, setMonitorRate,
 * setMonitorRateStr and setApiClientBuidler must run before the first getInstance or getResClient
 * call. Once a client is cached, later setter calls are not passed into it again.
 */
package net.tsz.afinal.http;

import android.content.Context;

import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.InitConfig;
import com.alibaba.sdk.android.httpdns.Region;
import com.alibaba.sdk.android.httpdns.RequestIpType;
import com.alibaba.sdk.android.httpdns.ranking.IPRankingBean;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import net.veltetra.PerformanceTrackerFactory;
import net.tsz.afinal.common.performancemonitor.PerformanceEventListenerFactoryImpl;
import net.tsz.afinal.http.httpdns.AliHttpDnsAccount;
import net.tsz.afinal.http.httpdns.HttpDnsLogCollector;
import net.tsz.afinal.http.httpdns.HttpDnsStats;
import net.tsz.afinal.http.keynode.TrackKeyNodeListener;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import log.AppLogger;

public class OkHttpWrapper {


    private static Context mContext;
    /**
     * Only the value 1 makes initHTTPDNS set up the HttpDns SDK. The value is also handed
     * unchanged to every UrlReplaceInterceptor and HTTPDNS built by the getters.
     */
    private static int mHttpdnsOpenStatus;//httpdns开关，1开启
    /**
     * Volatile, so the unsynchronized null check in getInstance sees a client that another thread
     * built inside the lock.
     */
    private static volatile OkHttpClient mClient;//业务API请求客户端
    /**
     * Volatile for the same reason. It may hold a client built by getResClient or one supplied
     * through createResClient.
     */
    private static volatile OkHttpClient mResClient; // 资源类请求客户端
    /**
     * Set only by setApiClientBuidler. clearCookie and clearSession do nothing while it is null.
     */
    private static PersistentCookieJar cookieJar;
    /**
     * Read only by getInstance. While it is null, getInstance builds nothing and returns null.
     */
    private static OkHttpClient.Builder apiClientBuilder;
    /**
     * Must be set before initHTTPDNS to affect the log collector and the added staging host.
     */
    private static boolean isDebugable = false;
    /**
     * Passed to RequestHelper.getUA, which caches the first User-Agent it builds. Only the value
     * present at that first call ends up in the header.
     */
    public static String appVersionName = "";

    private static PerformanceTrackerFactory.TrackListener performanceListener;
    private static PerformanceTrackerFactory.RequestStatsListener requestStatsListener;
    private static TrackKeyNodeListener mTrackKeyNodeListener;
    //监控的采样率
    public static float monitorRate = 0f;
    //需要监控的业务字符串，默认为""
    public static String monitorStr = "";

    private OkHttpWrapper() {
    }

    public static void clearCookie() {
        if (cookieJar != null) {
            cookieJar.clear();
        }
    }

    public static void clearSession() {
        if (cookieJar != null) {
            cookieJar.clearSession();
        }
    }

    /**
     * Returns null until setApiClientBuidler has supplied a builder. Otherwise it adds the
     * URL-replacing interceptor to that shared builder, attaches the performance listener factory
     * and HTTPDNS resolver, and caches the built client.
     */
    public static OkHttpClient getInstance() {
        if (mClient == null) {
            synchronized (OkHttpWrapper.class) {
                if (apiClientBuilder != null) {
                    apiClientBuilder.addInterceptor(new UrlReplaceInterceptor(mHttpdnsOpenStatus, mTrackKeyNodeListener));
                    mClient = apiClientBuilder
                            .eventListenerFactory(new PerformanceEventListenerFactoryImpl(performanceListener, requestStatsListener,  30000, monitorRate, monitorStr))
                            .dns(new HTTPDNS(mContext, mHttpdnsOpenStatus, mTrackKeyNodeListener))
                            .build();
                }
            }
        }
        return mClient;
    }

    /**
     * Builds the download client once under the class lock, unless createResClient has already
     * stored one.
     */
    public static OkHttpClient getResClient() {
        if (mResClient == null) {
            synchronized (OkHttpWrapper.class) {
                if (mResClient == null) {
                    // The same dispatcher goes to both ResInterceptor and the client, so the
                    // interceptor sees this client's queue. It allows 50 concurrent calls in total
                    // and 20 per host.
                    Dispatcher dispatcher = new Dispatcher();
                    dispatcher.setMaxRequestsPerHost(20);
                    dispatcher.setMaxRequests(50);
                    OkHttpClient.Builder builder = new OkHttpClient()
                            .newBuilder()
                            .writeTimeout(60, TimeUnit.SECONDS)
                            .readTimeout(60, TimeUnit.SECONDS)
                            .connectTimeout(60, TimeUnit.SECONDS)
                            .addInterceptor(new ResInterceptor(dispatcher))
                            .dispatcher(dispatcher);
                    // Application interceptors run in the order they are added. ResInterceptor
                    // stamps the User-Agent before UrlReplaceInterceptor sees the request.
                    builder.addInterceptor(new UrlReplaceInterceptor(mHttpdnsOpenStatus, mTrackKeyNodeListener));

                    mResClient = builder
                            .eventListenerFactory(new PerformanceEventListenerFactoryImpl(performanceListener, requestStatsListener, 60000, monitorRate, monitorStr))
                            .dns(new HTTPDNS(mContext, mHttpdnsOpenStatus, mTrackKeyNodeListener))
                            .build();
                }
            }
        }
        return mResClient;
    }

    /**
     * 初始化HTTPDNS
     */
    public static void initHTTPDNS(Context context, int httpdnsOpenStatus, TrackKeyNodeListener trackKeyNodeListener) {
        // These static fields are read later by the lazy getters, so this method must run before
        // them.
        mContext = context;
        mHttpdnsOpenStatus = httpdnsOpenStatus;
        mTrackKeyNodeListener = trackKeyNodeListener;
        // Stats are set up whatever the switch value is; only the SDK setup below depends on it.
        HttpDnsStats.init(context, trackKeyNodeListener, HTTPDNS.needParseHosts);

        //初始化 HttpDns
        if (httpdnsOpenStatus == 1) {
            // The remaining steps run only when the switch is exactly 1.
            AppLogger.log("");
            //初始化和开启httpdns接口请求日志收集
            HttpDnsLogCollector.getInstance().install(isDebugable);

            //测试环境添加预解析域名
            if (isDebugable && !HTTPDNS.needParseHosts.contains("gateway.staging.example")) {
                // The contains check keeps the host from being added twice if this method runs
                // more than once.
                AppLogger.d("");
                HTTPDNS.needParseHosts.add("gateway.staging.example");
            }

            //设置IP优选列表
            ArrayList<IPRankingBean> rankingList = new ArrayList<>();
            // The ranking list holds a single entry that probes port 8080.
            rankingList.add(new IPRankingBean("", 8080));

            //设置HTTPDNS的其他配置
            InitConfig config = new InitConfig.Builder()
                    .setRegion(Region.DEFAULT)
                    .setTimeoutMillis(2000)
                    .setEnableCacheIp(true)
                    .setEnableExpiredIp(true)
                    .setEnableDegradationLocalDns(false)
                    .setPreResolveAfterNetworkChanged(true)
                    .configHostWithFixedIp(HTTPDNS.needParseHosts)
                    .setIPRankingList(rankingList)
                    .build();

            //初始化HTTPDNS
            HttpDns.init("", config);

            //预解析域名
            AppLogger.log("" + HTTPDNS.needParseHosts);
            // Pre-resolves the same host list passed to the config above, including the staging
            // host when it was added.
            AliHttpDnsAccount.getService(context).setPreResolveHosts(HTTPDNS.needParseHosts, RequestIpType.auto);
        }
    }

    /**
     * 以传入的 builder 创建RES图片的Client，之后 getResClient 返回它
     */
    public static void createResClient(OkHttpClient.Builder builder) {
        // Takes the same class lock as the getters. A later getResClient call sees a non-null
        // field and returns this client instead of building its own.
        synchronized (OkHttpWrapper.class) {
            // Replaces any resource client built earlier. Calls already made on the old client are
            // left alone.
            mResClient = builder.build();
        }
    }

    /**
     * Only stores its arguments. The builder is read just once, by the first successful
     * getInstance call.
     */
    public static void setApiClientBuidler(OkHttpClient.Builder okbuilder, PersistentCookieJar cookieJarP) {
        cookieJar = cookieJarP;
        apiClientBuilder = okbuilder;
    }

    /** User-Agent of the app's requests. */
    public static String getUA() {
        // Because RequestHelper caches its result, this returns the same string on every call
        // after the first.
        return RequestHelper.getUA(appVersionName);
    }

    public static void setDebugable(boolean debugable) {
        isDebugable = debugable;
    }

    /**
     * 设置性能监控与请求统计的监听
     */
    public static void setPerformanceListenerFactory(PerformanceTrackerFactory.TrackListener listener,
                                                     PerformanceTrackerFactory.RequestStatsListener listenerFactory) {
        // Read only when a client is built, so it must be set before getInstance or getResClient.
        performanceListener = listener;
        requestStatsListener = listenerFactory;
    }

    /**
     * 设置监控的采样率
     */
    public static void setMonitorRate(float rate) {
        // Like the monitor string, this is read only at client build time.
        monitorRate = rate;
    }

    /**
     * 设置需要监控的业务字符串
     */
    public static void setMonitorRateStr(String str) {
        monitorStr = str;
    }
}
