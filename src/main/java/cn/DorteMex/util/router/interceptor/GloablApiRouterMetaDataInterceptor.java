/*
 * Copies every query parameter of the route URI into a JSON object, escapes it to printable ASCII
 * and stores it in the static TuHuStateManager.apiRouterMetaData before the request proceeds. The
 * field is overwritten on each route, so it only ever holds the latest route's parameters.
 */
package cn.DorteMex.util.router.interceptor;

import android.net.Uri;

import cn.DorteMex.ui.TuHuStateManager;
import cn.dortemex.router.api.newapi.RouteInterceptor;
import cn.dortemex.router.api.newapi.RouteRequest;
import cn.dortemex.router.api.newapi.RouteResponse;

import com.google.gson.JsonObject;

import java.util.Set;

public class GloablApiRouterMetaDataInterceptor implements RouteInterceptor  {

    @Override
    public RouteResponse intercept(Chain chain) {
        RouteRequest request = chain.getRequest();

        Uri uri = request.getUri();

        Set<String> queryNames = uri.getQueryParameterNames();

        // A URI with no query resets the field to "", so values from a previous route are not left
        // behind.
        if (queryNames == null || queryNames.isEmpty()){
            TuHuStateManager.apiRouterMetaData = "";

            return chain.proceed();
        }
        JsonObject jsonObject = new JsonObject();

        for (String queryName : queryNames) {
            // Names come from a set, so a repeated parameter yields one property, holding the
            // first value that Uri.getQueryParameter returns.
            String value = uri.getQueryParameter(queryName);
            jsonObject.addProperty(queryName, value);
        }

        TuHuStateManager.apiRouterMetaData = escapeUnicode(jsonObject.toString());

        return chain.proceed();
    }

    private String escapeUnicode(String t){
        if (t == null){
            return "";
        }
        try {
            t = t.replace("\n", "");
            StringBuffer sb = new StringBuffer();
            int len = t.length();
            for (int i = 0; i < len; i++) {
                char c = t.charAt(i);

                if (c > 31 && c < 127) {
                    sb.append(c);
                } else {
                    sb.append(String.format("\\u%04x", (int) c));
                }
            }
            return sb.toString();
        }catch (Exception e){

        }
        return "";

    }
}
