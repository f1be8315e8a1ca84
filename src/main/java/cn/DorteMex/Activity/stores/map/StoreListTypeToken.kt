/*
 * Carries the generic type ArrayList<TabStoreBean> so Gson can deserialize store lists.
 */
package cn.DorteMex.Activity.stores.map

import cn.DorteMex.domain.store.bean.TabStoreBean

import com.google.gson.reflect.TypeToken

class StoreListTypeToken internal constructor() :
    TypeToken<ArrayList<TabStoreBean>>()
