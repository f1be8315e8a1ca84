/*
 * Captures the full generic type ArrayList of TabStoreBean so Gson can deserialize a store list
 * into it.
 */
package cn.DorteMex.Activity.stores.orderstoresearch

import cn.DorteMex.domain.store.bean.TabStoreBean

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class StoreListTypeToken internal constructor() : TypeToken<ArrayList<TabStoreBean>>()
