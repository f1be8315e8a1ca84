/*
 * Maps a web url to an in-app route path, or to an empty string when the url should stay on the
 * web. resolveRoute reads the host and checks it against a comma-separated suffix list from
 * preferences, or against the built-in list when that preference is empty. Hosts starting with
 * "www" are rejected, and a resolver is picked by the host prefix: item, by, my or wx. Each
 * resolver matches on the path or the last segment and otherwise falls back to a /webView route
 * that carries the whole url, percent-encoded, in url=. Any runtime failure while parsing yields
 * the empty string.
 */
package cn.DorteMex.util.router;

import android.net.Uri;
import android.text.TextUtils;

import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.PreferenceUtil;

import java.util.Arrays;
import java.util.List;

/**
 * Uri路由解析：web页面-->原生页面
 */

public class UriRouteMapper {
    private static final String TIRE_PATH = "/tire";
    private static final String TIRE_ITEM_PATH = TIRE_PATH + "/item";
    private static final String WHEEL_RIM_PATH = "/wheelRim";
    private static final String WHEEL_RIM_ITEM_PATH = WHEEL_RIM_PATH + "/item";
    private static final String ACCESSORY_ITEM_PATH = "/accessory/item";
    private static final String SEARCH_RESULT_PATH = "/searchResult";
    private static final String MAINTENANCE_PATH = "/maintenance?type=dby";
    private static final String WEBVIEW_PATH = "/webView";
    private static final String ORDERS_PATH = "/orders";
    private static final String ORDER_PATH = "/order";
    private static final String HTML_SUFFIX = ".html";
    private static final String DEFAULT_HOSTS = "autoshop.example,autoshop-com.example,autoshop-org.example,autoshop-work.example,autoshoptest.example";

