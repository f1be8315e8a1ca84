/*
 * A list cell that turns feed JSON into an ElementInfoModel and, for element types on a remotely
 * configured list, renders its data as a DSL card. parseWithData reads the JSON, sets stringType,
 * dslItem and the subtype. onAdded reads those fields, so it only builds DSL state after
 * parseWithData has run. For DSL cells, onAdded registers the card actions, derives a DataContext
 * from the parent module, then starts a background template parse. The parse result is cached in
 * dslItemModel, which the parse thread and obtainDslItemModel share. onRemoved cancels any pending
 * parse.
 */
package cn.DorteMex.Activity.dradeRex.cell

import android.text.TextUtils
import android.view.View
import cn.DorteMex.Activity.dradeRex.bean.APIExposureItem
import cn.DorteMex.Activity.dradeRex.bean.ElementInfoModel
import cn.DorteMex.Activity.dradeRex.bean.GuessElementInfo
import cn.DorteMex.Activity.dradeRex.module.DradeRexModule
import cn.DorteMex.Activity.dradeRex.view.GulProductCardView
import cn.DorteMex.ui.APIConfigEnum
import cn.DorteMex.ui.ApiConfigManager
import cn.DorteMex.util.router.AppRouter
import app.imageutil.JsonUtils
import app.json3.JsonWrapper
import com.google.gson.JsonObject
import com.dortemex.ui.component.cell.JsonBaseCell
import dsl.core.CachedTemplate
import dsl.core.DSLConfig
import dsl.core.DSLItemParser
import dsl.core.DataContext
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

class DradeRexCell<V : View?> : JsonBaseCell<V>() {

    companion object {
        private const val TAG = "DSLCard.Guess"
        /**
         * One lazily created daemon thread shared by every cell, so parses run one at a time in
         * submission order.
         */
        private val dslParseExecutor: ExecutorService by lazy {
            Executors.newSingleThreadExecutor { r ->
                Thread(r, "guess-like-dsl-parse").apply { isDaemon = true }
            }
        }
    }

    @Volatile
    private var preloadFuture: Future<*>? = null
    /**
     * The parse thread compares this reference with the item it parsed to detect replacement.
     */
    var dslItem: JsonObject? = null

    /**
     * Set only by onAdded for DSL cells, and preloadDslItemModelAsync schedules nothing while it
     * is null.
     */
    var dslConfig: DSLConfig? = null

    var feedBean: ElementInfoModel? = null

    /**
     * Volatile because the parse thread writes it while the caller of obtainDslItemModel reads it.
     */
    @Volatile
    var dslItemModel: CachedTemplate? = null

    var dataContext: DataContext? = null

    private fun hasVideoData(): Boolean {
        val elementInfo = feedBean?.elementInfo ?: return false
        // A null cost time counts as 0, so a video URL with cost null or 0 gives false.
        return !elementInfo.getVideoUrl().isNullOrEmpty() && (elementInfo.getVideoCostTime() ?: 0) > 0
    }

    private fun preloadDslItemModelAsync() {
        // An earlier parse is cancelled before the checks below, so it is cancelled even when no
        // new parse is scheduled.
        preloadFuture?.cancel(true)
        val item = dslItem ?: return
        val ctx = dataContext ?: return
        if (dslConfig == null) {
            return
        }
        // Captured so that an in-place change to the same object can be detected after parsing.
        val requestHash = item.hashCode()
        preloadFuture = dslParseExecutor.submit {
            if (Thread.currentThread().isInterrupted) {
                return@submit
            }
            // Parse exceptions are swallowed, and a failed or null parse caches nothing.
            val parsed = runCatching {
                DSLItemParser.parse(item, ctx, true)
            }.getOrNull() ?: return@submit
            // cancel(true) interrupts the thread, so an interrupt seen after parsing means the
            // work was cancelled and its result is dropped.
            if (Thread.currentThread().isInterrupted) {
                getPositionInParent()
                return@submit
            }
            // Drop the result if the item was replaced while parsing
            if (dslItem !== item || item.hashCode() != requestHash) {
                getPositionInParent()
                return@submit
            }
            getPositionInParent()
            dslItemModel = parsed
        }
    }

