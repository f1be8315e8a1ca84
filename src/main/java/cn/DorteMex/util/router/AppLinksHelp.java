/*
 * Maps a web URL onto an in-app route string, or returns "" when the URL is not handled.
 * resolveAppLink first checks the host against an allowed list, which is the saved preference list
 * or else the built-in defaults. It then dispatches by host prefix to resolvers for item, by, my
 * and wx hosts. Each resolver matches the path or last segment to a fixed route or falls back to a
 * webView route carrying the encoded URL. appendItemParams builds product detail routes for both
 * the item and wx resolvers.
 */
package cn.DorteMex.util.router;

import android.net.Uri;
import android.text.TextUtils;

import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.PreferenceUtil;

import java.util.Arrays;
import java.util.List;

public class AppLinksHelp {

    private static final String TIRE_PATH = "/tire";
    private static final String TIRE_ITEM_PATH = "/tire/item";
    private static final String WHEEL_RIM_PATH = "/wheelRim";
    private static final String WHEEL_RIM_ITEM_PATH = "/wheelRim/item";
    private static final String ACCESSORY_ITEM_PATH = "/accessory/item";
    private static final String SEARCH_RESULT_PATH = "/searchResult";
    private static final String MAINTENANCE_PATH = "/maintenance?type=dby";
    private static final String WEB_VIEW_PATH = "/webView";
    private static final String ORDERS_PATH = "/orders";
    private static final String ORDER_PATH = "/order";
    private static final String HTML_SUFFIX = ".html";

    /**
     * This comma-separated default list is used only when the saved host list is empty.
     */
    private static final String DEFAULT_HOSTS = "autoshop.example,autoshop-com.example,autoshop-org.example,autoshop-work.example,autoshoptest.example";

    /**
     * 处理需要链接到内部url
     *
     * @return 返回uri
     */
    public static String resolveAppLink(String textUrl) {
        if (TextUtils.isEmpty(textUrl)) {
            return "";
        }
        String resultUrl = "";
        try {
            // The text is parsed as given, so encoded separators inside query values stay encoded.
            Uri uri = Uri.parse(textUrl);
            String host = uri.getHost();
            // A non-empty saved list replaces the defaults entirely instead of adding to them.
            String savedHosts = PreferenceUtil.getString(TuHuApplication.getInstance(),
                    "TuhuHostList", "", PreferenceUtil.SP_KEY.TH_LOC);

            List<String> hostLists = Arrays.asList(DEFAULT_HOSTS.split(","));
            if (!TextUtils.isEmpty(savedHosts)) {
                hostLists = Arrays.asList(savedHosts.split(","));
            }
            // Allowed hosts starting with "www" are not handled; for the rest, the leading prefix
            // picks the resolver, e.g. "item.autoshop.example" goes to resolveItemLink. A URL with
            // no host makes the check throw, and the catch below turns that into "".
            if (isHostAllowed(host, hostLists) && !host.startsWith("www")) {
                if (host.startsWith("item")) {
                    resultUrl = resolveItemLink(uri);
                } else if (host.startsWith("by")) {
                    resultUrl = resolveBaoyangLink(uri);
                } else if (host.startsWith("my")) {
                    resultUrl = resolveMyLink(uri);
                } else if (host.startsWith("wx")) {
                    resultUrl = resolveWxLink(uri);
                } else {
                    // Other allowed hosts open in the web view, with the whole original text
                    // percent-encoded as the url parameter.
                    resultUrl = new StringBuffer().append(WEB_VIEW_PATH).append("?")
                            .append("url=").append(Uri.encode(textUrl, "UTF-8")).toString();
                }
            }
        } catch (RuntimeException exception) {
        }
        // Any runtime failure inside a resolver leaves resultUrl as "", because it is only
        // assigned after the resolver returns.
        return resultUrl;
    }

    private static String resolveItemLink(Uri uri) {
        String path = uri.getPath();
        StringBuffer resultUrl = new StringBuffer();
        // Checks run in order, and the first path substring that matches wins.
        if (path.contains("/Tires")) {
            resultUrl.append(TIRE_PATH);
            return TIRE_PATH;
        } else if (path.contains("/hub")) {
            resultUrl.append(WHEEL_RIM_PATH);
            return WHEEL_RIM_PATH;
        } else if (path.contains("/Search")) {
            // Android's getQuery returns the decoded query, which is appended after "?".
            resultUrl.append(SEARCH_RESULT_PATH).append("?").append(uri.getQuery());
            return resultUrl.toString();
        } else if (path.contains("/Products")) {
            // Only paths with exactly three segments are mapped. For example,
            // "/Products/TR-123/1.html?a=9" gives pid "TR-123", vid "1" and aid "9", producing
            // "/tire/item?pid=TR-123&vid=1&aid=9". Any other segment count falls through and
            // returns "".
            List<String> segmentPaths = uri.getPathSegments();
            if (segmentPaths != null && segmentPaths.size() == 3) {
                String pId = segmentPaths.get(1);
                String vId = segmentPaths.get(2);
                if (vId.contains(HTML_SUFFIX)) {
                    vId = vId.replace(HTML_SUFFIX, "");
                }
                String aId = uri.getQueryParameter("a");
                appendItemParams(resultUrl, pId, vId, aId);
                return resultUrl.toString();
            }
        } else {
            resultUrl.append(WEB_VIEW_PATH).append("?")
                    .append("url=").append(Uri.encode(uri.toString(), "UTF-8"));
        }
        return resultUrl.toString();
    }

