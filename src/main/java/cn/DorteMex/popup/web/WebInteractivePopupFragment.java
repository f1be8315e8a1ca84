/*
 * Hosts a web page inside a transparent WebView with an optional title bar that is shaped first by
 * fragment arguments and later by page scripts. When the view is created, initView reads the
 * arguments, decides whether the bar shows, colors it, wires title updates and stores the decoded
 * page URL in the SDK config. initData then fills a missing config, and bindPageFinishCallback
 * hooks page-load completion. Script requests arrive through getUICallback, which routes them to
 * share, style, right-text or visibility handlers. Back presses step through WebView history and
 * reveal the close text, which onResume hides again.
 */
package cn.DorteMex.popup.web;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.SafeWebViewBridge.jsbridge.JSActionCallback;
import cn.DorteMex.SafeWebViewBridge.jsbridge.JSMakeUICallback;
import cn.DorteMex.SafeWebViewBridge.jsbridge.container.CommonWebChromeClient;
import cn.DorteMex.SafeWebViewBridge.jsbridge.container.CommonWebViewClient;
import cn.DorteMex.SafeWebViewBridge.jsbridge.container.CommonWebViewFragment;
import cn.DorteMex.SafeWebViewBridge.jsbridge.container.OnTitleChangesCallback;
import cn.DorteMex.SafeWebViewBridge.jsbridge.container.PageFinishCallback;
import cn.DorteMex.bridge.jsbridge.JBUtils;
import cn.DorteMex.SafeWebViewBridge.jsbridge.preload.WebViewPlusConfigEntity;
import cn.DorteMex.ew.arch.EWSDK;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.StatusBarUtil;

