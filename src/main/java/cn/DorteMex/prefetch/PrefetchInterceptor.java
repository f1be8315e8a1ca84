/*
 * Runs as a router interceptor that, on each navigation, finds the prefetch config whose router
 * matches the target route and starts its request before the page opens. intercept first
 * normalizes the route, folding webView and enhancedWebView targets into path plus url query. It
 * then enriches the outgoing intent through putPreRequestExtras and passes a series of gates: the
 * config list, the block checker, the loading dialog, the forbidden flag, the business filter and
 * the AB hook. A route that passes every gate gets request params from the loader's cache map or
 * from an AB branch, and its request is handed to PrefetchExecutor. Every path returns
 * chain.proceed(), so the interceptor always lets navigation continue.
 */
package cn.DorteMex.prefetch;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import abtest.AbTestProvider;
import abconfig.PrefetchConfigResolver;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.util.LoadingDialogUtil;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.annotation.lib_router_annotation.Interceptor;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.util.Util;
import app.monitor.KeyNodeReporter;
import app.prefetch.PrefetchMonitors;
import app.router3.Interceptor2;
import app.router3.RouteChain;
import app.router3.RouteResult;

import com.dortemex.rn.engine.RNEnvMonitor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 功能：根据输入的url找到与之对应的预请求配置项进行预请求
 */
@Interceptor(value = "PRE_FETCH_INFO")
public class PrefetchInterceptor implements Interceptor2 {

    /**
     * Adds the extras that describe the prefetch context. url is the normalized router from
     * intercept. Routes containing enhancedWebView or webView count as h5 and get no RN version or
     * location info. The refer is written first as the current page, or /startup when that is
     * empty; for h5 routes the later put from PrefetchConfigHelper.resolveRefer replaces it.
     */
    public final void putPreRequestExtras(Intent intent, String url) {
        // 非h5路由才补充RN版本和定位信息
        if (!TextUtils.isEmpty(url) && !url.contains("enhancedWebView") && !url.contains("webView")) {
            intent.putExtra("preRequestRnVersion", JsonUtil.toJson(RNEnvMonitor.getInstance().getAllBizRnVersion()));
            String locationInfo = PreRequestLoader.getInstance().getParams().getLocationInfo();
            if (!TextUtils.isEmpty(locationInfo)) {
                intent.putExtra("preRequestLocationInfo", locationInfo);
            }
        }
        // 当前触发预请求页面
        if (TextUtils.isEmpty(TextUtil.nullToEmpty(TuHuStateManager.currentPage))) {
            intent.putExtra("preRequestRefer", "/startup");
        } else {
            intent.putExtra("preRequestRefer", TuHuStateManager.currentPage);
        }

        // h5路由的refer单独处理
        if (!TextUtils.isEmpty(url) && (url.contains("enhancedWebView") || url.contains("webView"))) {
            intent.putExtra("preRequestRefer", PrefetchConfigHelper.resolveRefer(TuHuStateManager.currentPage));
        }
    }

    /**
     * Static entry for callers that already hold a config. It runs the same prepare-then-execute
     * pair as intercept, directly rather than through PrefetchExecutor, with an empty extra map.
     */
    public static void startPrefetch(PrefetchConfig prefetchConfig, JSONObject jsonObject, String ttiTrackId, String vehicleClass) {
        PrefetchConfigHelper.prepareConfig(prefetchConfig);
        PreRequestLoader.getInstance().executePreRequest(prefetchConfig, jsonObject, ttiTrackId, vehicleClass, new HashMap<>());
    }

