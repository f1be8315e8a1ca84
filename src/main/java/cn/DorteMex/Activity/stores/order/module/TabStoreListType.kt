/*
 * Gson type token for deserializing a list of tab store beans.
 */
package cn.DorteMex.Activity.stores.order.module

import cn.DorteMex.domain.store.bean.TabStoreBean
import com.google.gson.reflect.TypeToken

class TabStoreListType : TypeToken<List<TabStoreBean>>()
