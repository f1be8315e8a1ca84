package com.chuckerteam.chucker.api

import android.content.Context
import android.content.Intent

/**
 * Exposed launcher for Chucker.
 */
public object ChuckerLauncher {
    /**
     * createIntent accepts these screen ids, but they do not change the Intent it returns.
     */
    public const val SCREEN_ID_1: Int = 1

    public const val SCREEN_ID_2: Int = 2

    /**
     * Fixed at false, so isEnabled never reports true.
     */
    private val enabled: Boolean = false

    /**
     * start, stop, setCollector and reset all return without doing anything.
     */
    @JvmStatic
    public fun start(context: Context) {}

    @JvmStatic
    public fun stop(context: Context) {}

    @JvmStatic
    public fun setCollector(collector: ChuckerCollector) {}

    @JvmStatic
    public fun reset() {}

    /**
     * @return whether Chucker is enabled; always false here.
     */
    public fun isEnabled(): Boolean = enabled

    /**
     * Returns an empty intent.
     */
    @JvmStatic
    public fun createIntent(context: Context, screen: Int): Intent = Intent()
}
