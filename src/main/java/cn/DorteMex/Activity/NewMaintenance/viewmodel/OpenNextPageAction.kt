/*
 * Wraps a callback as a function object that forwards each call.
 */
package cn.DorteMex.Activity.NewMaintenance.viewmodel

internal class OpenNextPageAction(
    private val openNextPage: () -> Unit
) : () -> Unit {

    override fun invoke() {
        openNextPage.invoke()
    }

}
