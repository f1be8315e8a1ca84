/*
 * Shows a web page in a fragment with an optional native title bar, and lets the page restyle and
 * extend that bar through the JS bridge. onParentViewCreated binds the views and reads the
 * arguments, sets up config and the location handler, then hooks the page-finish callback; getUrl
 * chooses between a debug URL, a local config path and the root index.html. Page requests reach
 * the JSMakeUICallback from getUICallback, which passes each action to a method that parses its
 * JSON and updates the bar, the share buttons or the scene callback. Location results come back as
 * handler messages, which call onLocationOK in the page with a JSON payload built from the static
 * location getters.
 */
package cn.DorteMex.enhancedwebview;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

import app.core.support.AppContextHolder;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.bridge.JSActionCallback;
import cn.DorteMex.bridge.JSMakeUICallback;
import cn.DorteMex.bridge.container.CommonWebChromeClient;
import cn.DorteMex.bridge.container.CommonWebViewClient;
import cn.DorteMex.bridge.container.CommonWebViewFragment;
import cn.DorteMex.bridge.container.OnTitleChangesCallback;
import cn.DorteMex.bridge.container.PageFinishCallback;
import cn.DorteMex.bridge.jsbridge.JBUtils;
import cn.DorteMex.bridge.preload.WebViewPlusConfigEntity;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.scene.ScenePageInfo;
import app.callback.EwManager;
import cn.DorteMex.location.LocationUtil;
import cn.DorteMex.popup.model.PopupDataSourceImpl;
import cn.DorteMex.ui.timestatistics.deeplink.DeepLinkStepEnum;
import cn.DorteMex.ui.timestatistics.deeplink.DeepLinkTracker;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.TrackingHelper;
import cn.DorteMex.util.LogUtil2;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.core.android.CoreApplication;
import com.core.android.R;
import cn.DorteMex.util.StatusBarUtil2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;

import net.tsz.afinal.common.observable.CommonMaybeObserver;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Share fields are filled by JS actions and read later by click listeners, so their values depend
 * on which actions the page has already sent.
 */
public class WebInteractiveFragment extends CommonWebViewFragment implements OnTitleChangesCallback {
    private final static String TAG = WebInteractiveFragment.class.getSimpleName();
    /**
     * These are resource ids, not color values; each use passes them through
     * getResources().getColor first.
     */
    private final static int colorWhite = R.color.white;
    private final static int colorBlack = R.color.black;

    private RelativeLayout titleBar;
    private TextView backButton;
    private ImageView shareIcon;
    private TextView titleText;
    private cn.dortemex.baseutility.util.LocationUtil locationHelper;

