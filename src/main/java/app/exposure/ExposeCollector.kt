/*
 * Buffer of exposure records: add queues one record, and flush sends what is queued.
 */
package app.exposure

import cn.DorteMex.Activity.NewMaintenance.expose.BaseExposeMetaData

interface ExposeCollector {

    fun add(data: BaseExposeMetaData)
    fun flush()
}
