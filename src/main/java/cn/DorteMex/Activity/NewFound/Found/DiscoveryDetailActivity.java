/*
 * Shows one article in a bridge-enabled WebView, with native like, comment and share controls.
 * onCreate resolves the PKID extra, logs the open and marks the article read. It then builds the
 * views and JS handlers in init, and getData fetches the article into a Source. parseData then
 * sets the counts and share link and loads the page. Page scripts call back through the registered
 * bridge handlers to open products, labels, comments, share channels, support or another article
 * in place. Like state lives in numstate; love() flips it on the server and the reply drives the
 * heart animation and count in updateHeartButton.
 */
package cn.DorteMex.Activity.NewFound.Found;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsDetialUI;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.DiscoveryH5Activity;
import cn.DorteMex.Activity.Found.NewLable.LableActivity;
import cn.DorteMex.Activity.Found.db.ArticleReadChecker;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.Found.domain.Source;
import cn.DorteMex.Activity.Found.dao.ArticleDao;
import cn.DorteMex.bridge.CallBackFunction;
import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeHandler;
import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Article;
import cn.DorteMex.domain.ShareInfo;
import cn.DorteMex.KeFu.KeFuHelper;
import cn.DorteMex.api.network.ResponseCallback;
import cn.DorteMex.util.CarNameUtil;
import cn.DorteMex.util.JsBridgeHandler;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.ShareUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.UmShareManager;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.logger.Logger;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.dortemex.activityrouter.annotation.Router;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.media.UMImage;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.util.CGlobal;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文章详情
 */
