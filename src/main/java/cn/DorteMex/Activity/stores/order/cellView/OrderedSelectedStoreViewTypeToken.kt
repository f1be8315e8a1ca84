/*
 * Same TabStoreBean capture as its sibling token; Gson reads the type from this subclass's generic
 * superclass.
 */
package cn.DorteMex.Activity.stores.order.cellView

import cn.DorteMex.domain.store.bean.TabStoreBean
import com.google.gson.reflect.TypeToken

internal class OrderedSelectedStoreViewTypeToken : TypeToken<TabStoreBean?>()
