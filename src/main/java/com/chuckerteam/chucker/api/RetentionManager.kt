package com.chuckerteam.chucker.api

import android.content.Context

/**
 * Retention settings are accepted but never stored, so collected data is never removed.
 */
class RetentionManager @JvmOverloads constructor(
    context: Context,
    retentionPeriod: Any? = null,
) {

    enum class Period {
        /**
         * Keep collected data for the last hour only.
         */
        ONE_HOUR,

        /**
         * Keep collected data for the last day only.
         */
        ONE_DAY,

        /**
         * Keep collected data for the last week only.
         */
        ONE_WEEK,

        /**
         * Keep collected data indefinitely.
         */
        FOREVER
    }

    /**
     * Does nothing, so the chosen Period has no effect.
     */
    @Synchronized
    fun applyRetention() {}
}
