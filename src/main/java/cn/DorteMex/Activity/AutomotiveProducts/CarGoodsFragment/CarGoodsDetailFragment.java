/*
 * Shows a product's rich detail page in a bridge web view hosted by the product detail activity.
 * onAttach keeps the host, onCreateView reads productId and variantId and builds the page url, and
 * onViewCreated sets up the web view, its JavaScript handlers and video options. lazyLoad loads
 * the url, and needLoad makes sure each web view loads it only once. needLoad is set again when
 * the activity rebuilds the url or when the view is destroyed. setGoodsType and
 * setChildProductPids only change the url on the next buildUrl call, so they must come before it.
 */
package cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Address.ArgsBundleFactory;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsDetialUI;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ChildrenProductPid;
import cn.DorteMex.Activity.Base.Base2Fragment;
import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView;
import cn.DorteMex.SafeWebViewBridge.jsbridge.DialogWebVideoImpl;
import cn.DorteMex.android.R;
import cn.DorteMex.bridge.CallBackFunction;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.util.JsBridgeHandler;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.DensityUtil;

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;

import java.util.ArrayList;
import java.util.List;

import app.albedor.PageTracker;

/**
 * 产品详情-图文详情
 */
public class CarGoodsDetailFragment extends Base2Fragment {
  /**
   * Host activity, set in onAttach and cleared in onDetach; the bridge handlers, the cache path
   * and lazyLoad all read it.
   */
  private AutomotiveProductsDetialUI detailActivity;
  /**
   * Load gate: true means the current url has not yet been loaded into the current web view.
   */
  private boolean needLoad = true;
  private boolean hasLoaded;
  /**
   * Holds only the base page while buildUrl runs, and the full url with its query once buildUrl
   * returns.
   */
  private String url;
  private BridgeWebView webView;
  private FrameLayout pullLayout;
  private String productId;
  private String variantId;
  private DialogWebVideoImpl videoPlayer;
  /**
   * -1 matches no case in buildUrl's switch, so no type parameter is added until setGoodsType is
   * called with 4, 6 or 7.
   */
  private int goodsType = -1;
  private static final String ROUTE_PATH = "/accessory/item/detail";
  private List<ChildrenProductPid> childProductPids;

  /**
   * True when there is no host, or the host is finishing or destroyed.
   */
  private boolean isActivityInvalid() {
    return detailActivity == null || detailActivity.isFinishing() || detailActivity == null || detailActivity.isDestroyed();
  }

  /**
   * Runs only when the web view returns an extension object, and passes the video flags to it as
   * one Bundle through invokeMiscMethod.
   */
  private void initVideoParams() {
    if (webView.getX5WebViewExtension() != null) {
      Bundle data = new Bundle();
      data.putBoolean("standardFullScreen", false);
      data.putBoolean("supportLiteWnd", true);
      data.putInt("DefaultVideoScreen", 1);
      webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
    }
  }

  /**
   * Without arguments, productId and variantId stay null.
   */
  private void readArguments() {
    Bundle arguments = getArguments();
    if (arguments != null) {
      productId = arguments.getString("productId");
      variantId = arguments.getString("variantId");
    }
  }