    /**
     * 判断hostSuffixes是否匹配host
     */
    private static boolean matchesHostSuffix(String host, List<String> hostSuffixes) {
        // A host matches when it equals an entry or ends with that entry preceded by a dot. With
        // the entry "autoshop.example", "item.autoshop.example" matches but "xautoshop.example"
        // does not. Blank entries are skipped, and entries are compared exactly as stored, case
        // included.
        if (hostSuffixes.isEmpty())
            return false;

        for (int i = 0; i < hostSuffixes.size(); i++) {
            String hostSuffix = hostSuffixes.get(i);
            if (!TextUtils.isEmpty(hostSuffix)) {
                if (host.equals(hostSuffix)
                        || host.endsWith(hostSuffix.startsWith(".") ? hostSuffix : "." + hostSuffix)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String resolveMyPath(Uri uri) {
        String path = uri.getPath();
        String lastPathSegment = uri.getLastPathSegment();

        // .html is stripped from the last segment first, so "/MyOrder.html" gives "/orders".
        if (lastPathSegment.contains(HTML_SUFFIX)) {
            lastPathSegment = lastPathSegment.replace(HTML_SUFFIX, "");
        }

        StringBuffer tuhuPathBuffer = new StringBuffer();

        // This check runs before the detail case, so a last segment such as "MyOrderDetail" also
        // contains MyOrder and routes to the list. The detail branch is reached when MyOrderDetail
        // is an earlier segment: "/MyOrderDetail/123.html" gives "/order?id=123".
        if (lastPathSegment.contains("MyOrder")) {
            tuhuPathBuffer.append(ORDERS_PATH);
            return tuhuPathBuffer.toString();
        } else if (path.contains("MyOrderDetail")) {
            String id = lastPathSegment.replace(HTML_SUFFIX, "");
            tuhuPathBuffer.append(ORDER_PATH)
                    .append("?").append("id=").append(id);
            return tuhuPathBuffer.toString();
        } else {
            // Uri.encode escapes ':', '/', '?' and '&' here, so the whole url travels as a single
            // url= value instead of splitting into separate parameters.
            tuhuPathBuffer.append(WEBVIEW_PATH)
                    .append("?").append("url=")
                    .append(Uri.encode(uri.toString(), "UTF-8"));
            return tuhuPathBuffer.toString();
        }
    }

    /**
     * The checks run in the order /Tires, /hub, /Search, /Products, case-sensitively on the raw
     * path. A Products path needs exactly three segments: "/Products/TR-1/2.html?a=3" gives
     * "/tire/item?pid=TR-1&vid=2&aid=3". Any other segment count returns an empty string.
     */
    private static String resolveItemPath(Uri uri) {
        String path = uri.getPath();
        StringBuffer tuhuPathBuffer = new StringBuffer();
        if (path.contains("/Tires")) {
            return TIRE_PATH;
        } else if (path.contains("/hub")) {
            return WHEEL_RIM_PATH;
        } else if (path.contains("/Search")) {
            // The encoded query is copied unchanged, so the web search parameters pass straight
            // into the searchResult route.
            tuhuPathBuffer.append(SEARCH_RESULT_PATH)
                    .append("?").append(uri.getEncodedQuery());
            return tuhuPathBuffer.toString();
        } else if (path.contains("/Products")) {
            List<String> segments = uri.getPathSegments();
            if (segments != null && segments.size() == 3) {
                String pid = segments.get(1);
                String vid = segments.get(2);
                String aid = uri.getQueryParameter("a");
                if (vid.contains(HTML_SUFFIX)) {
                    vid = vid.replace(HTML_SUFFIX, "");
                }
                appendProductParams(tuhuPathBuffer, pid, vid, aid);
                return tuhuPathBuffer.toString();
            }
        } else {
            tuhuPathBuffer.append(WEBVIEW_PATH)
                    .append("?").append("url=")
                    .append(Uri.encode(uri.toString(), "UTF-8"));
        }
        return tuhuPathBuffer.toString();
    }

    /**
     * The item route is picked by a marker in pid, checked in the order TR-, LG-, AP-. pid and vid
     * are then appended, and aid only when it is non-empty.
     */
    private static void appendProductParams(StringBuffer sb, String pid, String vid, String aid) {
        if (pid.contains("TR-")) {
            sb.append(TIRE_ITEM_PATH);
        } else if (pid.contains("LG-")) {
            sb.append(WHEEL_RIM_ITEM_PATH);
        } else if (pid.contains("AP-")) {
            sb.append(ACCESSORY_ITEM_PATH);
        }
        sb.append("?").append("pid=").append(pid)
                .append("&vid=").append(vid);
        if (!TextUtils.isEmpty(aid)) {
            sb.append("&aid=").append(aid);
        }
    }

    /**
     * Any path containing "baoyang" goes to the maintenance route, whose path already carries
     * type=dby, so nothing more is appended.
     */
    private static String resolveWebOrBaoyangPath(Uri uri) {
        String path = uri.getPath();
        StringBuffer sb = new StringBuffer();
        if (path.contains("baoyang")) {
            sb.append(MAINTENANCE_PATH);
        } else {
            sb.append(WEBVIEW_PATH)
                    .append("?").append("url=")
                    .append(Uri.encode(uri.toString(), "UTF-8"));
        }
        return sb.toString();
    }

    /**
     * Last-segment names are matched exactly and case-sensitively, before the looser search/ and
     * maintenance/ path checks. Example: ".../detail?productid=TR-1&variantid=2" gives
     * "/tire/item?pid=TR-1&vid=2", and ".../orderDetail?orderNo=9" gives "/order?id=9".
     */
    private static String resolveWxPath(Uri uri) {
        String path = uri.getPath();
        StringBuffer sb = new StringBuffer();
        String lastPathSegment = uri.getLastPathSegment();
        if (TextUtils.equals(lastPathSegment, "tirelist")) {
            return TIRE_PATH;
        } else if (TextUtils.equals(lastPathSegment, "hublist")) {
            return WHEEL_RIM_PATH;
        } else if (TextUtils.equals(lastPathSegment, "detail")) {
            String pid = uri.getQueryParameter("productid");
            String vid = uri.getQueryParameter("variantid");
            String aid = uri.getQueryParameter("activityid");
            appendProductParams(sb, pid, vid, aid);
            return sb.toString();
        } else if (TextUtils.equals(lastPathSegment, "orderlist")) {
            sb.append(ORDERS_PATH);
            return sb.toString();
        } else if (TextUtils.equals(lastPathSegment, "orderDetail")) {
            String orderNo = uri.getQueryParameter("orderNo");
            sb.append(ORDER_PATH)
                    .append("?").append("id=").append(orderNo);
            return sb.toString();
        } else if (path.contains("search/")) {
            sb.append(SEARCH_RESULT_PATH).append("?").append(uri.getEncodedQuery());
            return sb.toString();
        } else if (path.contains("maintenance/")) {
            return sb.append(MAINTENANCE_PATH).toString();
        } else {
            sb.append(WEBVIEW_PATH)
                    .append("?").append("url=")
                    .append(Uri.encode(uri.toString(), "UTF-8"));
            return sb.toString();
        }
    }


    public static String resolveRoute(String url) {
        if (TextUtils.isEmpty(url)) return "";
        String tuhuPath = "";
        try {
            // The url is parsed as given, so encoded separators inside it stay encoded.
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            // The host list is read from preferences on every call, so a changed list takes effect
            // on the next url.
            String hostList = PreferenceUtil.getString2(TuHuApplication.getInstance(), "TuhuHostList", "", PreferenceUtil.SP_KEY.TH_LOC);

            List<String> hostList1;

            if (!TextUtils.isEmpty(hostList)) {
                hostList1 = Arrays.asList(hostList.split(","));
            } else {
                hostList1 = Arrays.asList(DEFAULT_HOSTS.split(","));
            }

            if (matchesHostSuffix(host, hostList1) && !host.startsWith("www")) {
                if (host.startsWith("item")) {
                    tuhuPath = resolveItemPath(uri);
                } else if (host.startsWith("by")) {
                    tuhuPath = resolveWebOrBaoyangPath(uri);
                } else if (host.startsWith("my")) {
                    tuhuPath = resolveMyPath(uri);
                } else if (host.startsWith("wx")) {
                    tuhuPath = resolveWxPath(uri);
                } else {
                    // This branch appends the original url, encoded like the other branches.
                    StringBuffer sb = new StringBuffer();
                    tuhuPath = sb.append(WEBVIEW_PATH)
                            .append("?").append("url=")
                            .append(Uri.encode(url, "UTF-8")).toString();
                }
            }
        } catch (RuntimeException e) {
            // malformed url or missing host: no native route
        }
        return tuhuPath;
    }
}
