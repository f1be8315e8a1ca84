/*
 * Hosts a web page inside a fragment with a native title bar that the page's script drives through
 * the UI callback. The script can set share data, colors, right-side text, an invite-share icon, a
 * location tip bar, and scene dialog or restart requests, which go to a SceneCallback. Setup runs
 * from onParentViewCreated in a fixed order: views and arguments first, then config and the
 * message handler, then the page-finish hook. Back handling steps through web history only after
 * the first page finish has cleared it; otherwise it closes through the listener or finishes the
 * activity. Location results reach the page as JSON, and page lifecycle timestamps go to
 * DeepLinkTracker.
 */
package cn.DorteMex.ew;

import statusbar.StatusBarHelper;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

import app.callback.EwManager;
import app.share2.ShareIdRequester;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.CloseWebViewListener;
import cn.DorteMex.enhancedwebview.SceneCallback;
import cn.DorteMex.locate.OneShotLocationCallback;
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
import cn.DorteMex.location.BaiduLocationDelegator;
import cn.DorteMex.location.LocationTip;
import cn.DorteMex.ui.APIConfigEnum;
import cn.DorteMex.ui.ApiConfigManager;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.timestatistics.deeplink.DeepLinkStepEnum;
import cn.DorteMex.ui.timestatistics.deeplink.DeepLinkTracker;
import cn.DorteMex.util.ActivityUtil;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.router.AppRouter;
import cn.dortemex.baseutility.util.LocationHelper;
import app.core.support.AppContextHolder;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.core.android.R;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;

import net.tsz.afinal.common.observable.CommonMaybeObserver;

import org.json.JSONException;

/**
 * Implements OnTitleChangesCallback so the web clients can push page titles to onTitleChange.
 * initView registers it only when the title bar ends up visible.
 */
public class WebInteractiveFragment extends CommonWebViewFragment implements OnTitleChangesCallback {
    private static final String TAG = WebInteractiveFragment.class.getSimpleName();

    private TextView tvBack;
    private TextView tvTitle;
    private TextView tvRightText;
    private TextView tvCloseText;
    private ImageView ivRightImg;
    private RelativeLayout rlRightLayout;
    private RelativeLayout rlTitleBar;
    /**
     * The share fields are filled from the page's share JSON and the invite data. They are read
     * back when the share image is clicked.
     */
    private String shareTitle;
    private LottieAnimationView mImgInviteShare;
    private String shareDescription;
    private String shareUrl;
    private String shareSource;
    private String sharePicture;
    private String shareHdImage;
    private String miniProgramId;
    private String miniProgramPath;
    /**
     * Set from the ShareIdRequester response just before the invite icon triggers a click on the
     * share image. It is read at click time, so the fetched id is included.
     */
    private String shareId;
    private SceneCallback mWebInteractiveCallBack;

    private CloseWebViewListener mCloseWebViewListener;
    /**
     * Becomes true on the first page finish, right after the web history is cleared. Until then,
     * close() and onKeyDown never step back through web history.
     */
    public boolean isHistoryCleared = false;
    /**
     * What codes posted to MessageHandler by the listener of actionLocation; any other value is
     * ignored by the handler.
     */
    private static final int LOCATION_OK_MSG = 1;
    private static final int LOCATION_ERROR_MSG = 2;
    /**
     * Both helpers are created lazily on first use and then reused. The first reports through
     * mHandler; the one-shot helper calls an OneShotLocationCallback directly.
     */
    private LocationHelper mLocationUtil;
    private LocationHelper mLocationUtilOneShot;
    /**
     * Stays null until initData runs. Location results that arrive earlier are dropped because
     * their listeners check for null before posting.
     */
    private MessageHandler mHandler = null;

    // 分场景活动的自定义分享卡片的图片地址和路由
    private String inviteShareImgUrl;
    /**
     * Read from the "shareBoard" object of the invite data and copied into the share JSON in
     * initShareClickListener. The invite data must therefore arrive before the share info to be
     * included.
     */
    private String inviteShareRouterUrl;

    /**
     * Set only from the "navHidden" int argument, where 1 means hidden, and only when the url
     * argument is non-empty and not "redPackage".
     */
    private boolean navHidden; //是否隐藏头部导航栏
    /**
     * Set in initView from the "fullScreen" int argument. It stays false until initView runs, and
     * it decides how setTitleBarColor styles the status bar.
     */
    private boolean fullScreen; //是否全屏展示，参数为1 时全屏

    //是否禁用返回键
    private boolean canNotGoBack = false;
    //特定返回上一个页面
    private String currentVCBackToTargetUrl = null;

