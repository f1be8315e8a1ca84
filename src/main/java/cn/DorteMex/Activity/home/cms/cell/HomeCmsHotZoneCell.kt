/*
 * Shows a home-page CMS cell as one full-width image that is split into tappable hot zones, with
 * two Lottie animation overlays on top. bindView sizes the image from the size parsed from its URL
 * and turns each zone's percentage corners into SplitRatio regions that navigate with tracking
 * data. It loads the image through ImageLoadTarget and chains playAE so the big-character
 * animation plays before the small one. Whether an overlay may play is held in two AEPlayRecord
 * flags: setShouldPlayAE grants them from stored frequency records, and playAE clears them after a
 * limited run. Sticky RefreshAction events in notifyPlayAE track a priority counter and a
 * per-visit id, and these decide when setShouldPlayAE runs.
 */
package cn.DorteMex.Activity.home.cms.cell

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.cms.base.BaseCMSCell
import cn.DorteMex.Activity.cms.entity.CMSCellMaterial
import cn.DorteMex.Activity.cms.entity.CMSCellZone
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity
import cn.DorteMex.Activity.home.business.track.HomeTrackInfo
import cn.DorteMex.Activity.home.cms.view.CmsModularHotZoneView
import cn.DorteMex.android.R
import cn.DorteMex.annotation.KeepNotProguard
import cn.DorteMex.tti.TTIPerformanceMonitor
import cn.DorteMex.ui.EventTracker
import cn.DorteMex.ui.AppGlobals
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.ui.TuHuApplication
import cn.DorteMex.util.ClickUtil
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.util.ObjectRegistrar
import cn.DorteMex.util.AppState
import cn.DorteMex.util.ScreenUtil
import cn.DorteMex.util.SpUtil
import cn.DorteMex.util.TextUtil
import cn.dortemex.util.Util
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.RenderMode
import com.dortemex.splitview.AEImageView
import com.dortemex.splitview.SplitImageView
import com.dortemex.splitview.SplitRatio
import navigation.ActivityNavigator
import com.bumptech.glide.request.transition.Transition
import app.model.RefreshAction
import cn.DorteMex.ImageTarget
import aeplay.AEPlayRecord
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import home.popup.RequestIds
import viewext.setVisible

class HomeCmsHotZoneCell : BaseCMSCell<CmsModularHotZoneView?>() {

    private val TAG = "HomeCmsHotZoneCell"
    /**
     * 当前页面生命周期标识
     */
    private var pageResumeInstanceId: String =
        Util.generateUniqueName("HomeCmsHotZoneCell")


    /**
     * 优先级计数，累加时计数+1 减时计数-1 等于0排序优先级更高的不存在，该优先级出列后即开启for模块播放AE
     */
    private var priorityCount: Int = -100

    /**
     * Play permission for the PROSPECT_BIG material. setShouldPlayAE sets played to true when the
     * material's frequency rule allows, and playAE sets it back to false once a limited run ends.
     */
    private val bigCharacterAEPlayRecord = AEPlayRecord()
    /**
     * Same permission flag for the PROSPECT material, which is shown in normalAEView.
     */
    private val normalAEPlayRecord = AEPlayRecord()


