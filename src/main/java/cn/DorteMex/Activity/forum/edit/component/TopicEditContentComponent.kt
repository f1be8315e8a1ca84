/*
 * Hosts a body editor and a length counter in a FrameLayout, where topic links live as
 * TopicLinkSpan ranges inside otherwise plain text. A single TextWatcher updates the counter and
 * passes the text before the cursor, any '#' deletion and any deleted link's circle id to
 * mTopicAllEditProcessListener. setContent and setDraftData build link spans from anchor HTML,
 * either at the cursor or by replacing the whole text. getContent does the reverse: each span's
 * visible range becomes its stored text, and the span circle ids are collected in order.
 * checkStatus applies the minimum and maximum lengths to the trimmed text.
 */
package cn.DorteMex.Activity.forum.edit.component

import android.content.Context
import android.net.Uri
import android.text.Editable
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import app.monitor.KeyNodeReporter
import cn.DorteMex.Activity.forum.model.TopicDetailInfo
import cn.DorteMex.Activity.forum.tools.BBSTools
import cn.DorteMex.Activity.forum.tools.view.EditTextWithScrollView
import cn.DorteMex.Activity.forum.tools.view.TopicLinkSpan
import cn.DorteMex.android.R
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.TextUtil
import cn.DorteMex.weidget.THDesignTextView
import listener.ContentResultCallback
import listener.TopicAllEditProcessListener
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.jvm.JvmOverloads
import keyboard.KeyboardUtil

/**
 * 话题编辑内容组件
 */
