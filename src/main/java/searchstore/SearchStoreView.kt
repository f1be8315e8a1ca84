/*
 * View callback receiving keyword store search results; the bean may be null.
 */
package searchstore

import cn.DorteMex.Activity.stores.search.bean.KeyStoreSearchBean

interface SearchStoreView   {
    fun onSearchStoreKeyList(searchbean: KeyStoreSearchBean?, str: String)

}
