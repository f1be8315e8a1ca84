/*
 * Receives deep links as intent data, hands them to the in-app router and then decides where the
 * user lands when control comes back. onCreate splits by scheme: schemes accepted by
 * AppRouter.isTuhuScheme go through jumpByTuHuSchema, with actPushLog, actBackAppTask and
 * doMLinkLog as side paths. http and https go through appLink, which may resolve a short link over
 * the network, and anything else is reported and backed out. Each successful route is launched
 * with request code 1000 and this activity as RouteCallback. onActivityResult and onResume share
 * one return-to-app routine, gated by the stored status, the nextBack flag and a remote config
 * switch.
 */
package cn.DorteMex.util.router;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.Activity.AutomotiveProducts.SingleJsonBuilder;
import cn.DorteMex.domain.AppLink;
import cn.DorteMex.domain.BackAppData;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.APIConfigEnum;
import cn.DorteMex.ui.ActivityStack;
import cn.DorteMex.ui.ApiConfigManager;
import cn.DorteMex.ui.AppGlobals;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.ActivityUtil;
import cn.DorteMex.util.ChannelHelper;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.view.dragview.infloatview.InAppFloatView;
import cn.dortemex.kf.R;
import cn.dortemex.router.api.RouterUriUtil;
import cn.dortemex.router.api.newapi.RouteCallback;
import cn.dortemex.router.api.newapi.RouteStatus;
import cn.dortemex.util.Util;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import push.entity.PushMessage;

import app.router3.Router2;
import app.push.PushInitializer;
import app.imageutil.JsonUtils;
import app.albedor.PageTracker;
import app.core.support.AppContextHolder;
import schedulers.RxSchedulers;
import app.scheduler.MainScheduler;
import pushstore.PushManager2;
import pushreport.PushReportTask;

/**
 * 路由专用
 */
public class RouterActivity extends BaseRxActivity implements RouteCallback {

    /**
     * 跳转返回状态
     */
    private RouteStatus status = RouteStatus.DEFAULT;
    /**
     * Becomes true on each onPause and false on each launch through startActivityForResult. The
     * first onResume after onCreate therefore sees false. A resume after the screen was covered,
     * e.g. on coming back from the routed page, sees true unless something was launched in
     * between.
     */
    private boolean nextBack = false;

    /**
     * 不启用 React 模块
     */
    @Override
    public boolean supportReactModule() {
        return false;
    }

    /**
     * The window's content view, looked up in onCreate; callback makes a tap on it close the
     * activity.
     */
    private ViewGroup mViewRoot;
    /**
     * Used when the incoming link carries a callback or backurl: asks the server for return-button
     * data keyed by the scheme of that callback URL, then routes to url with the extras folded in.
     * A non-empty button text is saved for tracking, set as the floating view's source app and
     * enables the view; any other answer clears the floating view's jump URL. Navigation happens
     * either way, since onError feeds onResponse(false, null), and bindUntilEvent(DESTROY) drops
     * the result once the activity is destroyed.
     */
    @SuppressLint("AutoDispose")
    private void actBackAppTask(String path, Bundle extras, String url) {
        RetrofitManager.getInstance(13).createService(RouterServive.class)
                .getAdChannelRetrunInfo(Uri.parse(path).getScheme())
                .subscribeOn(RxSchedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<BackAppData>() {
                    @Override
                    public void onResponse(boolean isSuccess, BackAppData response) {
                        if (response != null && response.getData() != null
                                && !TextUtils.isEmpty(response.getData().getBtnText())) {
                            TrackUtil.putValue("home_back_source_app", response.getData().getBtnText());
                            InAppFloatView.getInstance()
                                    .setSourceApp(response.getData().getBtnText());
                            InAppFloatView.getInstance().setEnabled(true);
                        } else {
                            InAppFloatView.getInstance().setJumpUrl("");
                        }
                        AppGlobals.fromExternalLink = true;
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isExternalLink", true);

                        fillOutLinkBundleColdPreRequestExtras(bundle);

                        Router2.fromUrl(AppRouter.buildUrlWithBundle(extras, url))
                                .extras(bundle).requestCode(1000).callback(RouterActivity.this)
                                .navigate(RouterActivity.this);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onResponse(false, null);
                    }
                });
    }

