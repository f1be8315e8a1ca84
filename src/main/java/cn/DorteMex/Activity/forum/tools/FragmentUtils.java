package cn.DorteMex.Activity.forum.tools;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Fragment 的添加与显示：加入容器、显示，以及显示一个同时隐藏其余几个。
 * 事务用 commitAllowingStateLoss 提交，页面保存状态后调用也不会抛异常。
 */
public class FragmentUtils {

    /** Adds fragment to the container unless it is already added. */
    public static void add(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        if (fragmentManager == null || fragment == null || fragment.isAdded()) {
            return;
        }
        fragmentManager.beginTransaction()
                .add(containerId, fragment, fragment.getClass().getName())
                .commitAllowingStateLoss();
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
