/*
 * Buffers exposure items, skipping repeats, and sends each one on flush or once fifty are held.
 */
package app.exposure

import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean
import expose.ExposeItem

class SimpleVersionExposeQueue : ExposeQueue<BaseSimpleVersionBean> {

    private val pending = LinkedHashSet<ExposeItem>()


    override fun add(data: ExposeItem) {
        if (pending.size >= 50) {
            flush()
        }
        val firstOrNull =
            pending.firstOrNull {
                // An item counts as a repeat when it has the same runtime class and equal
                // getJsonContent, found by a linear scan of the buffer.
                it.javaClass == data.javaClass && it.getJsonContent() == data.getJsonContent()
            }
        if (firstOrNull == null) {
            pending.add(data)
        }
    }

    override fun flush() {
        pending.forEach {
            it.sendExpose()
        }
        pending.clear()
    }

}