    /**
     * URL-decodes the push payload as UTF-8, parses it into a PushMessage, flags it when the push
     * channel is "oppo" and posts the open report with the push token and the caller's click id.
     * Any exception is reported and swallowed, so a bad payload never stops the navigation that
     * follows.
     */
    private void actPushLog(String push, String pushopen_identifier) {
        try {
            if (TextUtils.isEmpty(push)) {
                return;
            }
            // 拿到通知的消息内容
            String resultMap = URLDecoder.decode(push, "UTF-8");
            PushMessage message = new Gson().fromJson(resultMap, PushMessage.class);
            boolean isOppo = TextUtils.equals(PushManager2.getPushChannel(), "oppo");
            message.setHasOPPOPushData(isOppo);

            PushReportTask.post(this, message, PushManager2.getPushToken(), pushopen_identifier);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
        }
    }

    /**
     * Handles http and https links. The first branch routes the link unchanged. Otherwise a "url"
     * query parameter is resolved locally, and without one the path is sent to the server as a
     * short link. Each dead end (no route, empty path, failed or empty response) ends in
     * backToHomeForAppLink, and each successful route is logged with the incoming link and the
     * resolved URL.
     */
    @SuppressLint("AutoDispose")
    private void appLink(Uri uri) {
        String host = uri.getHost();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isExternalLink", true);
        if (!TextUtils.equals(uri.getHost(), "")) {
            AppGlobals.fromExternalLink = true;
            Router2.fromUrl(uri.toString()).extras(bundle).requestCode(1000).callback(this).navigate(this);
        } else {
            String path = uri.getPath();
            String url = uri.getQueryParameter("url");
            String originalUrl = uri.toString();
            if (!TextUtils.isEmpty(url)) {
                String check = RouteUrlBuilder.resolveRoute(url);
                if (TextUtils.isEmpty(check)) {
                    backToHomeForAppLink();
                } else {
                    AppGlobals.fromExternalLink = true;
                    AppRouter.openUrlWithTargetBundle(this, check, 1000, bundle);
                    doAppLinkLog(originalUrl, url);
                }
            } else {
                if (TextUtils.isEmpty(path)) {
                    backToHomeForAppLink();
                    return;
                }
                HashMap<String, String> map2 = new HashMap<>();
                if (path != null) {
                    map2.put("url", path);
                }
                // The short-link request body is the JSON object {"url": path}.
                MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                RequestBody body = RequestBody.create(JSON, JsonUtils.toJson(map2));

                RetrofitManager.getInstance(9)
                        .createService(RouterServive.class)
                        .parserShortLink(body)
                        .subscribeOn(RxSchedulers.io())
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .observeOn(MainScheduler.mainThread())
                        .subscribe(new BaseObserver<Response<AppLink>>() {
                            @Override
                            public void onResponse(boolean b, Response<AppLink> response) {
                                // 请求返回时页面可能已经关闭
                                boolean isClose = Util.isContextInvalid(
                                        RouterActivity.this);

                                if (isClose) {
                                    return;
                                }

                                // A failed call, a null body or null data all count as
                                // unresolvable and send the user home.
                                if (!b || response == null
                                        || response.getData() == null) {
                                    backToHomeForAppLink();
                                    return;
                                }
                                String url = response.getData().getUrl();
                                if (TextUtils.isEmpty(url)) {
                                    backToHomeForAppLink();
                                    return;
                                }
                                Uri uri = Uri.parse(url);
                                if (uri == null || uri.getPath() == null) {
                                    backToHomeForAppLink();
                                    return;
                                }
                                //自定义域名
                                String routerUrl;
                                if (uri.getPath().contains("")) {
                                    // This branch takes the route from the returned URL's appUrl
                                    // query parameter, URL-decoded; a missing appUrl decodes to
                                    // null and reaches home through the empty check below. The
                                    // else branch resolves the whole returned URL instead.
                                    String appUrl = uri.getQueryParameter("appUrl");
                                    routerUrl = Uri.decode(appUrl);
                                } else {
                                    routerUrl = RouteUrlBuilder.resolveRoute(url);
                                }
                                try {
                                    if (TextUtils.isEmpty(routerUrl)) {
                                        backToHomeForAppLink();
                                        return;
                                    }
                                    AppGlobals.fromExternalLink = true;
                                    Router2.fromUrl(routerUrl).extras(bundle).requestCode(1000)
                                            .callback(RouterActivity.this)
                                            .navigate(
                                                    RouterActivity.this);
                                    doAppLinkLog(originalUrl, url);
                                } catch (RuntimeException e) {
                                    DTReportAPI.reportException(e, null);
                                    backToHomeForAppLink();
                                }

                            }
                        });
            }
        }
    }

