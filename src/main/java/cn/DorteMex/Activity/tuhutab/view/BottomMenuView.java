/*
 * Runs the app's five-slot bottom tab bar and reports tab changes to a listener. The constructor
 * binds the slot views, then `initTabBarView` loads the cached tab-bar config and decides whether
 * the activity tab replaces the category tab, which swaps the views held in slots 1 and 2.
 * `applyTabBarConfig` picks colours, the back-top icon and per-slot menus from that config or from
 * bundled Lottie files, and `checkMenuView` then paints every slot and animates the selected one.
 * Slot numbers differ from the page indices given to the listener: with the activity tab, slot 1
 * is page 2. Taps, tag-based calls and config refreshes all end in `checkMenuView`.
 */
package cn.DorteMex.Activity.tuhutab.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.home.viewutil.BaseTitleView;
import cn.DorteMex.Activity.tuhutab.HomeTabListener;
import cn.DorteMex.Activity.tuhutab.j.TabBarTimeUtils;
import cn.DorteMex.abtest.ABResultDao;
import cn.DorteMex.abtest.ABSceneCode;
import cn.DorteMex.abtest.ABTestCode;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.HomePageMenu;
import cn.DorteMex.domain.TabBarConfigResponseBean;
import cn.DorteMex.location.LocationTip;
import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.ui.HomeState;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.LogUtil2;
import cn.DorteMex.view.blur.BlurView;
import ui.blur.RenderScriptBlurAlgorithm;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

import tracking.TrackingManager;

/**
 * 描    述：整个底部的TabView
 */
