/*
 * Manages the bottom-tab fragments of a host activity: switchTab builds a key from the tab tag
 * plus an optional url, hides the current fragment and gets the target from getOrCreateFragment,
 * which looks in its own map, then in the FragmentManager, and only then constructs one. Fragments
 * are retained and kept in fragmentCache, and currentFragment tracks the shown one so activity
 * results, key events and permission results can be forwarded to it. Extras from the launching
 * intent wait in pendingArguments and are merged once into the next fragment arguments that are
 * set.
 */
package app.tab;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.WebInteractiveContainerFragment;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.RouteFactory;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.MyCenterFragment;
import cn.DorteMex.Activity.classification.HomeCategoryFM;
import cn.DorteMex.Activity.forum.newBBS.BBSFM;
import cn.DorteMex.Activity.home.nestHome.HomeTabFragment;
import cn.DorteMex.Activity.home.nestHome.TabSelectionListener;
import cn.DorteMex.Activity.stores.list.ServeStoreCMS;
import cn.DorteMex.Activity.stores.list.ServeStoreUI;
import cn.DorteMex.Activity.tuhutab.MenuTag;
import cn.DorteMex.android.R;
import cn.DorteMex.rn.ReactNativeContainerFragment;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.util.SpUtil;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.RouterUriUtil;
import cn.dortemex.util.Util;

import app.model.ActiveFlag;

