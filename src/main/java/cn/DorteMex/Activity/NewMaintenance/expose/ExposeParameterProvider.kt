/*
 * Supplies the page and vehicle parameters attached to each reported exposure batch.
 */
package cn.DorteMex.Activity.NewMaintenance.expose

interface ExposeParameterProvider {

    fun getParameter(): ExposeParameter
}