    @Override
    public RouteResult intercept(Chain chain) {
        // With no global config no route can match, so this case is reported and the chain
        // continues.
        List<PrefetchConfig> list = PreRequestLoader.getInstance().getGlobalConfigList();
        if (list == null || PreRequestLoader.getInstance().getGlobalConfigList().isEmpty()) {
            KeyNodeReporter.report("预请求配置信息为空", "/prefetch", "");
            return chain.proceed();
        }
        if (chain.getRequest() == null || chain.getContext() == null) {
            return chain.proceed();
        }
        // 处理enhancedWebView和webView聚合的情况
        String router = "";
        String url = "";
        // router is the URI path only, while url keeps the full string with its query. Config
        // matching uses router; the checkers and param builders get url.
        if (chain.getRequest().getUri() != null) {
            router = chain.getRequest().getUri().getPath();
            url = chain.getRequest().getUri().toString();
        }
        if (TextUtils.isEmpty(router)) {
            KeyNodeReporter.report("预请求路由url为空", "/prefetch", "");
            return chain.proceed();
        }

        // enhancedWebView pages are told apart by their url query. For example, url=wash gives
        // /enhancedWebView?url=wash, the key form used in PrefetchRouteRegistry. A missing query
        // yields the literal suffix null from string concatenation, which matches no config.
        if (TextUtils.equals(router, "/enhancedWebView")) {
            router = router + "?url=" + chain.getRequest().getUri().getQueryParameter("url");
        }
        if (TextUtils.equals(router, "/webView")) {
            String u = chain.getRequest().getUri().getQueryParameter("url");
            if (TextUtils.isEmpty(u)) {
                u = chain.getRequest().getUri().getQueryParameter("Url");
            }
            if (!TextUtils.isEmpty(u)) {
                Uri uri = Uri.parse(u);
                if (uri != null) {
                    router = router + "?url=" + uri.getScheme() + "://" + uri.getHost();
                }
            }
        }

        Intent intent = null;
        // 如果是RouteChain而且result是Intent，就直接强转，后续都用这个intent
        if ((chain instanceof RouteChain) && ((RouteChain) chain).result instanceof Intent) {
            intent = (Intent) ((RouteChain) chain).result;
        }
        Bundle bundle = chain.getRequest().getExtras();
        if (null != intent) {
            putPreRequestExtras(intent, router);
            // Re-read after putPreRequestExtras so the bundle also carries the extras just added.
            bundle = intent.getExtras();
        }

        // When origin_complete_url is non-empty, it replaces the URI string as the url passed to
        // the checkers and param builders.
        if (bundle != null && bundle.containsKey("origin_complete_url")) {
            String originCompleteUrl = bundle.getString("origin_complete_url");
            if (!TextUtils.isEmpty(originCompleteUrl)) {
                url = originCompleteUrl;
            }
        }

        // When PrefetchBlockChecker.tryPrefetch returns true, this interceptor starts no prefetch
        // of its own for the route. The same holds for LoadingDialogUtil.tryHandle below.
        if (PrefetchBlockChecker.tryPrefetch(router, url, intent, chain.getContext())) {
            return chain.proceed();
        }

        if (LoadingDialogUtil.tryHandle(router, url, intent, chain.getContext())) {
            return chain.proceed();
        }

        boolean isForbidden = false;
        // The flag counts only as the exact string "true" or Boolean true. "TRUE", 1 or any other
        // type leaves prefetch allowed.
        if (bundle != null && bundle.containsKey("forbidden-pre-request")) {
            Object o = bundle.get("forbidden-pre-request");
            if (o instanceof String) {
                isForbidden = TextUtils.equals((String) o, "true");
            } else if (o instanceof Boolean) {
                isForbidden = (boolean) o;
            }
        }

        if (isForbidden) {
            return chain.proceed();
        }

        PrefetchConfig config = null;
        // The first non-null config whose router equals the normalized router exactly wins; later
        // duplicates are ignored.
        for (PrefetchConfig prefetchConfig : PreRequestLoader.getInstance().getGlobalConfigList()) {
            // 配置的路由匹配上当前路由
            if (prefetchConfig != null && TextUtils.equals(prefetchConfig.getRouter(), router)) {
                config = prefetchConfig;
                break;
            }
        }
        if (config == null) {
            return chain.proceed();
        }

        // 业务过滤器拦截时不进行预请求
        if (PreRequestLoader.getInstance().getPreRequestFilter() != null
                && PreRequestLoader.getInstance().getPreRequestFilter().shouldPreRequest(chain.getContext(), bundle, router)) {
            KeyNodeReporter.report("预请求被拦截", "/prefetch", router);
            return chain.proceed();
        }

        // 路由对应的AB实验code
        String bizTag = "";
        // The AB code is looked up by the config's router. Without a hook listener, or with an
        // empty code, the AB gate is passed.
        if (PreRequestLoader.getInstance().getExtraParams() != null) {
            bizTag = PreRequestLoader.getInstance().getExtraParams().get(config.getRouter());
        }
        // AB实验未命中时不进行预请求
        if (PreRequestLoader.getInstance().getHookListener() != null
                && !TextUtils.isEmpty(bizTag)
                && !PreRequestLoader.getInstance().getHookListener().isOpen(bizTag)) {
            return chain.proceed();
        }

        PrefetchMonitors.reportPreRequest("进入预请求", config, "");
        CachedResponse provider = null;
        // 如果需要参数，通过接口获取参数
        if (config.isNeedRequestParam()) {
            // 获取预请求参数集合
            Map<String, CachedResponse> map = PreRequestLoader.getInstance().getCacheMap();
            // 预请求需要参数，但是没有返回集合
            if (map == null || map.isEmpty()) {
                config.getUrlPath();
                PrefetchMonitors.reportPreRequest("预请求失败", config, "此预请求需要参数，但是未提供获取请求参数的方法");
                return chain.proceed();
            }
            provider = map.get(config.getRouter());
            // 预请求集合中找不到需要的预请求参数
            if (provider == null) {
                config.getUrlPath();
                PrefetchMonitors.reportPreRequest("预请求失败", config, "此预请求需要参数，但是未提供获取请求参数的方法");
                return chain.proceed();
            }
        }
        JSONObject jsonObject = null;
        if (provider != null) {

            // 指定路由用ru_key生成pageInstanceId
            String bizTrackId = bundle.getString("ru_key");
            // For routes in PAGE_INSTANCE_ROUTERS, a pageInstanceId derived from ru_key is written
            // to both bundle and intent. That way buildParams and the opened page get the same id.
            for (String pageRouter : PrefetchConfigHelper.PAGE_INSTANCE_ROUTERS) {
                if (TextUtils.equals(router, pageRouter)) {
                    String pageInstanceId = Util.generateUniqueName(bizTrackId);
                    bundle.putString("pageInstanceId", pageInstanceId);
                    if (intent != null) intent.putExtra("pageInstanceId", pageInstanceId);
                    break;
                }
            }

            jsonObject = provider.buildParams(chain.getContext(), bundle, url);
        }

        PrefetchConfig modify = null;
        // A processor registered for the router may pick an AB branch. When resolve returns a
        // config, the branch's params replace the provider's, and that config is both registered
        // with the loader and used for this run.
        if (PreRequestLoader.getInstance().getProcessors().containsKey(router)) {
            AbTestProvider abTestProvider = PreRequestLoader.getInstance().getProcessors().get(router);
            AbTestProvider.AbTestBranch branch = null;
            if (abTestProvider != null) {
                branch = abTestProvider.getBranch(bundle, url);
            }

            if (branch != null) {
                modify = PrefetchConfigResolver.resolve(router, config, branch);
                if (modify != null) {
                    jsonObject = branch.buildParams(chain.getContext(), bundle, url, router);
                    // 把业务方返回的config放进去，当前请求就用上了
                    PreRequestLoader.getInstance().addBizConfig(modify);
                    // 请求参数本轮也用上
                    config = modify;
                }
            }
        }

        // Without a branch config, the loader's biz config for this router is removed, so one
        // added on an earlier navigation is not kept.
        if (null == modify) {
            // 没有业务config时移除该路由的业务config
            PreRequestLoader.getInstance().removeBizConfig(router);
        }

        String ttiTrackId = null;
        if (null != intent && intent.hasExtra("ttiTrackId")) {
            ttiTrackId = intent.getStringExtra("ttiTrackId");
        }

        String carInfo = "";
        if (null != intent && intent.hasExtra(vehicle.classes.PriviRaDetailLookup.VEHICLE_CLASS_KEY)) {
            carInfo = intent.getStringExtra(vehicle.classes.PriviRaDetailLookup.VEHICLE_CLASS_KEY);
        }

        // The values are copied into final locals because the lambda can capture only effectively
        // final variables, and config and jsonObject are reassigned above.
        JSONObject finalJsonObject = jsonObject;
        PrefetchConfig finalConfig = config;
        String finalCarInfo = carInfo;
        String finalTtiTrackId = ttiTrackId;
        // prepareConfig runs before executePreRequest, the same order as in startPrefetch.
        PrefetchExecutor.execute(() -> {
            PrefetchConfigHelper.prepareConfig(finalConfig);
            PreRequestLoader.getInstance().executePreRequest(finalConfig, finalJsonObject, finalTtiTrackId, finalCarInfo, new HashMap<>());
        });
        // Marks the intent as having a prefetch started; an existing preRequest extra is not
        // overwritten.
        if (null != intent && !intent.hasExtra("preRequest")) {
            intent.putExtra("preRequest", true);
        }
        return chain.proceed();
    }
}
