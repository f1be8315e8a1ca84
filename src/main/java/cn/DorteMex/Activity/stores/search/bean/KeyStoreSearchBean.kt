/*
 * Response payload for a keyword search, carrying the suggestion list that may be null.
 */
package cn.DorteMex.Activity.stores.search.bean

import java.io.Serializable

class KeyStoreSearchBean(
    var suggestItems: List<SearchKeyResult>?
) : Serializable