    private static String resolveMyLink(Uri uri) {
        String path = uri.getPath();
        String lastSegment = uri.getLastPathSegment();
        if (lastSegment.contains(HTML_SUFFIX)) {
            lastSegment.replace(HTML_SUFFIX, "");
        }
        StringBuffer resultUrl = new StringBuffer();
        // Because a last segment like "MyOrderDetail.html" also contains "MyOrder", this branch
        // wins for it. The detail branch is only reached for a path such as
        // "/MyOrderDetail/12345.html", which yields "/order?id=12345".
        if (lastSegment.contains("MyOrder")) {
            resultUrl.append(ORDERS_PATH);
            return resultUrl.toString();
        } else if (path.contains("MyOrderDetail")) {
            String orderId = lastSegment.replace(HTML_SUFFIX, "");
            resultUrl.append(ORDER_PATH).append("?").append("id=").append(orderId);
            return resultUrl.toString();
        } else {
            resultUrl.append(WEB_VIEW_PATH).append("?")
                    .append("url=").append(Uri.encode(uri.toString(), "UTF-8"));
            return resultUrl.toString();
        }
    }

    private static String resolveWxLink(Uri uri) {
        String path = uri.getPath();
        StringBuffer resultUrl = new StringBuffer();
        String lastSegment = uri.getLastPathSegment();
        // These branches compare the last segment exactly. For example,
        // "/x/detail?productid=LG-1&variantid=2" yields "/wheelRim/item?pid=LG-1&vid=2".
        if (TextUtils.equals(lastSegment, "tirelist")) {
            return TIRE_PATH;
        } else if (TextUtils.equals(lastSegment, "hublist")) {
            return WHEEL_RIM_PATH;
        } else if (TextUtils.equals(lastSegment, "detail")) {
            String pId = uri.getQueryParameter("productid");
            String vId = uri.getQueryParameter("variantid");
            String aId = uri.getQueryParameter("activityid");
            appendItemParams(resultUrl, pId, vId, aId);
            return resultUrl.toString();
        } else if (TextUtils.equals(lastSegment, "orderlist")) {
            resultUrl.append(ORDERS_PATH);
            return resultUrl.toString();
        } else if (TextUtils.equals(lastSegment, "orderDetail")) {
            String orderNo = uri.getQueryParameter("orderNo");
            resultUrl.append(ORDER_PATH).append("?")
                    .append("id=").append(orderNo);
            return resultUrl.toString();
        } else if (path.contains("search/")) {
            resultUrl.append(SEARCH_RESULT_PATH).append("?").append(uri.getQuery());
            return resultUrl.toString();
        } else if (path.contains("maintenance/")) {
            resultUrl.append(MAINTENANCE_PATH);
            return resultUrl.toString();
        } else {
            resultUrl.append(WEB_VIEW_PATH).append("?")
                    .append("url=").append(Uri.encode(uri.toString(), "UTF-8"));
            return resultUrl.toString();
        }
    }

    /**
     * A host matches an entry when it equals the entry or ends with "." plus the entry. For
     * example, the entry "autoshop.example" allows "item.autoshop.example" but not
     * "fakeautoshop.example". Empty entries are skipped.
     */
    private static boolean isHostAllowed(String host, List<String> hostLists) {
        if (hostLists.isEmpty()) {
            return false;
        }
        for (int i = 0; i < hostLists.size(); i++) {
            String hosts = hostLists.get(i);
            if (TextUtils.isEmpty(hosts)) {
                continue;
            }
            String suffix = hosts.startsWith(".") ? hosts : "." + hosts;
            if (host.equals(hosts) || host.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    private static String resolveBaoyangLink(Uri uri) {
        String path = uri.getPath();
        StringBuffer resultUrl = new StringBuffer();
        // Any path containing "baoyang" maps to the maintenance route; other paths on a "by" host
        // go to the web view.
        if (path.contains("baoyang")) {
            resultUrl.append(MAINTENANCE_PATH);
            return resultUrl.toString();
        }
        resultUrl.append(WEB_VIEW_PATH).append("?")
                .append("url=").append(Uri.encode(uri.toString(), "UTF-8"));
        return resultUrl.toString();
    }

    private static void appendItemParams(StringBuffer sb, String pId, String vId, String aId) {
        // The pid prefix picks the detail route, and a pid matching none of the three prefixes
        // gets no path before "?". A null pid throws, and resolveAppLink turns that into "".
        if (pId.contains("TR-")) {
            sb.append(TIRE_ITEM_PATH);
        } else if (pId.contains("LG-")) {
            sb.append(WHEEL_RIM_ITEM_PATH);
        } else if (pId.contains("AP-")) {
            sb.append(ACCESSORY_ITEM_PATH);
        }
        sb.append("?");
        sb.append("pid=");
        sb.append(pId);
        sb.append("&vid=");
        sb.append(vId);
        // The aid parameter is added only when it is non-empty.
        if (!TextUtils.isEmpty(aId)) {
            sb.append("&aid=");
            sb.append(aId);
        }
    }
}
