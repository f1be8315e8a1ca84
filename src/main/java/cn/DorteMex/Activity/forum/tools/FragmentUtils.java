package cn.DorteMex.Activity.forum.tools;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment 的添加与显示：加入容器、显示，以及显示一个同时隐藏其余几个。
 * 事务用 commitAllowingStateLoss 提交，页面保存状态后调用也不会抛异常。
 */
public class FragmentUtils {

    /** A fragment that handles the back click itself; returns true when it consumed it. */
    public interface ClickCallback {
        boolean onBackClick();
    }

    /** Added fragments that implement ClickCallback, newest last. */
    private static final List<ClickCallback> CALLBACKS = new ArrayList<>();

    /** Adds fragment to the container unless it is already added. */
    public static void add(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        if (fragmentManager == null || fragment == null || fragment.isAdded()) {
            return;
        }
        fragmentManager.beginTransaction()
                .add(containerId, fragment, fragment.getClass().getName())
                .commitAllowingStateLoss();
        addCallback(fragment);
    }

    /** Adds fragment to the container; same as {@link #add(FragmentManager, Fragment, int)}. */
    public static void showFragment(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        add(fragmentManager, fragment, containerId);
    }

    /**
     * Adds fragment to the container in one transaction, hidden when isHide, and puts the
     * transaction on the back stack when isAddStack, so back returns to the screen before it.
     */
    public static void showFragment(FragmentManager fragmentManager, Fragment fragment, int containerId,
                                    boolean isHide, boolean isAddStack) {
        if (fragmentManager == null || fragment == null || fragment.isAdded()) {
            return;
        }
        String tag = fragment.getClass().getName();
        FragmentTransaction transaction = fragmentManager.beginTransaction().add(containerId, fragment, tag);
        if (isHide) {
            transaction.hide(fragment);
        }
        if (isAddStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
        addCallback(fragment);
    }

    /**
     * Replaces what the container shows with fragment, hidden when isHide, and puts the
     * transaction on the back stack when isAddStack.
     */
    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment, int containerId,
                                       boolean isHide, boolean isAddStack) {
        if (fragmentManager == null || fragment == null) {
            return;
        }
        String tag = fragment.getClass().getName();
        FragmentTransaction transaction = fragmentManager.beginTransaction().replace(containerId, fragment, tag);
        if (isHide) {
            transaction.hide(fragment);
        }
        if (isAddStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
        addCallback(fragment);
    }

    /** Removes every fragment of the manager and forgets their back-click callbacks. */
    public static void clearFragments(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments.isEmpty()) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.remove(fragment);
                if (fragment instanceof ClickCallback) {
                    removeCallback((ClickCallback) fragment);
                }
            }
        }
        transaction.commitAllowingStateLoss();
    }

    private static void addCallback(Fragment fragment) {
        if (fragment instanceof ClickCallback && !CALLBACKS.contains(fragment)) {
            CALLBACKS.add((ClickCallback) fragment);
        }
    }

    /** Forgets the callback, as a fragment does when its view goes. */
    public static void removeCallback(ClickCallback callback) {
        CALLBACKS.remove(callback);
    }

    public static void show(Fragment fragment) {
        showHide(fragment);
    }

    /** Shows fragment and hides the others given, in one transaction of its fragment manager. */
    public static void showHide(Fragment show, Fragment... hide) {
        if (show == null) {
            return;
        }
        FragmentManager fragmentManager = show.getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction().show(show);
        if (hide != null) {
            for (Fragment fragment : hide) {
                if (fragment != null && fragment != show && fragment.getFragmentManager() == fragmentManager) {
                    transaction.hide(fragment);
                }
            }
        }
        transaction.commitAllowingStateLoss();
    }
}