    /**
     * Brings the user to the tab screen. If ActivityStack knows a live tab activity in another
     * task, that task is moved to the front and this activity finishes. If that throws or there is
     * no such task, TuHuTabActivity is started with CLEAR_TOP and SINGLE_TOP, which reuses an
     * instance already in this task and drops what sits above it, and this activity finishes.
     */
    private void backToHomeForAppLink() {
        Activity topActivity =
                ActivityStack.getInstance().findTuHuTabActivity();
        if (topActivity != null && !Util.isContextInvalid(topActivity)
                && topActivity.getTaskId() != getTaskId()) {
            try {
                ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                am.moveTaskToFront(topActivity.getTaskId(), 0);
                finish();
                return;
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                e.getMessage();
            }
        }
        Intent mainIntent = new Intent(this, TuHuTabActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(mainIntent);
        finish();
    }

    private void doAdLog(String url) {
        JSON extraData = SingleJsonBuilder.singleEntryJson("url", url);
        PageTracker.getInstance().reportPageEvent("", extraData.toJSONString());
    }

    /**
     * routerUrl is stored as originalUrl and url as fullUrl; appLink passes the incoming link
     * first and the resolved URL second.
     */
    private void doAppLinkLog(String routerUrl, String url) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("originalUrl", routerUrl);
            jsonObject.put("fullUrl", url);
            jsonObject.put("track_id", "a1.b698.appLinkOpen");
            EventTracker.getInstance().track2("appLinkOpen", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
        }
    }

