/*
 * Singleton of handlers for web-page bridge calls: each takes a URL-encoded JSON string, decodes
 * it with URLDecoder, parses it with org.json and reports through CallBackFunction. checkThirdApp
 * answers with status codes, openAppLink routes app-scheme links through EwManager's data source,
 * openThirdApplication starts a browsable VIEW intent, and videoPlay runs a page function in the
 * WebView.
 */
package cn.DorteMex.bridge.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import cn.DorteMex.bridge.CallBackFunction;

import com.dortemex.paysdk.utils.GlobalUtils;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.WebView;

import app.callback.EwManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridgeUtil {

    private static JsBridgeUtil sInstance;

    private JsBridgeUtil() {
    }

    /**
     * Created on the first call; the second check inside the lock stops two threads that both saw
     * null from each creating an instance.
     */
    public static JsBridgeUtil getsInstance() {
        if (sInstance == null) {
            synchronized (JsBridgeUtil.class) {
                if (sInstance == null) {
                    sInstance = new JsBridgeUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * Calls back "3" for empty or undecodable data, "0" when the package is not installed and "1"
     * when it is. A JSON error or a missing "package" key also calls back "3".
     */
    public void checkThirdApp(Activity activity, String data, CallBackFunction function) {
        try {
            // Decoding turns %xx escapes and "+" into characters, so
            // "%7B%22package%22%3A%22a.b%22%7D" becomes {"package":"a.b"}. Null data throws
            // NullPointerException and a bad % escape throws IllegalArgumentException, both caught
            // below.
            String packageInfo = URLDecoder.decode(data, "UTF-8");
            if (TextUtils.isEmpty(packageInfo)) {
                function.onCallBack("3");// data is empty
                return;
            }
            try {
                JSONObject jSONObject = new JSONObject(packageInfo);
                final String packageName = jSONObject.getString("package");

                PackageManager manager = activity.getPackageManager();
                if (!GlobalUtils.isPkgInstalled(manager, packageName)) {
                    function.onCallBack("0");// not install
                    return;
                }

                function.onCallBack("1");// is install
            } catch (JSONException e) {
                function.onCallBack("3");// param error
                e.printStackTrace();
            }
        } catch (UnsupportedEncodingException | IllegalArgumentException | NullPointerException e) {
            function.onCallBack("3");// param error
            e.printStackTrace();
        }
    }

    public void openAppLink(Activity activity, String data, CallBackFunction function) {
        try {
            data = URLDecoder.decode(data, "UTF-8");
            JSONObject jSONObject = new JSONObject(data);
            String router = jSONObject.getString("router");
            int requestCode = jSONObject.has("requestCode")
                    ? jSONObject.getInt("requestCode") : -1;
            // Only routers with this scheme prefix are handed to the data source; an empty or any
            // other router calls back "name is empty". Any exception, including a missing "router"
            // key, calls back its message, which may be null.
            if (!TextUtils.isEmpty(router) && router.startsWith("tuhu://")) {
                EwManager.getInstance().getDataSource().openUrl(activity, router);
                function.onCallBack("success");
            } else {
                function.onCallBack("name is empty");
            }
        } catch (Exception e) {
            function.onCallBack(e.getMessage());
        }
    }

    public void openThirdApplication(Context context, String data, CallBackFunction function) {
        try {
            data = URLDecoder.decode(data, "UTF-8");
            JSONObject jSONObject = new JSONObject(data);
            // The key is "Url" with a capital U, matched case-sensitively. Clearing component and
            // selector leaves Android to resolve the intent by action, category and data alone,
            // and only failures call back.
            String url = jSONObject.getString("Url");
            if (TextUtils.isEmpty(url)) {
                function.onCallBack("url is empty");
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            context.startActivity(intent);
        } catch (Exception e) {
            function.onCallBack(e.getMessage());
        }
    }

    // 播放视频
    public void videoPlay(WebView webView) {
        // The same javascript: URL goes first to JSHookAop and then to the WebView, which runs the
        // page's global onVideoPlay function.
        JSHookAop.loadUrl(webView, "javascript:onVideoPlay();");

        webView.loadUrl("javascript:onVideoPlay();");
    }
}