    /**
     * Holds the "url" argument and is used only to decide whether the title bar is shown.
     */
    private String business;

    /**
     * These are color resource ids, not color values, so every use resolves them through
     * getResources().getColor.
     */
    private static final int defaultTitleBarBackgroundColor = R.color.white;
    private static final int defaultTextColor = R.color.black;

    private LocationTip locationTipInstance;

    /**
     * Remembers the last tip message shown, so onResume can show the bar again with the same text.
     */
    private String locationBarTip;//定位的气泡

    /**
     * 添加 Html 5 加载完成事件监听
     */
    private void checkH5LoadingJS() {
        // Only a CommonWebViewClient supports the injection flag and the finish callback. With any
        // other client, isHistoryCleared stays false and back never walks web history.
        WebViewClient webViewClient = getWebView().getWebViewClient();
        if (webViewClient instanceof CommonWebViewClient) {
            CommonWebViewClient commonWebViewClient = (CommonWebViewClient) webViewClient;
            commonWebViewClient.setInjectingByH5(true);
            commonWebViewClient.setPageFinishCallback(new PageFinishCallback() {
                @Override
                public void onPageFinish() {
                    // History is cleared once, on the first finished page, so entries loaded
                    // before it cannot be reached with back. Later finishes skip this step and
                    // only signal readiness.
                    if (!isHistoryCleared) {
                        isHistoryCleared = true;
                        getWebView().clearHistory();
                    }

                    onPageReady();
                }
            });
        }
    }

    private void close() {
        if (getWebView() == null) {
            return;
        }
        // Steps back only when there is history and it has already been cleared once. The close
        // text is then shown so the user can leave the whole page in one tap.
        if (getWebView().canGoBack() && isHistoryCleared) {
            tvCloseText.setVisibility(View.VISIBLE);
            getWebView().goBack();
        } else {
            // A registered close listener always takes precedence over finishing the host
            // activity.
            if (mCloseWebViewListener != null) {
                mCloseWebViewListener.onCloseWebView();
            } else {
                mActivity.finish();
            }
        }
    }

    /**
     * Builds the payload for the page's location function. errorCode is 1 when called from
     * onLocationOK and 0 when called from onLocationError. Every missing value becomes "". For
     * example, a known city with no district gives {"code":1,...,"city":"X","district":"",...}.
     */
    private String getLocationData(int errorCode) {
        JSONObject obj = new JSONObject();
        obj.put("code", errorCode);
        obj.put("longitude", LocationHelper.getLongitude() == null ? "" : LocationHelper.getLongitude());
        obj.put("latitude", LocationHelper.getLatitude() == null ? "" : LocationHelper.getLatitude());
        String province = LocationHelper.province;
        obj.put("province", province == null ? "" : province);//省
        String cityStr = LocationHelper.city;
        obj.put("city", cityStr == null ? "" : cityStr); //市
        String district = LocationHelper.district;
        obj.put("district", district == null ? "" : district); //区
        String info = LocationHelper.address;
        obj.put("info", info == null ? "" : info);
        // A missing short address is sent as "".
        obj.put("shortInfo", LocationHelper.shortAddress == null ? "" : LocationHelper.shortAddress);

        obj.toJSONString();
        // Serialized with fastjson. The keys are code, longitude, latitude, province, city,
        // district, info and shortInfo.
        return JSON.toJSONString(obj);
    }

    private void initData() {
        if (mConfig == null) {
            mConfig = EwManager.getInstance().getWebConfig();
        }
        // The handler holds the fragment only weakly, so a queued location message does not keep a
        // destroyed fragment reachable.
        mHandler = new MessageHandler(new WeakReference<>(this));
    }

