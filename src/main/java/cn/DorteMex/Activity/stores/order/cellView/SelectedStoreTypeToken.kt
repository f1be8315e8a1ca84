/*
 * Gives Gson the TabStoreBean type for reading the "selectedStore" JSON.
 */
package cn.DorteMex.Activity.stores.order.cellView

import cn.DorteMex.domain.store.bean.TabStoreBean

import com.google.gson.reflect.TypeToken

class SelectedStoreTypeToken : TypeToken<TabStoreBean?>() {

}
