/*
 * Captures ArrayList<TabStoreBean> as a full generic type, letting Gson deserialize lists despite
 * erasure.
 */
package cn.DorteMex.Activity.stores.list.cmsModule

import cn.DorteMex.domain.store.bean.TabStoreBean

import com.google.gson.reflect.TypeToken

class TabStoreListTypeToken internal constructor() : TypeToken<ArrayList<TabStoreBean>>()
