/*
 * Renders an order's satisfaction survey and reports the user's choices through the owning cell's
 * live data. The survey has five score icons, a label, a free-text box with a 200-character
 * counter, optional reason tags, a submit button and a cancel icon. The cell lifecycle drives it:
 * cellInitialized stores the cell and the survey entity, then postBindView fills the title and
 * success text, reads the order id and wires every listener. Tapping icon n calls changeStatus(n -
 * 1), which redraws the icons, texts and tags from the option at that index and posts the new
 * score under CHOOSE_POSITION. Submit posts the typed text under CHOOSE_MESSAGE and cancel posts
 * NPS_DISMISS, so the score and the message travel as separate events.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.view

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import support.util.common.helper.BundleHelper

import cn.DorteMex.Activity.OrderInfoAction.adapter.QuestionTagAdapter
import cn.DorteMex.Activity.OrderInfoAction.bean.NpsOptionEntity
import cn.DorteMex.Activity.OrderInfoAction.bean.NpsQuestionInfo
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDeatilMessageData
import cn.DorteMex.Activity.OrderInfoAction.ui.cell.OrderDetailNpsCell
import cn.DorteMex.Activity.OrderInfoAction.ui.module.OrderDetailNpsModule
import cn.DorteMex.Activity.OrderInfoAction.ui.page.OrderInfoDetailPage
import cn.DorteMex.Activity.order.track.OrderTrackUtil
import cn.DorteMex.Activity.search.adapter.TagFlowLayout
import cn.DorteMex.android.R
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.view.textview.IconFontTextView

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener

import java.util.concurrent.atomic.AtomicReference

import org.json.JSONArray

/**
 * @Description 订单详情NPS评价
 */
class OrderDetailNpsView(context: Context?) : LinearLayout(context), CellLifecycleListener {
    /**
     * Set by initView; because the layout is inflated with this view as root, the value stored is
     * this view itself.
     */
    private var itemView: View? = null

    /**
     * Read from the page's live data in postBindView and sent with each score-tap tracking event;
     * stays null until then, or when the page holds no order data.
     */
    private var orderId: String? = null

    /**
     * Index of the score shown as selected, 0 to 4; starts at -1 so the first tap on any icon
     * passes the change check in changeStatus.
     */
    private var currentPosition: Int = -1

    /**
     * Text captured from the edit box when submit is pressed, then posted under CHOOSE_MESSAGE.
     */
    private var editMessage: String = ""

    /**
     * Cell this view belongs to, set in cellInitialized; the score, message and dismiss events are
     * all posted through it.
     */
    var basecell: BaseCell<*, *>? = null

    /**
     * Rebuilt on each score change so that its tag listener carries the newly chosen index.
     */
    var mTagAdapter: QuestionTagAdapter? = null

    /**
     * Survey data taken from an OrderDetailNpsCell; postBindView does nothing while it is null.
     */
    private var npsOptionEntity: NpsOptionEntity? = null

    /**
     * Watcher currently on the edit box, kept so the next bind can remove it before adding its
     * own.
     */
    private var textWatcher: TextWatcher? = null

    init {
        // Inflation happens at construction, so every findViewById in the lifecycle callbacks
        // finds the layout's views.
        initView()
    }


    /**
     * Inflates the survey layout and attaches it as this view's children.
     */
    fun initView() {
        itemView = inflate(context, R.layout.layout_order_nps, this)

    }


