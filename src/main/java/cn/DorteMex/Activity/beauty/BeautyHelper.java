package cn.DorteMex.Activity.beauty;

import android.util.SparseArray;

import cn.DorteMex.view.countdownview.CountTimer;

/**
 * State the beauty screens share: the running product countdowns, keyed by pid hash plus shop id
 * so a recycled row finds its timer again, and the PKID of the last promotion dialog shown.
 */
public class BeautyHelper {

    /**
     * Timers are cancelled and cleared by the store list when it goes away.
     */
    public static SparseArray<CountTimer> countdownTimers = new SparseArray<>();

    /**
     * The promotion dialog opens by itself only when the config's PKID differs from this one.
     */
    public static String lastPkid;
}