    /**
     * Returns the cached template if there is one. Otherwise it parses on the calling thread, with
     * false as the third argument where the preload passes true.
     */
    fun obtainDslItemModel(): CachedTemplate? {
        dslItemModel?.let { return it }
        val item = dslItem ?: return null
        val ctx = dataContext ?: return null
        val parsed = DSLItemParser.parse(item, ctx, false)
        getPositionInParent()
        // If dslItem was swapped during the parse, or the parse gave null, the result is returned
        // without being cached.
        if (dslItem !== item || parsed == null) return parsed
        // The result is cached only if the hashes match. Item hash 42 with parsed.hash 42 is
        // cached; with 41 it is returned, and the next call parses again.
        if (item.hashCode() == parsed.hash) {
            dslItemModel = parsed
        }
        return parsed
    }

    override fun onAdded() {
        super.onAdded()
        // The String payloads are ignored. Each key only forwards visible (resume) or hidden
        // (pause) to the cell view when that view is a GulProductCardView.
        observeLiveData(
            "GuessOnResume4WindowChange",
            String::class.java,
            {
                this@DradeRexCell.cellView?.let {
                    if (it is GulProductCardView) {
                        it.onPageVisibilityChanged(true)
                    }
                }
            },
        )
        observeLiveData(
            "GuessOnPause4WindowChange",
            String::class.java,
            {
                this@DradeRexCell.cellView?.let {
                    if (it is GulProductCardView) {
                        it.onPageVisibilityChanged(false)
                    }
                }
            },
        )
        if (stringType == "DSL") {
            // An empty DSL object returns here, before dslConfig is set, so no actions are
            // registered and no preload runs.
            if (dslItem?.keySet()?.isEmpty() == true) {
                return
            }
            // Each action reports its outcome through completion, with a success flag and an
            // optional message.
            dslConfig = DSLConfig()
                .registerAction(
                    "cardClickFeedback",
                ) { _, fieldsParser, _, completion ->
                    val elementType = fieldsParser.getString("elementType")
                    val elementId = fieldsParser.getString("elementId")
                    // Both fields must be non-empty to post the click event. Otherwise the action
                    // fails with a message naming both values.
                    if (!elementType.isNullOrEmpty() && !elementId.isNullOrEmpty()) {
                        setEventData(
                            "dsl_card_click",
                            APIExposureItem::class.java,
                            APIExposureItem(elementType, elementId)
                        )
                        completion.invoke(true, null, null)
                    } else {
                        completion.invoke(false, "参数缺失：elementType=$elementType elementId=$elementId", null)
                    }
                }
                .registerAction(
                    "cardClickTracker",
                ) { view, fieldsParser, _, completion ->
                    val eventName = fieldsParser.getString("eventName")
                    val params = fieldsParser.getJsonObject("params")
                    // Passes the tracking fields through to onClickExpose and always reports
                    // success.
                    onClickExpose(view, eventName, params)
                    completion.invoke(true, null, null)
                }
                .registerAction("customProspectJump") { view, fieldsParser, _, completion ->

                    var bottomLink = fieldsParser.getString("bottomLink") // 原始底部路径
                    val bizPoint = fieldsParser.getString("bizPoint") // bizPoint 参数
                    var content = ""
                    fieldsParser.getJsonObject("data")?.let { data ->
                        var appendContent: String? = ""
                        if (data.has("url")) {
                            try {
                                // A url value that cannot be read as a string is treated as empty.
                                appendContent = data.get("url")?.asString
                            } catch (e: Exception) {
                                appendContent = ""
                            }
                        }
                        // With bizPoint "p", url "a/b?x=1" becomes "a/b?x=1&bizPoint=p" and "a/b"
                        // becomes "a/b?bizPoint=p".
                        if (!appendContent.isNullOrEmpty()) {
                            // 检查是否包含 ? 来决定使用哪个连接符
                            content = if (appendContent.contains("?")) {
                                "$appendContent&bizPoint=$bizPoint"
                            } else {
                                "$appendContent?bizPoint=$bizPoint"
                            }
                        }
                    }
                    // 优先使用 content，如果 content 为空则使用原始 bottomLink
                    if (content.isNullOrEmpty()) {
                    } else {
                        // A non-empty data.url therefore always wins over bottomLink.
                        bottomLink = content
                    }
                    // With no link at all, the action fails and nothing is opened.
                    if (!TextUtils.isEmpty(bottomLink)) {
                        AppRouter.openUrl(view.context, bottomLink)
                        completion.invoke(true, null, null)
                    } else {
                        completion.invoke(false, "跳转链接为空", null)
                    }
                }

            (parentModule as? DradeRexModule)?.let {
                // Falls back to a new DataContext when the module has none, then adds the page
                // request id as a custom global, or empty without a feedBean.
                val ctx = it.dataContext ?: DataContext()
                val customGlobal = JsonObject().apply {
                    addProperty("pageRequestId", feedBean?.localRequestId ?: "")
                }
                dataContext = ctx.withCustomGlobal(customGlobal)
                val features = JsonWrapper(dslItem!!).getJsonObject("features")
                features?.let { feature ->
                    dataContext?.let { currentContext ->
                        val moduleCode = currentContext.dslPageModule?.code ?: ""
                        // Module code "m1" and templateType "t" give
                        // {"containerName":"m1","templateType":"t"}, and a missing module code
                        // gives an empty containerName.
                        val stringSubType =
                            "{\"containerName\":\"$moduleCode\",\"templateType\":\"${
                                JsonWrapper(feature).getString("templateType")
                            }\"}"
                        setStringSubtype(stringSubType)
                    }
                }
                // Runs last because it returns early unless both dslConfig and dataContext are
                // already set.
                preloadDslItemModelAsync()
            }
        }
    }

    override fun onRemoved() {
        super.onRemoved()
        // Interrupts a running parse so its result is discarded at the interrupt check, and clears
        // the reference.
        preloadFuture?.cancel(true)
        preloadFuture = null
    }

    override fun parseWithData(jsonObject: JsonObject) {
        super.parseWithData(jsonObject)
        // The whole object is round-tripped through a string into ElementInfoModel, and clickUrl
        // starts from its elementInfo.
        feedBean = JsonUtils.fromJson(
            jsonObject.toString(),
            ElementInfoModel::class.java,
        )
        clickUrl = feedBean?.elementInfo?.jumpUrl
        val elementType = feedBean?.elementType
        val dslElement = feedBean?.dslItem
        // A missing or non-object dslItem skips DSL handling, leaving only the video-suffix check
        // below.
        if (dslElement != null && dslElement.isJsonObject) {
            dslItem = feedBean?.dslItem?.asJsonObject

            // An empty object returns here, which also skips the type selection and the video
            // suffix.
            if (dslItem?.keySet()?.isEmpty() == true) {
                return
            }
            // A nested content.elementInfo object replaces feedBean.elementInfo and clickUrl, with
            // each level checked to be a JSON object first.
            if (dslItem?.has("content") == true) {
                val contentElement = dslItem?.get("content")
                if (contentElement != null && contentElement.isJsonObject) {
                    val content = dslItem?.getAsJsonObject("content")
                    if (content != null && content.has("elementInfo")) {
                        val elementInfoElement = content.get("elementInfo")
                        if (elementInfoElement != null && elementInfoElement.isJsonObject) {
                            val elementInfoString = JsonUtils.toJson(content.getAsJsonObject("elementInfo"))
                            JsonUtils.fromJson(elementInfoString, GuessElementInfo::class.java)
                                ?.let { elementInfo ->
                                    feedBean?.elementInfo = elementInfo
                                    clickUrl = elementInfo.jumpUrl
                                }
                        }
                    }
                }
            }
            // The cell becomes DSL only if its elementType is on the remotely configured list, and
            // a null elementType is matched as "".
            val strValue = ApiConfigManager.getInstance().getValue(APIConfigEnum.GulDSLTypeList)
            if (!TextUtils.isEmpty(strValue)) {
                val strList = JsonUtils.parseList(strValue, String::class.java)
                if (!strValue.isNullOrEmpty() && strList.contains(elementType ?: "")) {
                    stringType = "DSL"
                    setStringSubtype(elementType)
                }
            }
        }
        if (hasVideoData()) {
            // Subtype "goods" becomes "goods_video", and with no subtype set the result is
            // "_video". For DSL cells with features, onAdded later calls setStringSubtype again.
            setStringSubtype((stringSubtype ?: "") + "_video")
        }
    }
}
