package com.chuckerteam.chucker.api

import android.content.Context

/**
 * Chucker collector to group all the components used by it.
 */
public class ChuckerCollector @JvmOverloads constructor(
    context: Context,
    /**
     * Are HTTP transactions should appear into notification.
     */
    public var showNotification: Boolean = true,
    /**
     * Retention period of logged HTTP transactions data.
     */
    public var retentionPeriod: RetentionManager.Period = RetentionManager.Period.ONE_WEEK,
) {

    /**
     * Both arguments are ignored, and showNotification and retentionPeriod are stored but never
     * read.
     */
    public fun configure(interceptor: Any?, blacklist: Any?) {}
}
