package cn.DorteMex.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.login.UserDataHelper;
import app.router3.Router2;
import cn.DorteMex.Activity.login.entity.UserData;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView;
import cn.DorteMex.android.R;
import cn.DorteMex.bridge.jsbridge.module.CommonJsInterface;
import cn.DorteMex.ew.WebInteractiveActivity;
import cn.DorteMex.util.JsBridgeHandler;
import com.dortemex.android.cashier.activity.UnionPayActivity;
import resource.ResourceManager;
import cn.DorteMex.start.Backend;

/**
 * The web container (/webView): opened from the tabs with a page of the stand-in, it shows its
 * title bar and loads the page; the page's call through the bridge object the container adds
 * reaches its handler. A page of the app's hosts hides the title bar through a bridge handler and
 * its callback gets one answer. A route without a URL closes the container. The enhanced container
 * (/enhancedWebView) takes a page's JSON call through its CommonJsInterface: the app data it keeps
 * and gives back; an empty key gets the bridge's own answer. A page opens a screen by its class
 * name only when the router knows that screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WebContainerTest {

    @Test
    public void thePageOpensWithItsTitleAndItsBridgeCallIsAnswered() throws Exception {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        UserData user = new UserData();
        user.setUserid("u-36w");
        user.setTelNumber("13800000361");
        UserData.UserInfo info = new UserData.UserInfo();
        info.setUsersession("session-36w");
        user.setUserinfo(info);
        UserDataHelper.login(tabs, user);
        try {
            openAndCallTheBridge(tabs);
        } finally {
            PreferenceUtil.saveString(tabs, "userid", "", PreferenceUtil.SP_KEY.TH_TABLE);
            PreferenceUtil.saveString(tabs, "usersession", "", PreferenceUtil.SP_KEY.TH_TABLE);
        }
    }

    private static void openAndCallTheBridge(TuHuTabActivity tabs) throws Exception {
        String page = Backend.start().address() + "/h5/activity.html";
        Intent intent = route(tabs, "tuhu:///webView?title=" + Uri.encode("Spring offer") + "&url=" + Uri.encode(page));
        assertEquals(AutomotiveProductsWebViewUI.class.getName(), intent.getComponent().getClassName());

        AutomotiveProductsWebViewUI web = Robolectric.buildActivity(AutomotiveProductsWebViewUI.class, intent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Spring offer", ((TextView) web.findViewById(R.id.tv_webView_activity_center_title)).getText().toString());
        BridgeWebView bridge = web.findViewById(R.id.car_produce_webwiew);
        WebView system = (WebView) bridge.getView();
        assertEquals(page, shadowOf(system).getLastLoadedUrl());

        // The page calls the bridge object's method by name, as its script does; the handler
        // answers into the page's callback with the signed-in user's phone.
        Object cheche = shadowOf(system).getJavascriptInterface("cheche");
        assertNotNull(cheche);
        Method call = cheche.getClass().getMethod("a");
        assertNotNull(call.getAnnotation(android.webkit.JavascriptInterface.class));
        call.invoke(cheche);
        ShadowLooper.idleMainLooper();
        String answer = shadowOf(system).getLastLoadedUrl();
        assertTrue(answer, answer.startsWith("javascript:userInfoCallback('{"));
        assertTrue(answer, answer.contains("\"phone\":\"13800000361\""));
    }

    @Test
    public void aPageOfTheAppsHostsHidesTheTitleBarAndGetsOneAnswer() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        String page = "https://m.autoshop-com.example/activity/spring.html";
        AutomotiveProductsWebViewUI web = Robolectric.buildActivity(AutomotiveProductsWebViewUI.class,
                route(tabs, "tuhu:///webView?title=" + Uri.encode("Spring offer") + "&url=" + Uri.encode(page))).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        WebView system = (WebView) ((BridgeWebView) web.findViewById(R.id.car_produce_webwiew)).getView();
        android.webkit.WebViewClient engine = shadowOf(system).getWebViewClient();

        // The page has loaded; its bridge script calls setNavigationBarHidden with {"hidden":true}
        // and a callback: it signals a queued call, and hands over its queue when the app asks for it
        // (the engine keeps the page's address while it runs the app's scripts).
        engine.onPageFinished(system, page);
        engine.shouldOverrideUrlLoading(system, "yy://__QUEUE_MESSAGE__/");
        assertEquals("javascript:WebViewJavascriptBridge._fetchQueue();", shadowOf(system).getLastLoadedUrl());
        shadowOf(system).pushEntryToHistory(page);
        engine.shouldOverrideUrlLoading(system, "yy://return/_fetchQueue/" + Uri.encode("[{\"handlerName\":"
                + "\"setNavigationBarHidden\",\"data\":\"{\\\"hidden\\\":true}\",\"callbackId\":\"cb_1_1700000000000\"}]"));
        ShadowLooper.idleMainLooper();

        // The title bar is gone, and the callback's one answer, with nothing after it, is "success".
        assertEquals(View.GONE, web.findViewById(R.id.webView_top_layout).getVisibility());
        assertEquals("javascript:WebViewJavascriptBridge._handleMessageFromNative('{\"responseData\":\"success\","
                + "\"responseId\":\"cb_1_1700000000000\"}');", shadowOf(system).getLastLoadedUrl().replace("\\", ""));
    }

    @Test
    public void aRouteWithoutAUrlClosesTheContainer() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        Intent intent = route(tabs, "tuhu:///webView?title=Empty");
        AutomotiveProductsWebViewUI web = Robolectric.buildActivity(AutomotiveProductsWebViewUI.class, intent).setup().get();
        assertTrue(web.isFinishing());
    }

    @Test
    public void theEnhancedPagesJsonCallKeepsAndGivesBackTheAppData() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        android.webkit.WebView system = openEnhanced(tabs);
        CommonJsInterface bridge = (CommonJsInterface) shadowOf(system).getJavascriptInterface(CommonJsInterface.JS_INTERFACE_NAME);
        assertNotNull(bridge);

        // The page's bridge script sends module, method and the argument types and values; the
        // answer comes back into the page through its callback id.
        bridge.commonJsInterfaceMethod(call("setAppData", "{\"key\":\"webTestCoupon\",\"data\":\"C-36\"}", "cb1"));
        ShadowLooper.idleMainLooper();
        assertEquals("C-36", ResourceManager.getInstance().getAppData("webTestCoupon"));
        assertTrue(shadowOf(system).getLastLoadedUrl().startsWith("javascript:window.THBridge._invoke(\"cb1\""));

        bridge.commonJsInterfaceMethod(call("getAppData", "{\"key\":\"webTestCoupon\"}", "cb2"));
        ShadowLooper.idleMainLooper();
        String answer = shadowOf(system).getLastLoadedUrl();
        assertTrue(answer, answer.startsWith("javascript:window.THBridge._invoke(\"cb2\""));
        assertTrue(answer, answer.replace("\\", "").contains("\"result\":\"C-36\""));
    }

    @Test
    public void anEmptyKeyGetsTheBridgesOwnAnswer() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        android.webkit.WebView system = openEnhanced(tabs);
        CommonJsInterface bridge = (CommonJsInterface) shadowOf(system).getJavascriptInterface(CommonJsInterface.JS_INTERFACE_NAME);
        bridge.commonJsInterfaceMethod(call("setAppData", "{\"key\":\"\",\"data\":\"x\"}", "cb3"));
        ShadowLooper.idleMainLooper();
        String answer = shadowOf(system).getLastLoadedUrl();
        assertTrue(answer, answer.replace("\\", "").contains("\"success\":false"));
        assertTrue(answer, answer.contains("参数：key 不能为空"));
    }

    @Test
    public void theEnhancedTitleBarShowsThePagesTitleAndTheRightTextThePageTurnsOn() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        WebInteractiveActivity web = openEnhancedScreen(tabs);
        android.webkit.WebView system = (android.webkit.WebView) web.getWebView().getView();

        // The title comes from the page: the engine hands the page's <title> to the chrome client
        // (Robolectric renders no page, so the test reports it as the engine does).
        shadowOf(system).getWebChromeClient().onReceivedTitle(system, "Spring service");
        ShadowLooper.idleMainLooper();
        assertEquals("Spring service", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());

        // The page turns on the right-hand text through the bridge (URL-encoded JSON); a tap on it
        // calls back into the page.
        CommonJsInterface bridge = (CommonJsInterface) shadowOf(system).getJavascriptInterface(CommonJsInterface.JS_INTERFACE_NAME);
        String head = Uri.encode("{\"isShowHeadRightText\":1,\"headRightText\":\"Rules\",\"headRightLink\":\"\"}");
        try {
            bridge.commonJsInterfaceMethod(new JSONObject().put("module", "native").put("method", "initNativeHeadData")
                    .put("types", new JSONArray().put(3)).put("args", new JSONArray().put(head)).toString());
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
        ShadowLooper.idleMainLooper();
        TextView right = web.findViewById(R.id.tv_right_text);
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals("Rules", right.getText().toString());
        right.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("javascript:headRightTextOnClick()", shadowOf(system).getLastLoadedUrl());
    }

    @Test
    public void aPageOpensAScreenTheRouterKnowsAndNoOther() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        String page = Backend.start().address() + "/h5/activity.html";
        AutomotiveProductsWebViewUI web = Robolectric.buildActivity(AutomotiveProductsWebViewUI.class,
                route(tabs, "tuhu:///webView?url=" + Uri.encode(page))).setup().get();
        while (shadowOf(web).getNextStartedActivity() != null) { }
        // The page's toActityBridge call names a screen by its class, with its extras (URL-encoded
        // JSON), as the container's handler passes it on: a payment screen no route opens stays shut.
        JsBridgeHandler.getInstance().openActivityByIntent(web, Uri.encode("{\"FunctionID\":\""
                + UnionPayActivity.class.getName() + "\",\"tn\":\"t-1\"}"));
        Intent refused = shadowOf(web).getNextStartedActivity();
        assertTrue(refused == null || refused.getComponent() == null);
        JsBridgeHandler.getInstance().openActivityByIntent(web, Uri.encode("{\"FunctionID\":\""
                + AutomotiveProductsWebViewUI.class.getName() + "\",\"Url\":\"" + page + "\"}"));
        Intent opened = shadowOf(web).getNextStartedActivity();
        assertEquals(AutomotiveProductsWebViewUI.class.getName(), opened.getComponent().getClassName());
        assertEquals(page, opened.getStringExtra("Url"));
    }

    /** Opens /enhancedWebView with a page of the stand-in from the tabs; its web view's system WebView. */
    private static android.webkit.WebView openEnhanced(TuHuTabActivity tabs) {
        return (android.webkit.WebView) openEnhancedScreen(tabs).getWebView().getView();
    }

    private static WebInteractiveActivity openEnhancedScreen(TuHuTabActivity tabs) {
        String page = Backend.start().address() + "/h5/enhanced.html";
        Intent intent = route(tabs, "tuhu:///enhancedWebView?url=" + Uri.encode(page));
        assertEquals(WebInteractiveActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(page, intent.getStringExtra("url"));
        WebInteractiveActivity web = Robolectric.buildActivity(WebInteractiveActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotNull(web.getWebView());
        return web;
    }

    /** A call as the bridge script sends it: an object argument (type 5) and a callback (type 4). */
    private static String call(String method, String argument, String callbackId) {
        try {
            return new JSONObject().put("module", "native").put("method", method)
                    .put("types", new JSONArray().put(5).put(4))
                    .put("args", new JSONArray().put(argument).put(callbackId)).toString();
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the app's route from the tabs and returns the screen's intent it starts. */
    private static Intent route(TuHuTabActivity tabs, String url) {
        while (shadowOf(tabs).getNextStartedActivity() != null) { }
        // RouterUtil drops a route opened again within a second of the last one (real clock).
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        Router2.fromUrl(url).navigate(tabs);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent intent = shadowOf(tabs).getNextStartedActivity();
        assertNotNull(url, intent);
        return intent;
    }
}