    /**
     * Builds the cell from the bound data. A blank foreground image hides the whole view at zero
     * size and returns here, before any click or animation setup.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun bindView(cmsModularView: CmsModularHotZoneView) {
        super.bindView(cmsModularView)
        val imageView = cmsModularView.findViewById<SplitImageView?>(R.id.homesplit_img)
        imageView.adjustViewBounds = true
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        val prospectImage = cellProspectImage
        if (TextUtil.isBlankText(prospectImage)) {
            cmsModularView.setVisible(false, 0, 0)
            return
        } else {
            // The URL is stored as the view's tag so that ImageLoadTarget can ignore a load result
            // that belongs to an earlier URL.
            imageView.tag = prospectImage
        }
        val imageSize = GlideImageLoader.withContext(cmsModularView.context)
            .parseImageSize(prospectImage)
        var dWidth = imageSize[0]
        var dHeight = imageSize[1]
        val w = AppState.screenWidth
        // Height keeps the image's aspect ratio at full screen width, using integer division. For
        // example, a 750x300 image on a 1080 px screen gives 1080*300/750 = 432. A parsed width of
        // 0 falls back to -2, the WRAP_CONTENT value.
        var h = if (dWidth == 0) -2 else w * dHeight / dWidth
        val layoutParams = imageView.layoutParams
        layoutParams.width = w
        layoutParams.height = h
        imageView.layoutParams = layoutParams
        // The tracking id is read from the parent module's data bundle under the module id
        // followed by "trackId", and it may be null.
        val trackId =
            parentModule.dataCenter.getDataBundle().getString(this.moduleId + "trackId")
        val cellZonesInfos = cellZones
        if (cellZonesInfos == null || cellZonesInfos.isEmpty()) {
            imageView.setOtherStyle(null)
        } else {
            val ratios: MutableList<SplitRatio> =
                initXY(imageView, cellZonesInfos, w, h)

            imageView.setOtherStyle(ratios)

            // Each tap takes the zone at the clicked position and builds a HomeTrackInfo from its
            // uri, link and trackId. It fills requestId and pageInstanceId with empty strings when
            // they are absent, then navigates from the view's context cast to Activity.
            imageView.setOnSplitClickListener { _, position ->
                if (ClickUtil.isFastClick()) return@setOnSplitClickListener
                if (position < 0 || position > cellZonesInfos.size) return@setOnSplitClickListener

                val zonesInfo = cellZonesInfos[position] ?: return@setOnSplitClickListener
                val trackInfo = HomeTrackInfo(
                    zonesInfo.uri,
                    zonesInfo.link,
                    trackId
                )
                val configInfo = parentModule.configInfo
                trackInfo.requestId = RequestIds.getRequestIdOrEmpty(
                    configInfo as? CMSModuleEntity, parentModule.dataCenter
                ) ?: ""
                trackInfo.pageInstanceId =
                    parentModule.dataCenter.getDataBundle().getString("pageInstanceId") ?: ""
                ActivityNavigator.getInstance().navigate(
                    cmsModularView.context as Activity?,
                    trackInfo
                )
            }
        }
        // Low-quality mode is turned on before loading. The view becomes visible again only when
        // ImageLoadTarget receives a drawable for the current tag.
        val createForContext = GlideImageLoader.createForContext(cmsModularView.context)
        createForContext.setLowQualityMode(true)
            .loadDrawableCallback(
                prospectImage,
                ImageLoadTarget(cmsModularView, prospectImage, imageView)
            )

        // 小人物AE素材
        val cellMaterialImage = getCellMaterialImage("PROSPECT")
        val normalAEView = cmsModularView.findViewById<AEImageView>(R.id.img_ae)
        normalAEView.setRenderMode(RenderMode.AUTOMATIC)
        normalAEView.setIgnoreDisabledSystemAnimations(true)
        // The overlay passes every touch to the split image and returns false, so taps over the
        // animation still reach the hot zones beneath it.
        normalAEView.setOnTouchListener(View.OnTouchListener { v, event ->
            imageView.onTouchEvent(event)
            return@OnTouchListener false
        })

        // 大人物AE素材
        val cellMaterialImageBig = getCellMaterialImage("PROSPECT_BIG")
        val bigAEView = cmsModularView.findViewById<AEImageView>(R.id.img_ae2)
        bigAEView.setRenderMode(RenderMode.AUTOMATIC)
        bigAEView.setIgnoreDisabledSystemAnimations(true)
        bigAEView.setOnTouchListener(View.OnTouchListener { v, event ->
            imageView.onTouchEvent(event)
            return@OnTouchListener false
        })

        // 先播放大人物AE，后播放小人物AE
        playAE(
            cellMaterialImageBig, bigAEView, bigCharacterAEPlayRecord,
            object : AnimationCallback {
                // If the big animation cannot play, playAE calls onAnimationCancel at once, so the
                // small one starts directly. If the big one loops without limit, no end listener
                // is added, so the small one stays hidden after this start callback.
                override fun onAnimationStart(animation: Animator?) {
                    // 大人物AE开始播放时停止并隐藏小人物AE
                    val aeUrl = normalAEView.aeUrl
                    // This only acts when the small view holds a URL. Clearing aeUrl lets a later
                    // playAE call load it again instead of hitting the same-URL early return.
                    if (!TextUtils.isEmpty(aeUrl)) {
                        if (normalAEView.isAnimating) {
                            normalAEView.pauseAnimation()
                            normalAEView.cancelAnimation()
                            normalAEView.progress = 0f
                        }
                        normalAEView.visibility = View.GONE
                        normalAEView.aeUrl = null
                    }
                }

                override fun onAnimationEnd(animation: Animator?) {

                    playAE(cellMaterialImage, normalAEView, normalAEPlayRecord)
                }

                override fun onAnimationCancel(animation: Animator?) {

                    playAE(cellMaterialImage, normalAEView, normalAEPlayRecord)
                }
            })

        // Marked after binding. setShouldPlayAE sets this back to false before it calls
        // notifyCellChanged.
        setOneOffBind(true)
    }


    /**
     * Lets playAE report the start, end or cancel of one overlay so that bindView can chain the
     * next one. Every call in this cell passes null.
     */
    interface AnimationCallback {
        fun onAnimationStart(animation: Animator?)