  private void initView(View view) {
    pullLayout = view.findViewById(R.id.hub_detail_newpulllayout);
    webView = view.findViewById(R.id.hub_detail_bridgewebview);
    // The video player is created only for a live activity, and it is attached only when the
    // chrome client is a BridgeWebChromeClient.
    if (getActivity() != null && !getActivity().isFinishing()) {
      videoPlayer = new DialogWebVideoImpl(getActivity(), webView);
      WebChromeClient webChromeClient = webView.getWebChromeClient();
      if (webChromeClient != null && webChromeClient instanceof BridgeWebView.BridgeWebChromeClient) {
        ((BridgeWebView.BridgeWebChromeClient) webChromeClient).setiSystemVideoPlay(videoPlayer);
      }
    }
    // Adds the status bar height to the layout's own top padding, so a 24 px bar on 10 px padding
    // gives 34 px; since each view is freshly inflated, this runs once per view.
    int height = DensityUtil.getStatusBarHeight(detailActivity);//状态栏高度
    int top = pullLayout.getPaddingTop();
    pullLayout.setPadding(0, height + top, 0, 0);
    WebSettings webViewSetting;
    if ((webViewSetting = webView.getSettings()) != null) {
      // 设置可运行js脚本
      webViewSetting.setJavaScriptEnabled(true);
      webViewSetting.setDomStorageEnabled(true);
      webViewSetting.setAppCacheMaxSize(8 * 1024 * 1024);// 缓存最多可以有8M
      //缓存文件位置采用app自身的缓存目录
      webViewSetting.setAppCachePath(detailActivity.getCacheDir().getAbsolutePath());
      webViewSetting.setAllowFileAccess(true);// 允许访问文件
      webViewSetting.setAppCacheEnabled(true);// 是否开启缓存机制
      webViewSetting.setDefaultTextEncodingName("utf-8");
    }
    webView.setScrollbarFadingEnabled(false);
    //设置用户车辆
    webView.registerHandler("setUserCarInfo", (data, function) -> handleSetUserCarInfo(data, function));
    //单页跳转
    webView.registerHandler("toActityBridge", (data, function) -> handleToActityBridge(data, function));
    // The handler names are what the page calls, so renaming one cuts it off; this one hands the
    // JavaScript callback on so the login check can reply to the page.
    webView.registerHandler("actityBridge", (data, function) -> handleActityBridge(data, function));
    //跳转评论
    webView.registerHandler("toCommentPage", (data, function) -> handleCommentPage(data, function));
  }

  /**
   * 设置用户车辆
   */
  private void handleSetUserCarInfo(String data, CallBackFunction function) {
    // Ignores both the page data and the callback, and passes null.
    JsBridgeHandler.getInstance().setUserCarInfo(detailActivity, null);
  }

  /**
   * 单页跳转
   */
  private void handleToActityBridge(String data, CallBackFunction function) {
    // The raw data string from the page is passed through unparsed.
    JsBridgeHandler.getInstance().openActivityByIntent(detailActivity, data);
  }

  private void handleActityBridge(String data, CallBackFunction function) {
    JsBridgeHandler.getInstance().checkLoginWithCallback(detailActivity, function);
  }

  /**
   * 跳转评论
   */
  private void handleCommentPage(String data, CallBackFunction function) {
    // Opens the comment view in the host; does nothing once detached.
    showCommentFragment();
  }

