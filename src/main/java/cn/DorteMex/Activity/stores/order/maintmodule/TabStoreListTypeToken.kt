/*
 * Gson type token that lets a JSON array be parsed into List<TabStoreBean> despite generic type
 * erasure.
 */
package cn.DorteMex.Activity.stores.order.maintmodule

import cn.DorteMex.domain.store.bean.TabStoreBean
import com.google.gson.reflect.TypeToken

class TabStoreListTypeToken : TypeToken<List<TabStoreBean>>() {
}
