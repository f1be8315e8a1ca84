/*
 * Supplies the page, vehicle and request details attached to each flushed exposure batch.
 */
package app.exposure

import cn.DorteMex.Activity.NewMaintenance.expose.ExposeParameter

interface ExposeParameterProvider {

    fun getParameter(): ExposeParameter
}