    /**
     * Expects URL-encoded JSON. "showIcon" is required, because getBoolean throws when it is
     * absent, and the catch then skips source and shareBoard as well. A shareBoard object must
     * contain both imgUrl and routerUrl. A null result changes nothing.
     */
    private void initInviteShareData(String result) {
        if (result == null) {
            return;
        }
        try {
            result = URLDecoder.decode(result, "UTF-8");

            org.json.JSONObject deepLinkShare = new org.json.JSONObject(result);
            Boolean showIcon = deepLinkShare.getBoolean("showIcon");

            // Tapping the icon fetches a share id, then fires the share image's click listener so
            // the id is included in the share. A null response shows a generic error; a blank id
            // shows the server message.
            if (showIcon) {
                mImgInviteShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareIdRequester shareIdRequester = new ShareIdRequester(WebInteractiveFragment.this);
                        shareIdRequester.requestShareId(new CommonMaybeObserver<Response<String>>() {
                            @Override
                            public void onResponse(Response<String> response) {
                                if (response != null) {
                                    if (!TextUtil.isBlankText(response.getData())) {
                                        shareId = response.getData();
                                        // Runs the listener that initShareClickListener installed.
                                        // If no share info has arrived yet, this class has not set
                                        // any click listener on ivRightImg.
                                        ivRightImg.performClick();
                                    } else {
                                        NotifyMsgHelper.showMessage(mActivity, response.getMessage());
                                    }

                                } else {
                                    String tip = getString(R.string.shareId_error);
                                    NotifyMsgHelper.showMessage(mActivity, tip);
                                }
                            }
                        });
                    }
                });
                mImgInviteShare.setVisibility(View.VISIBLE);
            } else {
                mImgInviteShare.setVisibility(View.GONE);
            }

            if (deepLinkShare.has("source")) {
                shareSource = deepLinkShare.getString("source");
            }

            if (deepLinkShare.has("shareBoard")) {
                org.json.JSONObject shareBoard = deepLinkShare.getJSONObject("shareBoard");

                inviteShareImgUrl = shareBoard.getString("imgUrl");
                inviteShareRouterUrl = shareBoard.getString("routerUrl");

            }

        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
        } catch (UnsupportedEncodingException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }

    }

    /**
     * Empty share info returns before touching the button. The keys "Url", "Description" and
     * "Title" are case-sensitive; optString turns a missing key into "", which hides the button at
     * the end. The invite values are copied in at this moment, and org.json drops a key whose
     * value is null.
     */
    private void initShareClickListener(final JSActionCallback mJSActionCallback, String shareInfor) {
        if (TextUtils.isEmpty(shareInfor)) return;
        try {
            final org.json.JSONObject shareInfoJson = new org.json.JSONObject(shareInfor);
            shareUrl = shareInfoJson.optString("Url");
            shareDescription = shareInfoJson.optString("Description");
            shareTitle = shareInfoJson.optString("Title");

            shareInfoJson.put("inviteShareImgUrl", inviteShareImgUrl);
            shareInfoJson.put("inviteShareRouterUrl", inviteShareRouterUrl);
            shareInfoJson.put("source", shareSource);

            // The button is shown before parsing is known to be complete, and the check at the end
            // of the method hides it again when fields are missing.
            rlRightLayout.setVisibility(View.VISIBLE);
            ivRightImg.setVisibility(View.VISIBLE);
            ivRightImg.setOnClickListener(v -> {
                TrackUtil.reportClickWebViewShare(shareSource);

                if (mJSActionCallback != null) {

                    try {
                        shareInfoJson.put("shareId", shareId);

                    } catch (JSONException e) {
                        DTReportAPI.reportException(e, null);
                        e.printStackTrace();
                    }

                    mJSActionCallback.actionShareClick(shareInfoJson);
                }
            });

            TrackUtil.reportShowWebViewShare(shareSource);

        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
        }

        // This check runs even when parsing threw. If any of the three fields is empty, the button
        // is hidden with INVISIBLE, which keeps its layout space.
        if (TextUtils.isEmpty(shareTitle) || TextUtils.isEmpty(shareDescription) || TextUtils.isEmpty(shareUrl)) {
            rlRightLayout.setVisibility(View.INVISIBLE);
            ivRightImg.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * textColor is a color resource id, unlike the int color that the custom-color branch of
     * initView passes to tintDrawable.
     */
    private void initShareImage(Drawable drawable, int textColor) {
        Drawable tint = tintDrawable(drawable, ColorStateList.valueOf(getResources().getColor(textColor)));
        ivRightImg.setBackground(tint);
    }

    private void initView() {
        rlTitleBar = mView.findViewById(R.id.rl_title_bar);
        tvBack = mView.findViewById(R.id.iv_back);
        rlRightLayout = mView.findViewById(R.id.rl_right_layout);
        tvTitle = mView.findViewById(R.id.tv_title);
        tvRightText = mView.findViewById(R.id.tv_right_text);
        ivRightImg = mView.findViewById(R.id.iv_right_image);
        tvCloseText = mView.findViewById(R.id.tv_close);
        mImgInviteShare = mView.findViewById(R.id.img_invite_share);

        // The back arrow uses close(), so it steps through web history the same way the hardware
        // back key does.
        mView.findViewById(R.id.iv_back).setOnClickListener(v -> close());

        // Fully transparent, so the layout behind the web view shows through until the page
        // paints.
        getWebView().setBackgroundColor(Color.parseColor("#00000000"));
        Bundle arguments = getArguments();
        if (arguments == null) return;
        arguments.toString();
        business = arguments.getString("url");
        fullScreen = arguments.getInt("fullScreen", 0) == 1;
        // An empty url or "redPackage" always hides the title bar, whatever navHidden says.
        if (!TextUtils.isEmpty(business) && !TextUtils.equals(business, "redPackage")) {
            if (arguments.containsKey("navHidden")) {
                navHidden = arguments.getInt("navHidden", 0) == 1;
            }
            if (navHidden) {
                rlTitleBar.setVisibility(View.GONE);
            } else {
                rlTitleBar.setVisibility(View.VISIBLE);
            }
        } else {
            rlTitleBar.setVisibility(View.GONE);
        }
        // Title callbacks, close text and colors are set up only for a visible bar. When the bar
        // is hidden, page titles never reach onTitleChange.
        if (rlTitleBar.getVisibility() != View.VISIBLE) {
            return;
        }
        if (getWebView().getWebChromeClient() != null
                && getWebView().getWebChromeClient() instanceof CommonWebChromeClient) {
            ((CommonWebChromeClient) getWebView().getWebChromeClient()).setTitleChangesCallback(this);
        }
        if (getWebView().getWebViewClient() != null
                && getWebView().getWebViewClient() instanceof CommonWebViewClient) {
            ((CommonWebViewClient) getWebView().getWebViewClient()).setTitleChangesCallback(this);
        }

        //初始化分享图标的颜色
        Drawable drawable = getResources().getDrawable(R.drawable.android_share_color);
        // Bounds come from the drawable's minimum size before it is tinted with the default text
        // color.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            initShareImage(drawable, defaultTextColor);
        }

        // The close text skips web history entirely and exits like close() does when there is no
        // history.
        tvCloseText.setOnClickListener(view -> {
            if (mCloseWebViewListener != null) {
                mCloseWebViewListener.onCloseWebView();
            } else {
                mActivity.finish();
            }
        });

        // The format is "text|background". For example, "#333333|#FFFFFF" gives grey text on a
        // white bar. Without a "|", the default resources are applied to every view.
        String color = arguments.getString("color");
        if (TextUtils.isEmpty(color) || !color.contains("|")) {
            setDefaultColor(rlTitleBar, defaultTitleBarBackgroundColor);
            setDefaultColor(tvTitle, defaultTextColor);
            setDefaultColor(tvBack, defaultTextColor);
            setDefaultColor(tvRightText, defaultTextColor);
            setDefaultColor(tvCloseText, defaultTextColor);
        } else {
            // The limit of -1 keeps a trailing empty part. "#333333|" splits into ["#333333",""],
            // so strings[1] exists and the background falls back to the default.
            String[] strings = color.split("\\|", -1);
            // A part that ColorUtil cannot parse falls back to the color of the matching default
            // resource.
            int textColor = ColorUtil.parseColor(strings[0], getResources().getColor(defaultTextColor));
            int backgroundColorColor = ColorUtil.parseColor(strings[1], getResources().getColor(defaultTitleBarBackgroundColor));
            rlTitleBar.setBackgroundColor(backgroundColorColor);
            tvTitle.setTextColor(textColor);
            tvBack.setTextColor(textColor);
            tvRightText.setTextColor(textColor);
            tvCloseText.setTextColor(textColor);
            ivRightImg.setBackground(tintDrawable(drawable, ColorStateList.valueOf(textColor)));
        }

        // An empty url becomes "/litterGames". It is then URI-decoded and stored as the H5 url on
        // the config object returned by EwManager.
        String url = getArguments().getString("url");

        if (TextUtils.isEmpty(url)) {
            url = "/litterGames";
        }
        WebViewPlusConfigEntity config = EwManager.getInstance().getWebConfig();
        if (config != null) {
            config.setH5Url(Uri.decode(url));
        }
    }

    /**
     * Reports through the same page function as a success, with code 0 in the payload to mark the
     * error.
     */
    private void onLocationError() {
        JBUtils.callJsMethod("onLocationOK", getWebView(), getLocationData(0));
    }

    /**
     * Calls the page's "onLocationOK" function with the location JSON carrying code 1.
     */
    private void onLocationOK() {
        JBUtils.callJsMethod("onLocationOK", getWebView(), getLocationData(1));
    }

    /**
     * Copies five optional string fields into a ScenePageInfo; a missing field becomes "". Invalid
     * JSON is reported and no request is made. Without a SceneCallback, the parsed info is
     * discarded.
     */
    private void restartSceneRequest(String params) {
        try {
            org.json.JSONObject mParams = new org.json.JSONObject(params);
            String activityPageId = mParams.optString("activityPageId");
            String businessType = mParams.optString("businessType");
            String pageId = mParams.optString("pageId");
            String pageType = mParams.optString("pageType");
            String pageOptions = mParams.optString("pageOptions");
            ScenePageInfo activityInfo = new ScenePageInfo();
            activityInfo.setBusinessType(businessType);
            activityInfo.setPageId(pageId);
            activityInfo.setPageType(pageType);
            activityInfo.setActivityPageId(activityPageId);
            activityInfo.setPageOptions(pageOptions);
            if (mWebInteractiveCallBack != null) {
                mWebInteractiveCallBack.restartSceneRequest(activityInfo);
            }
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }

    }

    public void actionLocation() {
        if (mLocationUtil == null) {
            mLocationUtil =
                    BaiduLocationDelegator.createUncachedDelegator(
                            mActivity,
                            new LocationHelper.LocationListener2() {
                                @Override
                                public void onLocationOK(
                                        String province, String city, String district) {
                                    // The listener posts a message instead of calling the page, so
                                    // the JS call runs on the thread of the Handler created in
                                    // initData.
                                    Message message = new Message();
                                    message.what = LOCATION_OK_MSG;
                                    if (mHandler != null) {
                                        mHandler.sendMessage(message);
                                    }
                                }

                                @Override
                                public void onLocationError() {
                                    Message message = new Message();
                                    message.what = LOCATION_ERROR_MSG;
                                    if (mHandler != null) {
                                        mHandler.sendMessage(message);
                                    }
                                }
                            });
        }
        mLocationUtil.stopLocating();
    }

    /**
     * The callback is captured only when the helper is first created. Later calls reuse that
     * helper, so results keep going to the first callback passed in.
     */
    public void actionLocationOneShot(final OneShotLocationCallback callback) {
        if (mLocationUtilOneShot == null) {
            mLocationUtilOneShot =
                    BaiduLocationDelegator.createUncachedDelegator(
                            mActivity,
                            new LocationHelper.LocationListener2() {
                                @Override
                                public void onLocationOK(
                                        String province, String city, String district) {
                                    callback.onResult(true);
                                }

                                @Override
                                public void onLocationError() {
                                    callback.onResult(false);
                                }
                            });
        }
        mLocationUtilOneShot.stopLocating();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_web_interactive_popup;
    }

    @Override
    public String getAlbeDorUrl() {
        // Reads the "ru_key" extra from the host activity's intent, so it returns null when that
        // extra is absent.
        return mActivity.getIntent().getStringExtra("ru_key");
    }

    /**
     * A new dispatcher is built on each call. Each Action value routes the page's result string to
     * one handler in this class, and a null action is ignored.
     */
    @Override
    public JSMakeUICallback getUICallback() {
        return new JSMakeUICallback() {
            @Override
            public void updateUI(Action action, final String result, final JSActionCallback jsActionCallback) {
                if (action == null) return;

                // Share info is ignored when no JSActionCallback is supplied, because the share
                // click needs it to deliver the JSON.
                if (action == Action.TITLE_BAR_SHARE_INFOR && jsActionCallback != null) {
                    // 设置分享参数
                    initShareClickListener(jsActionCallback, result);
                } else if (action == Action.TITLE_BAR_TEXT_COLOR) {
                    setTitleBarColor(result);
                } else if (action == Action.TITLE_BAR_RIGINT_CONFIG) {//配置右侧部分
                    initNativeHeadRightData(result);
                } else if (action == Action.TITLE_BAR_UPDATE) {
                    try {
                        org.json.JSONObject tmp = new org.json.JSONObject(result);
                        // A missing "isVisible" reads as false, which hides the bar with GONE.
                        rlTitleBar.setVisibility(tmp.optBoolean("isVisible") ? View.VISIBLE : View.GONE);
                    } catch (JSONException e) {
                        DTReportAPI.reportException(e, null);
                        e.printStackTrace();
                    }
                } else if (action == Action.TITLE_BAR_INVITE_SHARE) {
                    // 活动个推分享
                    initInviteShareData(result);
                } else if (action == Action.SCENE_DIALOG_SHOW) {
                    //设置场景请求是否弹窗
                    showSceneDialog(result);
                } else if (action == Action.SCENE_RESTART_HAWEYE) {
                    //重置场景请求
                    restartSceneRequest(result);
                } else if (action == Action.SHOW_LOCATION_TIP_BAR) {
                    // Expects {"tip":...,"showBar":...}. Invalid JSON leaves showBar false, which
                    // dismisses any bar already shown. A shown bar sits 50dp above the bottom, and
                    // its message is kept so onResume can show it again.
                    if (getActivity() == null) {
                        return;
                    }

                    boolean showBar = false;
                    String message = "";

                    try {
                        org.json.JSONObject tmp = new org.json.JSONObject(result);
                        message = tmp.optString("tip");
                        showBar = tmp.optBoolean("showBar");
                    } catch (JSONException e) {
                        DTReportAPI.reportException(e, null);
                        e.printStackTrace();
                    }

                    if (showBar) {
                        LocationTip.Builder builder = LocationTip.Companion.with(getActivity());
                        LocationTip.LocationTipConfig config = builder.params;
                        config.message = message;
                        config.gravity = Gravity.BOTTOM;
                        config.bottomMarginDp = 50;
                        config.url = getPageUrl();
                        locationTipInstance = builder.show();
                        locationBarTip = message;
                    } else if (locationTipInstance != null) {
                        locationTipInstance.dismiss();
                    }
                }
            }
        };
    }

    @Override
    public String getUrl() {
        if (AppContextHolder.isDebug()
                && getArguments() != null) {
            String url = getArguments().getString("debugUrl");
            if (!TextUtils.isEmpty(url)) {
                return url;
            }
        }
        if (getArguments() != null) {
            if (mConfig == null) {
                mConfig = (WebViewPlusConfigEntity) getArguments()
                        .getSerializable("WebViewPlusConfig");
            }
            if (mConfig != null && !TextUtils.isEmpty(mConfig.getLocalPathUrl())) {
                return String.format("%s%s", "file://", mConfig.getLocalPathUrl());
            }
        }
        return String.format("%s%s%s", "file://", AppContextHolder.getFileCache().getWwwDir(), "index.html");
    }

    /**
     * Expects URL-encoded JSON in which isShowHeadRightText, headRightText and headRightLink are
     * all required. Only the value 1 shows the text and hides the share image. Any other value
     * leaves the bar as it was.
     */
    public void initNativeHeadRightData(String result) {
        try {
            result = URLDecoder.decode(result, "UTF-8");

            org.json.JSONObject navbar = new org.json.JSONObject(result);
            int isShowHeadRightText = navbar.getInt("isShowHeadRightText");
            String cText = navbar.getString("headRightText");
            String cLink = navbar.getString("headRightLink");
            if (isShowHeadRightText == 1) {
                rlRightLayout.setVisibility(View.VISIBLE);
                ivRightImg.setVisibility(View.GONE);
                tvRightText.setVisibility(View.VISIBLE);
                tvRightText.setText(cText);
                tvRightText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getWebView() == null) {
                            return;
                        }
                        // The page's "headRightTextOnClick" function is called with no arguments,
                        // so the page decides what the tap does.
                        JBUtils.callJsMethod("headRightTextOnClick", getWebView());
                    }
                });
            }
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
        } catch (UnsupportedEncodingException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Clears the back lock and removes queued location messages, so results arriving after
     * destruction never reach the page.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // 恢复可返回的状态
        setCanNotGoBack(false);

        if (mLocationUtil != null) {
            mLocationUtil.startLocating();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        if (mLocationUtilOneShot != null) {
            mLocationUtilOneShot.startLocating();
        }
    }

    /**
     * Checks run in order, and the first two apply to any key. A back lock consumes the event, and
     * a target url opens that route and consumes it. A back key with cleared history goes back one
     * page. Otherwise webLifeCycle is told, and false lets the caller handle the key.
     */
    @Override
    public boolean onKeyDown(KeyEvent event) {
        if (getWebView() != null) {
            if (canNotGoBack) {
                return true;
            }
            if (!TextUtil.isBlankText(currentVCBackToTargetUrl)) {
                AppRouter.openUrl(getContext(), currentVCBackToTargetUrl);
                return true;
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && getWebView().canGoBack()) {
                if (isHistoryCleared) {
                    tvCloseText.setVisibility(View.VISIBLE);
                    getWebView().goBack();
                    return true;
                }
            }
            if (webLifeCycle != null) {
                webLifeCycle.onBack();
            }
        }
        return false;
    }

    /**
     * The views and arguments are bound first, then the config and handler, and last the
     * page-finish hook on the web view client.
     */
    @Override
    public void onParentViewCreated() {
        initView();
        initData();
        checkH5LoadingJS();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHiddenToUser) {
            if (mLocationUtil != null) {
                mLocationUtil.refreshLocation();
            }
            if (mLocationUtilOneShot != null) {
                mLocationUtilOneShot.refreshLocation();
            }
        }
    }

    /**
     * While the fragment is visible, each resume hides the close text again and re-shows the tip
     * bar whenever a message was saved.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHiddenToUser) {
            if (tvCloseText != null && tvCloseText.getVisibility() == View.VISIBLE) {
                tvCloseText.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(locationBarTip) && getActivity() != null) {

                LocationTip.Builder builder = LocationTip.Companion.with(getActivity());
                LocationTip.LocationTipConfig config = builder.params;
                config.message = locationBarTip;
                config.gravity = Gravity.BOTTOM;
                // Shown again 50dp above the bottom, as on the first show.
                config.bottomMarginDp = 50;
                config.url = getPageUrl();
                locationTipInstance = builder.show();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mLocationUtil != null) {
            mLocationUtil.refreshLocation();
        }
        if (mLocationUtilOneShot != null) {
            mLocationUtilOneShot.refreshLocation();
        }
    }

    /**
     * An "about:blank" title is tracked with the web view's hash code as dataSource, then the page
     * closes through the listener or the activity.
     */
    @Override
    public void onTitleChange(String title) {
        if (title.equals("about:blank")) {
            org.json.JSONObject properties = new org.json.JSONObject();
            try {
                if (getWebView() != null) {
                    properties.put("dataSource", getWebView().hashCode());
                }
            } catch (JSONException e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }


            TrackUtil.reportKeyNodeWithObject("EW load about:blank", properties);

            if (mCloseWebViewListener != null) {
                mCloseWebViewListener.onCloseWebView();
            } else {
                getActivity().finish();
            }
        }
        if (tvTitle != null && tvTitle.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(title)
                && !title.startsWith("http")) {
            tvTitle.setText(title);
        }
    }

    /**
     * Wrapping and then mutating gives a private copy, so tinting this image does not recolor
     * other users of the same drawable resource.
     */
    private Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        final Drawable mutableDrawable = wrappedDrawable.mutate();
        DrawableCompat.setTintList(mutableDrawable, colors);
        return mutableDrawable;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A true "disableHardware" argument switches the web view to software layer rendering.
        if (getWebView() != null && getArguments() != null && getArguments().getBoolean("disableHardware", false)) {
            getWebView().setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        //全屏时，配置中列出的页面需要适配软键盘
        if (getActivity() != null && getArguments() != null && fullScreen
                && !TextUtils.isEmpty(getArguments().getString("url"))) {
            String names = ApiConfigManager.getInstance().getValue(APIConfigEnum.EW_ADAPTIVE_KEYBOARD_NAMES);

            if (!TextUtils.isEmpty(names)) {
                // The config value is a semicolon list of urls. For example, "games;quiz" with url
                // argument "quiz" attaches keyboard adaptation. The match is exact, and the first
                // match returns.
                String[] spiltNames = names.split(";");
                for (String temp : spiltNames) {
                    if (!TextUtils.isEmpty(temp)) {
                        if (getArguments().getString("url").equals(temp)) {
                            AdaptiveKeyboardHelper.attach(getActivity());
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Each page event stores its timestamp on the shared DeepLinkTracker and records the matching
     * step.
     */
    @Override
    public void pageCreated(long timestamp) {
        DeepLinkTracker.getInstance().setPageCreatedTime(timestamp);
        DeepLinkTracker.getInstance().recordStep(DeepLinkStepEnum.LANDING_PAGE_CREATED);
    }

    @Override
    public void pageLoadCanceled(long timestamp) {
        DeepLinkTracker.getInstance().setPageLoadCanceledTime(timestamp);
        DeepLinkTracker.getInstance().recordStep(DeepLinkStepEnum.LANDING_PAGE_LOAD_CANCELED);
    }

    @Override
    public void pageLoadCompleted(long timestamp) {
        DeepLinkTracker.getInstance().setPageLoadCompletedTime(timestamp);
        DeepLinkTracker.getInstance().recordStep(DeepLinkStepEnum.LANDING_PAGE_LOAD_COMPLETED);
    }

    /**
     * 设置当前VC是否禁止后退
     */
    public void setCanNotGoBack(boolean canNotGoBack) {
        // While true, onKeyDown consumes every key event. onDestroy resets it to false.
        this.canNotGoBack = canNotGoBack;
    }

    /**
     * 设置从当前VC后退,不退到上一个VC，而是退到currentVCBackToTargetUrl 制定的VC
     */
    public void setCurrentVCBackToTargetUrl(String currentVCBackToTargetUrl) {
        // A non-blank value makes onKeyDown open this route on each key event, unless the back
        // lock is set, which is checked first.
        this.currentVCBackToTargetUrl = currentVCBackToTargetUrl;
    }

    public void setDowngradeListener(CloseWebViewListener listener) {
        // The listener is used by close(), the close text and the about:blank handling in place of
        // finishing the activity.
        mCloseWebViewListener = listener;
    }

    public void setWebInteractiveCallBack(SceneCallback webInteractiveCallBack) {
        // Receives scene dialog visibility and restart requests that come from the page.
        this.mWebInteractiveCallBack = webInteractiveCallBack;
    }

    /**
     * defaultColor is a resource id. A TextView gets it as its text color, and any other view gets
     * it as its background.
     */
    private void setDefaultColor(View view, int defaultColor) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(getResources().getColor(defaultColor));
        } else {
            view.setBackgroundColor(getResources().getColor(defaultColor));
        }
    }

    /**
     * Every color key is optional, and an empty value leaves that part unchanged. In full screen,
     * statusIconStyle picks a light or dark status bar. Otherwise, statusBarColor sets the bar
     * color, and statusIconStyle, which defaults to true, is passed to setLightStatusBar last.
     */
    private void setTitleBarColor(String data) {
        try {
            // Expects URL-encoded JSON. An invalid color string makes Color.parseColor throw
            // IllegalArgumentException, which the catch below logs, skipping the remaining updates.
            if (TextUtils.isEmpty(data)) return;
            data = URLDecoder.decode(data, "UTF-8");
            org.json.JSONObject jsonObject = new org.json.JSONObject(data);
            String statusBarTextColor = "" + jsonObject.optString("statusBarColor");
            String titleBarColor = "" + jsonObject.optString("titleBarColor");
            String backIconColor = "" + jsonObject.optString("backIconColor");
            String titleColor = "" + jsonObject.optString("titleColor");
            String shareButtonColor = "" + jsonObject.optString("shareButtonColor");
            boolean statusIconStyle = true;
            // 控制状态栏图标样式，缺省为 true
            if (jsonObject.has("statusIconStyle")) {
                statusIconStyle = jsonObject.optBoolean("statusIconStyle");
            }
            if (!TextUtils.isEmpty(titleBarColor)) {
                rlTitleBar.setBackgroundColor(Color.parseColor(titleBarColor));
            }

            if (!TextUtils.isEmpty(backIconColor)) {
                tvCloseText.setTextColor(Color.parseColor(backIconColor));
                tvBack.setTextColor(Color.parseColor(backIconColor));
            }

            if (!TextUtils.isEmpty(titleColor)) {
                tvTitle.setTextColor(Color.parseColor(titleColor));
            }

            if (!TextUtils.isEmpty(shareButtonColor)) {
                // The share image uses a color filter here, while initView tints its background
                // drawable.
                ivRightImg.setColorFilter(Color.parseColor(shareButtonColor));
            }

            if (fullScreen) {
                if (statusIconStyle) {
                    ActivityUtil.setFullScreenStatusBarLight(mActivity);
                } else {
                    ActivityUtil.setFullScreenStatusBarDark(mActivity);
                }
            } else {
                if (!TextUtils.isEmpty(statusBarTextColor)) {
                    ((BaseActivity) mActivity).setStatusBar(Color.parseColor(statusBarTextColor));
                }
                // For an empty or white status bar color, true is passed first. The call that
                // follows applies statusIconStyle.
                if (TextUtils.isEmpty(statusBarTextColor) || "#FFFFFF".equals(statusBarTextColor) || "#ffffff".equals(statusBarTextColor)) {
                    StatusBarHelper.setLightStatusBar(mActivity.getWindow(), true);
                }
                StatusBarHelper.setLightStatusBar(mActivity.getWindow(), statusIconStyle);
            }

        } catch (UnsupportedEncodingException | JSONException | IllegalArgumentException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the "active" flag, where a missing flag means false, and forwards it to the
     * SceneCallback if one is set.
     */
    private void showSceneDialog(String active) {
        try {
            org.json.JSONObject obj = new org.json.JSONObject(active);
            boolean visibility = obj.optBoolean("active");
            if (mWebInteractiveCallBack != null) {
                mWebInteractiveCallBack.showSceneDialog(visibility);
            }

        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    @Override
    public String getPageUrl() {
        // A fixed route, which is also passed as the url of the location tip bar.
        return "/enhancedWebView";
    }

    /**
     * A static nested class holding only a weak reference, so queued messages never pin the
     * fragment. Messages are dropped once the fragment is collected or its activity is null or
     * finishing.
     */
    public static class MessageHandler extends Handler {
        public WeakReference<WebInteractiveFragment> fragmentRef;

        public MessageHandler(WeakReference<WebInteractiveFragment> fragmentRef) {
            this.fragmentRef = fragmentRef;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WebInteractiveFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                return;
            }
            switch (msg.what) {
                case LOCATION_OK_MSG:
                    fragment.onLocationOK();
                    break;
                case LOCATION_ERROR_MSG:
                    fragment.onLocationError();
                    break;
            }

        }
    }
}
