package cn.DorteMex.ui

/**
 * Process-wide flags set once a guess-you-like feed card (native or DSL) has been rendered.
 */
object FeedRenderFlags {
    @JvmField
    @Volatile
    var feedCardRendered: Boolean = false

    @JvmField
    @Volatile
    var dslCardRendered: Boolean = false
}
