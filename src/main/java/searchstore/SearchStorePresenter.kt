/*
 * loadKeyList starts a keyword store search; onSearchKeyResult receives the possibly null result
 * with its keyword.
 */
package searchstore

import cn.DorteMex.Activity.stores.search.bean.KeyStoreSearchBean
import cn.DorteMex.domain.PriviRaDetailModel

interface SearchStorePresenter {

    fun loadKeyList(str: String, model: PriviRaDetailModel?)

    /**
     * 根据关键词查询门店返回值
     */
    fun onSearchKeyResult(bean: KeyStoreSearchBean?, str: String)
}
