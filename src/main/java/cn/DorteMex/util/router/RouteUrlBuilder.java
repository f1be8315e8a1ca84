package cn.DorteMex.util.router;

import android.net.Uri;
import android.text.TextUtils;

import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.PreferenceUtil;

import java.util.Arrays;
import java.util.List;

public class RouteUrlBuilder {

    /**
     * Route paths produced by the builders. The item variants get their pid, vid and optional aid
     * query from appendProductQuery.
     */
    public static final String tirePath="/tire";
    public static final String tireItemPath = "/tire/item";
    public static final String wheelRimPath = "/wheelRim";
    public static final String wheelRimItemPath = "/wheelRim/item";
    public static final String accessoryItemPath = "/accessory/item";
    public static final String searchResultPath = "/searchResult";
    /**
     * 保养商品列表页
     */
    public static final String maintenancePath = "/maintenance?type=dby";

    /**
     * Fallback route. The original URL is passed to it encoded in the url parameter.
     */
    public static final String webViewPath = "/webView";
    /*
     * 订单
     */
    public static final String ordersPath = "/orders";
    /*
     * 订单详情
     */
    public static final String orderPath = "/order";
    public static final String htmlSuffix = ".html";
    /**
     * Whitelist used when the TuhuHostList preference is empty. endsWithAny matches each entry as
     * a suffix of the host.
     */
    public static final String defaultHostWhitelist = "carshop.example,carshop-com.example,carshop-org.example,carshop-work.example,carshoptest.example";

    /**
     * Picks the item path by which marker the product id contains, then appends the pid, vid and
     * optional aid query. Example: ("TR-1", "2", "") appends "/tire/item?pid=TR-1&vid=2". An id
     * with none of the markers gets only the query with no path. productID must be non-null.
     */
    public static void appendProductQuery(StringBuffer stringBuffer, String productID, String variantID, String aid) {

        if (productID.contains("TR-")) {
            stringBuffer.append(tireItemPath);
        } else if (productID.contains("LG-")) {
            stringBuffer.append(wheelRimItemPath);
        } else if (productID.contains("AP-")) {
            stringBuffer.append(accessoryItemPath);
        }
        stringBuffer.append("?");
        stringBuffer.append("pid=");
        stringBuffer.append(productID);
        stringBuffer.append("&");
        stringBuffer.append("vid=");
        stringBuffer.append(variantID);
        if (!TextUtils.isEmpty(aid)) {
            stringBuffer.append("&");
            stringBuffer.append("aid=");
            stringBuffer.append(aid);
        }
    }

    /**
     * Returns the maintenance list route when the path contains "baoyang"; otherwise it wraps the
     * whole URL in the webView route.
     */
    public static String buildBaoyangUrl(Uri uri) {
        String uriPath = uri.getPath();
        StringBuffer stringBuffer = new StringBuffer();
        if (uriPath.contains("baoyang")) {
            stringBuffer.append("/maintenance?type=dby");
        } else {
            stringBuffer.append(webViewPath).append("?").append("url=")
                    .append(Uri.encode(uri.toString(), "UTF-8"));
        }
        return stringBuffer.toString();
    }

