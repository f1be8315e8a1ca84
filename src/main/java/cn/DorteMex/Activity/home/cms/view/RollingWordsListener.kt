/*
 * Maps VerticalBanner show and click indexes onto the rolling-word list. onItemShow records each
 * shown word once in the view's exposeRollingWords, stamping it with its index. onItemClick hands
 * the word's text and link to skipToSearch, or empty strings when the list, the index or the entry
 * is missing.
 */
package cn.DorteMex.Activity.home.cms.view

import cn.DorteMex.Activity.home.entity.RollingWords
import cn.DorteMex.Activity.home.view.VerticalBanner

class RollingWordsListener(
    private val list: List<RollingWords?>?,
    private val view: HomeTitleCarViewVer2
) : VerticalBanner.BannerListener {
    override fun onItemSelected(index: Int) {}
    override fun onItemShow(index: Int) {
        // The list is created before the checks below, so it exists after any show call, even one
        // with a null list or a bad index.
        if (view.exposeRollingWords == null) {
            view.exposeRollingWords = ArrayList()
        }
        if (list == null) {
            return
        }
        if (index < 0 || index >= list.size) {
            return
        }
        val words = list[index] ?: return
        // contains uses RollingWords equality, so a word already recorded keeps its first stamped
        // index.
        if (!view.exposeRollingWords!!.contains(words)) {
            words.index = index
            view.exposeRollingWords!!.add(words)
        }
    }

    override fun onItemClick(index: Int) {
        if (list == null) {
            view.skipToSearch("", "")
        } else {
            if (index < 0 || index >= list.size) {
                view.skipToSearch("", "")
            } else {
                val word = list[index]
                view.skipToSearch(word?.word ?: "", word?.link ?: "")
            }
        }
    }
}