        fun onAnimationEnd(animation: Animator?)

        fun onAnimationCancel(animation: Animator?)
    }


    /**
     * 计算响应热区
     */
    private fun initXY(
        view: SplitImageView,
        zonesInfos: List<CMSCellZone>,
        imgViewWidth: Int, imgViewHeight: Int
    ): MutableList<SplitRatio> {
        // Converts each zone's corners, given as percentages of the image, into 0..1 fractions.
        // For example, upper-left (10, 20) and lower-right (50, 80) become SplitRatio(0.1, 0.2,
        // 0.5, 0.8).
        val ratios: MutableList<SplitRatio> = ArrayList<SplitRatio>()
        val layoutParams: ViewGroup.LayoutParams = view.layoutParams
        layoutParams.width = ScreenUtil.getScreenWidth(view.context)
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The height becomes screen width times imgViewHeight/imgViewWidth unless either value is
        // -1, in which case the WRAP_CONTENT set above stays.
        if (imgViewWidth != -1 && imgViewHeight != -1) {
            layoutParams.height = ScreenUtil.getScreenWidth(view.context) * imgViewHeight / imgViewWidth
        }
        var i = 0
        val size = zonesInfos.size
        // The order of ratios follows zonesInfos, so a split click position maps back to the same
        // index in cellZones.
        while (i < size) {
            val zonesinfobean = zonesInfos[i]
            val XLeftToplogging = zonesinfobean.getUpperLeftX() * 1f
            val YLeftTopvLocalogging = zonesinfobean.getUpperLeftY() * 1f
            val XRightlogging = zonesinfobean.getLowerRightX() * 1f
            val YRightlogging = zonesinfobean.getLowerRightY() * 1f
            val value = SplitRatio(
                XLeftToplogging / 100,
                YLeftTopvLocalogging / 100,
                XRightlogging / 100,
                YRightlogging / 100
            )
            ratios.add(value)
            i++
        }
        return ratios
    }

