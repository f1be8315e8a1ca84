/*
 * Manages the five bottom-tab fragments of TuHuTabActivity in one container view, building each
 * lazily and switching tabs by hiding and showing rather than replacing. selectTab drives the
 * flow: in one transaction it hides the current fragment, gets or builds the target through
 * createFragment, then shows it and commits. The index-to-fragment map, currentIndex and
 * currentFragment are shared state that clearFragments resets so the next selection builds fresh.
 * Other methods read the cached tab 0 and tab 3 fragments to post a city event or forward a back
 * press.
 */
package cn.DorteMex.Activity.tuhutab.tabfragment;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import common.event.city.CityClickEvent;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUI;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.MyCenterFragment;
import cn.DorteMex.Activity.classification.HomeCategoryFM;
import cn.DorteMex.Activity.forum.newBBS.BBSFM;
import cn.DorteMex.Activity.home.homePage.HomeFragment;
import cn.DorteMex.Activity.stores.list.ServeStoreCMS;
import cn.DorteMex.Activity.stores.list.ServeStoreUI;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Configure;
import cn.DorteMex.ui.HomeState;
import cn.dortemex.util.Util;
import cn.DorteMex.util.config.ConfigHolder;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TabFragmentUtil {
    public static final String TAG = "TabFragmentUtil";
    private TuHuTabActivity activity;
    private FragmentManager fragmentManager;
    /**
     * Cache of tab index (0 to 4) to its fragment; it is filled only by createFragment.
     */
    private HashMap<Integer, Fragment> fragments = new HashMap<>();
    /**
     * -1 means no tab is selected yet, so any first selectTab call goes through.
     */
    private int currentIndex = -1;

    /**
     * 当前fragment
     */
    private Fragment currentFragment = null;

    /**
     * fragment的tag
     */
    public final String homeTag = "Home";
    public final String productsTag = "Products";
    public final String bbsTag = "BBSNew";
    public final String serveStoreTag = "ServeStore";
    public final String myCenterTag = "MyCenter";

    /**
     * Passed to HomeFragment as "isShowAdFrg", but only when that fragment is first built.
     */
    private boolean showAdFragment = false;

    public TabFragmentUtil(TuHuTabActivity activity, boolean showAdFragment) {
        this(activity);
        this.showAdFragment = showAdFragment;
    }

    public TabFragmentUtil(TuHuTabActivity activity) {
        fragments.clear();
        this.activity = activity;
        fragmentManager = activity.getSupportFragmentManager();
    }

    /**
     * Arguments are always set on the fragment, but the instance id is added only when
     * Util.buildUniqueName returns a non-empty string.
     */
    private void putPageInstanceId(Fragment fragment, Bundle bundle, String pageTag) {
        String pageInstanceId = Util.buildUniqueName(pageTag);
        if (!TextUtils.isEmpty(pageInstanceId)) {
            String uniqueKey = "pageInstanceId";
            bundle.putString(uniqueKey, pageInstanceId);
        }
        fragment.setArguments(bundle);
    }


    /**
     * The route string, such as "/bbs", is used as the tag for the instance id.
     */
    private void setPageArguments(Fragment fragment, String url) {
        Bundle bundle = new Bundle();
        putPageInstanceId(fragment, bundle, url);
    }

    /**
     * Lookup order is the local cache, then the FragmentManager by tag, and only then a new
     * instance added to tuhutab_view under that tag. An index outside 0 to 4 returns null and
     * caches nothing.
     */
    private Fragment createFragment(FragmentTransaction fragmentTransaction, int index, String fragmentTag) {
        Fragment fragment = fragments.get(index);
        if (fragment != null) {
            return fragment;
        }
        // This finds fragments the manager already holds under the tag, so none is added a second
        // time.
        fragment = fragmentManager.findFragmentByTag(fragmentTag);
        if (fragment == null) {
            switch (index) {
                case 0:
                    int pageIndex = HomeState.pageIndex;
                    fragment = new HomeFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isShowAdFrg", showAdFragment);
                    putPageInstanceId(fragment, bundle, "/home");
                    fragmentTransaction.add(R.id.tuhutab_view, fragment, homeTag);
                    break;
                case 1:
                    fragment = new HomeCategoryFM();
                    setPageArguments(fragment, "/categoryHome");
                    fragmentTransaction.add(R.id.tuhutab_view, fragment, productsTag);
                    break;
                case 2:
                    fragment = BBSFM.newInstance();
                    setPageArguments(fragment, "/bbs");
                    fragmentTransaction.add(R.id.tuhutab_view, fragment, bbsTag);
                    break;
                case 3:
                    fragment = new ServeStoreCMS();
                    setPageArguments(fragment, "/tab/shopList");
                    fragmentTransaction.add(R.id.tuhutab_view, fragment, serveStoreTag);
                    break;
                case 4:
                    Configure config = ConfigHolder.KefuConfig;
                    // Only when the config is loaded and its degrade flag is exactly "1" is
                    // MyCenterUI used; otherwise, including a null config, it is MyCenterFragment.
                    if (config != null && TextUtils.equals("1", config.getMyDegrade())) {
                        fragment = new MyCenterUI();
                    } else {
                        fragment = new MyCenterFragment();
                    }
                    setPageArguments(fragment, "/my");
                    fragmentTransaction.add(R.id.tuhutab_view, fragment, myCenterTag);
                    break;
                default:
                    break;
            }
        }
        if (fragment != null) {
            // Fragments taken from the manager are retained and cached the same way as new ones.
            fragment.setRetainInstance(true);
            fragments.put(index, fragment);
        }
        return fragment;
    }


    /**
     * Hides rather than removes, so the fragment keeps its view and state for the next time its
     * tab is shown.
     */
    private void detachCurrentFragment(FragmentTransaction fragmentTransaction) {
        if (currentFragment != null) {
            fragmentTransaction.hide(currentFragment);
        }
    }

    public void clearFragments() {
        if (fragments == null || fragments.size() == 0) {
            return;
        }
        for (Map.Entry<Integer, Fragment> entry : fragments.entrySet()) {
            Fragment fragment = entry.getValue();
            if (fragment != null) {
                // Each fragment is removed and committed in its own transaction.
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(fragment);
                fragmentTransaction.commit();
            }
        }
        // With currentIndex back at -1, the next selectTab call rebuilds its tab instead of
        // returning early.
        fragments = new HashMap<>();
        currentIndex = -1;
        currentFragment = null;
    }

    /**
     * Returns false if tab 3 was never opened or is not a ServeStoreUI; otherwise returns what its
     * handleBackPressed returns.
     */
    public boolean isServeStoreActive() {
        Fragment fragment = fragments.get(3);
        if (fragment != null && fragment instanceof ServeStoreUI) {
            return ((ServeStoreUI) fragment).handleBackPressed();
        }
        return false;
    }

    /**
     * Does nothing until the home tab has been built. The event is sticky, so subscribers that
     * register later still receive it.
     */
    public void notifyHomeVisible() {
        Fragment fragment = fragments.get(0);
        if (fragment != null && fragment instanceof HomeFragment) {
            CityClickEvent event = new CityClickEvent();
            event.clicked = true;
            EventBus.getDefault().postSticky(event);
        }
    }

    public void selectTab(int index) {
        // Selecting the tab that is already current does nothing, and no transaction is started.
        if (currentIndex == index) {
            return;
        }
        currentIndex = index;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            fragmentTransaction.J(false);
        }
        // The hide is queued before the target is created or shown, so both steps commit together.
        // For example, going from 0 to 2 hides Home, finds "BBSNew" or builds BBSFM, shows it, and
        // commits once.
        detachCurrentFragment(fragmentTransaction);
        switch (index) {
            case 0:
                currentFragment = createFragment(fragmentTransaction, index, homeTag);
                break;
            case 1:
                currentFragment = createFragment(fragmentTransaction, index, productsTag);
                break;
            case 2:
                currentFragment = createFragment(fragmentTransaction, index, bbsTag);
                break;
            case 3:
                currentFragment = createFragment(fragmentTransaction, index, serveStoreTag);
                break;
            case 4:
                currentFragment = createFragment(fragmentTransaction, index, myCenterTag);
                break;
            // For an index outside 0 to 4, currentFragment keeps the previous fragment. That
            // fragment is hidden and shown again in the same transaction, while currentIndex
            // stores the new index.
            default:
                break;
        }

        // Nothing is committed only when no fragment has been selected yet and the index is out of
        // range.
        if (currentFragment != null) {
            fragmentTransaction.show(currentFragment);
            fragmentTransaction.commit();
        }
    }
}