    private String shareTitle;
    private String shareDescription;
    private String shareUrl;
    private String shareImage;
    private String shareRouter;
    private String shareExtra;
    private String shareTag;
    /**
     * True only when the "fullScreen" argument is 1; it decides how applyTitleBarColors treats the
     * status bar.
     */
    private boolean fullScreen;
    private TextView rightText;
    private RelativeLayout rightLayout;
    private TextView closeButton;
    /**
     * Message codes sent by the location callbacks and handled by LocationHandler.
     */
    private static final int messageLocationOk = 1;
    private static final int messageLocationError = 2;
    /**
     * Created in initData; until then location callbacks find it null and their results are
     * dropped.
     */
    private WebInteractiveFragment.LocationHandler messageHandler = null;
    private LottieAnimationView inviteShareIcon;
    /**
     * Set by the invite-share request and added to the share payload at click time.
     */
    private String shareId;
    private String sourceName;
    /**
     * Both come from the "shareBoard" object of the invite-share payload and are merged into the
     * share payload.
     */
    private String shareBoardImgUrl;
    private String shareBoardRouterUrl;
    private boolean navHidden;
    /**
     * Optional; when null, the scene dialog and scene restart actions parse their JSON but do
     * nothing.
     */
    private SceneCallback sceneManager;
    private String pageUrl;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Only on KitKat does the root view fit system windows, and this is set before the parent
        // sets up the view.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            view.setFitsSystemWindows(true);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_web_interactive_popup;
    }

    /**
     * Holds the fragment through a weak reference, so a queued message does not keep a destroyed
     * fragment alive.
     */
    static public class LocationHandler extends Handler {
        WeakReference<WebInteractiveFragment> activityRef;

        public LocationHandler(WeakReference<WebInteractiveFragment> ref) {
            activityRef = ref;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WebInteractiveFragment content = activityRef.get();
            // Messages are dropped when the fragment is gone, detached from its activity, or the
            // activity is finishing.
            if (content != null && content.getActivity() != null && !content.getActivity().isFinishing()) {
                switch (msg.what) {
                    case messageLocationOk:
                        content.callLocationOk();
                        break;
                    case messageLocationError:
                        content.onLocationError();
                        break;
                }
            }
        }
    }

    /**
     * Success and failure both call the page's onLocationOK; only the code differs, 1 here and 0
     * in onLocationError.
     */
    private void callLocationOk() {
        JBUtils.callJsMethod("onLocationOK", getWebView(), buildLocationJson(1));
    }

    /**
     * Missing keys become "" through optString; invalid JSON is logged and no restart is
     * requested.
     */
    private void restartScene(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String activityPageId = jsonObject.optString("activityPageId");
            String businessType = jsonObject.optString("businessType");
            String pageId = jsonObject.optString("pageId");
            String pageType = jsonObject.optString("pageType");
            ScenePageInfo scenePageInfo = new ScenePageInfo();
            scenePageInfo.setBusinessType(businessType);
            scenePageInfo.setPageId(pageId);
            scenePageInfo.setPageType(pageType);
            scenePageInfo.setActivityPageId(activityPageId);
            if (sceneManager != null) {
                sceneManager.restartSceneRequest(scenePageInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * color is a resource id; text views get it as text color, any other view as background.
     */
    private void setViewColor(View button, int color) {
        if (button instanceof TextView) {
            ((TextView) button).setTextColor(getResources().getColor(color));
        } else {
            button.setBackgroundColor(getResources().getColor(color));
        }
    }

    /**
     * Payload is URL-encoded JSON. Each color is applied only when present, and a malformed color
     * string makes Color.parseColor throw IllegalArgumentException, which the catch below logs,
     * skipping the remaining updates.
     */
    private void applyTitleBarColors(String rsp) {
        try {
            if (TextUtils.isEmpty(rsp)) {
                return;
            }
            rsp = URLDecoder.decode(rsp, "UTF-8");
            JSONObject jsonObject = new JSONObject(rsp);
            // optString returns "" for a missing key, so absent colors stay empty and their
            // updates below are skipped.
            String statusBarColor = "" + jsonObject.optString("statusBarColor");
            String titleColorStr = "" + jsonObject.optString("titleBarColor");
            String backColor = "" + jsonObject.optString("backIconColor");
            String textColor = "" + jsonObject.optString("titleColor");
            String shareButtonColor = "" + jsonObject.optString("shareButtonColor");
            // Dark status icons are the default when the page omits statusIconStyle.
            boolean statusBarIconStyle = true;
            if (jsonObject.has("statusIconStyle")) {
                statusBarIconStyle = jsonObject.optBoolean("statusIconStyle");
            }
            if (!TextUtils.isEmpty(titleColorStr)) {
                titleBar.setBackgroundColor(Color.parseColor(titleColorStr));
            }
            if (!TextUtils.isEmpty(backColor)) {
                closeButton.setTextColor(Color.parseColor(backColor));
                backButton.setTextColor(Color.parseColor(backColor));
            }
            if (!TextUtils.isEmpty(textColor)) {
                titleText.setTextColor(Color.parseColor(textColor));
            }
            if (!TextUtils.isEmpty(shareButtonColor)) {
                shareIcon.setColorFilter(Color.parseColor(shareButtonColor));
            }
            // In full screen the status bar color is ignored; otherwise the host activity must be
            // a BaseActivity for this cast.
            if (!fullScreen && !TextUtils.isEmpty(statusBarColor)) {
                ((BaseActivity) mActivity).setStatusBar(Color.parseColor(statusBarColor));
            }
            if (statusBarIconStyle) {
                StatusBarUtil2.setDarkStatusIcon(mActivity.getWindow(), true);
            } else {
                StatusBarUtil2.setDarkStatusIcon(mActivity.getWindow(), false);
            }
            // Full-screen pages get a translucent status bar regardless of the colors sent.
            if (fullScreen) {
                StatusBarUtil2.setTranslucentStatus(mActivity.getWindow(), true);
            }

            // This runs after the icon style step and can override it: for example,
            // statusIconStyle false with no statusBarColor first sets light icons, then dark icons
            // here.
            if (!fullScreen && (TextUtils.isEmpty(statusBarColor) || "#FFFFFF".equals(statusBarColor) || "#ffffff".equals(statusBarColor))) {
                StatusBarUtil2.setDarkStatusIcon(mActivity.getWindow(), true);
            }
        } catch (UnsupportedEncodingException | JSONException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public void setSceneCallback(SceneCallback sceneManager) {
        this.sceneManager = sceneManager;
    }

    /**
     * A missing "active" key reads as false; invalid JSON is logged and the scene callback is not
     * called.
     */
    private void showSceneDialog(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean active = jsonObject.optBoolean("active");
            if (sceneManager != null) {
                sceneManager.showSceneDialog(active);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * mutate gives this drawable its own state, so the tint does not spread to other users of the
     * same resource.
     */
    private Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        final Drawable mutableDrawable = wrappedDrawable.mutate();
        DrawableCompat.setTintList(mutableDrawable, colors);
        return mutableDrawable;
    }

    /**
     * Goes back in web history only after the first page has finished; before that, or with no
     * history, the activity is finished.
     */
    private void close() {
        if (getWebView() == null)
            return;
        if(getWebView().canGoBack() && pageFinished){
            // The close button appears whenever history is popped, and onResume hides it again.
            closeButton.setVisibility(View.VISIBLE);
            getWebView().goBack();
        } else {
            mActivity.finish();
        }
    }

    @Override
    public boolean onKeyDown(android.view.KeyEvent event) {
        if (getWebView() != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (getWebView().canGoBack() && pageFinished) {
                closeButton.setVisibility(View.VISIBLE);
                getWebView().goBack();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onParentViewCreated() {
        initView();
        initData();
        bindPageFinishCallback();
    }

    private void initData() {
        // getUrl may already have filled mConfig from the arguments; the global config is used
        // only if it is still null.
        if (mConfig == null)
            mConfig = EwManager.getInstance().getWebConfig();
        messageHandler = new WebInteractiveFragment.LocationHandler(new WeakReference<>(this));
    }

    private void initView() {
        titleBar = mView.findViewById(R.id.rl_title_bar);
        backButton = mView.findViewById(R.id.iv_back);
        rightLayout = mView.findViewById(R.id.rl_right_layout);
        titleText = mView.findViewById(R.id.tv_title);
        rightText = mView.findViewById(R.id.tv_right_text);
        shareIcon = mView.findViewById(R.id.iv_right_image);
        closeButton = mView.findViewById(R.id.tv_close);
        inviteShareIcon = mView.findViewById(R.id.img_invite_share);

        mView.findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);

        // The web view is made fully transparent so the layout behind it shows through.
        getWebView().setBackgroundColor(Color.TRANSPARENT);
        getWebView().getBackground().setAlpha(0);
        Bundle argument = getArguments();
        // Without arguments the bar keeps its layout visibility and none of the setup below runs.
        if (argument == null)
            return;
        LogUtil2.info( TAG + "JsBridgeDebug argumenst  "+ argument);
        pageUrl = argument.getString("url");
        fullScreen = argument.getInt("fullScreen", 0) == 1;
        // The bar shows only for a non-empty URL other than "redPackage" whose navHidden argument
        // is not 1.
        if (!TextUtils.isEmpty(pageUrl) && !TextUtils.equals(pageUrl,"redPackage")) {
            if(argument.containsKey("navHidden")){
                navHidden = argument.getInt("navHidden", 0) == 1;
            }
            if(navHidden){
                titleBar.setVisibility(View.GONE);
            } else {
                titleBar.setVisibility(View.VISIBLE);
            }
        } else {
            titleBar.setVisibility(View.GONE);
        }
        // A hidden bar skips the title callbacks, the coloring and the h5Url update below.
        if (titleBar.getVisibility() != View.VISIBLE)
            return;

        // Registering with both clients lets either one report title changes to onTitleChange.
        if (getWebView().getWebChromeClient() != null && getWebView().getWebChromeClient() instanceof CommonWebChromeClient) {
            ((CommonWebChromeClient) getWebView().getWebChromeClient()).setTitleChangesCallback(this);
        }
        if (getWebView().getWebViewClient() != null && getWebView().getWebViewClient() instanceof CommonWebViewClient) {
            ((CommonWebViewClient) getWebView().getWebViewClient()).setTitleChangesCallback(this);
        }

        Drawable shareDrawable = getResources().getDrawable(R.drawable.android_share_color);
        if (shareDrawable != null) {
            shareDrawable.setBounds(0, 0, shareDrawable.getMinimumWidth(), shareDrawable.getMinimumHeight());
            tintShareIcon(shareDrawable, colorBlack);
        }

        closeButton.setOnClickListener(this::onCloseClick);

        // The expected format is "text|background"; for example "#333333|#FFFFFF" gives dark text
        // on a white bar, and a value without "|" takes the default black on white.
        String colors = argument.getString("color");

        if (!TextUtils.isEmpty(colors) && colors.contains("|")) {
            // A trailing "|" such as "#333333|" keeps an empty second part, which takes the
            // fallback color.
            String[] colorsStr = colors.split("\\|", -1);
            int textColor = ColorUtil.parseColor(colorsStr[0], getResources().getColor(colorBlack));
            int bgColor = ColorUtil.parseColor(colorsStr[1], getResources().getColor(colorWhite));
            titleBar.setBackgroundColor(bgColor);
            titleText.setTextColor(textColor);
            backButton.setTextColor(textColor);
            rightText.setTextColor(textColor);
            closeButton.setTextColor(textColor);
            tintShareIcon(shareDrawable, textColor);

        } else {
            setViewColor(titleBar, colorWhite);
            setViewColor(titleText, colorBlack);
            setViewColor(backButton, colorBlack);
            setViewColor(rightText, colorBlack);
            setViewColor(closeButton, colorBlack);
        }

        // A missing URL falls back to "/litterGames"; the value is URL-decoded before it is stored
        // in the shared config, so "%2Fgame" becomes "/game".
        String url = getArguments().getString("url");
        if (TextUtils.isEmpty(url)) {
            url = "/litterGames";
        }
        WebViewPlusConfigEntity configEntity = EwManager.getInstance().getWebConfig();
        if (configEntity != null) {
            configEntity.setH5Url(Uri.decode(url));
        }
    }

    private void tintShareIcon(Drawable shareDrawable, int color) {
        ColorStateList colors = ColorStateList.valueOf(getResources().getColor(colorBlack));
        shareIcon.setBackground(tintDrawable(shareDrawable, colors));
    }

    /**
     * Unlike the back button, this finishes the activity whatever the web history holds.
     */
    private void onCloseClick(View view) {
        mActivity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onLocationError() {
        JBUtils.callJsMethod("onLocationOK", getWebView(), buildLocationJson(0));
    }

    private void onBackClick(View view) {
        close();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Stays false until the first page finishes; close and onKeyDown go back in web history only
     * after that.
     */
    boolean pageFinished = false;

    /**
     * Only a CommonWebViewClient gets the hook; with any other client pageFinished never becomes
     * true and back always leaves the page.
     */
    private void bindPageFinishCallback() {
        WebViewClient client = getWebView().getWebViewClient();
        if (client instanceof CommonWebViewClient) {
            CommonWebViewClient webViewClient = (CommonWebViewClient) client;
            webViewClient.setInjectingByH5(true);
            webViewClient.setPageFinishCallback(new PageFinishCallback() {
                @Override
                public void onPageFinish() {
                    // Only the first finished load clears the history.
                    if (!pageFinished) {
                        pageFinished = true;
                        // Clearing history at the first finish means back navigation cannot return
                        // to entries made before the page was ready.
                        getWebView().clearHistory();
                    }
                    onPageReady();
                }
            });
        }
    }

    @Override
    protected String getUrl() {
        if (AppContextHolder.isDebug() && getArguments() != null) {
            String debugUrl = getArguments().getString("debugUrl");
            if (!TextUtils.isEmpty(debugUrl)) {
                return debugUrl;
            }
        }
        if (getArguments() != null) {
            if (mConfig == null) {
                // Fills mConfig from the serialized argument only when it is not already set.
                mConfig = (WebViewPlusConfigEntity) getArguments().getSerializable("WebViewPlusConfig");
            }
            if (mConfig != null && !TextUtils.isEmpty(mConfig.getLocalPathUrl())) {
                return String.format("%s%s", WebConstants.fileUrlPrefix, mConfig.getLocalPathUrl());
            }
        }
        return String.format("%s%s%s", WebConstants.fileUrlPrefix, AppContextHolder.getInstance().getRootPath(), WebConstants.indexHtmlName);
    }

    @Override
    protected String getPageUrl() {
        return "/enhancedWebView";
    }

    @Override
    protected String getAlbeDorUrl() {
        // Returns null when the launching intent has no "ru_key" extra.
        return mActivity.getIntent().getStringExtra("ru_key");
    }

    @Override
    protected JSMakeUICallback getUICallback() {
        return new JSMakeUICallback() {
            @Override
            public void updateUI(JSMakeUICallback.Action action, String extra, JSActionCallback actionCallback) {
                // A null action and any action not listed below are ignored.
                if (action == null)
                    return;
                // The share action is handled only when the page supplies a callback to receive
                // the share click.
                if (action == JSMakeUICallback.Action.TITLE_BAR_SHARE_INFOR && actionCallback != null) {
                    applyShareInfo(actionCallback, extra);
                } else if (action == JSMakeUICallback.Action.TITLE_BAR_TEXT_COLOR) {
                    applyTitleBarColors(extra);
                } else if (action == JSMakeUICallback.Action.TITLE_BAR_RIGINT_CONFIG) {
                    applyRightText(extra);
                } else if (action == JSMakeUICallback.Action.TITLE_BAR_UPDATE) {
                    try {
                        // This payload is read as plain JSON without URL-decoding, and a missing
                        // isVisible hides the bar.
                        JSONObject dataObg = new JSONObject(extra);
                        titleBar.setVisibility(dataObg.optBoolean("isVisible") ? View.VISIBLE : View.GONE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (action == JSMakeUICallback.Action.TITLE_BAR_INVITE_SHARE) {
                    setupInviteShare(extra);
                } else if (action == JSMakeUICallback.Action.SCENE_DIALOG_SHOW) {
                    showSceneDialog(extra);
                } else if (action == JSMakeUICallback.Action.SCENE_RESTART_HAWEYE) {
                    restartScene(extra);
                }
            }
        };
    }

    /**
     * The payload must include showIcon; if it is missing, getBoolean throws, the error is logged
     * and neither the icon nor the source and share board fields change.
     */
    private void setupInviteShare(@Nullable String extra) {
        LogUtil2.info(extra);
        if (extra == null) {
            return;
        }
        try {
            // The payload is URL-encoded JSON.
            String dataStr = URLDecoder.decode(extra, "UTF-8");
            JSONObject dataObg = new JSONObject(dataStr);
            boolean showIcon = dataObg.getBoolean("showIcon");
            if (showIcon) {
                inviteShareIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A successful request stores the share id and simulates a tap on the
                        // share icon, which runs the listener set in applyShareInfo with the new
                        // id; an empty id shows the server message instead.
                        new PopupDataSourceImpl(WebInteractiveFragment.this).requestShareId(new CommonMaybeObserver<Response<String>>() {
                            @Override
                            protected void onResponse(Response<String> pojoResponse) {
                                if (pojoResponse != null) {
                                    if (!CarTextUtils.isEmptyOrNull(pojoResponse.getData())) {
                                        shareId = pojoResponse.getData();
                                        shareIcon.performClick();
                                    } else {
                                        NotifyMsgHelper.showToast(mActivity, pojoResponse.getMessage());
                                    }
                                } else {
                                    NotifyMsgHelper.showToast(mActivity, getString(R.string.shareId_error));
                                }
                            }
                        });
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                inviteShareIcon.setVisibility(View.VISIBLE);
            } else {
                inviteShareIcon.setVisibility(View.GONE);
            }

            // source and shareBoard are optional, but a shareBoard needs both imgUrl and
            // routerUrl; without routerUrl the image URL is already stored when the exception
            // stops parsing.
            if (dataObg.has("source")) {
                sourceName = dataObg.getString("source");
            }
            if (dataObg.has("shareBoard")) {
                JSONObject shareBoard = dataObg.getJSONObject("shareBoard");
                shareBoardImgUrl = shareBoard.getString("imgUrl");
                shareBoardRouterUrl = shareBoard.getString("routerUrl");
            }

        } catch (JSONException e) {
            LogUtil2.debug(e.getMessage());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other actions, this payload is parsed as plain JSON without URL-decoding, and its
     * keys are read with capital letters.
     */
    private void applyShareInfo(@NonNull JSActionCallback actionCallback, @Nullable String extra) {
        LogUtil2.info(extra);
        if (TextUtils.isEmpty(extra)) {
            return;
        }
        try {
            JSONObject dataObg = new JSONObject(extra);
            shareUrl = dataObg.optString("Url");
            shareDescription = dataObg.optString("Description");
            shareTitle = dataObg.optString("Title");
            // With org.json, putting a null value removes the key, so these fields are left out of
            // the payload until setupInviteShare has stored them.
            dataObg.put("inviteShareImgUrl", shareBoardImgUrl);
            dataObg.put("inviteShareRouterUrl", shareBoardRouterUrl);
            dataObg.put("source", sourceName);

            rightLayout.setVisibility(View.VISIBLE);
            shareIcon.setVisibility(View.VISIBLE);
            // The listener keeps dataObg and adds the current shareId at click time, so an id
            // fetched later by the invite icon is included.
            shareIcon.setOnClickListener(v -> {
                TrackingHelper.trackWebViewShare(sourceName);
                if (actionCallback != null) {
                    try {
                        dataObg.put("shareId", shareId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    actionCallback.actionShareClick(dataObg);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            TrackingHelper.showWebViewShare(sourceName);
        } catch (Exception e) {
            LogUtil2.debug(e.getMessage());
        }
        // This check runs after the try, so after a parse failure the share button's visibility
        // depends on whatever the share fields held before.
        if (TextUtils.isEmpty(shareTitle) || TextUtils.isEmpty(shareDescription) || TextUtils.isEmpty(shareUrl)) {
            rightLayout.setVisibility(View.INVISIBLE);
            shareIcon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // Releasing the locator and clearing queued messages stops location results from reaching
        // the page after destruction.
        super.onDestroy();
        if (locationHelper != null) {
            locationHelper.release();
        }

        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Location is stopped but the helper is kept, so startLocation can restart it.
        if (locationHelper != null) {
            locationHelper.stopLocation();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (locationHelper != null) {
            locationHelper.stopLocation();
        }
    }

    @Override
    public void onTitleChange(String title) {
        // A page titled "about:blank" closes the activity.
        if (title.equals("about:blank")) {
            getActivity().finish();
        }
        // Titles that start with "http" are URLs rather than real titles and are not shown.
        if (titleText != null && titleText.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(title)
                && !title.startsWith("http")) {
            titleText.setText(title);
        }
    }

    /**
     * The helper is created once with the application context; each later call only restarts it,
     * and its callbacks post message codes instead of coordinates, which buildLocationJson reads
     * from static getters.
     */
    public void startLocation() {
        if (locationHelper == null) {
            locationHelper = LocationUtil.create(CoreApplication.getInstance().getApplicationContext(), new cn.dortemex.baseutility.util.LocationUtil.LocationCallback2() {
                @Override
                public void onLocationError() {
                    Message message = new Message();
                    message.what = messageLocationError;
                    if (messageHandler != null)
                        messageHandler.sendMessage(message);
                }

                @Override
                public void onLocationOK(String longitude, String latitude, String province) {
                    Message message = new Message();
                    message.what = messageLocationOk;
                    if (messageHandler != null)
                        messageHandler.sendMessage(message);
                }
            });
        }
        locationHelper.startLocation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the close button that close and onKeyDown show while going back in history.
        if (closeButton != null && closeButton.getVisibility() == View.VISIBLE) {
            closeButton.setVisibility(View.GONE);
        }
    }

    /**
     * The URL-decoded JSON must have all three keys; headRightLink is read only so that a missing
     * link throws, and a failure is logged with no change; any isShowHeadRightText other than 1
     * also leaves the bar as it is.
     */
    public void applyRightText(String extra) {
        LogUtil2.info(extra);
        try {
            String dataStr = URLDecoder.decode(extra, "UTF-8");
            JSONObject dataObg = new JSONObject(dataStr);
            int isShow = dataObg.getInt("isShowHeadRightText");
            String headText = dataObg.getString("headRightText");
            dataObg.getString("headRightLink");
            if (isShow == 1) {
                rightLayout.setVisibility(View.VISIBLE);
                shareIcon.setVisibility(View.GONE);
                rightText.setVisibility(View.VISIBLE);
                rightText.setText(headText);
                rightText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getWebView() == null) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        // The tap is forwarded to the page's headRightTextOnClick.
                        JBUtils.callJsMethod("headRightTextOnClick", getWebView());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        } catch (JSONException e) {
            LogUtil2.debug(e.getMessage());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each value that is null becomes "", so with no location known, code 0 yields code 0 with all
     * seven text fields empty.
     */
    private String buildLocationJson(int code) {
        com.alibaba.fastjson.JSONObject loc = new com.alibaba.fastjson.JSONObject();
        loc.put("code", code);

        loc.put("longitude", cn.dortemex.baseutility.util.LocationUtil.getLongitude() == null ?
                "" : cn.dortemex.baseutility.util.LocationUtil.getLongitude());
        loc.put("latitude", cn.dortemex.baseutility.util.LocationUtil.getLatitude() == null ?
                "" : cn.dortemex.baseutility.util.LocationUtil.getLatitude());
        loc.put("province", cn.dortemex.baseutility.util.LocationUtil.getProvince() == null ?
                "" : cn.dortemex.baseutility.util.LocationUtil.getProvince());
        loc.put("city", cn.dortemex.baseutility.util.LocationUtil.getCity() == null ?
                "" : cn.dortemex.baseutility.util.LocationUtil.getCity());
        loc.put("district", cn.dortemex.baseutility.util.LocationUtil.getDistrict() == null ?
                "" : cn.dortemex.baseutility.util.LocationUtil.getDistrict());
        loc.put("info", cn.dortemex.baseutility.util.LocationUtil.getAddress() == null ?
                "" : cn.dortemex.baseutility.util.LocationUtil.getAddress());
        // A missing short address is sent as "".
        loc.put("shortInfo", cn.dortemex.baseutility.util.LocationUtil.getShortAddress() == null ?
                "" : cn.dortemex.baseutility.util.LocationUtil.getShortAddress());
        LogUtil2.info("getLocationData" + loc.toJSONString());
        return JSON.toJSONString(loc);
    }

    @Override
    public void pageCreated(long time) {
        DeepLinkTracker.getInstance().setLandingPageCreatedTime(time);
        DeepLinkTracker.getInstance().trackStep(DeepLinkStepEnum.LANDING_PAGE_CREATED);
    }

    @Override
    public void pageLoadCanceled(long time) {
        DeepLinkTracker.getInstance().setLoadCanceledTime(time);
        DeepLinkTracker.getInstance().trackStep(DeepLinkStepEnum.LANDING_PAGE_LOAD_CANCELED);
    }

    @Override
    public void pageLoadCompleted(long time) {
        DeepLinkTracker.getInstance().setLoadCompletedTime(time);
        DeepLinkTracker.getInstance().trackStep(DeepLinkStepEnum.LANDING_PAGE_LOAD_COMPLETED);
    }
}