class TopicEditContentComponent @JvmOverloads constructor(
    context: Context,
    private val isDraftEdit: Boolean,
    private val mEditorType: Int?,
    private val activityText: String? = null,
    private val attrs: AttributeSet? = null,
    private val defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Both views are lateinit and set in initView; init calls initView before initData because
     * initData reads them immediately.
     */
    private lateinit var mEtBody: EditTextWithScrollView
    private lateinit var mEtNum: THDesignTextView

    private val MAX_EDIT_CONTENT_LENGTH_ForQa = 120
    private val MAX_EDIT_CONTENT_LENGTH_ForArtical = 1000

    /**
     * 回答最多输入120字，其他类型最多1000字
     */
    private var MAX_EDIT_CONTENT_LENGTH = MAX_EDIT_CONTENT_LENGTH_ForArtical

    /**
     * 编辑最少字数
     */
    private val MIN_EDIT_CONTENT_LENGTH = 5

    /**
     * 当前总长度
     */
    var mContentLength = 0

    /**
     * Called on every length change, on search-context updates, when a '#' is deleted and when a
     * whole link span is removed.
     */
    var mTopicAllEditProcessListener: TopicAllEditProcessListener? = null

    private val HTML_COLOR = "#007AF5"

    /**
     * A String snapshot of the full text taken in beforeTextChanged, so onTextChanged can still
     * read the characters that a deletion removed.
     */
    private var lastOldText: CharSequence? = null

    /**
     * 避免 text改变事件，递归调用
     */
    private var isFromWatcher = false

    init {
        initView()
        initData()
    }

    private fun initData() {
        // The 120 limit applies only to a new (non-draft) edit with editor type 2; a null type or
        // any draft uses 1000.
        MAX_EDIT_CONTENT_LENGTH = if (!isDraftEdit && mEditorType == 2) {
            MAX_EDIT_CONTENT_LENGTH_ForQa
        } else {
            MAX_EDIT_CONTENT_LENGTH_ForArtical
        }
        // Shows the starting count, for example "0/120" on an empty answer editor.
        mEtNum.text = StringBuilder().append(mEtBody.text?.length).append('/').append(MAX_EDIT_CONTENT_LENGTH).toString()
        // A non-blank activityText always wins; otherwise any type other than 2, including null,
        // gets the general hint.
        mEtBody.hint = when {
            activityText.isNullOrBlank().not() -> {
                activityText
            }
            mEditorType != 2 -> {
                context.getString(R.string.hint_publish_all_question_content)
            }
            else -> {
                context.getString(R.string.hint_publish_question_content)
            }
        } ?: ""


        mEtBody.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                lastOldText = s?.toString()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                try {
                    // The counter uses the whole editor text, not just the changed chunk, and only
                    // turns red past the limit (for example 121/120); input is not blocked, so
                    // checkStatus must reject it.
                    val length = mEtBody.text?.length ?: 0
                    mEtNum.text = "$length/$MAX_EDIT_CONTENT_LENGTH"
                    if (length > MAX_EDIT_CONTENT_LENGTH) {
                        mEtNum.setTextColor(context.resources.getColor(cn.dortemex.kf.R.color.ued_red6));
                    } else {
                        mEtNum.setTextColor(context.resources.getColor(cn.dortemex.kf.R.color.ued_blackblue5));
                    }
                    mContentLength = length
                    mTopicAllEditProcessListener?.onProcessEditStatus()

                    // Set while this watcher deletes a span itself; the nested change event still
                    // refreshes the counter but skips the search and span logic below, which
                    // prevents recursion.
                    if (isFromWatcher) {
                        return
                    }
                    val mText: Editable? = mEtBody.text
                    val selectionEnd = mEtBody.selectionEnd
                    // Nothing is reported when the cursor is at position 0. Otherwise the text up
                    // to the cursor is sent, flagged with whether the inserted chunk contained a
                    // space or a newline; deletions always send false, false.
                    if (selectionEnd > 0 && mText != null) {
                        val mSearchText = mText.subSequence(0, selectionEnd)
                        if (count > 0 && s != null) {
                            //查看新输入的内容中是否有空格或回车
                            val mContent: String = s.subSequence(start, start + count).toString()
                            val isRepear = mContent.contains(" ")
                            val isRepearNext = mContent.contains("\n")
                            if (isRepear || isRepearNext) {
                                mTopicAllEditProcessListener?.onProcessSearchContent(
                                    mSearchText.toString(),
                                    isRepear,
                                    isRepearNext
                                )
                            } else {
                                mTopicAllEditProcessListener?.onProcessSearchContent(
                                    mSearchText.toString(),
                                    false,
                                    false
                                )
                            }
                        } else {
                            mTopicAllEditProcessListener?.onProcessSearchContent(
                                mSearchText.toString(),
                                false,
                                false
                            )
                        }
                    }

                    // For a pure deletion, the listener is told only if the removed characters
                    // held '#' and the text before the deletion point no longer ends in '#'. For
                    // example, deleting "#car" from "hi #car" leaves "hi ", which triggers it.
                    if (before > 0 && count == 0 && s != null && lastOldText != null) {
                        //删除到了#，初始化新数据
                        if (lastOldText!!.subSequence(start, start + before)
                                .contains("#") && !s.toString().subSequence(0, start)
                                .endsWith("#")
                        ) {
                            mTopicAllEditProcessListener?.onProcessDeleteSharp()
                        }
                    }
                    if (mText == null) {
                        return
                    }
                    // After a deletion inside a link, the span's remaining range is removed as a
                    // whole. For example, with a span over 4..10, deleting the character at 9
                    // gives start 9 and end 10, so 4..10 is deleted. Only the first matching span
                    // is handled.
                    if (before > 0 && count == 0) {
                        val end = before + start
                        val spans =
                            mText.getSpans(0, mText.length, TopicLinkSpan::class.java)
                        for (span in spans) {
                            val spanStart = mText.getSpanStart(span)
                            val spanEnd = mText.getSpanEnd(span)
                            if ((start in (spanStart + 1)..spanEnd) && end > spanStart) {
                                isFromWatcher = true
                                mText.delete(spanStart, spanEnd)
                                //回调出去，删除的circleId
                                val mCircleId = (span.circleId ?: "-1").toInt()
                                mTopicAllEditProcessListener?.onProcessDeleteSubjectContent(mCircleId)

                                isFromWatcher = false
                                break
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Exceptions are reported with a tag and a path, then swallowed, so a watcher
                    // failure never interrupts typing.
                    KeyNodeReporter.reportError("车圈内容编辑监控","/bbs/topic/create",e.message)
                    e.printStackTrace()
                    DTReportAPI.report(e, null)
                }
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })

        requestEditFocus()
    }

    private fun initView() {
        // The layout is inflated without attaching to this view, then added explicitly as its only
        // child.
        val view: View = LayoutInflater.from(context).inflate(
            R.layout.bbs_editor_topic_all_content_layout,
            this@TopicEditContentComponent,
            false
        )
        addView(view)
        mEtBody = view.findViewById(R.id.et_body)
        mEtNum = view.findViewById(R.id.tv_body_sum)
    }

    /**
     * 校验是否显示
     */
    fun checkCanShow(): Boolean {
        // True when the text has any character other than leading or trailing whitespace; link
        // text counts as normal characters.
        val txt = mEtBody.getText()?.trim()
        return ((txt?.length ?: 0) > 0)
    }

    /**
     *内容是否可以提交
     */
    fun checkStatus(isShowToast: Boolean, needVerifyMinContent: Boolean): Boolean {
        // Length is measured after trimming, unlike the counter. The minimum check runs first and
        // only when requested, then the empty check, then the maximum. For example, "  abcd "
        // trims to 4 characters and fails a minimum of 5.
        val txt = mEtBody.getText()?.trim()
        val currentLength = txt?.length ?: 0
        if (needVerifyMinContent && currentLength < MIN_EDIT_CONTENT_LENGTH) {
            if (isShowToast) {
                NotifyMsgHelper.show(
                    context,
                    "正文不少于${MIN_EDIT_CONTENT_LENGTH}个字哦", false, Gravity.CENTER
                )
            }
            return false
        }
        if (currentLength <= 0) {
            if (isShowToast) {
                NotifyMsgHelper.show(
                    context,
                    "请输入帖子内容", false, Gravity.CENTER
                )
            }
            return false
        }
        if (currentLength > MAX_EDIT_CONTENT_LENGTH) {
            if (isShowToast) {
                NotifyMsgHelper.show(
                    context,
                    "正文最多${MAX_EDIT_CONTENT_LENGTH}个字哦", false, Gravity.CENTER
                )
            }
            return false
        }
        return true
    }

    fun getContent(callback: ContentResultCallback?) {
        val text = mEtBody.text
        // A null text gives an empty string and a null id list, not an empty list.
        if (text == null) {
            callback?.onContentResult("", null)
            return
        }

        // Walks the text one character at a time. At a span start it appends the span's text
        // instead of the visible characters, records the circle id (null becomes -1) and jumps to
        // the span end. Other characters are copied unchanged, so ids keep document order.
        var i = 0
        val subscribeCircleIds: MutableList<Long> = ArrayList<Long>()
        val sb = StringBuilder()

        val spans = text.getSpans(0, text.length, TopicLinkSpan::class.java)

        while (i < text.length) {
            val span = spans.find { text.getSpanStart(it) == i }
            if (span != null) {
                val circleId = (span.circleId ?: "-1").toLong()
                subscribeCircleIds.add(circleId)
                i = text.getSpanEnd(span)
                val content: String = span.text ?: ""
                sb.append(content)
            } else {
                sb.append(text[i])
                i++
            }
        }
        callback?.onContentResult(sb.toString(), subscribeCircleIds)
    }
    /**
     * 关闭键盘，清除光标
     */
    fun hideKeyboard() {
        // Focus is cleared before hiding the keyboard, which also removes the cursor.
        mEtBody.clearFocus()
        KeyboardUtil.hide(mEtBody)
    }

    /**
     * 请求键盘焦点
     */
    fun requestEditFocus() {
        mEtBody.clearFocus()
    }

    /**
     * 设置编辑内容
     */
    fun setContent(isHtml: Boolean, replaceSharpTag: Boolean, content: String?) {
        // Non-null blank content is ignored and leaves the text untouched.
        if (content != null && content!!.isBlank()) {
            return
        }
        try {
            if (isHtml) {
                // Deletes from the first '#' before the cursor up to the cursor, so a typed query
                // is replaced by the link. For example, with "hi #ca" and the cursor at 6, the
                // first '#' is at 3, so 3..6 is deleted and the cursor moves to 3.
                if (replaceSharpTag) {
                    //删除#到光标处的内容，并重新定位光标
                    val mText: Editable? = mEtBody.text
                    val selectionEnd = mEtBody.selectionEnd
                    if (selectionEnd > 0 && mText != null) {
                        val mSearchText = mText.subSequence(0, selectionEnd)
                        val index = mSearchText.indexOf('#')
                        if (index >= 0) {
                            mText.delete(index, selectionEnd)
                            mEtBody.text?.run {
                                val newSelectionIndex = index.coerceIn(0, length)
                                mEtBody.setSelection(newSelectionIndex)
                            }
                        }
                    }
                }

                // The parsed HTML is inserted at the cursor and one TopicLinkSpan covers all of
                // it. The span carries the raw content, the first double-quoted href and that
                // href's circleId query parameter. For example, link text "#car" inserted at 3
                // gives a span over 3..7.
                val mText: Editable? = mEtBody.text
                val selectionStart = mEtBody.selectionStart
                if (mText != null && selectionStart >= 0) {
                    val fromHtmlSpanned = Html.fromHtml(content)
                    mText.insert(selectionStart, fromHtmlSpanned)

                    val href = Regex("""<a\s+href="([^"]*)"""").find(content ?: "")?.groupValues?.get(1)
                    val circleId = href?.run { Uri.parse(this).getQueryParameter("circleId") }
                    mText.setSpan(
                        TopicLinkSpan(
                            content ?: "",
                            HTML_COLOR,
                            href,
                            circleId
                        ),
                        selectionStart,
                        selectionStart + fromHtmlSpanned.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // A space follows the span, outside it because the span is exclusive, and the
                    // cursor moves past it to 8 in the example above; typing therefore does not
                    // extend the link.
                    mText.insert(selectionStart + fromHtmlSpanned.length, " ")
                    mEtBody.setSelection(selectionStart + fromHtmlSpanned.length + 1)
                }
            } else {
                val mText: Editable? = mEtBody.text
                val selectionStart = mEtBody.selectionStart
                // Plain text goes in unparsed at the cursor, and the cursor moves to its end.
                if (mText != null && selectionStart >= 0 && content.isNullOrBlank().not()) {
                    mText.insert(selectionStart, content)
                    mEtBody.setSelection(selectionStart + content!!.length)
                }
            }
        }catch (e:Exception){
            KeyNodeReporter.reportError("车圈发布帖子设置数据监控","/bbs/topic/create",e.message)
            e.printStackTrace()
            DTReportAPI.report(e, null)
        }

    }

    /**
     * 回显草稿箱的内容
     */
    fun setDraftData(info: TopicDetailInfo?) {
        try {
            // Only items of type "string" are used. Each contributes its content followed by <br>,
            // so the paragraphs become HTML line breaks.
            val list = info?.body_original
            if (list == null || list.isEmpty()) return;
            //  搜集拼接字段
            var bodyStr = ""
            list.forEach {
                if ("string" == it?.type) {
                    bodyStr = "${bodyStr}${it.content ?: ""}<br>"
                }

            }
            //删去字符串最后的换行符
            bodyStr = BBSTools.replaceLast(bodyStr, "<br>", "")
            if (!TextUtil.isEmpty(bodyStr)) {
                //搜索所有的 <a href="..."> </a> 标签
                val spannable: SpannableStringBuilder = SpannableStringBuilder()
                // Text between anchors goes through Html.fromHtml, while each anchor's inner text
                // is appended as-is. Each link gets a span whose stored HTML is rebuilt from only
                // the href and the link text, plus a trailing space as in setContent. For example,
                // a body of "a <a href=\"x?circleId=7\">#car</a>" yields "a ", then the span
                // "#car" with circleId "7", then " ".
                val pattern = Pattern.compile("<a\\s+href=\"([^\"]*)\"[^>]*>(.*?)</a>", Pattern.CASE_INSENSITIVE)
                val matcher: Matcher = pattern.matcher(bodyStr)
                // 遍历匹配到的链接
                var lastIndex = 0
                while (matcher.find()) {
                    // 添加普通文本到 SpannableStringBuilder 中
                    if (matcher.start() > lastIndex) {
                        val text = bodyStr.substring(lastIndex, matcher.start())
                        spannable.append(Html.fromHtml(text))
                    }

                    // 提取链接和链接文本
                    val url = matcher.group(1) ?: "" // 提取链接
                    val linkText = matcher.group(2) ?: "" // 提取链接文本

                    // The href may be HTML-escaped; "&amp;" is restored to "&" so the circleId
                    // query parameter parses, while the span keeps the original url.
                    val href = url.replace("&amp;", "&");
                    // Only the circleId lookup uses the unescaped href; the span keeps the url
                    // exactly as matched.
                    val circleId = Uri.parse(href).getQueryParameter("circleId")
                    val htmlContent = "<a href=\"$url\">$linkText</a>"

                    // 创建一个 Spannable 来设置链接
                    val spannableString = linkText
                    val currentLength = spannable.length
                    spannable.append(spannableString)
                    spannable.setSpan(
                        TopicLinkSpan(htmlContent, HTML_COLOR, url, circleId),
                        currentLength,
                        spannable.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannable.append(" ")
                    // 更新 lastIndex
                    lastIndex = matcher.end()
                }

                // 如果 lastIndex 小于 htmlText 的长度，说明后面还有文本没有处理
                if (lastIndex < bodyStr.length) {
                    val remainingText = bodyStr.substring(lastIndex)
                    spannable.append(Html.fromHtml(remainingText))
                }
                // setText replaces any existing text. The cursor is then placed at the end in a
                // separate try, so a selection failure is only reported.
                mEtBody.setText(spannable)
                try {
                    mEtBody.setSelection(mEtBody.text.toString().length)
                } catch (e: Exception) {
                    e.printStackTrace()
                    DTReportAPI.report(e, null)
                }
            }
        }catch (e:Exception){
            KeyNodeReporter.reportError("车圈草稿回显时设置数据监控","/bbs/topic/create",e.message)
            e.printStackTrace()
            DTReportAPI.report(e, null)
        }

    }

    /**
     * 显示键盘
     */
    fun showKeyBoard() {
        // Runs after 300 ms on the view's message queue. requestFocus comes first because
        // showSoftInput acts on the view that has focus.
        mEtBody.postDelayed({
            mEtBody.requestFocus();
            val imm =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(mEtBody, InputMethodManager.SHOW_IMPLICIT);
        }, 300)
    }
}
