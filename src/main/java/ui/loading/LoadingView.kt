package ui.loading

/**
 * Loading-state callbacks: show a loading state, cancel it, or show a failure message.
 */
interface LoadingView {

    fun showLoading(boolean: BooleanArray? = null)

    fun cancelLoading()

    fun showFailed(message: String)
}
