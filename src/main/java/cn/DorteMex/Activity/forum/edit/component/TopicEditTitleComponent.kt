/*
 * A title-input view for topic editing that inflates its own layout, rejects typed spaces and
 * shows a live "length/20" counter with a clear button. Each text change refreshes the counter,
 * its colour and the clear button, stores the raw length and notifies
 * mTopicAllEditProcessListener. The check methods measure the trimmed text, while the counter and
 * mEtTopicTitleLength count untrimmed characters. Views must be inflated in initView before
 * initData attaches the filter and watcher.
 */
package cn.DorteMex.Activity.forum.edit.component

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import cn.DorteMex.Activity.forum.model.TopicDetailInfo
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.kf.R
import com.core.android.widget.iconfont.IconFontTextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import listener.TopicAllEditProcessListener
import kotlin.jvm.JvmOverloads
import keyboard.KeyboardUtil

class TopicEditTitleComponent @JvmOverloads constructor(private var context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {
    private lateinit var mTitleNum: THDesignTextView
    private lateinit var mEtTopicTitle: EditText
    private lateinit var mDelete: IconFontTextView

    public var mEtTopicTitleLength: Int = 0

    // 标题输入中不允许出现空格
    private val titleInputFilters = arrayOf(
        InputFilter { charSequence, _, _, _, _, _ ->
            val input = charSequence.toString()
            // The whole inserted chunk is rejected, not just its spaces, so pasting "a b" inserts
            // nothing; returning null accepts the input unchanged.
            if (input.contains(" ")) return@InputFilter ""
            null
        }
    )

    public val MAX_TITLE_LENGTH: Int = 20

    init {
        // Order matters: initData uses lateinit views that only initView assigns.
        initView()
        initData()
    }

    private fun initData() {

        mEtTopicTitle.filters = titleInputFilters
        mEtTopicTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                val toString = charSequence.toString()
                val length = toString.length
                mTitleNum.text = "$length/$MAX_TITLE_LENGTH"
                // The text may exceed the limit because no length filter exists; going over only
                // turns the counter red, e.g. 21 characters shows "21/20".
                if (length > MAX_TITLE_LENGTH) {
                    mTitleNum.setTextColor(context.getResources().getColor(R.color.ued_red6))
                } else {
                    mTitleNum.setTextColor(context.getResources().getColor(R.color.ued_blackblue5))
                }

                mDelete.setVisibility(if (length > 0) View.VISIBLE else View.GONE)
                // Raw length, so leading or trailing whitespace such as newlines is counted here
                // but not by the check methods.
                mEtTopicTitleLength = length
                mTopicAllEditProcessListener?.onProcessEditStatus()
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })
        requestEditFocus()
    }

    private fun initView() {
        val rootView = LayoutInflater.from(context)
            .inflate(cn.DorteMex.android.R.layout.bbs_editor_topic_all_title_layout, this, false)
        addView(rootView)
        mTitleNum = rootView.findViewById(cn.DorteMex.android.R.id.tv_title_sum)
        mEtTopicTitle = rootView.findViewById(cn.DorteMex.android.R.id.et_topic_title)
        mDelete = rootView.findViewById(R.id.delete)
        mDelete.setOnClickListener(this)
    }

    fun checkCanShow(): Boolean {
        // Null text gives 0, so the result is false.
        val stringTrim: Int = mEtTopicTitle.getText()?.trim()?.length ?: 0
        return stringTrim > 0
    }


    /**
     * 是否最大字符串长度检测
     */
    fun checkMaxTitleLength(isShowToast: Boolean): Boolean {
        val trimText = mEtTopicTitle.getText().trim().toString()
        if (trimText.length > MAX_TITLE_LENGTH) {
            if (isShowToast) {
                // Shown only when the caller asks for it.
                NotifyMsgHelper.showToast(context, "标题最多20个字哦", false, Gravity.CENTER)
            }
            return false
        }
        return true
    }


    /**
     * 是否标题最小长度检测
     */
    fun checkMinTitleLength(): Boolean {
        val trimText = mEtTopicTitle.getText().trim().toString()
        return trimText.length >= 1
    }


    /**
     * 全量状态校验
     *
     * @param isShowToast
     * @return true 表示全部校验通过，否则反之
     */
    fun checkStatus(isShowToast: Boolean): Boolean {
        // The minimum check runs first, so an empty or blank title fails without any toast.
        if (!checkMinTitleLength()) {
            return false
        }
        if (!checkMaxTitleLength(isShowToast)) {
            return false
        }
        return true
    }

    // 返回去掉首尾空白字符后的标题
    fun getContent(): String {
        // Strips characters at or below ' ' from both ends: for "  ab c\n", st moves from 0 to 2
        // and end from 6 to 5, giving "ab c". Empty or all-whitespace text yields "".
        var content = mEtTopicTitle.getText().toString()
        var st = 0
        var end = content.length - 1
        var first = true
        while (st <= end) {
            var t = content[if (first) st else end]
            if (t <= ' ') {
                if (first) {
                    st++
                } else {
                    end--
                }
            } else {
                if (first) {
                    first = false
                } else {
                    break
                }
            }
        }
        content = content.substring(st, end + 1)
        return content
    }

    public fun hideKeyboard() {
        mEtTopicTitle.clearFocus()
        KeyboardUtil.hideKeyboard(mEtTopicTitle)
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        if (v.getId() == R.id.delete) {
            // Clearing fires onTextChanged with length 0, which also hides the button and notifies
            // the listener.
            mEtTopicTitle.getText().clear()
            mDelete.setVisibility(View.GONE)
        }
        // Reports the click to the analytics helper after handling it.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    var mTopicAllEditProcessListener: TopicAllEditProcessListener? = null

    private var isEditBodyFocus: Boolean = false

    fun setDraftData(info: TopicDetailInfo?) {
        val title = info?.title
        // Null or blank draft titles are ignored, so any text already in the field stays.
        if (info != null && title != null && !title!!.isBlank()) {
            // Filters are removed while the draft is set so a saved title with spaces is kept
            // whole, then restored for later typing.
            mEtTopicTitle.setFilters(arrayOf<InputFilter>())
            mEtTopicTitle.setText(title)
            mEtTopicTitle.setFilters(titleInputFilters)
        }
    }


    fun requestEditFocus() {
        (mEtTopicTitle).clearFocus()
    }

    fun showKeyBoard() {
        (context as? Activity)?.let {
            // Only takes effect when the context is an Activity; it changes the window's soft
            // input mode rather than showing the keyboard directly.
            it.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
            )
        }
    }
}
