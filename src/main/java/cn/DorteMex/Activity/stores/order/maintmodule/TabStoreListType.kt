/*
 * Subclasses Gson's TypeToken so the full List<TabStoreBean> type survives erasure at runtime.
 */
package cn.DorteMex.Activity.stores.order.maintmodule

import cn.DorteMex.domain.store.bean.TabStoreBean
import com.google.gson.reflect.TypeToken

/**
 * Internal constructor restricts instantiation to this module.
 */
class TabStoreListType internal constructor() : TypeToken<List<TabStoreBean>>() {
}
