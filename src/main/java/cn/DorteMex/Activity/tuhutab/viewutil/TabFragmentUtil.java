/*
 * Switches the tab screen's content between five fragments, one per index 0 to 4. Each is created
 * on first selection and then kept in a map, so later selections reuse the same instance.
 * selectTab passes the current fragment through hideCurrentFragment, then gets or creates the
 * target and runs the transaction calls on it. The home tab's class depends on
 * TuHuStateManager.useHomeActivity(), and refreshHomeTab checks it the same way. destroyFragments
 * must be the last call, because it leaves the map null.
 */
package cn.DorteMex.Activity.tuhutab.viewutil;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUI;
import cn.DorteMex.Activity.classification.ProductsActivity;
import cn.DorteMex.Activity.forum.newBBS.BBSFM;
import cn.DorteMex.Activity.home.HomeActivity;
import cn.DorteMex.Activity.home.HomeActivityVer1;
import cn.DorteMex.Activity.stores.list.ServeStoreUI;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.TuHuStateManager;

import java.util.HashMap;
import java.util.Map;

public class TabFragmentUtil {
    private TuHuTabActivity activity;
    private FragmentManager fragmentManager;
    /**
     * Index-to-fragment cache; an index gets an entry only after its fragment has been created.
     */
    private HashMap<Integer, Fragment> fragments = new HashMap<Integer, Fragment>();
    /**
     * Passed to the home fragment factory. They stay 0 with the one-argument constructor, and
     * HomeActivityVer1 receives only the first two.
     */
    private int firstHomeArg, secondHomeArg, thirdHomeArg;

    /**
     * -1 matches no tab, so the first selectTab call always proceeds.
     */
    private int currentIndex = -1;

    private Fragment currentFragment = null;

    //fragment tag
    public final String homeTag = "Home";
    public final String productsTag = "Products";
    public final String bbsTag = "BBSNew";

    public final String serveStoreTag = "ServeStore";
    public final String myCenterTag = "MyCenter";

    public TabFragmentUtil(TuHuTabActivity activity) {
        fragments.clear();
        this.activity = activity;
        this.fragmentManager = this.activity.getSupportFragmentManager();
    }

    public TabFragmentUtil(TuHuTabActivity activity, int firstHomeArg, int secondHomeArg, int thirdHomeArg) {
        this(activity);
        this.firstHomeArg = firstHomeArg;
        this.secondHomeArg = secondHomeArg;
        this.thirdHomeArg = thirdHomeArg;
    }

    public void selectTab(int index) {
        //点击相同Tab,直接返回
        if (currentIndex == index) return;
        // Recorded before the lookup, so even an index outside 0 to 4 becomes current, and a
        // second call with it returns at once.
        currentIndex = index;
        FragmentTransaction fragmentTransaction = fragmentManager.a();

        hideCurrentFragment(fragmentTransaction);
        Fragment newFragment = getOrCreateFragment(fragmentTransaction, index);
        // For an unknown index the transaction is never committed, and the previous fragment
        // stays current and visible.
        if (newFragment != null) {
            currentFragment = newFragment;
            fragmentTransaction.f(currentFragment);
            fragmentTransaction.b();
        }
    }

    /**
     * 服务爱车tab置顶
     */
    public boolean isServeStoreAtTop() {
        // False until tab 3 has been selected once, since the map has no entry for it before then.
        Fragment fragment = fragments.get(3);
        if (fragment != null && fragment instanceof ServeStoreUI) {
            ServeStoreUI serveCarUI = (ServeStoreUI) fragment;
            return serveCarUI.isAtTop();
        }
        return false;
    }

    /**
     * 刷新首页
     */
    public void refreshHomeTab() {
        Fragment fragment = fragments.get(0);
        // Checks the same class that getOrCreateFragment chose; if useHomeActivity() now answers
        // differently than it did at creation, nothing is refreshed.
        if (TuHuStateManager.useHomeActivity()) {
            if (fragment != null && fragment instanceof HomeActivity) {
                HomeActivity homeActivity = (HomeActivity) fragment;
                homeActivity.refresh();
            }
        } else {
            if (fragment != null && fragment instanceof HomeActivityVer1) {
                HomeActivityVer1 homeActivity = (HomeActivityVer1) fragment;
                homeActivity.refresh();
            }
        }
    }

    private void hideCurrentFragment(FragmentTransaction fragmentTransaction) {
        //隐藏当前fragment.
        if (currentFragment != null) {
            fragmentTransaction.c(currentFragment);
        }
    }

    /**
     * 创建或获取Tab对应的Fragment
     */
    private Fragment getOrCreateFragment(FragmentTransaction fragmentTransaction, int index) {
        // A cached fragment is returned without touching the transaction; only a new one is passed
        // to it, along with the container id and the tab's tag.
        Fragment fragment = fragments.get(index);
        if (fragment != null) {
            return fragment;
        }
        switch (index) {
            case 0:// 首页
                if (TuHuStateManager.useHomeActivity()) {
                    fragment = HomeActivity.newInstance(firstHomeArg, secondHomeArg, thirdHomeArg);
                } else {
                    fragment = HomeActivityVer1.newInstance(firstHomeArg, secondHomeArg);
                }
                fragmentTransaction.a(R.id.tuhutab_view, fragment, homeTag);
                break;
            case 1:// 分类
                fragment = new ProductsActivity();
                fragmentTransaction.a(R.id.tuhutab_view, fragment, productsTag);
                break;
            case 2:// 社区
                fragment = new BBSFM();
                fragmentTransaction.a(R.id.tuhutab_view, fragment, bbsTag);
                break;
            case 3:  // 服务爱车TAB
                fragment = new ServeStoreUI();
                fragmentTransaction.a(R.id.tuhutab_view, fragment, serveStoreTag);
                break;
            case 4: // 我的tab
                fragment = new MyCenterUI();
                fragmentTransaction.a(R.id.tuhutab_view, fragment, myCenterTag);
                break;

        }

        // An unknown index leaves fragment null, so nothing is cached and null is returned.
        if (fragment != null) {
            fragments.put(index, fragment);
        }

        return fragment;

    }

    public void destroyFragments() {
        // Nothing to do when no tab was ever selected.
        if (fragments == null || fragments.size() == 0) {
            return;
        }
        for (Map.Entry<Integer, Fragment> entry : fragments.entrySet()) {
            Fragment fragment = entry.getValue();
            if (fragment != null) {
                // Each fragment gets its own transaction.
                FragmentTransaction f = fragmentManager.a();
                f.d(fragment);
                f.b();
            }
        }
        fragments = null;
    }

}
