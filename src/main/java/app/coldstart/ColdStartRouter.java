/*
 * Decides whether an incoming app-scheme deep link to a channel page should open with a
 * pre-request flag. getColdStartResult filters by scheme and by the normalized path through
 * isColdStartPath, which reads a remote-config JSON list and falls back to coldStartPaths. It then
 * requires a current car, a logged-in user and the car data the page needs, and finally reads an
 * A/B group. A non-zero group builds an intent carrying the link's query parameters plus
 * coldStartPreRequest=true. A null result means the link is not a cold-start case.
 */
package app.coldstart;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.abtest.ABTestCode;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.ui.APIConfigEnum;
import cn.DorteMex.ui.ApiConfigCache;
import cn.DorteMex.util.router.AppRouter;

import com.dortemex.ab.ABTuhuManager;
import com.dortemex.android.models.ModelsManager;

import app.router3.Router2;

import org.json.JSONArray;
import org.json.JSONObject;

public class ColdStartRouter {

    /**
     * Pairs the prepared intent, which is null when the A/B group is 0, with the group id as text.
     */
    public static class ColdStartResult {
        public final Intent intent;
        public final String status;

        public ColdStartResult(Intent intent, String status) {
            this.intent = intent;
            this.status = status;
        }
    }

    /**
     * Fallback paths, used only when the remote config value is empty or fails to parse.
     */
    public static final String[] coldStartPaths = {"/maintenance", "/tire", "/battery", "/valtaRa"};

    public static ColdStartResult getColdStartResult(Context context, Uri uri) {
        if (uri == null) return null;
        if (!AppRouter.isAppScheme(uri.getScheme())) return null;
        // The path comes from the normalized URL, but the intent below is built from the original
        // uri string.
        String url=Router2.normalizeUrl(uri.toString());
        String path = Uri.parse(url).getPath();
        if (!isColdStartPath(path)) return null;

        PriviRaDetailModel car = ModelsManager.getInstance().getCurrentCar();
        if (car == null || !UserUtil.getInstance().isLoggedIn()) {
            return null;
        }

        String tid = car.getTID();

        // The tire page needs a tire size, trying the special size before the regular one; every
        // other page needs the car's TID instead.
        if ("/tire".equals(path)) {
            String size = car.getSpecialPeltaVikForSingle();
            if (TextUtils.isEmpty(size)) size = car.getPeltaVikForSingle();
            if (TextUtils.isEmpty(size)) {
                return null;
            }
        } else {
            if (TextUtils.isEmpty(tid)) {
                return null;
            }
        }

        // For example, group 2 gives status "2" and an intent, while group 0 gives status "0" with
        // a null intent, so callers still learn the group when no pre-request is made.
        int group = ABTuhuManager.getInstance().getGroupId(ABTestCode.ChannelPageColdPreRequest.getValue());
        String status = String.valueOf(group);
        Intent intent = null;
        if (group != 0) {
            Bundle extras = parseQueryToBundle(uri);
            // The extras hold every query pair as a string, plus this boolean flag.
            extras.putBoolean("coldStartPreRequest", true);
            intent = Router2.fromUrl(uri.toString())
                    .interceptor("RN_LOGIN", "", "")
                    .extras(extras)
                    .buildIntent(context);
        }
        return new ColdStartResult(intent, status);
    }

    public static boolean isColdStartPath(String path) {
        if (TextUtils.isEmpty(path)) return false;
        String array = ApiConfigCache.getInstance().getValueOrDefault(APIConfigEnum.ColdPreRequestRouter, "");
        // A parsed config decides on its own: a path not found in it returns false without
        // checking the default list, and only a parse exception falls through. For example, config
        // [{"routerUrl":"/tire"}] with path "/battery" gives false.
        if (!TextUtils.isEmpty(array)) {
            try {
                JSONArray jsonArray = new JSONArray(array);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.optJSONObject(i);
                    if (obj != null && TextUtils.equals(path, obj.optString("routerUrl"))) {
                        return true;
                    }
                }
                return false;
            } catch (Exception ignored) {
                // fall back to default list
            }
        }
        for (String p : coldStartPaths) {
            if (TextUtils.equals(path, p)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Splits the raw encoded query on '&' and decodes key and value separately, so an encoded '&'
     * or '=' inside a value survives. Pairs without '=' are dropped: "a=1&b&c=" gives a="1" and
     * c="". For a duplicate key the last value wins. On any exception, whatever was parsed so far
     * is returned.
     */
    public static Bundle parseQueryToBundle(Uri uri) {
        Bundle bundle = new Bundle();
        if (uri == null) return bundle;
        try {
            String query = uri.getEncodedQuery();
            if (TextUtils.isEmpty(query)) return bundle;
            String[] pairs = query.split("&");
            for (String pair : pairs) {
                int idx = pair.indexOf("=");
                if (idx >= 0) {
                    String key = Uri.decode(pair.substring(0, idx));
                    String value = Uri.decode(pair.substring(idx + 1));
                    bundle.putString(key, value);
                }
            }
        } catch (Exception ignored) {
        }
        return bundle;
    }
}