    /**
     * Applies a score. It records a tracking event on every call. Only if the score differs from
     * the current one does it reveal the label, text area and submit button, rebuild the tag
     * adapter, and update icons, texts and tags for that index before storing and posting it.
     * Example: after a tap on icon 3 (index 2), a second tap on icon 3 only tracks again, while a
     * tap on icon 5 redraws everything for index 4. Indexes outside 0 to 4 still store and post
     * the value but change nothing beyond the three widgets made visible.
     */
    private fun changeStatus(selectPosition: Int) {
        // Fired before the change check, so repeated taps on the already chosen score are still
        // tracked; orderId is null if postBindView has not read it.
        OrderTrackUtil.trackClickElement(
            "order_satisfaction",
            orderId, JSONArray(),
            "a1.b12.c355.clickElement"
        )
        if (currentPosition != selectPosition) {
            // These three stay visible once shown; nothing in this view hides them again.
            findViewById<TextView>(R.id.txt_hint1).visibility = VISIBLE
            findViewById<LinearLayout>(R.id.complaint_return_describe_match).visibility = VISIBLE
            findViewById<Button>(R.id.complaint_return_btn).visibility = VISIBLE
            // shared with the tag listener, which reads the question info of the selected score
            val questionInfo = AtomicReference<NpsQuestionInfo?>(npsOptionEntity?.npsQuestionInfo)
            // The new adapter is attached to the tag layout only when the chosen option has tags;
            // otherwise the layout keeps whatever adapter it had and is just hidden.
            mTagAdapter = QuestionTagAdapter(context, TagListener(questionInfo, selectPosition, this))

            // Each branch reads npsOptions at the same index as the score, so the server list is
            // expected to hold the five options in ascending order. getOrNull yields null when the
            // list is shorter than index + 1, so a missing option falls back to the built-in texts.
            when (selectPosition) {
                // Score 0: only the first icon gets the select drawable. let is called without a
                // safe call, so a null chain reaches TextUtils.isEmpty, which treats null as empty
                // and picks the built-in label or hint.
                0 -> {
                    findViewById<TextView>(R.id.txt_hint1).text =
                        questionInfo.get()?.npsOptions?.getOrNull(0)?.optionValue.let { if (TextUtils.isEmpty(it)) "非常不满意" else it }
                    findViewById<EditText>(R.id.complaint_return_edit).hint =
                        questionInfo.get()?.npsOptions?.getOrNull(0)?.subQuestion?.questionName.let { if (TextUtils.isEmpty(it)) "请填写您不满意的主要原因：" else it }
                    BundleHelper.loadDrawable(
                        context, cn.dortemex.kf.R.drawable.icon_ordertail_nps_code_select, findViewById<ImageView>(
                            R.id.icon_code1
                        )
                    )
                    BundleHelper.loadDrawable(
                        context, cn.dortemex.kf.R.drawable.icon_ordertail_nps_code_unselect, findViewById<ImageView>(
                            R.id.icon_code2
                        )
                    )
                    BundleHelper.loadDrawable(
                        context, cn.dortemex.kf.R.drawable.icon_ordertail_nps_code_unselect, findViewById<ImageView>(
                            R.id.icon_code3
                        )
                    )
                    BundleHelper.loadDrawable(
                        context, cn.dortemex.kf.R.drawable.icon_ordertail_nps_code_unselect, findViewById<ImageView>(
                            R.id.icon_code4
                        )
                    )
                    BundleHelper.loadDrawable(
                        context, cn.dortemex.kf.R.drawable.icon_ordertail_nps_code_unselect, findViewById<ImageView>(
                            R.id.icon_code5
                        )
                    )

                    // The sub-option drives the reason section. With no sub-option, both the
                    // reason title and the tags are hidden. With one, the title shows only when
                    // its name is non-empty, and the tags only when its list has entries.
                    val subOption = questionInfo.get()?.npsOptions?.getOrNull(0)?.subOption
                    if (subOption != null) {
                        if (!TextUtils.isEmpty(subOption.questionName)) {
                            findViewById<TextView>(R.id.txt_hint_destail).visibility = VISIBLE
                            findViewById<TextView>(R.id.txt_hint_destail).text = subOption.questionName
                        } else {
                            findViewById<TextView>(R.id.txt_hint_destail).visibility = GONE
                        }
                        val subOptionInfos = subOption.subOptionInfos
                        if (subOptionInfos != null && subOptionInfos.isNotEmpty()) {
                            findViewById<TagFlowLayout>(R.id.tag_reason).visibility = VISIBLE
                            var tagCount = subOptionInfos.size
                            if (tagCount > 0) {
                                for (count in 0 until tagCount) {
                                    // Clears every tag's check flag. The entity is kept across
                                    // score changes, so without this, tags picked before switching
                                    // away would still carry check = true on return to this score.
                                    subOptionInfos.getOrNull(count)?.check = false
                                }
                            }
                            // Hands this option's tag list, flags just cleared, to the adapter
                            // built above, whose listener carries index 0.
                            mTagAdapter?.setData(subOptionInfos)
                            findViewById<TagFlowLayout>(R.id.tag_reason).setTagAdapter(mTagAdapter)

                        } else {
                            // A sub-option whose tag list is null or empty hides only the tags;
                            // its title may still show.
                            findViewById<TagFlowLayout>(R.id.tag_reason).visibility = GONE
                        }

                    } else {
                        findViewById<TextView>(R.id.txt_hint_destail).visibility = GONE
                        findViewById<TagFlowLayout>(R.id.tag_reason).visibility = GONE
                    }


                }
                // Score 1: the first two icons are selected. The fallback texts cover a missing
                // option, label or prompt.
                1 -> {
                    findViewById<TextView>(R.id.txt_hint1).text =
                        questionInfo.get()?.npsOptions?.getOrNull(1)?.optionValue.let { if (TextUtils.isEmpty(it)) "不满意" else it }
                    findViewById<EditText>(R.id.complaint_return_edit).hint =
                        questionInfo.get()?.npsOptions?.getOrNull(1)?.subQuestion?.questionName.let { if (TextUtils.isEmpty(it)) "请填写您打不满意的最主要原因：" else it }
                    // Icons 1 and 2 get the select drawable, icons 3 to 5 the unselect one; all
                    // five are set on every change, so nothing from the previous score remains.
                    BundleHelper.loadDrawable(
                        context, cn.dortemex.kf.R.drawable.icon_ordertail_nps_code_select, findViewById<ImageView>(
                            R.id.icon_code1
                        )
                    )
                    BundleHelper.loadDrawable(
                        context, cn.dortemex.kf.R.drawable.icon_ordertail_nps_code_select, findViewById<ImageView>(
                            R.id.icon_code2
                        )
                    )

                    BundleHelper.loadDrawable(
                        context, cn.dortemex.kf.R.drawable.icon_ordertail_nps_code_unselect, findViewById<ImageView>(
                            R.id.icon_code3
                        )
                    )
                    BundleHelper.loadDrawable(
                        context, cn.dortemex.kf.R.drawable.icon_ordertail_nps_code_unselect, findViewById<ImageView>(
                            R.id.icon_code4
                        )
                    )
                    BundleHelper.loadDrawable(
                        context, cn.dortemex.kf.R.drawable.icon_ordertail_nps_code_unselect, findViewById<ImageView>(
                            R.id.icon_code5
                        )
                    )

                    // Reason section for index 1 follows the same rules as for index 0: title only
                    // with a non-empty name, tags only with a non-empty list.
                    val subOption = questionInfo.get()?.npsOptions?.getOrNull(1)?.subOption
                    if (subOption != null) {
                        if (!TextUtils.isEmpty(subOption.questionName)) {
                            findViewById<TextView>(R.id.txt_hint_destail).visibility = VISIBLE
                            findViewById<TextView>(R.id.txt_hint_destail).text = subOption.questionName
                        } else {
                            findViewById<TextView>(R.id.txt_hint_destail).visibility = GONE
                        }
                        val subOptionInfos = subOption.subOptionInfos
                        if (subOptionInfos != null && subOptionInfos.isNotEmpty()) {
                            findViewById<TagFlowLayout>(R.id.tag_reason).visibility = VISIBLE
                            var tagCount = subOptionInfos.size
                            if (tagCount > 0) {
                                for (count in 0 until tagCount) {
                                    // Resets option 1's tags for the same reason as in the score 0
                                    // branch.
                                    subOptionInfos.getOrNull(count)?.check = false
                                }
                            }
                            mTagAdapter?.setData(subOptionInfos)
                            findViewById<TagFlowLayout>(R.id.tag_reason).setTagAdapter(mTagAdapter)

                        } else {
                            findViewById<TagFlowLayout>(R.id.tag_reason).visibility = GONE
                        }

                    } else {
                        findViewById<TextView>(R.id.txt_hint_destail).visibility = GONE
                        findViewById<TagFlowLayout>(R.id.tag_reason).visibility = GONE
                    }


                }
                // Score 2: the first three icons are selected. A missing index 2 uses the defaults.
                2 -> {
                    // Example: with three options from the server, index 2 exists, so its
                    // optionValue is shown unless empty; with only two, getOrNull(2) is null and
                    // the built-in label and hint are used.
                    findViewById<TextView>(R.id.txt_hint1).text =
                        questionInfo.get()?.npsOptions?.getOrNull(2)?.optionValue.let { if (TextUtils.isEmpty(it)) "一般" else it }
                    findViewById<EditText>(R.id.complaint_return_edit).hint =
                        questionInfo.get()?.npsOptions?.getOrNull(2)?.subQuestion?.questionName.let { if (TextUtils.isEmpty(it)) "请填写您打一般的最主要原因：" else it }
                    BundleHelper.loadDrawable(
                        context, cn.dortemex.kf.R.drawable.icon_ordertail_nps_code_select, findViewById<ImageView>(
                            R.id.icon_code1
                        )
                    )
                    BundleHelper.loadDrawable(
                        context, cn.dortemex.kf.R.drawable.icon_ordertail_nps_code_select, findViewById<ImageView>(
                            R.id.icon_code2
                        )
                    )
                    BundleHelper.loadDrawable(
                        context, cn.dortemex.kf.R.drawable.icon_ordertail_nps_code_select, findViewById<ImageView>(
                            R.id.icon_code3
                        )
                    )
                    BundleHelper.loadDrawable(
                        context, cn.dortemex.kf.R.drawable.icon_ordertail_nps_code_unselect, findViewById<ImageView>(
                            R.id.icon_code4
                        )
                    )
                    BundleHelper.loadDrawable(
                        context, cn.dortemex.kf.R.drawable.icon_ordertail_nps_code_unselect, findViewById<ImageView>(
                            R.id.icon_code5
                        )
                    )
                    // Reason title and tags for index 2, shown or hidden under the same rules as
                    // the other scores.
                    val subOption = questionInfo.get()?.npsOptions?.getOrNull(2)?.subOption
                    if (subOption != null) {
                        if (!TextUtils.isEmpty(subOption.questionName)) {
                            findViewById<TextView>(R.id.txt_hint_destail).visibility = VISIBLE
                            findViewById<TextView>(R.id.txt_hint_destail).text = subOption.questionName
                        } else {
                            findViewById<TextView>(R.id.txt_hint_destail).visibility = GONE
                        }
                        val subOptionInfos = subOption.subOptionInfos
                        if (subOptionInfos != null && subOptionInfos.isNotEmpty()) {
                            findViewById<TagFlowLayout>(R.id.tag_reason).visibility = VISIBLE
                            var tagCount = subOptionInfos.size
                            if (tagCount > 0) {
                                for (count in 0 until tagCount) {
                                    // Clears check flags on option 2's tags before they are handed
                                    // to the new adapter.
                                    subOptionInfos.getOrNull(count)?.check = false
                                }
                            }
                            mTagAdapter?.setData(subOptionInfos)
                            findViewById<TagFlowLayout>(R.id.tag_reason).setTagAdapter(mTagAdapter)

                        } else {
                            findViewById<TagFlowLayout>(R.id.tag_reason).visibility = GONE
                        }

                    } else {
                        findViewById<TextView>(R.id.txt_hint_destail).visibility = GONE
                        findViewById<TagFlowLayout>(R.id.tag_reason).visibility = GONE
                    }


                }
                // Score 3: the first four icons are selected. A missing index 3 uses the defaults.
                3 -> {
                    // The label and hint lookups are independent, so a non-empty optionValue for
                    // option 3 is shown even when its prompt falls back to the built-in hint.
                    findViewById<TextView>(R.id.txt_hint1).text =
                        questionInfo.get()?.npsOptions?.getOrNull(3)?.optionValue.let { if (TextUtils.isEmpty(it)) "满意" else it }
                    findViewById<EditText>(R.id.complaint_return_edit).hint =
                        questionInfo.get()?.npsOptions?.getOrNull(3)?.subQuestion?.questionName.let { if (TextUtils.isEmpty(it)) "请填写您打满意的最主要原因：" else it }
                    BundleHelper.loadDrawable(
                        context, cn.dortemex.kf.R.drawable.icon_ordertail_nps_code_select, findViewById<ImageView>(
                            R.id.icon_code1
                        )
                    )
                    BundleHelper.loadDrawable(
                        context, cn.dortemex.kf.R.drawable.icon_ordertail_nps_code_select, findViewById<ImageView>(
                            R.id.icon_code2
                        )
                    )
                    BundleHelper.loadDrawable(
                        context, cn.dortemex.kf.R.drawable.icon_ordertail_nps_code_select, findViewById<ImageView>(
                            R.id.icon_code3
                        )
                    )
                    BundleHelper.loadDrawable(
                        context, cn.dortemex.kf.R.drawable.icon_ordertail_nps_code_select, findViewById<ImageView>(
                            R.id.icon_code4
                        )
                    )
                    // Only icon 5 stays unselected for this score.
                    BundleHelper.loadDrawable(
                        context, cn.dortemex.kf.R.drawable.icon_ordertail_nps_code_unselect, findViewById<ImageView>(
                            R.id.icon_code5
                        )
                    )
                    // Reason section for index 3, with the title and tags each shown only when
                    // present.
                    val subOption = questionInfo.get()?.npsOptions?.getOrNull(3)?.subOption
                    if (subOption != null) {
                        if (!TextUtils.isEmpty(subOption.questionName)) {
                            findViewById<TextView>(R.id.txt_hint_destail).visibility = VISIBLE
                            findViewById<TextView>(R.id.txt_hint_destail).text = subOption.questionName
                        } else {
                            findViewById<TextView>(R.id.txt_hint_destail).visibility = GONE
                        }
                        val subOptionInfos = subOption.subOptionInfos
                        if (subOptionInfos != null && subOptionInfos.isNotEmpty()) {
                            findViewById<TagFlowLayout>(R.id.tag_reason).visibility = VISIBLE
                            var tagCount = subOptionInfos.size
                            if (tagCount > 0) {
                                for (count in 0 until tagCount) {
                                    // Clears check flags on option 3's tags so a return to this
                                    // score starts with none checked.
                                    subOptionInfos.getOrNull(count)?.check = false
                                }
                            }
                            mTagAdapter?.setData(subOptionInfos)
                            findViewById<TagFlowLayout>(R.id.tag_reason).setTagAdapter(mTagAdapter)

                        } else {
                            findViewById<TagFlowLayout>(R.id.tag_reason).visibility = GONE
                        }

                    } else {
                        findViewById<TextView>(R.id.txt_hint_destail).visibility = GONE
                        findViewById<TagFlowLayout>(R.id.tag_reason).visibility = GONE
                    }


                }
                // Score 4: all five icons are selected. A missing index 4 falls back to the
                // built-in texts.
                4 -> {
                    // Both texts come from option 4, the highest index read; entries after index 4
                    // in the server list are never used.
                    findViewById<TextView>(R.id.txt_hint1).text =
                        questionInfo.get()?.npsOptions?.getOrNull(4)?.optionValue.let { if (TextUtils.isEmpty(it)) "非常满意" else it }
                    findViewById<EditText>(R.id.complaint_return_edit).hint =
                        questionInfo.get()?.npsOptions?.getOrNull(4)?.subQuestion?.questionName.let { if (TextUtils.isEmpty(it)) "请填写您打非常满意的最主要原因：" else it }
                    // Every icon gets the select drawable for the top score.
                    BundleHelper.loadDrawable(
                        context, cn.dortemex.kf.R.drawable.icon_ordertail_nps_code_select, findViewById<ImageView>(
                            R.id.icon_code1
                        )
                    )
                    BundleHelper.loadDrawable(
                        context, cn.dortemex.kf.R.drawable.icon_ordertail_nps_code_select, findViewById<ImageView>(
                            R.id.icon_code2
                        )
                    )
                    BundleHelper.loadDrawable(
                        context, cn.dortemex.kf.R.drawable.icon_ordertail_nps_code_select, findViewById<ImageView>(
                            R.id.icon_code3
                        )
                    )
                    BundleHelper.loadDrawable(
                        context, cn.dortemex.kf.R.drawable.icon_ordertail_nps_code_select, findViewById<ImageView>(
                            R.id.icon_code4
                        )
                    )
                    BundleHelper.loadDrawable(
                        context, cn.dortemex.kf.R.drawable.icon_ordertail_nps_code_select, findViewById<ImageView>(
                            R.id.icon_code5
                        )
                    )
                    // Reason section for index 4, following the same show-or-hide rules.
                    val subOption = questionInfo.get()?.npsOptions?.getOrNull(4)?.subOption
                    if (subOption != null) {
                        if (!TextUtils.isEmpty(subOption.questionName)) {
                            findViewById<TextView>(R.id.txt_hint_destail).visibility = VISIBLE
                            findViewById<TextView>(R.id.txt_hint_destail).text = subOption.questionName
                        } else {
                            findViewById<TextView>(R.id.txt_hint_destail).visibility = GONE
                        }
                        val subOptionInfos = subOption.subOptionInfos
                        if (subOptionInfos != null && subOptionInfos.isNotEmpty()) {
                            findViewById<TagFlowLayout>(R.id.tag_reason).visibility = VISIBLE
                            var tagCount = subOptionInfos.size
                            if (tagCount > 0) {
                                for (count in 0 until tagCount) {
                                    // Clears check flags on option 4's tags before they reach the
                                    // new adapter.
                                    subOptionInfos.getOrNull(count)?.check = false
                                }
                            }
                            mTagAdapter?.setData(subOptionInfos)
                            findViewById<TagFlowLayout>(R.id.tag_reason).setTagAdapter(mTagAdapter)

                        } else {
                            findViewById<TagFlowLayout>(R.id.tag_reason).visibility = GONE
                        }

                    } else {
                        findViewById<TextView>(R.id.txt_hint_destail).visibility = GONE
                        findViewById<TagFlowLayout>(R.id.tag_reason).visibility = GONE
                    }


                }
                else -> {
                }
            }
            // Stored only after the widgets are updated, and also for indexes outside 0 to 4,
            // which match no branch.
            currentPosition = selectPosition

            // Posts the new score under CHOOSE_POSITION; nothing is posted when the tapped score
            // equals the current one. While basecell is null, the score is only kept locally.
            basecell?.postLiveData(
                OrderDetailNpsModule.CHOOSE_POSITION,
                Int::class.java,
                currentPosition
            )

        }
    }


