/*
 * Receives a loaded suggestion list together with the key it was fetched for.
 */
package cn.DorteMex.Activity.stores.search.mvp

import cn.DorteMex.Activity.stores.search.bean.KeyStoreSearchBean

interface SearchStoreView {
    fun onSearchStoreKeyList(keyList: KeyStoreSearchBean?, key: String)
}
