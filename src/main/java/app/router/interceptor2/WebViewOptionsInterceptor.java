/*
 * Moves webview options embedded in a url extra into the route itself. When the url (or Url) extra
 * contains the options key, the option value becomes the query of a new route on the same path.
 * The url without that parameter is appended URL-encoded as url, and the new route is started with
 * a copy of the extras. Anything else, or any failure while rewriting, proceeds unchanged.
 */
package app.router.interceptor2;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.DorteMex.ui.DTReportAPI;
import cn.dortemex.annotation.lib_router_annotation.Interceptor;
import cn.dortemex.router.api.newapi.RouteRequest;

import app.router3.Interceptor2;
import app.router3.RouteResult;
import cn.dortemex.router.api.newapi.Router;

import java.net.URLEncoder;

@Interceptor("webViewOptionsRouter")
public class WebViewOptionsInterceptor implements Interceptor2 {

    @Override
    public RouteResult intercept(Chain c) {
        RouteRequest request = c.getRequest();
        Bundle bundle = request.getExtras();
        if (null == bundle) {
            return c.proceed();
        }
        String path = c.getRequest().getUri().getPath();
        String url = bundle.getString("url");
        // The lower-case key wins; Url is read only when url is null or empty.
        if (TextUtils.isEmpty(url)) {
            url = bundle.getString("Url");
        }
        if (null == url) {
            return c.proceed();
        }
        if (!TextUtils.isEmpty(url) && url.contains("__tuhu_webview_options__")) {
            try {
                Uri uri = Uri.parse(url);
                String _tuhu_webview_options__option = uri.getQueryParameter("__tuhu_webview_options__");
                String urlContent = url;
                // A trailing & is added because the regex needs a & after the value; this lets it
                // remove the parameter even when it comes last. Example, with K as the options
                // key: "h?K=v&b=1" becomes "h?b=1", and "h?K=v" becomes "h?" and then "h" once the
                // lone ? is cut.
                if (!urlContent.endsWith("&")) {
                    urlContent = urlContent + "&";
                }
                urlContent = urlContent.replaceAll("(__tuhu_webview_options__=)([^&]*)&", "");
                if (urlContent.endsWith("&")) {
                    urlContent = urlContent.substring(0, urlContent.length() - 1);
                }
                // The option value, as decoded by getQueryParameter, is placed raw as the query.
                // Example: path /web, value a=1 and remaining url h?b=1 give
                // /web?a=1&url=h%3Fb%3D1.
                String targetUrl = path + "?" + _tuhu_webview_options__option + "&url=" + URLEncoder.encode(urlContent.endsWith("?") ? urlContent.substring(0, urlContent.length() - 1) : urlContent, "UTF-8");
                // A clone is passed, so the outgoing route gets its own Bundle rather than the
                // original.
                Bundle targetBundle = (Bundle) bundle.clone();
                Router.fromUrl(targetUrl).withExtras(targetBundle).withRequestCode(request.getRequestCode()).startFromContext(c.getContext());
                return c.interrupt();
            } catch (Exception ex) {
                // Rewrite errors, such as an encoding failure, are reported and the original route
                // proceeds.
                DTReportAPI.reportException(ex, null);
                return c.proceed();
            }
        }
        return c.proceed();
    }
}