  public static CarGoodsDetailFragment newInstance(String productId, String variantId) {
    // Keys must match the ones readArguments looks up.
    Bundle bundle = ArgsBundleFactory.of("productId", productId,
      "variantId", variantId);
    CarGoodsDetailFragment fragment = new CarGoodsDetailFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * 显示评论界面
   */
  private void showCommentFragment() {
    if (detailActivity != null) {
      detailActivity.replaceCommentFragment(0);
    }
  }

  /**
   * 此方法用来构建url
   *
   * @param productId 产品id
   * @param variantId 规格id
   * @param position  调用这个方法的地方的name
   */
  public void buildUrl(String productId, String variantId, String position) {
    // Only a call from the activity turns the gate back on; the call from onCreateView relies on
    // needLoad starting true.
    if (TextUtils.equals("AutomotiveProductsDetialUI", position)) {
      needLoad = true;
    }
    // envType picks one of three base pages, 5 being the test one; because url is reset here,
    // calling buildUrl again never stacks query parameters.
    if (TuHuStateManager.envType == 5) {//测试环境
      url = "https://wx.tuhutest.cn/vue/ProductDetails/pages/home/index";
    } else if (TuHuStateManager.envType == 1) {
      url = "https://wxut.dortemex.cn/vue/vueTest/pages/home/index?_project=ProductDetails&_tab=0";
    } else {
      url = "https://wx.dortemex.cn/vue/ProductDetails/pages/home/index";
    }
    String pidStr = productId;//主pid
    //子商品pid去重后以;拼接
    String childPidStr = null;
    // Child pids are kept in first-seen order with null entries and repeats skipped, so A, B, A
    // becomes "A;B"; an empty list gives "", which the check below then skips.
    if (childProductPids != null) {
      ArrayList<String> childPidList = new ArrayList<>();
      for (ChildrenProductPid product : childProductPids) {
        if (product != null && !childPidList.contains(product.getPid()))
          childPidList.add(product.getPid());
      }
      StringBuilder stringBuilder = new StringBuilder();
      for (int i = 0; i < childPidList.size(); i++) {
        if (i > 0) {
          stringBuilder.append(";");
        }
        stringBuilder.append(childPidList.get(i));
      }
      childPidStr = stringBuilder.toString();
    }
    Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
    if (uriBuilder != null) {
      //处理pid，有规格带规格
      String tempPid = !TextUtils.isEmpty(variantId) ? pidStr + "|" + variantId : pidStr + "";
      uriBuilder.appendQueryParameter("pid", tempPid);
      //没有子商品pid时不带此参数
      if (!StringUtils.isNullOrEmpty(childPidStr))
        uriBuilder.appendQueryParameter("childPidList", childPidStr);
      String type = null;
      // Only 4, 6 and 7 yield a type; any other value, including the default -1, leaves the
      // parameter out.
      switch (goodsType) {
        case 4:
          type = "autoProduct";
          break;
        case 6:
          type = "battery";
          break;
        case 7:
          type = "melverix";
          break;
      }
      if (!StringUtils.isNullOrEmpty(type))
        uriBuilder.appendQueryParameter("type", type);

      url = uriBuilder.build().toString();
    }
  }

  @Override
  protected void laviesad() {
  }

  @Override
  protected void lazyLoad() {
    // Page entry is tracked on every call, even when nothing is loaded.
    PageTracker.getInstance().enterPageWithParams(ROUTE_PATH, getArguments());
    if (detailActivity == null) {
      return;
    }
    // The gate is cleared before loading, so later calls skip the load until needLoad is set
    // again.
    if (needLoad && !TextUtils.isEmpty(url) && webView != null) {
      needLoad = false;
      JSHookAop.loadUrl(webView, url);
      webView.loadUrl(url);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The host must be an AutomotiveProductsDetialUI, or this cast throws ClassCastException.
    detailActivity = (AutomotiveProductsDetialUI) activity;
  }

  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_cp_commoditys, container, false);
    // Arguments must be read first, since buildUrl takes its ids from them.
    readArguments();
    buildUrl(productId, variantId, "onCreateView");
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (videoPlayer != null) {
      videoPlayer = null;
    }
    if (webView != null) {
      // Stops loading and removes the view from its parent before destroy, then drops the
      // reference so later calls skip the web view.
      webView.stopLoading();
      if (webView.getParent() instanceof ViewGroup) {
        ((ViewGroup) webView.getParent()).removeView(webView);
      }
      webView.destroy();
      webView = null;
      // A recreated view holds a new web view, so the page must be loaded again
      needLoad = true;
    }
  }


  @Override
  public void onDetach() {
    super.onDetach();
    detailActivity = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initView(view);
    // Must follow initView, which assigns webView.
    initVideoParams();
  }


  /**
   * Takes effect only on the next buildUrl.
   */
  public void setGoodsType(int goodsType) {
    this.goodsType = goodsType;
  }

  public void setChildProductPids(List<ChildrenProductPid> childProductPids) {
    this.childProductPids = childProductPids;
  }

  public void checkActivityState(boolean isLoadResult) {
    if (isActivityInvalid()) return;
  }
}