    /**
     * True when filePath equals an entry or ends with it as a dot-separated suffix. Example:
     * "carshop.example" matches "item.carshop.example" and "carshop.example" but not
     * "xcarshop.example". Empty entries are skipped, and an entry that already starts with a dot
     * is not given a second one.
     */
    public static boolean endsWithAny(String filePath, List<String> array) {
        if (array.isEmpty()) {
            return false;
        }
        for (int i = 0; i < array.size(); i++) {
            String suffix = array.get(i);
            if (!TextUtils.isEmpty(suffix) && (filePath.equals(suffix)
                    || filePath.endsWith(suffix.startsWith(".") ? suffix : "." + suffix))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Handles an item host by its path. Tire and hub list pages return their path with no query,
     * search keeps the original encoded query, and product pages are parsed from the path
     * segments.
     */
    public static String buildItemUrl(Uri uri) {
        String uriPath = uri.getPath();
        StringBuffer stringBuffer = new StringBuffer();
        if (uriPath.contains("/Tires")) {
            return tirePath;
        } else if (uriPath.contains("/hub")) {
            return wheelRimPath;
        } else if (uriPath.contains("/Search")) {
            stringBuffer.append(searchResultPath).append("?").append(uri.getEncodedQuery());
        } else if (uriPath.contains("/Products")) {
            // Example: /Products/TR-1/2.html gives pid TR-1 and vid 2, which yields
            // "/tire/item?pid=TR-1&vid=2", plus &aid= when the a parameter is set. With any
            // segment count other than three, the buffer stays empty and the method returns "".
            List<String> pathSegments = uri.getPathSegments();
            if (pathSegments != null && pathSegments.size() == 3) {
                String pid = pathSegments.get(1);
                String vid = pathSegments.get(2);
                if (vid.contains(htmlSuffix)) {
                    vid = vid.replace(htmlSuffix, "");
                }
                appendProductQuery(stringBuffer, pid, vid
                        , uri.getQueryParameter("a"));
            }
        } else {
            stringBuffer.append(webViewPath);
            stringBuffer.append("?");
            stringBuffer.append("url=");
            stringBuffer.append(Uri.encode(uri.toString(), "UTF-8"));
        }
        return stringBuffer.toString();
    }


    /**
     * Works from the last path segment with .html removed. A segment containing MyOrder gives the
     * order list route, a path containing MyOrderDetail gives /order?id=<segment>, and anything
     * else gives the webView route.
     */
    public static String buildMyOrderUrl(Uri uri) {
        String uriPath = uri.getPath();
        String orderNo = uri.getLastPathSegment();
        if (orderNo.contains(htmlSuffix)) {
            orderNo = orderNo.replace(htmlSuffix, "");
        }
        StringBuffer stringBuffer = new StringBuffer();
        if (orderNo.contains("MyOrder")) {
            stringBuffer.append(ordersPath);
        } else if (uriPath.contains("MyOrderDetail")) {
            orderNo = orderNo.replace(htmlSuffix, "");
            stringBuffer.append(orderPath).append("?").append("id=").append(orderNo);
        } else {
            stringBuffer.append(webViewPath).append("?").append("url=")
                    .append(Uri.encode(uri.toString(), "UTF-8"));
        }
        return stringBuffer.toString();
    }

    /**
     * 通过解析http路由进入app对应页面
     */
    public static String resolveRoute(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            String toUrl = "";
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            // A non-empty preference replaces the default whitelist entirely; it does not add to
            // it.
            String hostList = PreferenceUtil.getString(TuHuApplication.getInstance(), "TuhuHostList", "",
                    PreferenceUtil.SP_KEY.TH_LOC);
            List<String> array;
            if (!TextUtils.isEmpty(hostList)) {
                array = Arrays.asList(hostList.split(","));
            } else {
                array = Arrays.asList(defaultHostWhitelist.split(","));
            }
            // A host outside the whitelist, or one starting with www, yields "". A URL without a
            // host throws inside endsWithAny and also ends in "" through the catch below.
            if (!endsWithAny(host, array) || host.startsWith("www")) {
                return toUrl;
            }
            // Host prefixes are tested in this order, so item.carshop.example goes to
            // buildItemUrl. Any other whitelisted host opens in the webView route, encoded with
            // Uri.encode's default allowed characters.
            if (host.startsWith("item")) {
                toUrl = buildItemUrl(uri);
            } else if (host.startsWith("by")) {
                toUrl = buildBaoyangUrl(uri);
            } else if (host.startsWith("my")) {
                toUrl = buildMyOrderUrl(uri);
            } else if(host.startsWith("wx")){
                toUrl = buildWxUrl(uri);
            }
            else {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(webViewPath).append("?")
                        .append("url=")
                        .append(Uri.encode(url));
                return stringBuffer.toString();
            }
            return toUrl;
        } catch (RuntimeException e) {
            DTReportAPI.s(e,null);
        }
        return "";
    }

    /**
     * Matches the last path segment first and then path fragments. A page that matches neither
     * falls back to the webView route.
     */
    public static String buildWxUrl(Uri uri) {
        String uriPath = uri.getPath();
        StringBuffer stringBuffer = new StringBuffer();
        String lastPath = uri.getLastPathSegment();
        if (TextUtils.equals(lastPath, "tirelist")) {
            return tirePath;
        } else if (TextUtils.equals(lastPath, "hublist")) {
            return wheelRimPath;
        } else if (TextUtils.equals(lastPath, "detail")) {
            // A missing productid makes appendProductQuery throw; resolveRoute catches that and
            // returns "".
            String pid = uri.getQueryParameter("productid");
            String vid = uri.getQueryParameter("variantid");
            String aid = uri.getQueryParameter("activityid");
            appendProductQuery(stringBuffer, pid, vid
                    , aid);
            return stringBuffer.toString();
        } else if (TextUtils.equals(lastPath, "orderlist")) {
            stringBuffer.append(ordersPath);
            return stringBuffer.toString();
        } else if (TextUtils.equals(lastPath, "orderDetail")) {
            String orderId = uri.getQueryParameter("orderNo");
            stringBuffer.append(orderPath).append("?").append("id=").append(orderId);
            return stringBuffer.toString();
        } else if (uriPath.contains("search/")) {
            stringBuffer.append(searchResultPath).append("?").append(uri.getEncodedQuery());
            return stringBuffer.toString();
        } else if (uriPath.contains("maintenance/")) {
            stringBuffer.append(maintenancePath);
            return stringBuffer.toString();
        } else if (uriPath.contains("vue/link")) {
            // An appUrl parameter is returned as the route exactly as given. When it is absent,
            // the method falls through to the webView route.
            String appUrl = uri.getQueryParameter("appUrl");
            if (!TextUtils.isEmpty(appUrl)) {
                stringBuffer.append(appUrl);
                return stringBuffer.toString();
            }
        }
        stringBuffer.append(webViewPath);
        stringBuffer.append("?");
        stringBuffer.append("url=");
        stringBuffer.append(Uri.encode(uri.toString(), "UTF-8"));
        return stringBuffer.toString();
    }
}
