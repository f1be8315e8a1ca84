/*
 * Supplies the generic type Gson needs to parse a cell's JSON into a nullable TabStoreBean.
 */
package cn.DorteMex.Activity.stores.list.cell

import cn.DorteMex.domain.store.bean.TabStoreBean
import com.google.gson.reflect.TypeToken

class TabStoreBeanTypeToken :
    TypeToken<TabStoreBean?>()
