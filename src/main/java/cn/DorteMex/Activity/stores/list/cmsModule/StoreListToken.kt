/*
 * Captures ArrayList<TabStoreBean?> for Gson, so both the list and its elements may be null.
 */
package cn.DorteMex.Activity.stores.list.cmsModule

import cn.DorteMex.domain.store.bean.TabStoreBean
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class StoreListToken :
    TypeToken<ArrayList<TabStoreBean?>?>()