public class BottomMenuView extends BaseTitleView
  implements View.OnClickListener, View.OnTouchListener
{
  public static final String TAG = "BottomMenuView";
  public static final int TAB_HOME = 0;

  public static final int TAB_CLASSIFY = 1;
  public static final int TAB_EXPLORE = 2;
  public static final int TAB_ACTIVITY = 2;
  public static final int TAB_STORE = 3;
  public static final int TAB_ME = 4;
  private final Activity activity;
  private TabBarListener tabListener;
  private RelativeLayout tuhutabView;
  private FrameLayout bottomTabBar;
  BlurView blurView;
  private RelativeLayout myHomeLayout;
  private RelativeLayout findLayout;
  private RelativeLayout activityLayout;
  private RelativeLayout storeLayout;
  private RelativeLayout meLayout;
  private RelativeLayout categoryHomeLayout;

  private View findMsgView;
  private LottieAnimationView backTopIcon;
  private LottieAnimationView categoryIcon;
  private LottieAnimationView findIcon;
  private LottieAnimationView activityIcon;
  private TextView categoryTitle;
  private TextView findTitle;
  private TextView activityTitle;
  /**
   * Slot whose selection animation last played; starting at -1 lets the first selected tab play
   * its animation.
   */
  private int lastAnimatedTab = -1;
  /**
   * Indexed by slot; entries 1 and 2 are reassigned by `switchActivityLayout`, so they always hold
   * whichever views are currently shown in those slots.
   */
  private TextView[] titleViews = new TextView[5];
  private LottieAnimationView[] iconViews = new LottieAnimationView[5];

  /**
   * Per-slot menus from the remote config; a null entry means the slot uses
   * `normalTextColor`/`selectedTextColor` and the bundled file in `currentAnimFiles`.
   */
  private HomePageMenu[] menus = new HomePageMenu[5];
  private List<TabBarConfigResponseBean> tabBars;
  /**
   * Page index given to the last `applyTabBarConfig`; `changeTabStyle` compares against it to skip
   * reloading the config.
   */
  private int lastTabIndex;
  private int selectedTab;
  private int normalTextColor = TuHuApplication.getInstance().getResources().getColor(R.color.color4B5466);
  private int selectedTextColor = TuHuApplication.getInstance().getResources().getColor(R.color.check_tab_red);
  private int defaultIconRes = R.drawable.huidingbu_mian_youche;

  /**
   * Lottie asset per slot for the active layout, set from `defaultAnimFiles` or
   * `activityAnimFiles` depending on `hasActivityTab`.
   */
  private String[] currentAnimFiles = { "tab_ae_home_red.json", "tab_ae_sort_red.json", "tab_ae_find_red.json", "tab_ae_shop_red.json", "tab_ae_my_red.json" };
  private int defaultIconResAlt = R.drawable.huidingbu_mian_youche;
  private String[] defaultAnimFiles = { "tab_ae_home_red.json", "tab_ae_sort_red.json", "tab_ae_find_red.json", "tab_ae_shop_red.json", "tab_ae_my_red.json" };
  /**
   * Activity-tab layout: the find animation moves to slot 1 and slot 2 plays the activity asset.
   */
  private String[] activityAnimFiles = { "tab_ae_home_red.json", "tab_ae_find_red.json", "tab_ae_act.zip", "tab_ae_shop_red.json", "tab_ae_my_red.json" };
  private int selectedTextColorAlt = TuHuApplication.getInstance().getResources().getColor(R.color.check_tab_red);
  private int normalTextColorAlt = TuHuApplication.getInstance().getResources().getColor(R.color.color4B5466);

  private int storeIconRes = R.drawable.huidingbu_mian_youche;
  private String[] storeAnimFiles = { "tab_ae_home_red.json", "tab_ae_sort_red.json", "tab_ae_find_red.json", "tab_ae_shop_red.json", "tab_ae_my_red.json" };
  private String[] storeActivityAnimFiles = { "tab_ae_home_red.json", "tab_ae_find_red.json", "tab_ae_act.zip", "tab_ae_shop_red.json", "tab_ae_my_red.json" };
  private int storeSelectedColor = TuHuApplication.getInstance().getResources().getColor(R.color.check_tab_red);
  private int storeNormalColor = TuHuApplication.getInstance().getResources().getColor(R.color.color4B5466);

  /**
   * Whether the home icon is currently slid away for the back-top icon; `setHomeTabCompact`
   * restores this state when home is reselected.
   */
  private boolean backTopActive = false;
  /**
   * True while the cached config's dates cover now; fixed at `initTabBarView` and read by almost
   * every mapping between slots, pages and views.
   */
  private boolean hasActivityTab = false;
  /**
   * Distance both home icons slide, e.g. 52dp at density 3.0 is 156px.
   */
  private int backTopOffset = DensityUtil2.dp2px(TuHuApplication.getInstance(), 52.0F);
  private long animDuration = 100L;
  Drawable decorBackground = null;
  /**
   * Set when a blur view was inflated; cleared by the first `changeTabStyle`, which performs the
   * one-time blur setup.
   */
  boolean blurPending = false;

  /** Menu tags by page index, as reported to TabBarListener.onPageSelected. */
  private static final String[] MENU_TAGS = { "HOME", "CATEGORY", "BBS", "SHOPLIST", "MY" };
  /**
   * Route per page index, parallel to `MENU_TAGS`; `hasTabWithLink` compares against it.
   */
  private static final String[] MENU_LINKS = { "/home", "/categoryHome", "/bbs", "/tab/shopList", "/my" };
  /** Tag of the selected tab. */
  public String selectedTag = MENU_TAGS[0];
  private boolean findRedDotShown;

  public BottomMenuView(Activity context, View itemView)
  {
    super(context, itemView);
    this.activity = context;
    // All views are looked up on the activity rather than on `itemView`, so the activity layout
    // must already be set.
    this.tuhutabView = ((RelativeLayout)context.findViewById(R.id.tuhutab_view));
    bottomTabBar = ((FrameLayout)context.findViewById(R.id.fl_bottom_tab_bar));
    // On API 26 and above a blurred bar is used; setup is deferred to `changeTabStyle`, and the
    // decor background is captured here to serve as its overlay.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
    {
      ((ViewStub)context.findViewById(R.id.vs_blur)).inflate();
      blurView = ((BlurView)context.findViewById(R.id.blur_view));
      // `onTouch` returns true, so touches landing on the blur view are consumed and never reach
      // views beneath the bar.
      blurView.setOnTouchListener(this);
      blurPending = true;
      decorBackground = getActivity().getWindow().getDecorView().getBackground();
    } else {
      bottomTabBar.setBackgroundResource(R.drawable.tab_white_bg_top_radius);
    }
    myHomeLayout = ((RelativeLayout)context.findViewById(R.id.radio_button_myhome_layout));
    findLayout = ((RelativeLayout)context.findViewById(R.id.radio_button_find_layout));
    activityLayout = ((RelativeLayout)context.findViewById(R.id.radio_button_activity_layout));
    storeLayout = ((RelativeLayout)context.findViewById(R.id.radio_button_store_layout));
    meLayout = ((RelativeLayout)context.findViewById(R.id.radio_button_me_layout));
    categoryHomeLayout = ((RelativeLayout)context.findViewById(R.id.radio_button_categoryhome_layout));
    myHomeLayout.setOnClickListener(this);
    findLayout.setOnClickListener(this);
    activityLayout.setOnClickListener(this);
    storeLayout.setOnClickListener(this);
    meLayout.setOnClickListener(this);
    categoryHomeLayout.setOnClickListener(this);
    findMsgView = context.findViewById(R.id.msg_find);
    findMsgView.setVisibility(View.GONE);
    backTopIcon = ((LottieAnimationView)context.findViewById(R.id.icon_myhome_back_top));
    categoryIcon = ((LottieAnimationView)context.findViewById(R.id.icon_categoryhome));
    findIcon = ((LottieAnimationView)context.findViewById(R.id.icon_find));
    activityIcon = ((LottieAnimationView)context.findViewById(R.id.icon_tab_activity));
    categoryTitle = ((TextView)context.findViewById(R.id.title_categoryhome));
    findTitle = ((TextView)context.findViewById(R.id.title_find));
    activityTitle = ((TextView)context.findViewById(R.id.title_tab_activity));
    backTopIcon.setOnClickListener(this);
    // Slots 1 and 2 start as category and find; `initTabBarView` below may reassign them for the
    // activity layout.
    iconViews[0] = ((LottieAnimationView)context.findViewById(R.id.icon_myhome));
    iconViews[1] = categoryIcon;
    iconViews[2] = findIcon;
    iconViews[3] = ((LottieAnimationView)context.findViewById(R.id.icon_store));
    iconViews[4] = ((LottieAnimationView)context.findViewById(R.id.icon_me));
    titleViews[0] = ((TextView)context.findViewById(R.id.title_myhome));
    titleViews[1] = categoryTitle;
    titleViews[2] = findTitle;
    titleViews[3] = ((TextView)context.findViewById(R.id.title_store));
    titleViews[4] = ((TextView)context.findViewById(R.id.title_me));
    // Must run before `applyTabBarConfig`, since it loads `tabBars` and sets `hasActivityTab`,
    // which that method reads.
    initTabBarView();
    applyTabBarConfig(HomeState.pageIndex, tabBars);
  }

  /**
   * Sends the click event with the slot index and a title taken from the config menu, or from the
   * slot's text when no menu is set.
   */
  private void trackTabClick(int index, TextView textView, HomePageMenu menu)
  {
    JSONObject extras = new JSONObject();
    extras.put("index", Integer.valueOf(index));
    if (menu != null)
      extras.put("title", menu.getMenuName());
    else if (textView != null) {
      extras.put("title", textView.getText());
    }
    TrackingManager.getInstance().trackJsonEvent("tabbar_click", extras);
  }

  /**
   * Home selected shows only the icon, nudged to a 7dp top margin, and re-applies the back-top
   * slide state; any other selection shows the title, resets the icon and hides the back-top icon
   * below the bar.
   */
  private void setHomeTabCompact(boolean isHome)
  {
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)iconViews[0].getLayoutParams();
    if (isHome)
    {
      layoutParams.topMargin = DensityUtil2.dp2px(TuHuApplication.getInstance(), 7.0F);
      titleViews[0].setVisibility(View.GONE);
      moveBackTop(backTopActive);
    }
    else
    {
      layoutParams.topMargin = DensityUtil2.dp2px(TuHuApplication.getInstance(), 6.0F);
      titleViews[0].setVisibility(View.VISIBLE);
      iconViews[0].animate().translationY(0.0F).setDuration(animDuration).start();
      backTopIcon.animate().translationY(backTopOffset).setDuration(animDuration).start();
    }
  }

  /**
   * Chooses between the store palette (page 3) and the default palette. The remote config style
   * applies only when the activity tab is on and a config exists for the page; otherwise menus are
   * cleared so every slot falls back to bundled assets.
   */
  private void applyTabBarConfig(int pageIndex, List<TabBarConfigResponseBean> tabBars)
  {
    lastTabIndex = pageIndex;
    TabBarConfigResponseBean tabBarConfigResponseBean = TabBarTimeUtils.findTabBarConfig(pageIndex, tabBars);
    if (pageIndex == 3)
    {
      if ((hasActivityTab) && (tabBarConfigResponseBean != null))
        applyConfigStyle(tabBarConfigResponseBean, storeSelectedColor, storeNormalColor, storeIconRes, storeAnimFiles, storeActivityAnimFiles);
      else {
        setMenus(null);
        applyDefaultStyle(storeSelectedColor, storeNormalColor, storeIconRes, storeAnimFiles, storeActivityAnimFiles);
      }
    }
    else if ((hasActivityTab) && (tabBarConfigResponseBean != null))
      applyConfigStyle(tabBarConfigResponseBean, selectedTextColorAlt, normalTextColorAlt, defaultIconResAlt, defaultAnimFiles, activityAnimFiles);
    else {
      setMenus(null);
      applyDefaultStyle(selectedTextColorAlt, normalTextColorAlt, defaultIconResAlt, defaultAnimFiles, activityAnimFiles);
    }
  }

  /**
   * Shows either the category or the activity layout and rebinds slots 1 and 2 so slot-indexed
   * code addresses the visible views: activity layout gives find in slot 1 and activity in slot 2.
   */
  private void switchActivityLayout(boolean enable) {
    if (enable) {
      categoryHomeLayout.setVisibility(View.GONE);
      activityLayout.setVisibility(View.VISIBLE);
      iconViews[1] = findIcon;
      iconViews[2] = activityIcon;
      titleViews[1] = findTitle;
      titleViews[2] = activityTitle;
    } else {
      categoryHomeLayout.setVisibility(View.VISIBLE);
      activityLayout.setVisibility(View.GONE);
      iconViews[1] = categoryIcon;
      iconViews[2] = findIcon;
      titleViews[1] = categoryTitle;
      titleViews[2] = findTitle;
    }
  }

  /**
   * Reports an exposure event for each visible tab in display order, so the set depends on
   * `hasActivityTab`.
   */
  private void reportTabExposure() {
    TrackUtil.reportShowSpecialElement("main_tab_home", "首页", "tab", "/home");
    if (hasActivityTab) {
      TrackUtil.reportShowSpecialElement("main_tab_explore", "车友圈", "tab", "/bbs");
      TrackUtil.reportShowSpecialElement("main_tab_activity", "活动", "tab", "tuhu:///enhancedWebView?url=kylin&id=3HVXPpF7MPuhO&navHidden=0&mkt=sytab");
    } else {
      TrackUtil.reportShowSpecialElement("main_tab_category", "分类", "tab", "/categoryHome");
      TrackUtil.reportShowSpecialElement("main_tab_explore", "车友圈", "tab", "/bbs");
    }
    TrackUtil.reportShowSpecialElement("main_tab_store", "门店", "tab", "/tab/shopList");
    TrackUtil.reportShowSpecialElement("main_tab_my", "我的", "tab", "/my");
  }

  /**
   * Maps a slot to its click-tracking event. With the activity tab, slot 1 falls through into the
   * explore case, because explore sits in slot 1 there.
   */
  private void trackTabSelected(int tab)
  {
    String eventKey = "";
    String title = "";
    String url = "";
    switch (tab) {
    case 0:
      eventKey = "main_tab_home";
      title = "首页";
      url = "/home";
      break;
    case 1:
      if (!hasActivityTab) {
        eventKey = "main_tab_category";
        title = "分类";
        url = "/categoryHome";
        break;
      }
    case 2:
      eventKey = "main_tab_explore";
      title = "车友圈";
      url = "/bbs";
      break;
    case 3:
      eventKey = "main_tab_store";
      title = "门店";
      url = "/tab/shopList";
      break;
    case 4:
      eventKey = "main_tab_my";
      title = "我的";
      url = "/my";
    }

    TrackUtil.reportClickSpecialElement(eventKey, title, "tab", url);
  }

  /**
   * Restores the palette and the bundled back-top icon; colours here replace any earlier config
   * colours.
   */
  private void applyDefaultStyle(int selectedColor, int normalColor, int iconRes, String[] animFiles, String[] activityAnimFiles)
  {
    selectedTextColor = selectedColor;
    normalTextColor = normalColor;
    defaultIconRes = iconRes;
    backTopIcon.setImageResource(iconRes);
    currentAnimFiles = (hasActivityTab ? activityAnimFiles : animFiles);
  }

  /**
   * Colours come from the config when non-empty, otherwise from the given palette. The back-top
   * icon loads a remote animation when one is configured, otherwise the default drawable. Menus
   * start as bundled-asset defaults and are replaced by config entries only when the config lists
   * at least one entry per slot.
   */
  private void applyConfigStyle(@Nonnull TabBarConfigResponseBean tabBarConfigResponseBean, int selectedColor, int normalColor, int defaultIconRes, String[] defaultAnimFiles, String[] activityAnimFiles)
  {
    // `Color.parseColor` throws `IllegalArgumentException` on a malformed colour string; nothing
    // here catches it.
    selectedTextColor = (!CarTextUtils.isNullOrEmpty(tabBarConfigResponseBean.getTitleFrontColor()) ? Color.parseColor(tabBarConfigResponseBean.getTitleFrontColor()) : selectedColor);
    normalTextColor = (!CarTextUtils.isNullOrEmpty(tabBarConfigResponseBean.getTitleBackColor()) ? Color.parseColor(tabBarConfigResponseBean.getTitleBackColor()) : normalColor);
    TabBarConfigResponseBean.TabBarConfigBean tabBarConfigBean = tabBarConfigResponseBean.getRocketUrl();
    if ((tabBarConfigBean != null) && (!TextUtils.isEmpty(tabBarConfigBean.getAeUrl()))) {
      backTopIcon.setAnimationFromUrl(tabBarConfigBean.getAeUrl());
      backTopIcon.setFailureListener(new LottieListener<Throwable>(){
        @Override
        public void onResult(Throwable result) {
          result.printStackTrace();
        }
      });
    }
    else {
      backTopIcon.setImageResource(defaultIconRes);
    }
    // Keys home, classify, explore, store, me match the keys `setMenus` reads per slot.
    HashMap<String, HomePageMenu> menuMap = new HashMap<>();
    fillDefaultMenus(menuMap, hasActivityTab ? activityAnimFiles : defaultAnimFiles);
    // With fewer than five config entries the bundled defaults from `fillDefaultMenus` are kept
    // unchanged; with five or more, each slot gets a fresh menu carrying only URLs, replacing the
    // default.
    if ((tabBarConfigResponseBean.getTabBars() != null) && (tabBarConfigResponseBean.getTabBars().size() >= iconViews.length)) {
      for (int i = 0; i < iconViews.length; i++) {
        HomePageMenu homePageMenu = new HomePageMenu();
        String showImageUrl = tabBarConfigResponseBean.getTabBars().get(i).getIconUrl();
        if (CarTextUtils.isNullOrEmpty(showImageUrl)) showImageUrl = "";
        homePageMenu.setShowImageUrl(showImageUrl);
        String showAEUrl = tabBarConfigResponseBean.getTabBars().get(i).getAeUrl();
        if (CarTextUtils.isNullOrEmpty(showAEUrl)) showAEUrl = "";
        homePageMenu.setShowAEUrl(showAEUrl);
        String showTuhuImageUrl;
        if (i == 0) {
          // Only the home slot carries the rocket config's plain URL, or an empty string when
          // absent.
          showTuhuImageUrl = tabBarConfigBean == null ? "" : CarTextUtils.isNullOrEmpty(tabBarConfigBean.getUrl()) ? "" : tabBarConfigBean.getUrl();
          homePageMenu.setShowTuhuImageUrl(showTuhuImageUrl);
          menuMap.put("home", homePageMenu);
        } else if (i == 1) {
          menuMap.put("classify", homePageMenu);
        } else if (i == 2) {
          menuMap.put("explore", homePageMenu);
        } else if (i == 3) {
          menuMap.put("store", homePageMenu);
        } else if (i == 4) {
          menuMap.put("me", homePageMenu);
        }
      }
    }
    // Always passes five entries, so all five slots are overwritten.
    setMenus(menuMap);
  }

  /**
   * Builds one menu per slot carrying just the bundled asset name; `animFiles` must hold at least
   * `menus.length` entries.
   */
  private void fillDefaultMenus(Map<String, HomePageMenu> menuMap, String[] animFiles) {
    for (int i = 0; i < menus.length; i++) {
      HomePageMenu homePageMenu = new HomePageMenu();
      homePageMenu.setShowAERes(animFiles[i]);
      if (i == 0) {
        menuMap.put("home", homePageMenu);
      } else if (i == 1) {
        menuMap.put("classify", homePageMenu);
      } else if (i == 2) {
        menuMap.put("explore", homePageMenu);
      } else if (i == 3) {
        menuMap.put("store", homePageMenu);
      } else if (i == 4)
        menuMap.put("me", homePageMenu);
    }
  }

  /**
   * Slot menus are filled from a map keyed home, classify, explore, store, me.
   */
  public void setMenus(Map<String, HomePageMenu> forms)
  {
    int s1;
    // A null or empty map clears all slots; otherwise only the first `forms.size()` slots are
    // cleared and filled, so with e.g. two entries, slots 2 to 4 keep their earlier menus.
    if ((forms == null) || (forms.isEmpty())) {
      s1 = menus.length;
    }
    else
    {
      s1 = forms.size();
    }

    for (int i = 0; i < s1; i++) {
      if (i < menus.length)
        menus[i] = null;
    }
    // Slots whose key is absent from the map become null, which `checkMenuView` treats as using
    // the defaults.
    if ((forms != null) && (forms.size() > 0)) {
      int count = forms.size();
      for (int i = 0; i < count; i++)
        if (i == 0)
          menus[i] = forms.get("home");
        else if (i == 1)
          menus[i] = forms.get("classify");
        else if (i == 2)
          menus[i] = forms.get("explore");
        else if (i == 3)
          menus[i] = forms.get("store");
        else if (i == 4)
          menus[i] = forms.get("me");
    }
  }
  /**
   * Called on page changes; the first call also attaches the blur to the tab view, since the blur
   * needs the layout already in place.
   */
  public void changeTabStyle(int gotoPageIndex) {
    if ((blurView != null) && (blurPending)) {
      blurPending = false;
      blurView.setupWith(tuhutabView, new RenderScriptBlurAlgorithm(getActivity())).setOverlayDrawable(decorBackground).setBlurRadius(10).setPreDrawEnabled(false);
    }

    LogUtil2.info("--------tabbar--------changeTabStyle");
    // Re-reads the cached config and restyles only when the page changed or no config is loaded,
    // then repaints the current selection with the new style.
    if ((lastTabIndex != gotoPageIndex) || (tabBars == null) || (tabBars.size() <= 0)) {
      tabBars = TabBarTimeUtils.loadCachedTabBarConfigs();
      applyTabBarConfig(gotoPageIndex, tabBars);
      checkMenuView(selectedTab);
    }
  }

  /**
   * Selects slot `check` and repaints all five slots.
   */
  public void checkMenuView(int check)
  {
    LogUtil2.info("--------tabbar--------checkMenuView----check：" + check);
    // Selecting the store slot with no saved city or province asks the listener to pick an area
    // instead, leaving the selection unchanged. With no listener the store slot is selected
    // directly.
    if ((check == 3) && ((TextUtils.isEmpty(LocationUtil2.getCity(TuHuApplication.getInstance(), ""))) || (TextUtils.isEmpty(LocationUtil2.getProvince(TuHuApplication.getInstance(), "")))) && (tabListener != null))
    {
      tabListener.selectArea();
    }
    else {
      selectedTab = check;
      // Slot is converted to a page index first, e.g. slot 1 with the activity tab gives page 2,
      // tag "BBS".
      selectedTag = MENU_TAGS[pageIndexOf(check)];
      setHomeTabCompact(check == 0);
      // Unselected slots reset their animation to frame 0; the selected slot is coloured as
      // clicked and may animate.
      for (int i = 0; i < 5; i++) {
        if (i != check)
        {
          if (menus[i] != null)
          {
            int color3 = ColorUtil.parseColor(menus[i].getShowFontColor(), normalTextColor);
            if (titleViews[i] != null) {
              titleViews[i].setTextColor(color3);
            }
            // The icon's tag caches what was last loaded (a menu or an asset name), so an
            // unchanged slot doesn't reload its animation on every repaint.
            if ((iconViews[i].getTag() == null) || 
              (!menus[i].equals(iconViews[i].getTag()))) {
              iconViews[i].setTag(menus[i]);
              if (TextUtils.isEmpty(menus[i].getShowAEUrl())) {
                iconViews[i].setAnimation(currentAnimFiles[i]);
              } else {
                iconViews[i].setAnimationFromUrl(menus[i].getShowAEUrl());
                iconViews[i].setFailureListener(NoOpFailureListener.INSTANCE);
              }
            }

          }
          else
          {
            if (titleViews[i] != null) {
              titleViews[i].setTextColor(normalTextColor);
            }
            if ((iconViews[i].getTag() == null) || 
              (!currentAnimFiles[i].equals(iconViews[i].getTag()))) {
              iconViews[i].setTag(currentAnimFiles[i]);
              iconViews[i].setAnimation(currentAnimFiles[i]);
            }
          }
          // Stops any animation in progress so a previously selected icon returns to its resting
          // frame.
          iconViews[i].cancelAnimation();
          iconViews[i].setProgress(0.0F);
        }
        else {
          if (menus[i] != null)
          {
            int color2 = ColorUtil.parseColor(menus[i].getClickFontColor(), selectedTextColor);
            if (titleViews[i] != null) {
              titleViews[i].setTextColor(color2);
            }
            // The home slot reloads on every selection, while other slots skip the reload when
            // their tag already matches.
            if ((i == 0) || (iconViews[i].getTag() == null) || 
              (!menus[i].equals(iconViews[i].getTag()))) {
              iconViews[i].setTag(menus[i]);
              if (TextUtils.isEmpty(menus[i].getShowAEUrl())) {
                iconViews[i].setAnimation(currentAnimFiles[i]);
              } else {
                iconViews[i].setAnimationFromUrl(menus[i].getShowAEUrl());
                iconViews[i].setFailureListener(new LottieListener<Throwable>(){
                  @Override
                  public void onResult(Throwable result) {
                  }
                });
              }
            }

          }
          else
          {
            if (titleViews[i] != null) {
              titleViews[i].setTextColor(selectedTextColor);
            }
            // With no config menu the selected slot reloads its bundled asset on each call and
            // leaves the tag unchanged.
            iconViews[i].setAnimation(currentAnimFiles[i]);
          }
          // Reselecting home when it was the last animated slot jumps to the final frame rather
          // than replaying.
          if ((i == 0) && (i == lastAnimatedTab)) {
            iconViews[0].setProgress(1.0F);
          }
          // Plays only when selection moves to a different slot, so repeated calls for the same
          // slot don't restart the animation.
          if (i != lastAnimatedTab) {
            iconViews[i].playAnimation();
            lastAnimatedTab = i;
          }
          // Runs once, inside the loop at the selected slot, and passes the page index, not the
          // slot.
          if (tabListener != null)
            tabListener.onPageSelected(hasActivityTab ? check == 1 ? 2 : check : check);
        }
      }
    }
  }

  public int getSelectedTab()
  {
    return selectedTab;
  }

  /**
   * The requested state is stored even when the A/B group forces the dot hidden, so
   * `refreshRedPoints` can re-apply it.
   */
  public void showFindRedDot(boolean show) {
    findRedDotShown = show;
    if (ABResultDao.getInstance().isInSceneGroup(ABSceneCode.BBSRedDot, ABTestCode.BBSRedDot))
      findMsgView.setVisibility(View.GONE);
    else
      findMsgView.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  /**
   * True slides the home icon up out of view and brings the back-top icon to rest; false reverses
   * both, each over `animDuration` (100ms).
   */
  public void moveBackTop(boolean isMove) {
    backTopActive = isMove;
    if (isMove) {
      iconViews[0].animate().translationY(-backTopOffset).setDuration(animDuration).start();
      backTopIcon.animate().translationY(0.0F).setDuration(animDuration).start();
    } else {
      iconViews[0].animate().translationY(0.0F).setDuration(animDuration).start();
      backTopIcon.animate().translationY(backTopOffset).setDuration(animDuration).start();
    }
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    // Any tap dismisses the current location tip; taps on home or store then show a new tip with
    // that tab's route.
    LocationTip.Companion.dismiss(this.activity);
    if ((v.getId() == R.id.radio_button_store_layout) || (v.getId() == R.id.radio_button_myhome_layout))
    {
      if (v.getId() == R.id.radio_button_myhome_layout) {
        LocationTip.Companion.with(this.activity).setTipType(1).setContent("为您展示定位地区专属优惠和内容").setTipHeight(80).setTipMargin(60).setRoute(FilterRouterAtivityEnums.home.getFormat()).show();
      } else {
        LocationTip.Companion.with(this.activity).setTipType(0).setContent("获取服务门店推荐列表").setTipHeight(80).setTipMargin(60).setRoute(FilterRouterAtivityEnums.tabShopList.getFormat()).show();
      }
    }
    int tab = 0;
    switch (v.getId()) {
    case R.id.radio_button_myhome_layout:
      tab = 0;
      break;
    case R.id.radio_button_categoryhome_layout:
      tab = 1;
      break;
    case R.id.radio_button_find_layout:
      tab = hasActivityTab ? 1 : 2;
      showFindRedDot(false);
      break;
    case R.id.radio_button_activity_layout:
      // The activity tab opens its page without moving the selection: `tab` equals `selectedTab`,
      // so the method returns at the check below.
      tab = selectedTab;
      TrackUtil.reportClickSpecialElement("main_tab_activity", "活动", "tab", "tuhu:///enhancedWebView?url=kylin&id=3HVXPpF7MPuhO&navHidden=0&mkt=sytab");
      RouterUtil.open(getActivity(), "tuhu:///enhancedWebView?url=kylin&id=3HVXPpF7MPuhO&navHidden=0&mkt=sytab");
      break;
    case R.id.radio_button_store_layout:
      tab = 3;
      break;
    case R.id.radio_button_me_layout:
      tab = 4;
      break;
    // The back-top tap maps to home; the listener scrolls to top and the icon resets only when a
    // listener is set.
    case R.id.icon_myhome_back_top:
      tab = 0;
      if (tabListener != null) {
        tabListener.onHomeTabBackTop();
        moveBackTop(false);
      }
      break;
    }

    // Tapping the selected tab only records the click for auto-tracking.
    if (selectedTab == tab) {
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
      return;
    }

    checkMenuView(tab);
    // `selectedTab` is read after `checkMenuView`, so tracking reports the new slot, or the old
    // one when the store tap was diverted to area selection.
    trackTabClick(selectedTab, titleViews[selectedTab], menus[selectedTab]);
    trackTabSelected(selectedTab);
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  /**
   * Decides the layout once from the cached config: whether the activity tab is in date, which
   * views fill slots 1 and 2, and which bundled assets apply, then reports tab exposure.
   */
  public void initTabBarView()
  {
    LogUtil2.info("--------tabbar--------initTabBarView");
    tabBars = TabBarTimeUtils.loadCachedTabBarConfigs();
    hasActivityTab = TabBarTimeUtils.isWithinConfigDates(tabBars);
    switchActivityLayout(hasActivityTab);
    currentAnimFiles = (hasActivityTab ? activityAnimFiles : defaultAnimFiles);
    reportTabExposure();
  }

  public boolean hasActivityTabEnabled()
  {
    return hasActivityTab;
  }

  public void setTabListener(TabBarListener tabListener) {
    this.tabListener = tabListener;
  }

  /** Reports tab changes by menu tag and link to a HomeTabListener. */
  public void setOnMenuSelectedListener(final HomeTabListener listener) {
    // A null listener detaches the previous one.
    if (listener == null) {
      setTabListener(null);
      return;
    }
    setTabListener(new TabBarListener() {
      @Override
      public void onPageSelected(int pageIndex) {
        // Receives page indices 0 to 4, which index both tag and link arrays directly.
        listener.onPageSelected(MENU_TAGS[pageIndex], MENU_LINKS[pageIndex]);
      }

      @Override
      public void onHomeTabBackTop() {
        listener.onHomeTabBackTop();
      }

      @Override
      public void selectArea() {
        listener.selectArea();
      }
    });
  }

  /** Page index (0 home .. 4 me) of a tab slot, after the activity-tab swap of slots 1 and 2. */
  private int pageIndexOf(int tab) {
    // For example, with the activity tab slot 1 gives page 2; every other slot keeps its number.
    return hasActivityTab ? tab == 1 ? 2 : tab : tab;
  }

  /** Tab slot of a menu tag, or -1 when the bar shows no such tab. */
  private int tabOf(String tag) {
    for (int page = 0; page < MENU_TAGS.length; page++) {
      if (TextUtils.equals(MENU_TAGS[page], tag)) {
        if (!hasActivityTab) {
          return page;
        }
        // With the activity tab there is no category tab, and explore sits in slot 1.
        if (page == 1) {
          return -1;
        }
        return page == 2 ? 1 : page;
      }
    }
    return -1;
  }

  /** Whether the bar shows the tab of the tag; a non-empty link must also be that tab's link. */
  public boolean hasTabWithLink(String tag, String link) {
    // Returns false for unknown tags and for the category tag while the activity tab is shown.
    int tab = tabOf(tag);
    if (tab < 0) {
      return false;
    }
    // An empty link matches any link, e.g. ("BBS", "") is true whenever explore is shown.
    return TextUtils.isEmpty(link) || TextUtils.equals(MENU_LINKS[pageIndexOf(tab)], link);
  }

  /** Selects the tab of the tag; the listener hears of it only when notify is set. */
  public void switchTab(String tag, boolean notify) {
    int tab = tabOf(tag);
    if (tab < 0) {
      return;
    }
    if (notify) {
      checkMenuView(tab);
    } else {
      // The listener is detached for the call, so no page event fires, and a store tab with no
      // saved location is selected rather than triggering area selection.
      TabBarListener listener = tabListener;
      tabListener = null;
      checkMenuView(tab);
      tabListener = listener;
    }
  }

  /** View of the tab of the tag, or null when the bar shows no such tab. */
  public View getTabView(String tag) {
    switch (tabOf(tag)) {
    case 0:
      return myHomeLayout;
    case 1:
      return hasActivityTab ? findLayout : categoryHomeLayout;
    case 2:
      return hasActivityTab ? activityLayout : findLayout;
    case 3:
      return storeLayout;
    case 4:
      return meLayout;
    default:
      return null;
    }
  }

  /** Selects the tab of the tag unless it is already selected. */
  public void selectTab(String tag) {
    int tab = tabOf(tag);
    if (tab >= 0 && tab != selectedTab) {
      checkMenuView(tab);
    }
  }

  /** Locks the "my" tab (magic window mode): it takes no taps while locked. */
  public void setMyTabLocked(boolean locked) {
    // Disabling the layout stops its click events; 0.4 alpha shows the locked state.
    meLayout.setEnabled(!locked);
    meLayout.setAlpha(locked ? 0.4F : 1.0F);
  }

  /** Reloads the tab bar config and restyles the tabs without reporting a selection. */
  public void refreshTabConfig() {
    // Uses the last applied page index and repaints the current slot so new colours and icons
    // appear without reporting a selection.
    tabBars = TabBarTimeUtils.loadCachedTabBarConfigs();
    applyTabBarConfig(lastTabIndex, tabBars);
    // The listener is detached during the repaint, which also skips the area-selection branch for
    // the store slot.
    TabBarListener listener = tabListener;
    tabListener = null;
    checkMenuView(selectedTab);
    tabListener = listener;
  }

  /** Shows the red points again as last set. */
  public void refreshRedPoints() {
    showFindRedDot(findRedDotShown);
  }

  /** Hides the red point of the tab with the given title. */
  public void dismissRedPoint(String title) {
    // Only the find tab has a red point here; the match is on its displayed title text.
    if (findTitle != null && TextUtils.equals(findTitle.getText(), title)) {
      showFindRedDot(false);
    }
  }

  /** Moves the tab bar down by offset pixels (0 puts it back). */
  public void translateTab(int offset) {
    bottomTabBar.setTranslationY(offset);
    if (blurView != null) {
      blurView.setTranslationY(offset);
    }
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return true;
  }

  /**
   * Callbacks from the bar; `onPageSelected` receives a page index, with slot 1 already converted
   * to page 2 while the activity tab is shown.
   */
  public static abstract interface TabBarListener
  {
    public abstract void onPageSelected(int paramInt);

    public abstract void onHomeTabBackTop();

    public abstract void selectArea();
  }
}
