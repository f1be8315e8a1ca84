/*
 * Turns a tag tap in the survey's sub-option list into a checked-state toggle. It flips the tapped
 * sub-option of one option of the current question, refreshes the survey view's tag adapter and
 * posts that option's SubOptionData as CHOOSE_DATA through the view's cell. The question is read
 * through an AtomicReference on every use, so a question swapped into the reference later is the
 * one changed.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.view

import cn.DorteMex.Activity.OrderInfoAction.bean.NpsQuestionInfo
import cn.DorteMex.Activity.OrderInfoAction.bean.SubOptionData
import cn.DorteMex.Activity.OrderInfoAction.ui.module.OrderDetailNpsModule
import cn.DorteMex.Activity.search.adapter.OnSearchTagClickListener
import cn.DorteMex.Activity.search.bean.HotWord
import cn.DorteMex.Activity.search.bean.SearchKey

import java.util.concurrent.atomic.AtomicReference

/**
 * One listener serves one option, chosen by optionIndex, of whatever question the reference holds
 * when a tap happens.
 */
class TagListener internal constructor(
    private val questionRef: AtomicReference<NpsQuestionInfo?>,
    private val optionIndex: Int,
    private val orderDetailNpsView: OrderDetailNpsView
) : OnSearchTagClickListener {
    override fun clickHotAndCategoryTag(hotWord: HotWord?, position: Int, trackId: String?) {
        // A null question, option list, subOption or info list, or an empty list, makes the tap do
        // nothing at all.
        questionRef.get()?.npsOptions?.get(optionIndex)?.subOption?.subOptionInfos?.let { it1 ->
            if (!it1.isEmpty()) {
                // toggle the checked state of the tapped sub option
                (0 until it1.size).forEach {
                    // Only the entry equal to position is flipped: null or false becomes true, and
                    // true becomes false. A position outside the list flips nothing but still
                    // refreshes and posts.
                    if (it == position) {
                        questionRef.get()?.npsOptions?.get(optionIndex)?.subOption?.subOptionInfos?.get(it)?.let {
                            it.check = !(it.check == true)
                        }
                    }
                }
                orderDetailNpsView.mTagAdapter?.notifyDataChanged()
                // The whole SubOptionData is posted, so observers get every sub-option's check
                // state, not just the tapped one.
                orderDetailNpsView.basecell?.postLiveData(OrderDetailNpsModule.CHOOSE_DATA, SubOptionData::class.java, questionRef.get()?.npsOptions?.get(optionIndex)?.subOption)
            }
        }
    }

    /**
     * Tap history callbacks have no role in the survey, so they do nothing.
     */
    override fun clickHistoryTag(searchKey: SearchKey?, position: Int) {
    }

    override fun removeHistoryTag(searchKey: SearchKey?, position: Int) {
    }

}