    /**
     * Stores the cell for later posts. The survey entity is taken only from an OrderDetailNpsCell;
     * any other cell leaves the previous entity in place while still becoming basecell.
     */
    override fun cellInitialized(cell: BaseCell<*, *>?) {
        if (cell is OrderDetailNpsCell) {
            this.npsOptionEntity = cell.orderInfoData
        }
        this.basecell = cell
    }

    /**
     * Runs on each bind, only when the entity and its question are present and npsOptions is not
     * an empty list. A null npsOptions still passes, because isEmpty() on it yields null and null
     * != true. Fills the title and success text, reads the order id, then replaces the text
     * watcher and sets every click listener. setOnClickListener keeps one listener per view, so
     * re-binding replaces the handlers instead of stacking them.
     */
    override fun postBindView(cell: BaseCell<*, *>?) {
        if (npsOptionEntity != null && npsOptionEntity?.npsQuestionInfo != null && npsOptionEntity?.npsQuestionInfo?.npsOptions?.isEmpty() != true) {


            findViewById<TextView>(R.id.txt_title).text = npsOptionEntity?.npsQuestionInfo?.questionName
            findViewById<TextView>(R.id.txt_successText).text = npsOptionEntity!!.successText

            // Order id comes from the page's shared live data under orderDataKey; a missing entry
            // leaves orderId null.
            this.orderId = cell?.getLiveData(
                OrderInfoDetailPage.orderDataKey,
                OrderDeatilMessageData::class.java
            )?.orderId

            // The watcher from the previous bind is removed before a new one is added, so only one
            // watcher stays on the EditText.
            textWatcher?.let { findViewById<EditText>(R.id.complaint_return_edit).removeTextChangedListener(it) }
            // Only onTextChanged does work; it measures the whole text again on each change.
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

                }

                override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                    // At 200 or more characters the message shows on every further change, for
                    // example on the 200th character and again on the 201st; the watcher itself
                    // neither trims nor blocks text.
                    if (findViewById<EditText>(R.id.complaint_return_edit).text.toString().length >= 200)
                        NotifyMsgHelper.showMessage(context, "字数超出限制")
                    // Counter reads length/200, for example 37/200 after 37 characters.
                    findViewById<TextView>(R.id.complaint_return_edi_Limit).text =
                        "${findViewById<EditText>(R.id.complaint_return_edit).text.toString().length}/200"
                }