    /**
     * Copies each key of the mediaData JSON, with its value read as a string, into a new object
     * tracked as "mlink". A JSONException is reported, but the raw mediaData and router URL are
     * still sent to the page tracker afterwards.
     */
    @SuppressLint("AutoDispose")
    private void doMLinkLog(String mediaData, String url) {
        JSONObject data = new JSONObject();
        try {
            JSONObject mediaDataObj = new JSONObject(mediaData);
            Iterator<String> iterator = mediaDataObj.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = mediaDataObj.getString(key);
                if (key.contains("")) {
                    key = "" + key;
                }
                data.put(key, value);
            }
            EventTracker.getInstance().track2("mlink", data);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
        }
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("mediaData", mediaData);
        jsonObject.put("router", url);
        PageTracker.getInstance().reportPageEvent("mlink", jsonObject.toJSONString());
    }

    /**
     * Forwards cold-start pre-request hints from the incoming intent to the bundle given to the
     * routed page. Each string is copied only when non-empty and coldStartPreRequest only when
     * true, so absent hints leave the bundle untouched.
     */
    private void fillOutLinkBundleColdPreRequestExtras(Bundle bundle) {
        String preRequestLocationInfo = getIntent().getStringExtra("preRequestLocationInfo");
        if (!TextUtils.isEmpty(preRequestLocationInfo)) {
            bundle.putString("preRequestLocationInfo", preRequestLocationInfo);
        }
        String noNeedPreRequest = getIntent().getStringExtra("noNeedPreRequest");
        if (!TextUtils.isEmpty(noNeedPreRequest)) {
            bundle.putString("noNeedPreRequest", noNeedPreRequest);
        }
        //冷启动的时候，是否预请求某一个页面
        String coldStartPreRequestForPage = getIntent().getStringExtra("coldStartPreRequestForPage");
        if (!TextUtils.isEmpty(coldStartPreRequestForPage)) {
            bundle.putString("coldStartPreRequestForPage", coldStartPreRequestForPage);
        }
        if (getIntent().getBooleanExtra("coldStartPreRequest", false)) {
            bundle.putBoolean("coldStartPreRequest", true);
        }

        String coldPreRequestTTiTrackId = getIntent().getStringExtra("coldPreRequestTTiTrackId");
        if (!TextUtils.isEmpty(coldPreRequestTTiTrackId))
            bundle.putString("coldPreRequestTTiTrackId", coldPreRequestTTiTrackId);
    }

    /**
     * Every query parameter becomes a string extra. callback or backurl also becomes the floating
     * view's jump URL, and if both appear, the one iterated last wins; pushdata marks the link as
     * a push open. The target is joined from the URI's host and path, with missing parts counted
     * as empty. It then routes through actBackAppTask when a callback was seen, or straight
     * through Router2 otherwise.
     */
    private void jumpByTuHuSchema(Uri uri) {
        Bundle extras = new Bundle();
        uri = RouterUriUtil.cleanUri(uri);
        boolean isCallBack = false;
        boolean isPush = false;
        Set<String> set = RouterUriUtil.getQueryParameterNames(uri);
        for (String param : set) {
            String value = uri.getQueryParameter(param);
            if ("callback".equals(param) || "backurl".equals(param)) {
                InAppFloatView.getInstance().setJumpUrl(value);
                isCallBack = true;
            }
            if (param.equals("pushdata")) {
                isPush = true;
            }
            extras.putString(param, value);
        }
        String host = "" + (uri.getHost() != null ? uri.getHost() : "")
                + (uri.getPath() != null ? uri.getPath() : "");
        if (!host.startsWith("") && !host.startsWith("/")) {
            host = "" + host;
        }
        String pushopen_identifier = "";
        // A push open gets a fresh id that goes into the push report and, on the direct path, into
        // clickInstanceId. pushdata is then removed so the raw payload is not forwarded to the
        // target page.
        if (isPush) {
            pushopen_identifier = Util.generateUniqueName("pushopen");
            actPushLog(extras.getString("pushdata"), pushopen_identifier);
            extras.remove("pushdata");
        }
        // Both the flag and a non-empty jump URL on the floating view are required; otherwise the
        // direct route below runs.
        if (isCallBack && !TextUtils.isEmpty(InAppFloatView.getInstance().getJumpUrl())) {
            actBackAppTask(InAppFloatView.getInstance().getJumpUrl(), extras, host);
        } else {
            // Only this direct path adds clickInstanceId; the callback path forwards the extras
            // without it.
            if (isPush && !TextUtils.isEmpty(pushopen_identifier)) {
                extras.putString("clickInstanceId", pushopen_identifier);
            }
            AppGlobals.fromExternalLink = true;

            Bundle bundle = new Bundle();
            bundle.putBoolean("isExternalLink", true);
            fillOutLinkBundleColdPreRequestExtras(bundle);

            Router2.fromUrl(AppRouter.buildUrlWithBundle(extras, host))
                    .extras(bundle).requestCode(1000).callback(this).navigate(this);
        }
    }

    /**
     * android 12 的背景处理，启动页面的背景显示为白色
     */
    private void setThemeBg() {
        if (ChannelHelper.getSkinMode() == 2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ActivityUtil.setStatusBarColor(this, Color.WHITE, 0);
            getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
        }
    }

    /**
     * Called by the router with the navigation status. The status is kept for onActivityResult,
     * and from then on a tap on the content view finishes this activity if it is still valid.
     */
    @Override
    public void callback(RouteStatus routeStatus, Uri uri, String s) {
        this.status = routeStatus;
        if (null != mViewRoot) {
            mViewRoot.setOnClickListener(v -> {
                if (!Util.isContextInvalid(RouterActivity.this)) {
                    finish();
                }
            });
        }
    }

    /**
     * Decides what happens when a routed page returns. An INTERCEPTED route with result data only
     * resets the status and stays, the 10001/RESULT_OK pair stays, and the 8868/8868 pair just
     * finishes. Everything else, including results for the request code 1000 used by the routes
     * here, falls through to the return-to-app logic below.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && this.status == RouteStatus.INTERCEPTED) {
            this.status = RouteStatus.DEFAULT;
            return;
        }

        if (requestCode == 10001
                && resultCode == RESULT_OK) {
            return;
        }
        if (requestCode == 8868 && resultCode == 8868) {
            finish();
            return;
        }

        // With more than one tracked activity, the first of at most 20 running tasks whose top
        // activity belongs to this package is moved to the front, and this activity finishes. If
        // none matches, only one activity is tracked or the lookup throws, the tab screen is
        // started with NEW_TASK and SINGLE_TOP after the stack list is cleared and this activity
        // finishes.
        LinkedList<Activity> acts = (LinkedList<Activity>) ActivityStack.getInstance().getActivities();
        try {
            if (acts.size() > 1) {
                ActivityManager am =
                        (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                for (ActivityManager.RunningTaskInfo runningTaskInfo : am.getRunningTasks(20)) {
                    if (runningTaskInfo.topActivity.getPackageName().equals(context.getPackageName())) {
                        am.moveTaskToFront(runningTaskInfo.id, 0);
                        finish();
                        return;
                    }
                }
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
        }
        Intent mainIntent = new Intent(this, TuHuTabActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        acts.clear();

        finish();
        startActivity(mainIntent);
    }

    /**
     * setThemeBg runs before super.onCreate, so the window background is set before the base class
     * sets up the activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setThemeBg();
        super.onCreate(savedInstanceState);
        mViewRoot = findViewById(android.R.id.content);
        setFinishDh(false);
        try {
            Uri uri = getIntent().getData();
            if (uri == null) {
                finish();
                return;
            }
            if (AppRouter.isTuhuScheme(uri.getScheme())) {
                jumpByTuHuSchema(uri);

                // The mLink log runs after routing has already been started, and only when the
                // extras hold a mediaData key.
                Bundle bundle = getIntent().getExtras();
                if (bundle == null) {
                    return;
                }
                if (!bundle.containsKey("mediaData")) {
                    return;
                }

                // 收集 mLink
                String mediaData = getIntent().getStringExtra("mediaData");
                doMLinkLog(mediaData, uri.toString());

            } else if (TextUtils.equals("https", uri.getScheme()) || TextUtils.equals("http", uri.getScheme())) {
                appLink(uri);
            } else {
                // In debug builds a non-empty unknown path is recorded as a page named after it.
                // Every build then reports the router jump error and backs out through
                // onBackPressed.
                if (AppContextHolder.isDebug() && !TextUtils.isEmpty(uri.getPath())) {
                    PageTracker.getInstance().enterPageWithParams(
                            "RouterActivity Unknown routing:" + uri.getPath(),
                            getIntent().getExtras());
                }

                String activityName = uri.toString();
                String msg = "router path not find";
                TrackUtil.reportRouterJumpError(activityName, msg);
                onBackPressed();
            }

        } catch (Exception e) {
            // Any failure while dispatching is reported and closes the activity.
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        nextBack = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Acts only when nextBack is set and the FIX_ROUTER_ACTIVITY_SWITCH config value is
        // exactly "1". The body repeats the fallback in onActivityResult.
        if (nextBack && TextUtils.equals(
                ApiConfigManager.getInstance().getValue(APIConfigEnum.FIX_ROUTER_ACTIVITY_SWITCH), "1")) {
            LinkedList<Activity> acts = (LinkedList<Activity>) ActivityStack.getInstance().getActivities();
            try {
                if (acts.size() > 1) {
                    ActivityManager am =
                            (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    for (ActivityManager.RunningTaskInfo runningTaskInfo : am.getRunningTasks(20)) {
                        if (runningTaskInfo.topActivity.getPackageName().equals(context.getPackageName())) {
                            am.moveTaskToFront(runningTaskInfo.id, 0);
                            finish();
                            return;
                        }
                    }
                }
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                e.getMessage();
            }
            Intent mainIntent = new Intent(this, TuHuTabActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            acts.clear();

            finish();
            startActivity(mainIntent);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        nextBack = false;
    }
}
