/*
 * Router interceptor that stores the request uri's query parameters in the static
 * HomeState.userName field before the chain proceeds. The parameters are put into a JSON object,
 * and toUnicodeEscaped turns its text into printable ASCII. A uri without parameters sets the
 * field to an empty string, and the chain always proceeds.
 */
package cn.DorteMex.util.router.interceptor;

import android.net.Uri;

import cn.DorteMex.ui.HomeState;
import cn.dortemex.router.api.newapi.RouterInterceptor;
import cn.dortemex.router.api.newapi.RouterResponse;

import com.google.gson.JsonObject;

import java.util.Set;

/**
 * Stores the route's query parameters as an escaped JSON string.
 */
public class QueryParamsInterceptor implements RouterInterceptor {
    private String toUnicodeEscaped(String value) {
        if (value == null) return "";
        try {
            String text = value.replace("\n", "");
            StringBuffer unicode = new StringBuffer();
            int length = text.length();
            for (int i = 0; i < length; i++) {
                char c = text.charAt(i);
                if (c > 31 && c < 127) {
                    unicode.append(c);
                } else {
                    unicode.append(String.format("\\u%04x", (int) c));
                }
            }
            return unicode.toString();
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public RouterResponse intercept(RouterInterceptor.InterceptorChain chain) {
        Uri uri = chain.getRequest().getUri();
        Set<String> queryParameterNames = uri.getQueryParameterNames();
        if (queryParameterNames == null || queryParameterNames.isEmpty()) {
            HomeState.userName = "";
            return chain.proceed();
        }
        JsonObject object = new JsonObject();
        // getQueryParameter returns the decoded first value for each name, so a repeated parameter
        // keeps only its first value.
        for (String parameterName : queryParameterNames) {
            String queryParameter = uri.getQueryParameter(parameterName);
            object.addProperty(parameterName, queryParameter);
        }
        HomeState.userName= toUnicodeEscaped(object.toString());
        return chain.proceed();
    }
}
