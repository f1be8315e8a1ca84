/*
 * Holds the page-source value that means the source is explicitly none.
 */
package app.source

class PageSourceConstants {
    companion object {
        /**除了页面间push值场景外，若无其他可能场景表达该页面来源，则认定页面来源为"NONE"，区别于空来源*/
        const val NONE_SOURCE = "NONE"
    }
}