@Router(value = "/explore/article", paramMapping = "id=>PKID")
public class DiscoveryDetailActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * top_layout and top_layout1 are the two header variants that cross-fade while scrolling;
     * top_layout2 fades in on its own scale. All are driven by the scroll callback set up in init.
     */
    private View top_layout, top_layout1, top_layout2;
    private View mHeadView;//标题布局
    /**
     * ico_love belongs to top_layout and ico_love1 to top_layout1. Each uses its own pair of
     * drawables, so both must be updated whenever the like state changes.
     */
    private ImageView ico_love, ico_love1;
    private BridgeWebView webView;
    private ProgressBar pb;
    private ArticleDao mArticleDao;

    private String PKID;
    /**
     * Null until a response is parsed, and reset to null before each load. Share, like and comment
     * actions check it and show a message instead of acting.
     */
    private Source article;
    /**
     * The link given to the share sheet: the content URL plus PKID, Type and senderId, built in
     * parseData.
     */
    private String shareUrl;
    TextView redu, redu1;// 点赞数
    TextView comments_count, comments_count1;// 评论数
    private FinalDb Db;

    /**
     * Flipped when the scroll offset crosses SCROLL_TOP_VLAUE.
     */
    private boolean mTopIsShow = true;
    /**
     * Consumed once by updateHeartButton: the like count only changes when this is true at
     * animation start.
     */
    private boolean clicked_like = false;
    /**
     * True only for the native like buttons. When set, the new state is pushed back to the page
     * through MarkedLove; the Discoverylike bridge path clears it.
     */
    private boolean isclicked = false;

    /**
     * Forwarded to DiscoveryH5Activity as "isNew". It is set from ArticleShowMode: empty or "Old"
     * means false, anything else true.
     */
    private boolean isNew = false; // 是否为新模板

    private float Alpha = 0;
    private float Alpha1 = 0;
    private float Alpha2 = 0;
    /**
     * Set once another article has been loaded into this WebView. While true, back closes the
     * screen instead of walking WebView history.
     */
    boolean isLoadUrlFromDiscoveryDetail = false;

    /**
     * Like state: 0 means no logged-in user, 1 means the user has liked, and 2 means logged in but
     * not liked. love() sends the opposite vote of 1.
     */
    private int numstate = 0;
    /**
     * True while a vote request is in flight, so repeated taps start no second request.
     */
    private boolean dzing = false;
    private static final int SCROLL_TOP_VLAUE = 200; //移动到HTML头部滚动距离 -->用于改变标题栏

    private static final int WECHAT = 1;//定义向微信分享的标识
    private static final int WECHAT_CIRCLE = 2;//定义向微信朋友圈分享的标识
    private static final int QQ = 3;//定义qq分享
    private static final int QZONE = 4;//定义qq空间分享
    private static final int WEIBO = 5;//定义微博分享

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the base class already finds the content
        // view in place.
        setContentView(R.layout.activity_html_layout);
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(true);
        mArticleDao = new ArticleDao(this);
        Intent intent = getIntent();
        PKID = intent.getStringExtra("PKID");

        // The id may come as a String or an int extra. The open is logged only for the String
        // form, and an int of 0 counts as absent.
        if (!TextUtils.isEmpty(PKID)) {
            FoundClickLog(PKID, getIntent().getStringExtra("source"));
        } else {
            int id = getIntent().getIntExtra("PKID", 0);
            if (id != 0) {
                PKID = id + "";
            }
        }

        Db = FinalDb.create(this);

        // init must run before getData, because getData and its callback touch pb and the heart
        // views.
        ArticleReadChecker.markRead(PKID, Db);
        init();
        getData();
    }

    /**
     * 发现点击的日志上传
     */
    private void FoundClickLog(String pkid, String source) {
        JSONObject object = new JSONObject();
        try {
            object.put("pkid", pkid);
            // An empty source is logged as the fixed label "万能跳转". A failure while filling the
            // JSON is ignored, and whatever was filled in is still logged.
            source = TextUtils.isEmpty(source) ? "万能跳转" : source;
            object.put("source", source);
        } catch (Exception e) {
        }
        TuHuLog.getInstance().logEvent(this, "DiscoveryActivity", "DiscoveryDetailActivity", "finddetail", object.toString());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getData() {

        // Clears any previous share link and article so that callers see "not loaded" until the
        // new response is parsed.
        shareUrl = "";
        article = null;
        String userId = PreferenceUtil.getString(this, "userid", null, "tuhu_table");// 用户uid
        // Sets a provisional numstate from login state alone: 0 without a user id, 2 with one. A
        // successful response later overrides it with the server's VoteState.
        if (userId == null || userId.trim().equals("")) {
            numstate = 0;
        } else {
            numstate = 2;
        }
        // Shows a small initial progress before the request starts; the WebView's own progress
        // takes over once the page loads.
        pb.setProgress(5);
        mArticleDao.requestArticle(PKID, userId,
                new ResponseCallback() {
                    @Override
                    public void onResponse(Response taskResult) {
                        // Skips all view work if the screen was closed while the request was
                        // running.
                        if (!isFinishing()) {
                            article = null;
                            JSONObject innerObject;
                            // A missing or null "Article" leaves article null, which falls through
                            // to onFailure below.
                            if (!taskResult.has("Article")
                                    || (innerObject = taskResult.getJSONObject("Article")) == null) {
                                // 返回中没有文章数据
                            } else {
                                // Any missing or mistyped field throws JSONException, which
                                // discards the partly filled Source so that no half article is
                                // shown.
                                try {
                                    article = new Source();
                                    article.setPKID(innerObject.getInt("PKID"));
                                    article.setContentUrl(innerObject
                                            .getString("URL"));
                                    article.setBigTitle(innerObject
                                            .getString("Title"));
                                    article.setCommentTimes(innerObject
                                            .getInt("CommentCount"));
                                    article.setVote(innerObject
                                            .getInt("VoteCount"));
                                    article.setBrief(innerObject
                                            .getString("Brief"));
                                    article.setSmallTitle(innerObject
                                            .getString("SmallTitle"));
                                    article.setSmallImage(innerObject
                                            .getString("SmallImage"));
                                    article.setVoteState(innerObject.getBoolean("VoteState"));
                                    // ArticleShowMode
                                    String ArticleShowMode = innerObject.getString("ArticleShowMode");
                                    LogUtil.debug("-----------------------------ArticleShowMode="
                                            + ArticleShowMode);
                                    if (TextUtils.isEmpty(ArticleShowMode)
                                            || ArticleShowMode.equals("Old")) {
                                        isNew = false;
                                    } else {
                                        isNew = true;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    article = null;

                                }
                            }
                            // VoteState true maps to 1 (liked) and false to 2. Both hearts get the
                            // matching drawables before the page loads.
                            if (article != null) {
                                numstate = article.isVoteState() ? 1 : 2;

                                ico_love.setImageResource(numstate == 1 ? R.drawable.ico_love1
                                        : R.drawable.discovery_like_red);
                                ico_love1.setImageResource(numstate == 1 ? R.drawable.ico_love1_
                                        : R.drawable.discovery_like);
                                parseData();
                            } else {
                                // onFailure is called directly here, so a response without a
                                // usable article still sets numstate to 2.
                                onFailure();
                            }

                        }
                    }

                    @Override
                    public void onFailure() {
                        numstate = 2;
                    }
                });
    }

    private void parseData() {
        // The share link gets tracking parameters unless it already has senderId. For example, a
        // URL with no "?" gets "?PKID=42&Type=3&senderId=" plus the user id, while one with a
        // query gets "&" instead. The WebView itself loads the unmodified content URL.
        shareUrl = article.getContentUrl();

        if(!shareUrl.contains("senderId")){
            StringBuffer sb = new StringBuffer(shareUrl);
            if (!shareUrl.contains("?")) {
                sb.append("?");
            } else {
                sb.append("&");
            }
            sb.append("PKID=").append(PKID);
            sb.append("&Type=3");
            sb.append("&senderId=").append(UserUtil.getInstance().getUserId(this));
            shareUrl = sb.toString();
        }

        initTopData();
        webView.loadUrl(article.getContentUrl());
    }

    /**
     * Shared by every heart animation: rotation accelerates in, and the scale bounce overshoots
     * with tension 4.
     */
    private final static AccelerateInterpolator ACCELERATE_INTERPOLATOR = new AccelerateInterpolator();
    private final static OvershootInterpolator OVERSHOOT_INTERPOLATOR = new OvershootInterpolator(4);

    /**
     * 点击红心的动画
     *
     * @param view  红心
     * @param resId 图片资源
     * @param add   true 为+1 ,false 为-1
     */
    private void updateHeartButton(final ImageView view, final int resId, final boolean add) {
        // Syncs the heart that is not animated straight away. The animated one gets resId only
        // when its rotation starts.
        if (view.getId() == R.id.ico_love1) {
            ico_love.setImageResource(numstate == 1 ? R.drawable.ico_love1 : R.drawable.discovery_like_red);
        } else {
            ico_love1.setImageResource(numstate == 1 ? R.drawable.ico_love1_ : R.drawable.discovery_like);
        }
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
        rotationAnim.setDuration(300);
        rotationAnim.setInterpolator(ACCELERATE_INTERPOLATOR);

        ObjectAnimator bounceAnimX = ObjectAnimator.ofFloat(view, "scaleX", 0.2f, 1f);
        bounceAnimX.setDuration(300);
        bounceAnimX.setInterpolator(OVERSHOOT_INTERPOLATOR);

        ObjectAnimator bounceAnimY = ObjectAnimator.ofFloat(view, "scaleY", 0.2f, 1f);
        bounceAnimY.setDuration(300);
        bounceAnimY.setInterpolator(OVERSHOOT_INTERPOLATOR);

        rotationAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setImageResource(resId);
                if (clicked_like) {
                    clicked_like = false;
                    // A "9999+" label cannot be parsed back, so the stored vote count is used
                    // instead when the article exists. Otherwise the digits are parsed, so "12"
                    // with add becomes 13 and "12" without add becomes 11. Counts above 9999 show
                    // as "9999+".
                    String likeText = redu.getText().toString();
                    int likeNum = likeText.endsWith("+") && article != null ? article.getVoteNum() : Integer.valueOf(likeText.replace("+", ""));
                    if (add) {
                        likeNum++;
                        redu.setText(likeNum > 9999 ? "9999+" : likeNum + "");
                        redu1.setText(likeNum > 9999 ? "9999+" : likeNum + "");
                        if (isclicked) {
                            isclicked = false;
                            // Tells the page the new state, "1" for liked and "0" for unliked,
                            // only for native button presses.
                            MarkedLove("1");
                        }
                    } else {
                        likeNum--;
                        redu.setText(likeNum > 9999 ? "9999+" : likeNum + "");
                        redu1.setText(likeNum > 9999 ? "9999+" : likeNum + "");
                        if (isclicked) {
                            isclicked = false;
                            MarkedLove("0");
                        }
                    }
                    if (article != null) {
                        article.setVote(likeNum);
                    }
                }
            }
        });

        // Runs the 300 ms rotation first, then the X and Y bounce together for another 300 ms.
        animatorSet.play(rotationAnim);
        animatorSet.play(bounceAnimX).with(bounceAnimY).after(rotationAnim);

        animatorSet.start();
    }

    private void init() {
        top_layout = findViewById(R.id.top_layout);
        // Both faded header parts start at Alpha, which is 0; top_layout1 keeps its layout alpha.
        top_layout.setAlpha(Alpha);

        top_layout1 = findViewById(R.id.top_layout1);

        top_layout2 = findViewById(R.id.top_layout2);
        top_layout2.setAlpha(Alpha);

        pb = (ProgressBar) findViewById(R.id.pb);

        ico_love = (ImageView) findViewById(R.id.ico_love);
        ico_love1 = (ImageView) findViewById(R.id.ico_love1);

        redu = (TextView) findViewById(R.id.redu);
        comments_count = (TextView) findViewById(R.id.comments_count);
        redu1 = (TextView) findViewById(R.id.redu1);
        comments_count1 = (TextView) findViewById(R.id.comments_count1);

        webView = (BridgeWebView) findViewById(R.id.webview);
        WebSettings ws = webView.getSettings();
        ws.setDomStorageEnabled(true);
        // Turns on DOM storage and an 8 MiB (8,388,608 byte) app cache in the app's cache
        // directory.
        ws.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getApplicationContext().getCacheDir()
                .getAbsolutePath();
        ws.setAppCachePath(appCachePath);

        ws.setAllowFileAccess(true);
        ws.setAppCacheEnabled(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                pb.setProgress(newProgress);
                // At full progress the bar is hidden and the page's VersionForAndroid function
                // receives the app version name.
                if (newProgress == 100) {
                    pb.setVisibility(View.GONE);
                    webView.loadUrl("javascript:VersionForAndroid('"
                            + CGlobal.versionName + "')");
                }
            }

        });
        webView.registerHandler("toChePinBridge", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                goChePin(data);
            }
        });
        // Guarded by CarNameUtil.isFastClick, so rapid repeat calls from the page are dropped.
        webView.registerHandler("actityBridge", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (!CarNameUtil.isFastClick()) {
                    JsBridgeHandler.getInstance().openActityBridge(DiscoveryDetailActivity.this, function);
                }
            }
        });
        webView.registerHandler("toActityBridge", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeHandler.getInstance().openActivityByIntent(DiscoveryDetailActivity.this, data);
            }
        });
        webView.registerHandler("toBaoYang", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeHandler.getInstance().openTireOrMaintenance(DiscoveryDetailActivity.this, 2, data);
            }
        });
        webView.registerHandler("toTire", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeHandler.getInstance().openTireOrMaintenance(DiscoveryDetailActivity.this, 1, data);
            }
        });

        webView.registerHandler("toDiscovery", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                toDiscovery(data);
            }
        });
        // A like coming from the page counts and animates, but isclicked stays false, so the page
        // is not called back through MarkedLove.
        webView.registerHandler("Discoverylike", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                clicked_like = true;
                isclicked = false;
                love();
            }
        });

        // The payload arrives URL-encoded and is decoded as UTF-8 before it is parsed into an
        // article.
        webView.registerHandler("toDiscoveryDetailActivity", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    String decodedData = URLDecoder.decode(data, "UTF-8");
                    toDiscoveryDetailActivity(decodedData);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });
        webView.registerHandler("share", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                shareH5(data);
            }
        });

        webView.registerHandler("toDiscoveryList", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
            }
        });
        webView.registerHandler("toDiscoveryListLabel", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                toDiscoveryListLabel(data);
            }
        });

        webView.registerHandler("setUserCarInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeHandler.getInstance().setUserCarInfo(DiscoveryDetailActivity.this, null);
            }
        });

        webView.registerHandler("callKF", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Reads the number from the decoded JSON "param" field. The dialer opens only when
                // CALL_PHONE is already granted; otherwise the call does nothing, and so does bad
                // JSON.
                String mobile = "";
                try {
                    String decodedData = URLDecoder.decode(data, "UTF-8");
                    JSONObject jsmi;
                    jsmi = new JSONObject(decodedData);
                    mobile = jsmi.getString("param");

                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + mobile));
                    int checkPermission = ActivityCompat.checkSelfPermission(
                            DiscoveryDetailActivity.this,
                            Manifest.permission.CALL_PHONE);
                    if (checkPermission == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        webView.registerHandler("onlineKF", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // Opens online support with source type "3". Any exception is swallowed, so a
                    // failure leaves the page as it was.
                    KeFuHelper.getInstance().setSourceType("3")
                            .start(DiscoveryDetailActivity.this.getApplicationContext());
                } catch (Exception e) {
                }
            }
        });

        mHeadView = findViewById(R.id.tittle_bar);
        // The standard title bar is hidden and fully transparent on this screen.
        mHeadView.setVisibility(View.GONE);
        mHeadView.setAlpha(0);
        webView.setmOnScrollChangedCallback(new cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView.OnWebScrollChangedCallback() {
            @Override
            public void onScroll(final int t, final int oldt) {
                // One and two are 30% and 60% of the screen height. With height 1000, one is 300:
                // at t=150 top_layout1 is at 0.5 and top_layout at 0. At t=450, top_layout1 is at
                // 0 and top_layout at 0.5. Top_layout2 is at 450/600 = 0.75.
                float one = ScreenUtil.screenHeight * 0.3f;
                float two = ScreenUtil.screenHeight * 0.6f;
                if (t <= one) {
                    Alpha = t / one;
                    top_layout.setAlpha(0f); // 动态
                    top_layout1.setAlpha(1f - (Alpha)); // 常态
                } else {
                    Alpha1 = (t - one) / (one);
                    top_layout1.setAlpha(0f);
                    // Both faded layouts are capped at 0.95 opacity, so they never become fully
                    // opaque.
                    if (Alpha1 > 0.95f) {
                        top_layout.setAlpha(0.95f);
                    } else {
                        top_layout.setAlpha(Alpha1);
                    }
                }
                Alpha2 = t / two;
                if (Alpha2 > 0.95f) {
                    top_layout2.setAlpha(0.95f);
                } else {
                    top_layout2.setAlpha(Alpha2);
                }
                if (t > SCROLL_TOP_VLAUE && !mTopIsShow) {
                    mTopIsShow = true;
                } else if (t <= SCROLL_TOP_VLAUE && mTopIsShow) {
                    mTopIsShow = false;
                }
            }
        });
    }

    /**
     * The page sends URL-encoded JSON whose int "key" picks the channel (1 to 5). A payload
     * without "key", or with bad data, shares nothing.
     */
    public void shareH5(String data) {
        try {
            String decodedData = URLDecoder.decode(data, "UTF-8");
            JSONObject jsonObject = new JSONObject(decodedData);
            Response taskResult = new Response(jsonObject);
            taskResult.parse();
            if (taskResult.has("key"))
                share2Channels(taskResult.getInt("key"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化头部评论，赞
     */
    private void initTopData() {
        // Likes above 9999 show as "9999+" and comments above 99 as "99+". Smaller comment counts
        // get a trailing space, so 7 shows as "7 ".
        int likeNum = article.getVoteNum();
        redu.setText(likeNum > 9999 ? "9999+" : likeNum + "");
        redu1.setText(likeNum > 9999 ? "9999+" : likeNum + "");
        int commentNum = article.getCommentTimes();
        String commentNumStr = "";
        if (commentNum > 99) {
            commentNumStr = "99+";
        } else {
            if (commentNum > 9) {
                commentNumStr = commentNum + " ";
            } else {
                commentNumStr = commentNum + " ";
            }
        }
        comments_count.setText(commentNumStr);
        comments_count1.setText(commentNumStr);
    }

    /**
     * 解析文章内容
     */
    private void getArticle(String articleJson) {
        try {
            JSONObject jsmi;
            // Every "|" in the payload is replaced with "/" before it is parsed as JSON. On any
            // exception article keeps the null the caller set.
            jsmi = new JSONObject(articleJson.replaceAll("\\|", "/"));
            Response taskResult = new Response(jsmi);
            taskResult.parse();
            article = taskResult.getObject("Article", new Source());
            // The new article is marked read under its own PKID, just as onCreate does for the
            // first one.
            ArticleReadChecker.markRead(article.getPKID(), Db);
            Logger.debug(article.toString());
        } catch (Exception e) {
        }
    }

    /**
     * Returns the nested object under key, or null when the key is missing or not an object. It
     * throws only if str itself is not JSON.
     */
    public JSONObject getJsonObject(String key, String str) throws JSONException {
        JSONObject jsonObject = new JSONObject(str);
        if (jsonObject.has(key))
            try {
                return jsonObject.getJSONObject(key);
            } catch (JSONException e) {
                LogUtil.error(e.getMessage(), e);
            }
        return null;

    }


    /**
     * 在当前页面加载另一篇文章
     */
    private void toDiscoveryDetailActivity(String articleJson) {
        // Clears the old article first, so a bad payload leaves article null and PKID empty rather
        // than pointing at the previous article.
        article = null;
        getArticle(articleJson);
        PKID = article != null ? article.getPKID() : "";
        if (article == null) {
            return;
        }
        initTopData();
        webView.loadUrl(article.getContentUrl());
        // Turns off WebView back navigation so back leaves the screen, then scrolls the new page
        // to the top.
        isLoadUrlFromDiscoveryDetail = true;
        webView.scrollTo(0, 0);
    }

    /**
     * 话题
     */
    private void toDiscoveryListLabel(String labelJson) {
        try {
            JSONObject obj = new JSONObject(labelJson);
            // Without CategoryId nothing happens; with it, LableActivity opens with that value as
            // "lableId".
            if (obj.has("CategoryId")) {
                Intent intent = new Intent(this, LableActivity.class);
                intent.putExtra("lableId", obj.getString("CategoryId"));
                startActivity(intent);
                DiscoveryDetailActivity.this.overridePendingTransition(
                        R.anim.push_left_in, R.anim.push_left_out);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击评论
     */
    private void toDiscovery(String keyboardJson) {
        try {
            JSONObject obj = new JSONObject(keyboardJson);
            // Opens the comment screen with the page's keyboard value. The native comment button
            // does the same with a fixed "1".
            if (obj.has("keyboard")) {
                Log.e("keyboard", "=" + obj.getString("keyboard"));
                Intent intent = new Intent(this, DiscoveryH5Activity.class);
                intent.putExtra("PKID", PKID);
                intent.putExtra("Category", "");
                intent.putExtra("isNew", isNew);
                intent.putExtra("Title", article.getBigTitle());
                intent.putExtra("keyboard", obj.getString("keyboard"));
                startActivity(intent);
                DiscoveryDetailActivity.this.overridePendingTransition(
                        R.anim.push_left_in, R.anim.push_left_out);
            } else {
                Log.e("keyboard", "=xxx");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void goChePin(String productJson) {
        try {
            JSONObject obj = new JSONObject(productJson);
            LogUtil.debug("Object: " + obj.toString());
            // VariantID is read with getString, so a payload that has ProductID but no VariantID
            // throws and opens nothing.
            if (obj.has("ProductID")) {
                Intent intent = new Intent(this,
                        AutomotiveProductsDetialUI.class);
                intent.putExtra("ProductID", obj.getString("ProductID"));
                intent.putExtra("VariantID", obj.getString("VariantID"));
                startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void share2Channels(int shareWay) {
        // Channel shares use the raw content URL and the small title as both title and text. Share
        // type is 3 and log upload is off. Keys outside 1 to 5 fall through the switch and share
        // nothing.
        if (article == null) {
            return;
        } else {
            String shareTitle = article.getSmallTitle();
            String shareContent = article.getSmallTitle();
            String url = article.getContentUrl();
            String imageUrl = article.getSmallImage();

            UmShareManager umShareManager = UmShareManager.getInstance();
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setShareTitle(shareTitle);
            shareInfo.setShareContent(shareContent);
            shareInfo.setUmImage(new UMImage(this, imageUrl));
            shareInfo.setShareTargetUrl(url);
            shareInfo.setShareType(3);
            shareInfo.setUploadLog(false);

            umShareManager.setShareInfo(shareInfo);

            switch (shareWay) {
                case WECHAT:
                    umShareManager.shareToWeixin(this);
                    break;
                case WECHAT_CIRCLE:
                    umShareManager.shareToWeixinCircle(this);
                    break;
                case QQ:
                    umShareManager.shareToQq(this);
                    break;
                case QZONE:
                    umShareManager.shareToQzone(this);
                    break;
                case WEIBO:
                    umShareManager.shareToSina(this);
                    break;
            }
        }
    }

    private void share() {
        // The heat request goes out before the null check, so it is sent even when no article has
        // loaded.
        SharedRDADD();
        if (article == null) {
            return;
        }
        String shareTitle = article.getSmallTitle();
        String shareText = article.getBrief();
        String StringImageUrl = article.getSmallImage();
        String url = shareUrl;
        // The share sheet uses shareUrl, with the tracking parameters, and the brief as its text.
        ShareUtil.showShare(this, shareTitle, shareText, StringImageUrl, url, 3);
    }

    public void synCookies(Source article) {

        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        String phone = PreferenceUtil.getString(this, "phone", "", "tuhu_table");
        // The cookie name is the stored phone followed by the PKID, and its URL-encoded value
        // carries the vote count. It is set for the article's content URL with Path=/ and then
        // synced.
        String cookie = phone
                + article.getPKID()
                + "=%7B%22resultState%22%3A1%2c%22AllVoteCount%22%3A"
                + article.getVote() + "%7D;Path = /";
        String url = article.getContentUrl();
        cookieManager.setCookie(url, cookie);
        CookieSyncManager.getInstance().sync();
    }

    private void SharedRDADD() {
        // A POST with pkId, a progress indicator and no cache; the result is ignored.
        XGGnetTask task = new XGGnetTask(this);
        AjaxParams params = new AjaxParams();
        params.put("pkId", PKID);
        task.setShowProgress(true);
        task.setUseCache(false);
        task.setRequest(params,
                "http://found.example/Advertise/AddHeat.html");
        task.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {
            @Override
            public void onTaskFinish(Response result) {
            }
        });

        task.setUsePost(true);
        task.execute();
    }

    private void love() {
        String userId = PreferenceUtil.getString(this,
                "userid", null, "tuhu_table");
        // Without a login the user is sent to LoginActivity with the push transition, and no vote
        // is sent.
        if (userId == null || userId.trim().equals("")) {
            numstate = 0;
            ActivityAnimUtil.setTransition(R.anim.push_left_in,
                    R.anim.push_left_out);
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            if (!dzing) {
                dzing = true;
                // A liked article (numstate 1) sends Vote 0 to unlike; any other state sends 1.
                final int vote = (numstate == 1 ? 0 : 1);
                XGGnetTask task = new XGGnetTask(this);
                AjaxParams params = new AjaxParams();
                params.put("PKID", PKID);
                params.put("userId", userId);
                params.put("Vote", "" + vote);
                task.setShowProgress(true);
                task.setNotifyMessage(true);
                task.setUseCache(false);
                task.setRequest(params, "http://found.example/Advertise/AddVote.html");
                task.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {
                    @Override
                    public void onTaskFinish(Response taskResult) {
                        // dzing is cleared before the result is checked, so a failed or missing
                        // response still allows another try. Failure leaves numstate and the
                        // hearts unchanged.
                        dzing = false;
                        if (taskResult != null) {
                            if (taskResult.isSuccess()) {
                                numstate = (vote == 1 ? 1 : 2);
                            } else {
                                return;
                            }
                        } else {
                            return;
                        }

                        // Animates whichever heart's header is more visible: ico_love when
                        // top_layout is at least as opaque as top_layout1, otherwise ico_love1.
                        if (top_layout1.getAlpha() <= top_layout.getAlpha()) {
                            updateHeartButton(ico_love, (numstate == 1 ? R.drawable.ico_love1 : R.drawable.discovery_like_red), ( numstate == 1));
                        } else {
                            updateHeartButton(ico_love1, (numstate == 1 ? R.drawable.ico_love1_ : R.drawable.discovery_like), (numstate == 1));
                        }
                    }

                });

                task.setUsePost(true);
                task.execute();
            }
        }
    }

    private void MarkedLove(String LoveedOrCancel) {
        if (webView != null) {
            // Calls the page's Marked_as_like function with "1" or "0".
            webView.loadUrl("javascript:Marked_as_like('" + LoveedOrCancel + "')");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back1:
            case R.id.top_back: { // 返回
                // Back walks WebView history unless another article was swapped in place, in which
                // case the screen is closed.
                if (webView.canGoBack() && !isLoadUrlFromDiscoveryDetail) {
                    webView.goBack();
                } else {
                    onBackPressed();
                }

                break;
            }

            case R.id.btn_share1:
            case R.id.btn_share: { // 分享
                if (article != null) {
                    TuHuLog.getInstance().logClick(this, PreviousClassName, "NewDiscoveryActivity", article.getBigTitle(), "article_click");
                    share();
                } else
                    showAppMsg("文章未加载成功");
                break;
            }

            case R.id.btn_love1:
            case R.id.btn_love: {// love
                // Both flags are set so that a successful vote updates the count and notifies the
                // page. If the article is missing, only the message is shown.
                clicked_like = true;
                isclicked = true;
                if (article != null) {
                    love();
                } else
                    showAppMsg("文章未加载成功");
                break;
            }

            case R.id.btn_submit1:
            case R.id.btn_submit: {// 评论
                if (article != null) {
                    // Opens the comment screen with keyboard "1" and the same extras that
                    // toDiscovery sends.
                    startActivity(new Intent(this, DiscoveryH5Activity.class)
                            .putExtra("PKID", PKID)
                            .putExtra("Category", "")
                            .putExtra("Title", article.getBigTitle())
                            .putExtra("keyboard", "1")
                            .putExtra("isNew", isNew)
                    );
                    DiscoveryDetailActivity.this.overridePendingTransition(
                            R.anim.push_left_in, R.anim.push_left_out);
                } else
                    showAppMsg("文章未加载成功");
                break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same rule as the back buttons: the hardware back key only goes back in WebView history
        // until an article is loaded in place.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && webView.canGoBack() && !isLoadUrlFromDiscoveryDetail) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is detached from its parent and its children removed before destroy, and
            // only then is the activity itself destroyed.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }

            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }


}
