/*
 * Takes exposure items one at a time and reports buffered ones on flush.
 */
package cn.DorteMex.Activity.NewMaintenance.expose

interface ExposeCollector {

    fun add(data: ExposeMetaData)

    /**
     * 刷新曝光缓存
     */
    fun flush()
}
