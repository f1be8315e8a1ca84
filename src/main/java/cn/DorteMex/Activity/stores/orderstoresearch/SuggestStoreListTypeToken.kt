/*
 * Gives Gson the generic type ArrayList of TabStoreBean, which is otherwise erased, for
 * deserializing suggested store lists.
 */
package cn.DorteMex.Activity.stores.orderstoresearch

import cn.DorteMex.domain.store.bean.TabStoreBean

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class SuggestStoreListTypeToken internal constructor() : TypeToken<ArrayList<TabStoreBean>>()
