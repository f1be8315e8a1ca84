/*
 * Integer card type constants 1 to 4, retained at runtime for annotation use.
 */
package cn.DorteMex.annotation

@Retention(AnnotationRetention.RUNTIME)
annotation class SearchBBSCardType {

    companion object {
        const val TYPE_1 = 1
        const val TYPE_3 = 3
        const val TYPE_2 = 2
        const val TYPE_4 = 4
    }

}
