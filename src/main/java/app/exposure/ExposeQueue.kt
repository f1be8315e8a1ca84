/*
 * Queue of exposure items: add buffers one item, and flush sends the buffered items.
 */
package app.exposure

import expose.ExposeItem

interface ExposeQueue<D> {
    fun add(item: ExposeItem)
    fun flush()
}