                override fun afterTextChanged(editable: Editable?) {}
            }
            // Saved so that the removal above finds this watcher on the next bind.
            textWatcher = watcher
            findViewById<EditText>(R.id.complaint_return_edit).addTextChangedListener(watcher)

            // Icons map to zero-based scores: icon_code1 is 0 and icon_code5 is 4, matching the
            // branches and the npsOptions indexes in changeStatus.
            findViewById<ImageView>(R.id.icon_code1).setOnClickListener {
                changeStatus(0)
            }


            findViewById<ImageView>(R.id.icon_code2).setOnClickListener {
                changeStatus(1)
            }

            findViewById<ImageView>(R.id.icon_code3).setOnClickListener {
                changeStatus(2)
            }

            findViewById<ImageView>(R.id.icon_code4).setOnClickListener {
                changeStatus(3)
            }

            findViewById<ImageView>(R.id.icon_code5).setOnClickListener {
                changeStatus(4)
            }

            // Cancel only posts NPS_DISMISS with true; any hiding of the survey is left to whoever
            // observes that key.
            findViewById<IconFontTextView>(R.id.icon_cancel).setOnClickListener {
                basecell!!.postLiveData(
                    OrderDetailNpsModule.NPS_DISMISS,
                    Boolean::class.java,
                    true
                )
            }

            // Submit sends the text as typed, even when empty, without the score. The score was
            // posted separately under CHOOSE_POSITION when it was chosen, and none is posted if no
            // icon was tapped.
            findViewById<Button>(R.id.complaint_return_btn).setOnClickListener {
                editMessage =
                    findViewById<EditText>(R.id.complaint_return_edit).text.toString()
                basecell!!.postLiveData(
                    OrderDetailNpsModule.CHOOSE_MESSAGE,
                    String::class.java, editMessage
                )
            }
        }
    }

    /**
     * Nothing is released on unbind; the watcher and click listeners stay until the next bind
     * replaces them.
     */
    override fun postUnBindView(cell: BaseCell<*, *>?) {}
}
