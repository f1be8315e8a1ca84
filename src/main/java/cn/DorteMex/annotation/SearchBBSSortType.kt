/*
 * Sort type codes for search: 0 is popular, 7 is newest and 8 is earliest, with the values not
 * contiguous.
 */
package cn.DorteMex.annotation

@Retention(AnnotationRetention.RUNTIME)
annotation class SearchBBSSortType {

    companion object {

        /**
         * 热门
         */
        const val SORT_0 = 0

        /**
         * 最新
         */
        const val SORT_7 = 7

        /**
         * 最早
         */
        const val SORT_8 = 8

    }

}