import app.router3.Router2;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TabFragmentManager {
    public static final String TAG = "TabFragmentUtil";

    /**
     * Keyed by tag followed by url, with a null url counted as empty; the same key is the
     * FragmentManager tag when a fragment is added.
     */
    public HashMap<String, Fragment> fragmentCache = new HashMap<>();
    public BaseActivity activity;
    /**
     * Holds the full key of the shown tab, not just the tag; switchTab compares against it to skip
     * repeat selections.
     */
    public String currentTag = null;
    public FragmentManager fragmentManager;
    /**
     * One-shot extras: the first attachArgumentsWithPath call with a non-null bundle merges them
     * in and then sets this to null.
     */
    public Bundle pendingArguments;
    public Fragment currentFragment = null;

    public TabSelectionListener selectedListener;

    public void setSelectedListener(TabSelectionListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    public TabFragmentManager(BaseActivity activity) {
        fragmentCache.clear();
        this.activity = activity;
        fragmentManager = activity.getSupportFragmentManager();
        // The launching intent's extras become the pending arguments, so the first fragment built
        // afterward receives them.
        pendingArguments = activity.getIntent().getExtras();
    }

    public boolean isShowAdFragment = false;

    public TabFragmentManager(BaseActivity activity, boolean isShowAdFragment) {
        this(activity);
        // Set before any fragment is created, so the HOME fragment built later sees this value in
        // its isShowAdFrg argument.
        this.isShowAdFragment = isShowAdFragment;
    }

    /**
     * 清空所有Fragment
     */
    public void clearFragments() {
        // Each fragment is removed in its own transaction committed synchronously, so it is gone
        // from the FragmentManager before the cache is replaced; an empty cache leaves everything
        // except currentTag untouched.
        currentTag = null;
        if (fragmentCache != null && fragmentCache.size() != 0) {
            for (Map.Entry<String, Fragment> entry : fragmentCache.entrySet()) {
                Fragment fragment = entry.getValue();
                if (fragment != null) {
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.remove(fragment);
                    fragmentTransaction.commitNowAllowingStateLoss();
                }
            }
            fragmentCache = new HashMap<>();
        }
    }

    public Fragment getCurrentFragment2() {
        return this.currentFragment;
    }

    public Fragment getActiveFragment() {
        Fragment fragment = getCurrentFragment2();
        if (fragment instanceof HomeTabFragment) {
            // For the home tab, returns the inner page the HomeTabFragment is showing instead of
            // the container itself.
            return ((HomeTabFragment) fragment).getCurrentFragment();
        }
        return fragment;
    }

    public final Fragment getOrCreateFragment(FragmentTransaction fragmentTransaction, @MenuTag String tag, @Nullable String url) {
        // Example: tag HOME with a null url gives key HOME, while a tag with url u gives the tag
        // followed by u, so different urls under one tag get separate fragments.
        String key = new StringBuilder().append(tag).append(TextUtil.nullToEmpty(url)).toString();
        Fragment fragment = fragmentCache.get(key);
        if (fragment != null) {
            // Pending extras go only to fragments not yet added, and are merged into the
            // fragment's current arguments.
            if (pendingArguments != null && !fragment.isAdded())
                attachArguments(fragment, fragment.getArguments());
            return fragment;
        }

        // After the activity is recreated the map is empty but the FragmentManager may still hold
        // the fragment under the same key, so it is reused rather than duplicated.
        fragment = fragmentManager.findFragmentByTag(key);
        if (fragment != null) {
            if (pendingArguments != null && !fragment.isAdded())
                attachArguments(fragment, fragment.getArguments());
        } else {
            switch (tag) {
                case "HOME": {
                    // 首页
                    HomeTabFragment homeVP = new HomeTabFragment();
                    fragment = homeVP;
                    homeVP.setSelectedListener(selectedListener);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isShowAdFrg", isShowAdFragment);
                    attachArgumentsWithPath(fragment, bundle, "/home");
                    fragmentTransaction.add(R.id.tuhutab_view, fragment, key);
                    break;
                }
                case "SHOPLIST": {
                    // 门店列表
                    fragment = new ServeStoreCMS();
                    attachPathArguments(fragment, "/tab/shopList");
                    fragmentTransaction.add(R.id.tuhutab_view, fragment, key);
                    break;
                }
                case "CATEGORY": {
                    // 分类
                    fragment = new HomeCategoryFM();
                    attachPathArguments(fragment, "/categoryHome");
                    fragmentTransaction.add(R.id.tuhutab_view, fragment, key);
                    break;
                }
                case "BBS": {
                    // 论坛
                    fragment = BBSFM.newInstance();
                    attachPathArguments(fragment, "/bbs");
                    fragmentTransaction.add(R.id.tuhutab_view, fragment, key);
                    break;
                }
                case "MY": {
                    // 我的
                    fragment = new MyCenterFragment();
                    attachPathArguments(fragment, "/my");
                    fragmentTransaction.add(R.id.tuhutab_view, fragment, key);
                    break;
                }
                default: {
                    // Other tags need a url; an empty url, a path that is neither the enhanced web
                    // view nor an embeddable RN page, or a null intent leave the fragment null.
                    if (!TextUtils.isEmpty(url)) {
                        String path = Uri.parse(url).getPath();
                        if (TextUtils.equals(path, FilterRouterAtivityEnums.enhancedWebView.getFormat())) {
                            // The url's query parameters become the fragment arguments, with
                            // ru_key added for the web container.
                            Bundle bundle = parseRouteArguments(url);
                            bundle.putString("ru_key", FilterRouterAtivityEnums.enhancedWebView.getFormat());
                            fragment = new WebInteractiveContainerFragment();
                            attachArgumentsWithPath(fragment, bundle, FilterRouterAtivityEnums.enhancedWebView.getFormat());
                            fragmentTransaction.add(R.id.tuhutab_view, fragment, key);
                        } else if (FilterRouterAtivityEnums.isSupportRNPageEmbedded(path)) {
                            // The route is resolved into an Intent only to collect its extras,
                            // skipping the listed interceptors, and those extras are handed to the
                            // React Native fragment.
                            Intent intent = Router2.fromUrl(url)
                                    .skipInterceptors("RN_LOGIN", "RN_CAR_LEVEL", "ab")
                                    .buildIntent(activity);
                            if (intent != null) {
                                Bundle bundle = intent.getExtras();
                                if (bundle == null) {
                                    bundle = new Bundle();
                                }
                                bundle.putInt("tabbarBottomHeight", 52);
                                fragment = new ReactNativeContainerFragment();
                                // The full url, not just its path, is used for the page instance
                                // id here.
                                attachArgumentsWithPath(fragment, bundle, url);
                                fragmentTransaction.add(R.id.tuhutab_view, fragment, key);
                            }
                        }
                    }
                    break;
                }
            }
        }

        if (fragment != null) {
            //不自动销毁
            fragment.setRetainInstance(true);
            fragmentCache.put(key, fragment);
        }
        return fragment;
    }

    public final void attachArguments(Fragment fragment, Bundle bundle) {
        attachArgumentsWithPath(fragment, bundle, null);
    }

    public final void attachArgumentsWithPath(Fragment fragment, Bundle bundle, String path) {
        if (!TextUtils.isEmpty(path)) {
            // withPageInstanceId creates a bundle when the given one is null, so a path guarantees
            // a non-null bundle.
            bundle = withPageInstanceId(bundle, path);
        }
        // With no path and a null bundle, the pending extras stay unconsumed for the next call.
        if (pendingArguments != null && !pendingArguments.isEmpty() && bundle != null) {
            bundle.putAll(pendingArguments);
            pendingArguments = null;
        }
        fragment.setArguments(bundle);
    }

    public final void attachPathArguments(Fragment fragment, String path) {
        attachArgumentsWithPath(fragment, new Bundle(), path);
    }

    public final Bundle withPageInstanceId(Bundle bundle, String path) {
        if (bundle == null) {
            bundle = new Bundle();
        }

        String pageInstanceId = Util.getPageInstanceId(path);
        // The id is added only when Util returns a non-empty value; otherwise the bundle passes
        // through unchanged.
        if (!TextUtils.isEmpty(pageInstanceId)) {
            bundle.putString("pageInstanceId", pageInstanceId);
        }
        return bundle;
    }

    @Nullable
    public String getHomeTabJumpUrl() {
        // Finds the home fragment only when it was created with a null or empty url, because only
        // then is its key exactly HOME.
        Fragment fragment = fragmentCache.get("HOME");
        if (fragment instanceof HomeTabFragment) {
            return ((HomeTabFragment) fragment).getCurrentTabJumpUrl();
        }
        return null;
    }

    public String getCurrentTag() {
        return currentTag;
    }

    public final void hideCurrentFragment(FragmentTransaction fragmentTransaction) {
        if (currentFragment != null) {
            fragmentTransaction.hide(currentFragment);
        }
    }

    public boolean isShowCarHome() {
        return this.currentFragment instanceof HomeTabFragment
                && ((HomeTabFragment) this.currentFragment).isShowCarHomeFragment();
    }

    public boolean isShowMotorcycleHome() {
        return this.currentFragment instanceof HomeTabFragment
                && ((HomeTabFragment) this.currentFragment).isShowMotorcycleHomeFragment();
    }

    public void clearFragmentsAllowingStateLoss() {
        // Unlike clearFragments, commits are asynchronous and currentTag is left as is, so a later
        // switchTab to the same key still returns early.
        if (fragmentCache != null && fragmentCache.size() != 0) {
            for (Map.Entry<String, Fragment> entry : fragmentCache.entrySet()) {
                Fragment fragment = entry.getValue();
                if (fragment != null) {
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.remove(fragment);
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }

            fragmentCache = new HashMap<>();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only web container fragments receive forwarded activity results; other tabs never see
        // them.
        if (currentFragment != null && currentFragment instanceof WebInteractiveContainerFragment) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public boolean onKeyDown2(@NonNull KeyEvent event) {
        if (currentFragment instanceof WebInteractiveContainerFragment) {
            // Returns false when another tab is shown, leaving the key to the activity.
            return ((WebInteractiveContainerFragment) currentFragment).onKeyDown(event);
        }
        return false;
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull @io.reactivex.annotations.NonNull String[] permissions, @NonNull int[] grantResults) {
        if (currentFragment != null && currentFragment instanceof WebInteractiveContainerFragment) {
            currentFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public boolean handleStoreListBack() {
        Fragment fragment = fragmentCache.get("SHOPLIST");
        // Delegates back handling only when the cached store list fragment is a ServeStoreUI.
        if (fragment != null && fragment instanceof ServeStoreUI) {
            return ((ServeStoreUI) fragment).onKeyDown();
        }
        return false;
    }

    private static final String RESERVED_KEY_HIDDEN_NAV = "navHidden";
    private static final String RESERVED_KEY_FULL_SCREEN = "fullScreen";

    public Bundle parseRouteArguments(String url) {
        Uri uri = RouterUriUtil.cleanUri(Uri.parse(Router2.normalizeUrl(url)));

        Bundle bundle = new Bundle();
        // Example: ?navHidden=1&title=a stores navHidden as an int via TextUtil.toInt and title as
        // a String; the two reserved keys are the only int entries.
        for (String key : RouterUriUtil.getQueryParameterNames(uri)) {
            String value = uri.getQueryParameter(key);
            if (!TextUtils.equals(key, RESERVED_KEY_HIDDEN_NAV) && !TextUtils.equals(key, RESERVED_KEY_FULL_SCREEN)) {
                bundle.putString(key, value);
            } else {
                bundle.putInt(key, TextUtil.toInt(value));
            }
        }
        return bundle;
    }

    public void restoreCurrentFragment(String tag) {
        // Fills currentFragment only while it is unset, looking it up by FragmentManager tag,
        // which is the full tag-plus-url key.
        if (this.currentFragment == null && !TextUtils.isEmpty(tag)) {
            this.currentFragment = fragmentManager.findFragmentByTag(tag);
        }
    }

    public void notifyHomeTabShown() {
        Fragment newFragment = fragmentCache.get("HOME");
        if (newFragment instanceof HomeTabFragment) {
            ActiveFlag activeFlag = new ActiveFlag();
            activeFlag.active = true;
            // Posted sticky, so a subscriber registering later still receives the last flag.
            EventBus.getDefault().postSticky(activeFlag);
        }
    }

    /**
     * 底部栏点选城市：通知首页（车主首页订阅 ActiveFlag）打开城市选择
     */
    public void selectArea() {
        Fragment fragment = fragmentCache.get("HOME");
        if (fragment instanceof HomeTabFragment) {
            ActiveFlag activeFlag = new ActiveFlag();
            activeFlag.active = true;
            // Posted non-sticky, so only subscribers already registered receive it.
            EventBus.getDefault().post(activeFlag);
        }
    }

    public void setPendingArguments(Bundle pendingArguments) {
        this.pendingArguments = pendingArguments;
    }

    public void switchTab(@MenuTag String tag, @Nullable String url) {
        String key = new StringBuilder().append(tag).append(TextUtil.nullToEmpty(url)).toString();

        // Selecting the tab already shown, with the same url, does nothing.
        if (TextUtils.equals(currentTag, key)) {
            return;
        }

        currentTag = key;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Disabling reordering on API 26 and above keeps the hide, add and show operations in
            // the order they were recorded.
            ft.setReorderingAllowed(false);
        }
        hideCurrentFragment(ft);

        if (TextUtils.equals(tag, "MY")) {
            // Example: with a stored count of 2 and no logged-in user, the count becomes 1 and the
            // login page opens; at 0, or when unset and read as -1, no prompt is shown. The tab
            // switches either way.
            int forcedLoginTimes = SpUtil.getInt(TuHuApplication.getInstance(), "forced_login_times", -1);
            if (!UserUtil.getInstance().isLoggedIn() && forcedLoginTimes > 0) {
                SpUtil.putInt(TuHuApplication.getInstance(), "forced_login_times", forcedLoginTimes-1);
                Bundle bundle = new Bundle();
                bundle.putString("sourceElement", "my_center_tab");
                bundle.putBoolean("needAddCar", true);
                RouteFactory.buildRoute(FilterRouterAtivityEnums.login, bundle)
                        .start(activity);
            }
        }

        Fragment newFragment = getOrCreateFragment(ft, tag, url);

        // If no fragment results, the transaction is never committed, so the earlier hide does not
        // take effect.
        if (newFragment != null) {
            currentFragment = newFragment;
            ft.show(currentFragment);
            ft.commitAllowingStateLoss();

            if (TuHuStateManager.pendingStoreIntent != null) {
                if (currentFragment instanceof ServeStoreCMS) {
                    ((ServeStoreCMS) currentFragment).onNewIntent();
                }
                // The pending store intent is cleared after any successful switch, whether or not
                // the new tab is the store list.
                TuHuStateManager.pendingStoreIntent = null;
            }
        }
    }

    public void setHomeCarFragmentShown() {
        // Acts only while the home container is the current fragment.
        Fragment fragment = getCurrentFragment2();
        if (fragment instanceof HomeTabFragment) {
            ((HomeTabFragment) fragment).setShowCarHomeFragment();
        }
    }
}