import com.core.android.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.smtt.sdk.WebViewClient;
import com.dortemex.sdk.TuHuCoreInit;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class WebInteractivePopupFragment extends CommonWebViewFragment implements OnTitleChangesCallback {

    /**
     * Both constants are resource ids, so each use resolves them through getResources() before a
     * color is applied.
     */
    private static final int whiteColor = R.color.white;
    private static final int blackColor = R.color.black;

    // 顶部标题栏
    private RelativeLayout titleBarLayout; // 顶部标题栏布局
    private TextView backText; // 标题返回
    private RelativeLayout rightLayout; // 顶部标题栏右侧布局
    private TextView titleText; // 标题名称
    private TextView rightText; // 标题右侧文本
    private ImageView shareImage; // 分享按钮
    private TextView closeText; // 关闭按钮

    // 分享
    private String shareTitle;
    private String shareDescription;
    private String shareUrl;

    private String pendingText;
    private String pendingText2;
    private String pendingText3;
    private String pendingText4;

    /**
     * The "url" argument serves two purposes: it selects the title-bar mode ("redPackage",
     * "activity", "usedCar", "./usedCar/") and it supplies the H5 URL.
     */
    private String pageUrlArg;

    /**
     * Must run after the base class has inflated mView and created the WebView, which
     * onViewCreated guarantees by calling super first.
     */
    private void initView() {
        titleBarLayout = mView.findViewById(R.id.rl_title_bar);
        backText = mView.findViewById(R.id.iv_back);
        rightLayout = mView.findViewById(R.id.rl_right_layout);
        titleText = mView.findViewById(R.id.tv_title);
        rightText = mView.findViewById(R.id.tv_right_text);
        shareImage = mView.findViewById(R.id.iv_right_image);
        closeText = mView.findViewById(R.id.tv_close);
        // This is the same view as backText, so the back control runs close() and steps back
        // through page history before it finishes the activity.
        mView.findViewById(R.id.iv_back).setOnClickListener(v -> {
            close();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Clearing both the color and the background alpha lets whatever sits behind the fragment
        // show through the page.
        getWebView().setBackgroundColor(Color.TRANSPARENT);
        getWebView().getBackground().setAlpha(0);
        Bundle arguments = getArguments();
        if (arguments == null) return;
        LogUtil.debug("JsBridgeDebug argumenst  " + arguments);
        pageUrlArg = arguments.getString("url");
        // An empty url or "redPackage" hides the bar. "activity", "usedCar" and "./usedCar/" show
        // it. Any other non-empty value leaves the visibility the layout declared.
        if (!TextUtils.isEmpty(pageUrlArg) && !TextUtils.equals(pageUrlArg, "redPackage")) {
            if (!TextUtils.isEmpty(pageUrlArg) && (TextUtils.equals(pageUrlArg, "activity") || TextUtils.equals(pageUrlArg, "usedCar")
                    || TextUtils.equals(pageUrlArg, "./usedCar/"))) {
                titleBarLayout.setVisibility(View.VISIBLE);
            }
        } else {
            titleBarLayout.setVisibility(View.GONE);
        }

        // All setup below runs only when the bar is visible, so a hidden bar gets no title
        // callbacks, close listener, colors or H5 URL update.
        if (titleBarLayout.getVisibility() != View.VISIBLE) {
            return;
        }

        // The title callback is registered on both clients, so titles from either source reach
        // onTitleChange.
        if (getWebView().getWebChromeClient() != null && getWebView().getWebChromeClient() instanceof CommonWebChromeClient) {
            ((CommonWebChromeClient) getWebView().getWebChromeClient()).setTitleChangesCallback(this);
        }

        if (getWebView().getWebViewClient() != null && getWebView().getWebViewClient() instanceof CommonWebViewClient) {
            ((CommonWebViewClient) getWebView().getWebViewClient()).setTitleChangesCallback(this);
        }

        // Fixed bounds equal to the drawable's minimum size are set before tinting it to the
        // default black.
        Drawable drawable=getResources().getDrawable(R.drawable.android_share_color);
        if (drawable!=null) {
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            applyShareIconTint(drawable,getResources().getColor(blackColor));
        }

        // Unlike the back control, the close text ends the activity at once, whatever the page
        // history holds.
        closeText.setOnClickListener(v -> {
            mActivity.finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

       // The expected format is "titleColor|backgroundColor". For example, "#333333|#FFFFFF" gives
       // grey text on a white bar. A value without "|" falls back to black text on white.
       String colorConfig = arguments.getString("color");
        if (TextUtils.isEmpty(colorConfig) || !colorConfig.contains("|")) {
            // whiteColor and blackColor are resource ids, not color values; they are resolved
            // through getResources() before being passed to applyColor.
            applyColor(titleBarLayout,getResources().getColor(whiteColor));
            applyColor(titleText,getResources().getColor(blackColor));
            applyColor(backText,getResources().getColor(blackColor));
            applyColor(rightText,getResources().getColor(blackColor));
            applyColor(closeText,getResources().getColor(blackColor));
        } else {
            String[] split = colorConfig.split("\\|", -1);
            // With a "|" split gives at least two parts, so split[1] exists; a trailing "|"
            // alone (e.g. "red|") keeps the empty last part.
            int titleColor = ColorUtil.parseColor(split[0], getResources().getColor(blackColor));
            // Each part is parsed with black (title) or white (background) passed as the second
            // argument to ColorUtil.parseColor.
            int bgColor = ColorUtil.parseColor(split[1], getResources().getColor(whiteColor));
            applyColor(titleBarLayout, bgColor);
            applyColor(titleText, titleColor);
            applyColor(backText, titleColor);
            applyColor(rightText, titleColor);
            applyColor(closeText, titleColor);
            // The share icon tint follows the title color so the icon matches the bar text.
            applyShareIconTint(drawable,titleColor);
        }

        // Arguments are known to be non-null here because of the earlier check. "/litterGames"
        // stands in when no url was passed.
        String originUrl = getArguments().getString("url");
        if (TextUtils.isEmpty(originUrl)) {
            originUrl = "/litterGames";
        }
        WebViewPlusConfigEntity instance = EWSDK.getInstance().getWebViewPlusConfig();

        if (instance != null) {
            // Uri.decode turns percent escapes back into characters, so "%2Fgames" is stored as
            // "/games".
            instance.setH5Url(Uri.decode(originUrl));
        }

    }


    /**
     * Keeps any config that getUrl may already have read from the arguments and uses the SDK-wide
     * config only as a fallback.
     */
    private void initData() {
        if (mConfig == null) {
            mConfig = EWSDK.getInstance().getWebViewPlusConfig();
        }
    }

    /**
     * Config is URL-encoded JSON. Every key is read with getString or getBoolean before any view
     * changes, so one missing key raises JSONException and leaves the bar as it was.
     */
    private void applyBarStyle(String config) {
        try {
            if (TextUtils.isEmpty(config)) return;
            config = URLDecoder.decode(config, "UTF-8");
            JSONObject object = new JSONObject(config);
            String navigationGroundColor = object.getString("statusBarColor") + "";
            String navigationBackColor = object.getString("titleBarColor") + "";
            String backIconColor = object.getString("backIconColor") + "";
            String topTitleColor = object.getString("titleColor") + "";
            String shareColor = object.getString("shareButtonColor") + "";
            boolean statusIconStyle = object.getBoolean("statusIconStyle");
            ((BaseActivity) mActivity).setStatusBar(Color.parseColor(navigationGroundColor));
            titleBarLayout.setBackgroundColor(Color.parseColor(navigationBackColor));
            closeText.setTextColor(Color.parseColor(backIconColor));
            backText.setTextColor(Color.parseColor(backIconColor));
            titleText.setTextColor(Color.parseColor(topTitleColor));
            shareImage.setColorFilter(Color.parseColor(shareColor));
            // true selects dark status-bar icons. false restores the mode returned by
            // setDarkModeAndGetMode.
            if (statusIconStyle) {
                StatusBarUtil.setDarkIcons(mActivity);
            } else {
                StatusBarUtil.restoreStatusBarMode(mActivity, StatusBarUtil.setDarkModeAndGetMode(mActivity));
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //页面加载完成
    private void bindPageFinishCallback() {
        // Only a CommonWebViewClient supports the injection flag and finish callback. Any other
        // client is left alone, and onPageReady is then not driven from here.
        WebViewClient webViewClient = getWebView().getWebViewClient();
        if (webViewClient instanceof CommonWebViewClient) {
            CommonWebViewClient client = (CommonWebViewClient) webViewClient;
            client.setInjectingByH5(true);
            client.setPageFinishCallback(new PageFinishCallback() {
                @Override
                public void onPageFinish() {
                    onPageReady();
                }
            });
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_web_interactive_popup;
    }

    @Override
    protected JSMakeUICallback getUICallback() {
        // Dispatch from page scripts. A null action is ignored, and a share request without a
        // callback is dropped because the share click would have nowhere to report.
        return new JSMakeUICallback() {
            @Override
            public void updateUI(Action action, String config, JSActionCallback callback) {
                if (action == null) {
                    return;
                }
                if (action == Action.TITLE_BAR_SHARE_INFOR && callback != null) {
                    showShareButton(callback, config);
                } else if (action == Action.TITLE_BAR_TEXT_COLOR) {
                    applyBarStyle(config);
                } else if (action == Action.TITLE_BAR_RIGINT_CONFIG) {
                    configureHeadRight(config);
                } else if (action == Action.TITLE_BAR_UPDATE) {
                    try {
                        JSONObject jsonObject = new JSONObject(config);
                        // optBoolean returns false for a missing "isVisible", so an update without
                        // that key hides the bar.
                        titleBarLayout.setVisibility(jsonObject.optBoolean("isVisible") ? View.VISIBLE : View.GONE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    @Override
    protected String getPageUrl() {
        return "/enhancedWebView";
    }

    @Override
    protected String getUrl() {
        // The source is chosen in this order: a debugUrl argument (debug builds only), then the
        // config's local path, then index.html in the SDK's local web directory.
        if (TuHuCoreInit.isDebug() && getArguments() != null) {
            String url = getArguments().getString("debugUrl");
            if (!TextUtils.isEmpty(url)) {
                return url;
            }
        }
        if (getArguments() != null) {
            if(mConfig==null) {
                mConfig = (WebViewPlusConfigEntity) getArguments().getSerializable("WebViewPlusConfig");
            }
            if (mConfig != null && !TextUtils.isEmpty(mConfig.getLocalPathUrl())) {
                return String.format("%s%s", "file://", mConfig.getLocalPathUrl());
            }
        }
        String path = String.format("%s%s", "file://", EWSDK.getInstance().getWebLocalDir());
        // "index.html" is appended directly, so getWebLocalDir is expected to end with a path
        // separator.
        return path + "index.html";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(KeyEvent event) {
        // Returning true consumes the key only while the WebView has history. Otherwise false lets
        // the host handle back, for example by leaving the screen.
        if (getWebView() != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK && getWebView().canGoBack()) {
            // Showing the close text once the user is inside history gives a way to leave in one
            // tap.
            closeText.setVisibility(View.VISIBLE);
            getWebView().goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The close text is hidden on every resume, so it reappears only after another back step.
        if (closeText != null && closeText.getVisibility() == View.VISIBLE)
            closeText.setVisibility(View.GONE);
    }

    /**
     * Shares the back-key rule: step back while history exists, otherwise finish the hosting
     * activity.
     */
    private void close() {
        if (getWebView() == null) {
            return;
        }
        if (getWebView().canGoBack()) {
            closeText.setVisibility(View.VISIBLE);
            getWebView().goBack();
        } else {
            mActivity.finish();
        }
    }

    @Override
    public void onTitleChange(String title) {
        // Titles are applied only while the title view is shown, and empty titles or ones starting
        // with "http" are skipped so a raw URL never becomes the heading.
        if (titleText != null && titleText.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(title) && !title.startsWith("http")) {
            titleText.setText(title);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        // Order matters: views and title callbacks are set before the config fallback and the
        // page-finish hook.
        bindPageFinishCallback();
    }

    /**
     * getInt and getString make "isShowHeadRightText", "headRightText" and "headRightLink" all
     * required. If any is missing, the error is logged and nothing changes.
     */
    public void configureHeadRight(String config) {
        LogUtil.debug(config);
        try {
            config = URLDecoder.decode(config, "UTF-8");
            JSONObject jsonObj = new JSONObject(config);
            int isShowHeadRight = jsonObj.getInt("isShowHeadRightText");
            String headRightText = jsonObj.getString("headRightText");
            jsonObj.getString("headRightLink");
            // Only the value 1 shows the text. The text and the share icon share rightLayout, so
            // showing one hides the other. Any other value leaves the right side untouched.
            if (isShowHeadRight == 1) {
                rightLayout.setVisibility(View.VISIBLE);
                shareImage.setVisibility(View.GONE);
                rightText.setVisibility(View.VISIBLE);
                rightText.setText(headRightText);
                rightText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (getWebView() == null) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        // Tapping the text calls the page's headRightTextOnClick function, so the
                        // page decides what happens next.
                        JBUtils.callJsMethod("headRightTextOnClick", getWebView());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        } catch (JSONException e) {
            LogUtil.error(e.getMessage());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * TextViews receive the value directly as a text color, while other views receive it
     * directly as a background color.
     */
    private void applyColor(View view,int color){
        if(view instanceof TextView){
            ((TextView)view).setTextColor(color);
        }else{
            view.setBackgroundColor(color);
        }
    }

    private void applyShareIconTint(Drawable drawable,int color) {
        // The drawable is set as the background, not the image, so the tint shows through
        // setBackground.
        Drawable drawableRight = tintDrawable(drawable, ColorStateList.valueOf(color));
        shareImage.setBackground(drawableRight);
    }

    private Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        // mutate() gives the wrapper its own state, so tinting it does not recolor other users of
        // the same drawable resource.
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }

    private void showShareButton(JSActionCallback callback, String config) {
        LogUtil.debug(config);
        if (TextUtils.isEmpty(config)) {
            return;
        }

        try {
            config = URLDecoder.decode(config, "UTF-8");
            JSONObject jsonObj = new JSONObject(config);
            // optString returns "" for a missing key, so absent fields count as empty in the
            // visibility check below.
            shareUrl = jsonObj.optString("Url");
            shareDescription = jsonObj.optString("Description");
            shareTitle = jsonObj.optString("Title");
            rightLayout.setVisibility(View.VISIBLE);
            shareImage.setVisibility(View.VISIBLE);
            // The click passes the whole decoded JSON object to the callback, including any keys
            // beyond the three read here.
            shareImage.setOnClickListener(v -> {
                if (callback != null) {
                    callback.actionShareClick(jsonObj);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        }

        // All three fields must be non-empty. For example,
        // {"Title":"A","Description":"","Url":"u"} hides the icon. INVISIBLE keeps the layout's
        // space so the title does not shift.
        if (TextUtils.isEmpty(shareTitle) || TextUtils.isEmpty(shareDescription) || TextUtils.isEmpty(shareUrl)) {
            rightLayout.setVisibility(View.INVISIBLE);
            shareImage.setVisibility(View.INVISIBLE);
        }
    }

}