    /**
     * Glide target that reports image load start and end to TTIPerformanceMonitor under "/home"
     * and hides the cell at zero size when loading fails.
     */
    private class ImageLoadTarget(
        var cmsModularView: CmsModularHotZoneView,
        var imageUrl: String,
        var imageView: SplitImageView
    ) : ImageTarget<Drawable?>() {
        override fun onLoadFailed(errorDrawable: Drawable?) {

            cmsModularView.setVisible(false, 0, 0)
            TTIPerformanceMonitor.getInstance().endLoadImage(("/home"), imageUrl, false)
        }

        override fun onLoadStarted(placeholder: Drawable?) {
            TTIPerformanceMonitor.getInstance().startLoadImage(("/home"), imageUrl)
        }

        override fun onResourceReady(
            resource: Drawable,
            transition: Transition<in Drawable?>?
        ) {
            TTIPerformanceMonitor.getInstance().endLoadImage(("/home"), imageUrl, true)

            // A reused view may now carry another URL in its tag. In that case the stale drawable
            // is dropped and the view's visibility is left unchanged.
            if (imageView.tag != imageUrl) return
            cmsModularView.setVisible(true, 0, 0)
            imageView.setImageDrawable(resource)
        }

        /**
         * Clearing leaves the view's current drawable and visibility as they are.
         */
        override fun onLoadCleared(placeholder: Drawable?) {}
    }

    /**
     * 生成播放频次记录的kv key值
     */
    private fun createFrequencyKey(imageData: CMSCellMaterial.Image): String {
        // The key joins user id, cell id, image id and frequency type with underscores. For
        // example, user "42", cell "7", image "5" and type "T" give "42_7_5_T". A null image id or
        // type becomes an empty segment.
        return (UserUtil.getInstance().getUserIdOrEmpty(
            TuHuApplication.getInstance().getApplicationContext()
        ) + '_' + this.id + '_' + (imageData.id ?: "") + '_'
                + (imageData.frequency?.type ?: ""))
    }


    /**
     * Reports a failed animation download both as a keyNode tracking event and as an error report,
     * carrying the exception class, message and cell uri. Any exception raised while building the
     * report is reported and printed instead of thrown.
     */
    private fun keyNodeAEFailure(imageUrl: String, throwable: Throwable) {
        try {
            val errorMessage = throwable.javaClass.name.toString() + ":" + throwable.message +
                    ", uri:" + this.uri
            val jsonObject = JSONObject()
            jsonObject.put("nodeName", "中心坑AE资源获取失败")
            jsonObject.put("result", this.uri)
            jsonObject.put("dataSource", imageUrl)
            jsonObject.put("errorMessage", errorMessage)
            EventTracker.getInstance().track2("keyNode", jsonObject)
            DTReportAPI.reportError("中心坑AE资源获取失败", errorMessage, imageUrl)
        } catch (e: Exception) {
            DTReportAPI.reportException(e, null)
            e.printStackTrace()
        }
    }


