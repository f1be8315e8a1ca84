/*
 * Gson type token that captures ArrayList<TabStoreBean> so a generic list can be parsed.
 */
package cn.DorteMex.Activity.stores.map

import cn.DorteMex.domain.store.bean.TabStoreBean

import com.google.gson.reflect.TypeToken

class TabStoreListTypeToken : TypeToken<ArrayList<TabStoreBean>>() {

}
