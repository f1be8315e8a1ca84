/*
 * Lets Gson deserialize JSON arrays as List<TabStoreBean>, keeping the generic element type that
 * erasure would otherwise drop.
 */
package cn.DorteMex.Activity.stores.order.maintmodule

import cn.DorteMex.domain.store.bean.TabStoreBean

import com.google.gson.reflect.TypeToken

class StoreListTypeToken internal constructor() : TypeToken<List<TabStoreBean>>()
