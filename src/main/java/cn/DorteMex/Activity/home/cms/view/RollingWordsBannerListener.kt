/*
 * Connects a list of rolling search words to HomeTitleCarViewVer3. Each word shown is recorded
 * once in the view's exposeRollingWords list, together with its position. A click forwards the
 * word and its link to skipToSearch.
 */
package cn.DorteMex.Activity.home.cms.view

import cn.DorteMex.Activity.home.entity.RollingWords
import cn.DorteMex.Activity.home.view.VerticalBanner

internal class RollingWordsBannerListener(private val words : List<RollingWords?>?, private val ver : HomeTitleCarViewVer3 ) :
    VerticalBanner.BannerListener {
    override fun onItemShow(position: Int) {
        // The exposure list is created lazily on the first shown item.
        if (null == ver.exposeRollingWords) {
            ver.exposeRollingWords = ArrayList()
        }
        // Null lists, null entries and out-of-range positions record nothing.
        if (words != null && position >= 0 && position < words.size) {
            val banner = words[position]
            if (banner != null) {
                // The contains check stops a word from being added again when the banner cycles
                // back to it.
                if (!ver.exposeRollingWords!!.contains(banner)) {
                    banner.index = position
                    ver.exposeRollingWords!!.add(banner)
                }
            }
        }
    }

    override fun onItemSelected(position: Int) {
        //此处可判断用户是否有手动切换banner
    }

    override fun onItemClick(position: Int) {
        // Both values start empty, so an invalid position or a null entry still calls
        // skipToSearch, with two empty strings.
        var wordWord={""}.invoke()
        var wLink={""}.invoke()
        if (words != null && position >= 0 && position < words.size) {
            wordWord = words[position]?.word ?: ""
            wLink = words[position]?.link ?: ""
        }
        ver.skipToSearch(wordWord, wLink)
    }
}
