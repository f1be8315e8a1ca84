/*
 * Switches the tab host's content among five fragments, one for each index from 0 to 4, all placed
 * in the container R.id.tuhutab_view. selectTab creates a tab's fragment the first time its index
 * is chosen, adds it under its tag and records it in a shared list. It then passes every listed
 * fragment to hideAllFragments before handing the chosen one to the transaction. detachFragments
 * walks the same list and then drops it, and the last two methods forward to the store and home
 * fragments once they exist.
 */
package cn.DorteMex.Activity.tuhutab.viewutil;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUI;
import cn.DorteMex.Activity.classification.ProductsActivity;
import cn.DorteMex.Activity.forum.newBBS.BBSFM;
import cn.DorteMex.Activity.home.HomeActivity;
import cn.DorteMex.Activity.stores.list.ServeStoreUI;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * FragmentUtil
 * 管理各 Tab 的 Fragment 切换
 */
public class FragmentUtil {
    /**
     * Each tab fragment stays null until its index is first selected, and that null is how
     * selectTab decides whether to create and add it.
     */
    private HomeActivity homeFragment;
    private ProductsActivity productsFragment;
    private BBSFM bbsFragment;
    private ServeStoreUI serveStoreFragment;
    private MyCenterUI myCenterFragment;

    public final String homeTag = "Home";
    public final String productsTag = "Products";
    public final String bbsTag = "BBSNew";
    public final String serveStoreTag = "ServeStore";
    public final String myCenterTag = "MyCenter";

    /**
     * Fragments in the order their tabs were first opened; hideAllFragments and detachFragments
     * both iterate over this list.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private TuHuTabActivity activity;
    private FragmentManager fragmentManager;
    /**
     * -1 means no tab has been chosen yet, so the first selectTab call goes through for any index,
     * including 0.
     */
    private int currentIndex = -1;
    /**
     * Used only by HomeActivity.newInstance when the home fragment is first built; both stay 0
     * with the one-argument constructor.
     */
    private int homeExtra1;
    private int homeExtra2;

    public FragmentUtil(TuHuTabActivity activity) {
        fragments.clear();
        this.activity = activity;
        this.fragmentManager = this.activity.getSupportFragmentManager();
    }

    public FragmentUtil(TuHuTabActivity activity, int extra1,
                        int extra2) {
        this(activity);
        homeExtra1 = extra1;
        homeExtra2 = extra2;
    }

    /**
     * 切换 Fragment
     *
     * @param index {0, 1, 2, 3, 4}
     */
    public void selectTab(int index) {
        // Returns before any transaction is obtained, so choosing the current tab again does
        // nothing.
        if (currentIndex == index) {
            return;
        }
        // An index outside 0 to 4 is still stored here and reaches the default branch with nothing
        // added.
        currentIndex = index;
        FragmentTransaction fragmentTransaction = fragmentManager.a();
        switch (index) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = HomeActivity.newInstance(homeExtra1, homeExtra2);
                    // The new fragment is added to the list before hideAllFragments runs, so c
                    // receives it along with the others, and f receives it last.
                    fragmentTransaction.a(R.id.tuhutab_view, homeFragment, homeTag);
                    fragments.add(homeFragment);
                }
                hideAllFragments(fragmentTransaction);
                fragmentTransaction.f(homeFragment);
                break;
            case 1:
                if (productsFragment == null) {
                    productsFragment = new ProductsActivity();
                    fragmentTransaction.a(R.id.tuhutab_view, productsFragment, productsTag);
                    fragments.add(productsFragment);
                }
                hideAllFragments(fragmentTransaction);
                fragmentTransaction.f(productsFragment);
                break;
            case 2:
                if (bbsFragment == null) {
                    bbsFragment = new BBSFM();
                    fragmentTransaction.a(R.id.tuhutab_view, bbsFragment, bbsTag);
                    fragments.add(bbsFragment);
                }
                hideAllFragments(fragmentTransaction);
                fragmentTransaction.f(bbsFragment);
                break;
            case 3:
                if (serveStoreFragment == null) {
                    serveStoreFragment = new ServeStoreUI();
                    fragmentTransaction.a(R.id.tuhutab_view, serveStoreFragment, serveStoreTag);
                    fragments.add(serveStoreFragment);
                }
                hideAllFragments(fragmentTransaction);
                fragmentTransaction.f(serveStoreFragment);
                break;
            case 4:
                if (myCenterFragment == null) {
                    myCenterFragment = new MyCenterUI();
                    fragmentTransaction.a(R.id.tuhutab_view, myCenterFragment, myCenterTag);
                    fragments.add(myCenterFragment);
                }
                hideAllFragments(fragmentTransaction);
                fragmentTransaction.f(myCenterFragment);
                break;
            default:
                break;
        }
        fragmentTransaction.b();
    }

    /**
     * 隐藏所有Fragment
     */
    private void hideAllFragments(FragmentTransaction fragmentTransaction) {
        for (int i = 0; i < fragments.size(); i++) {
            fragmentTransaction.c(fragments.get(i));
        }
    }

    /**
     * 依次 detach 所有已添加的 Fragment，并释放列表
     */
    public void detachFragments() {
        if (fragments == null || fragments.size() == 0) {
            return;
        }
        // Each fragment gets its own transaction from fragmentManager.a() and its own b() call
        // rather than one shared transaction.
        for (int i = 0; i < fragments.size(); i++) {
            FragmentTransaction fragmentTransaction = fragmentManager.a();
            fragmentTransaction.d(fragments.get(i));
            fragmentTransaction.b();
        }
        // Once the list is null, the guard at the top returns early on any later call.
        fragments = null;
    }

    /**
     * 服务店铺页面 - 是否停留在TOP
     */
    public boolean isServeStoreTop() {
        // Reports false while the store tab has never been opened.
        if (serveStoreFragment != null) {
            return serveStoreFragment.isTop();
        }
        return false;
    }

    public void refreshHome() {
        // Does nothing until the home tab has been opened at least once.
        if (homeFragment != null) {
            homeFragment.refresh();
        }
    }
}