    /**
     * Loads and plays one overlay if it is allowed. It hides the view and signals cancel when the
     * material or its URL is missing, or when the record has not granted play and the material is
     * not unlimited. Unlimited materials play regardless of the record and repeat forever; others
     * play once.
     */
    private fun playAE(
        cellMaterialImage: CMSCellMaterial.Image?,
        aeView: AEImageView,
        aeRecord: AEPlayRecord,
        callback: AnimationCallback? = null
    ) {
        val imageRecordUrl = cellMaterialImage?.getImageAeUrl()
        if (cellMaterialImage == null || imageRecordUrl.isNullOrEmpty() || !aeRecord.played && !cellMaterialImage.isNoLimitCycle) {
            aeView.visibility = View.GONE
            aeView.aeUrl = null
            aeView.removeAllAnimatorListeners()
            callback?.onAnimationCancel(null)
            return
        } else {
            if (cellMaterialImage.isNoLimitCycle) {
                aeView.setRepeatCount(LottieDrawable.INFINITE)
            } else {
                aeView.setRepeatCount(0)
            }
        }

        // 同一资源已在当前视图上时不重新加载
        val badCase = imageRecordUrl == aeView.aeUrl
        // Returning here sends no callback, so no chained overlay is started from this call.
        if (badCase) return
        aeView.aeUrl = imageRecordUrl
        aeView.setModuleName(this.uri)
        // Old listeners are removed so that an end listener from an earlier material cannot fire
        // for this one.
        aeView.removeAllAnimatorListeners()
        LottieCompositionFactory.fromUrl(aeView.context, imageRecordUrl)
            .addFailureListener { throwable ->

                if (imageRecordUrl != aeView.aeUrl) return@addFailureListener

                // Results whose URL no longer matches the view's aeUrl are ignored before this
                // point, so only the latest request changes the view or fires callbacks.
                aeView.visibility = View.GONE
                aeView.aeUrl = null
                keyNodeAEFailure(imageRecordUrl, throwable)
                callback?.onAnimationCancel(null)
            }
            .addListener { composition ->

                if (imageRecordUrl != aeView.aeUrl) return@addListener

                aeView.visibility = View.VISIBLE
                aeView.setComposition(composition)
                aeView.playAnimation()
                callback?.onAnimationStart(null)

                // Only limited materials get an end listener. It stores a timestamp for
                // limit-cycle materials or the current page id for once-in-page materials, then
                // clears played so the overlay stays hidden on later binds until setShouldPlayAE
                // grants play again.
                if (!cellMaterialImage.isNoLimitCycle) {
                    aeView.addAnimatorListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator?) {
                            if (cellMaterialImage.isLimitCycle) {
                                val key = createFrequencyKey(cellMaterialImage)
                                SpUtil.saveLong(
                                    TuHuApplication.getInstance()
                                        .getApplicationContext(), key, System.currentTimeMillis()
                                )
                                aeRecord.played = false
                            } else if (cellMaterialImage.isOnceInPage) {
                                val key = createFrequencyKey(cellMaterialImage)
                                SpUtil.saveString(
                                    TuHuApplication.getInstance()
                                        .getApplicationContext(), key, pageResumeInstanceId
                                )
                                aeRecord.played = false
                            }
                            // Hiding the view and clearing aeUrl here lets a later grant reload
                            // the same URL.
                            aeView.visibility = View.GONE
                            aeView.aeUrl = null
                            callback?.onAnimationEnd(null)
                        }
                    })
                }
            }
    }

    /**
     * 判断是否需要播放大人物AE素材，如果不存在不播放 依次判断循环策略，判断是否存在播放的可能性
     */
    private fun setShouldPlayAE() {
        // 先校验大人物AE素材，
        val cellMaterialImageBig = getCellMaterialImage("PROSPECT_BIG")
        // A material gets permission only when it has a non-empty URL and a limit-cycle or
        // once-in-page rule allows play. Materials with neither rule keep their record as it was.
        if (cellMaterialImageBig != null) {
            val imageUrl = cellMaterialImageBig.getImageAeUrl()
            if (imageUrl != null && imageUrl.isNotEmpty()) {
                if (cellMaterialImageBig.isLimitCycle) {
                    val key = createFrequencyKey(cellMaterialImageBig)
                    // A missing timestamp reads as 0, so a first run passes. After that, play is
                    // allowed again once more than getLimitIntervalMills() has passed; for
                    // example, with a 60000 ms interval and a run saved at time T, play reopens
                    // after T+60000. The global skip flag bypasses this check.
                    val vipVersionClickTime = SpUtil.getLong(
                        TuHuApplication.getInstance().getApplicationContext(), key,
                        0L
                    )
                    val intervalInMinute =
                        (System.currentTimeMillis() - vipVersionClickTime) / 1000 / 60
                    // 检查限定周期策略，
                    if (AppGlobals.skipAEFrequencyLimit || System.currentTimeMillis() - vipVersionClickTime > cellMaterialImageBig.getLimitIntervalMills()) {
                        bigCharacterAEPlayRecord.played = true
                        this.setOneOffBind(false)
                    }
                } else if (cellMaterialImageBig.isOnceInPage) {
                    // Play is granted unless the stored id equals the current
                    // pageResumeInstanceId, so each new id from a reset or pull refresh allows one
                    // more run.
                    val key = createFrequencyKey(cellMaterialImageBig)
                    TextUtils.equals(SpUtil.getString(key, null), pageResumeInstanceId)
                    // 如果没有记录or 记录的id不对，都放开播放许可
                    if (!TextUtils.equals(
                            SpUtil.getString(
                                key,
                                null
                            ), pageResumeInstanceId
                        )
                    ) {
                        bigCharacterAEPlayRecord.played = true
                        this.setOneOffBind(false)
                    }
                }
            }
        }

        // 再校验小人物AE素材，
        val cellMaterialImage = getCellMaterialImage("PROSPECT")
        // The small material follows the same rules, using its own key and record.
        if (cellMaterialImage != null) {
            val imageUrl = cellMaterialImage.getImageAeUrl()
            if (imageUrl != null && imageUrl.isNotEmpty()) {
                if (cellMaterialImage.isLimitCycle) {
                    val key = createFrequencyKey(cellMaterialImage)
                    val vipVersionClickTime = SpUtil.getLong(
                        TuHuApplication.getInstance().getApplicationContext(), key,
                        0L
                    )
                    val intervalInMinute =
                        (System.currentTimeMillis() - vipVersionClickTime) / 1000 / 60
                    // 检查限定周期策略，
                    if (AppGlobals.skipAEFrequencyLimit || System.currentTimeMillis() - vipVersionClickTime > cellMaterialImage.getLimitIntervalMills()) {
                        normalAEPlayRecord.played = true
                        this.setOneOffBind(false)
                    }
                } else if (cellMaterialImage.isOnceInPage) {
                    val key = createFrequencyKey(cellMaterialImage)
                    TextUtils.equals(SpUtil.getString(key, null), pageResumeInstanceId)
                    // 如果没有记录or 记录的id不对，都放开播放许可
                    if (!TextUtils.equals(
                            SpUtil.getString(
                                key,
                                null
                            ), pageResumeInstanceId
                        )
                    ) {
                        normalAEPlayRecord.played = true
                        this.setOneOffBind(false)
                    }
                }
            }
        }

        // 有可以播放的就更新当前Cell
        if (bigCharacterAEPlayRecord.played || normalAEPlayRecord.played) {
            // A rebind is requested only if at least one overlay gained permission in this pass.
            this.notifyCellChanged()
        }
    }


    override fun onAdded() {
        super.onAdded()
        ObjectRegistrar.registerIfAbsent(this)
    }


    /**
     * Stops delivery of RefreshAction events to this cell once it is removed.
     */
    override fun onRemoved() {
        super.onRemoved()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Sticky subscriber delivered on the main thread, where -100 means no add or remove event has
     * arrived yet. Reset sets the count to 0 and a new page id without checking play. Pull refresh
     * makes a new page id and checks play when the count is 0 or still -100. Other actions lift
     * -100 to 0, add or subtract one, clamp at 0, and check play at 0. For example, -100 plus an
     * add gives 1, and a later remove gives 0 and runs setShouldPlayAE.
     */
    @Subscribe(
        sticky = true,
        threadMode = ThreadMode.MAIN
    )
    @KeepNotProguard
    fun notifyPlayAE(refreshAction: RefreshAction?) {
        refreshAction?.action
        if (refreshAction != null) {
            if (refreshAction.isReset) {
                this.priorityCount = 0
                pageResumeInstanceId = Util.generateUniqueName(TAG)
            } else if (refreshAction.isPullRefresh) {
                pageResumeInstanceId = Util.generateUniqueName(TAG)
                if (this.priorityCount == 0 || this.priorityCount == -100) {

                    setShouldPlayAE()
                }
            } else {
                if (this.priorityCount == -100) {
                    this.priorityCount = 0
                }
                if (refreshAction.isAdd) {
                    this.priorityCount += 1
                } else {
                    this.priorityCount -= 1
                }
                if (this.priorityCount < 0) {
                    this.priorityCount = 0
                }
                // 优先级中 大家都添加后
                if (this.priorityCount == 0) {
                    setShouldPlayAE()
                }
            }
        }
    }

}
