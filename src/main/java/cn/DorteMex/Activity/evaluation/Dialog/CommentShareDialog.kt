/*
 * Shows a full-screen dialog with a share card for a finished evaluation and lets the user send it
 * to WeChat, WeChat Moments, or the photo gallery. The card data arrives as an
 * EvaluateShareCardInfoBean in the fragment arguments. onViewCreated reads it in initData, binds
 * views in initView, then fills the card and wires the channel buttons in setUpView. A channel
 * click goes through requestPermission, then executeShare. On the first click, createShareBitmap
 * captures the card view into shareBitmap and shareBitmapPath after a delay. Later clicks reuse
 * that cached bitmap and go straight to ShareManager or the MediaStore save.
 */
package cn.DorteMex.Activity.evaluation.Dialog

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import app.share.ShareInfoEntity
import app.listener.ShareListener

import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment
import cn.DorteMex.Activity.evaluation.model.EvaluateShareCardInfoBean
import app.qrcode.QrCodeUtils
import com.google.zxing.BarcodeFormat
import cn.DorteMex.android.R
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.AppState
import cn.DorteMex.util.ImageLoader2
import cn.DorteMex.util.permission.PermissionCallback2
import cn.DorteMex.util.permission.PermissionRequest2
import cn.DorteMex.util.share.entity.ConfigurableShareEntity
import cn.DorteMex.util.share.entity.LargeImage
import cn.dortemex.util.DisplayUtil

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import app.image2.ScreenshotUtil
import app.share4.ShareManager
import java.io.File
import java.io.FileNotFoundException
import java.util.ArrayList

import track.EvaluateTrackHelper

/**
 * The share card's views are found once in initView and kept in nullable fields, so every later
 * access is a safe call that does nothing if a view is missing from the layout.
 */
class CommentShareDialog : BaseRxV4DialogFragment() {
    /**
     * Stays null when the arguments lack COMMENT_SHARE_DATE; the card texts and images are then
     * bound from null values.
     */
    var evaluateShareCardInfoBean: EvaluateShareCardInfoBean? = null

    /*******************************************分享    */

    var myHandler: ShareHandler = ShareHandler()
    /**
     * Starts VISIBLE at the end of setUpView and is hidden in createShareBitmap, so the buttons do
     * not appear in the captured image.
     */
    var ll_share_panel: ViewGroup? = null
    var iv_share_image_content_bg: ImageView? = null
    var iv_share_image_content_mask: View? = null
    /**
     * Holds the QR code. It is hidden for the live dialog and shown only while the card is being
     * captured.
     */
    var ll_q: ViewGroup? = null
    var iv_q: ImageView? = null
    var rl_share_content: ViewGroup? = null
    var ll_share_image_content: ViewGroup? = null
    /**
     * Cache of the captured card. Once it is non-null, executeShare skips the capture for every
     * later channel click.
     */
    var shareBitmap: Bitmap? = null
    /**
     * File path from the screenshot callback, used by saveMedia. While empty, saveMedia reports
     * failure instead of saving.
     */
    var shareBitmapPath: String = ""
    var ll_share_content_parent: ViewGroup? = null

    var iv_main_img: ImageView? = null
    var iv_share_bg: ImageView? = null
    var iv_user: ImageView? = null
    var tv_user: TextView? = null
    var ll_label: ViewGroup? = null
    var tv_label: TextView? = null
    var ll_shop: ViewGroup? = null
    var tv_shop: TextView? = null
    var tv_share_hint: TextView? = null
    var tv_comment_content: TextView? = null
    var llShareDialog: ViewGroup? = null

    /**
     * Switches the card into capture state: the share panel is hidden, and the QR row, background
     * image and mask are shown. The capture is then posted with a 500 ms delay, so the visibility
     * changes are laid out before the view is drawn into a bitmap.
     */
    private fun createShareBitmap(type: Int) {
        ll_share_panel?.visibility = View.GONE
        ll_q?.visibility = View.VISIBLE
        iv_share_image_content_bg?.visibility = View.VISIBLE
        iv_share_image_content_mask?.visibility = View.VISIBLE
        // The pending runnable lives on myHandler, so onDestroyView can cancel it if the dialog
        // closes within the delay.
        myHandler.postDelayed({ saveShareBitmapToLocal(type) }, 500)
    }

    /*********************分享二维码   */
    var ll_share_channel_wx: ViewGroup? = null
    var ll_share_channel_circle: ViewGroup? = null
    var ll_share_channel_local: ViewGroup? = null

    /**
     * Each channel has two paths: with a cached bitmap it shares at once; without one it captures
     * first, and saveShareBitmapToLocal calls the same share method when the capture finishes.
     * Nothing happens once the fragment is detached from its activity.
     */
    private fun executeShare(shareType: Int) {
        if (activity == null) {
            return
        }
        if (shareType == SHAREWX) {
            if (shareBitmap != null) {
                shareToWeiXin()
            } else {
                createShareBitmap(SHAREWX)
            }
        } else if (shareType == SHAREPENG) {
            if (shareBitmap != null) {
                shareToCircle()
            } else {
                createShareBitmap(SHAREPENG)
            }
        } else if (shareType == SHARESAVE) {
            if (shareBitmap != null) {
                shareSave()
            } else {
                createShareBitmap(SHARESAVE)
            }
        }
    }

    /**
     * The callback stores both the bitmap and its saved path before dispatching on type. shareSave
     * needs the bitmap, and saveMedia needs the path.
     */
    private fun saveShareBitmapToLocal(type: Int) {
        Thread()
        //二维码保存到本地
        ScreenshotUtil.saveView(2, activity, ll_share_image_content, null) { bitmap, savePath ->
            shareBitmap = bitmap
            shareBitmapPath = savePath
            // Any type other than the three constants stores the capture but shares nothing.
            when (type) {
                SHAREWX -> shareToWeiXin()
                SHAREPENG -> shareToCircle()
                SHARESAVE -> shareSave()
            }
        }
    }

    /**
     * Builds the share config ShareManager reads. It sets the share source, the tracking fields
     * taken from the current and previous activity, and one ConfigurableShareEntity per channel.
     */
    private fun getShareInfoEntity(bitmap: Bitmap?): ShareInfoEntity {
        val shareInfoEntity = ShareInfoEntity()

        shareInfoEntity.shareChannel = SHARE_SOURCE
        shareInfoEntity.shareQrCode = "a1.b756.c1461.d468.clickShare"
        shareInfoEntity.previousActivity = BaseActivity.PreviousClassName
        shareInfoEntity.currentActivity = activity?.localClassName
        shareInfoEntity.currentActivityClass = activity?.javaClass

        val configurableShareEntities: MutableList<ConfigurableShareEntity> = ArrayList()
        // The range 0..1 produces exactly two entries: index 0 is WEIXIN on channel 8 and index 1
        // is WEIXIN_CIRCLE on channel 16. Both carry the captured bitmap and the evaluation's QR
        // link as target URL.
        for (i in 0..1) {
            val configurableShareEntity = ConfigurableShareEntity()
            configurableShareEntity.setDescription("评价完成页分享")
            configurableShareEntity.setShareType(1)
            when (i) {
                0 -> {
                    configurableShareEntity.setMedia("WEIXIN")
                    configurableShareEntity.setChannel(8)
                    configurableShareEntity.largeImage =
                        LargeImage(context, bitmap, 8)
                    configurableShareEntity.setTargetUrl(evaluateShareCardInfoBean?.orcodeLink)
                }
                1 -> {
                    configurableShareEntity.setMedia("WEIXIN_CIRCLE")
                    configurableShareEntity.setChannel(16)
                    configurableShareEntity.largeImage =
                        LargeImage(context, bitmap, 16)
                    configurableShareEntity.setTargetUrl(evaluateShareCardInfoBean?.orcodeLink)
                }
                else -> {
                    configurableShareEntity.setMedia("SAVE")
                    configurableShareEntity.setChannel(64)
                    configurableShareEntity.setTargetUrl(evaluateShareCardInfoBean?.orcodeLink)
                }
            }
            configurableShareEntities.add(configurableShareEntity)
        }

        shareInfoEntity.shareList = configurableShareEntities
        shareInfoEntity.type = 15
        // The listener ignores all three arguments, so share results do not reach this dialog.
        shareInfoEntity.shareListener = ShareListener { _,
                                                        _,
                                                        _ ->
        }

        return shareInfoEntity
    }

    /**
     * Does nothing if no bitmap has been captured yet. Otherwise it configures the shared
     * ShareManager singleton and then dismisses the dialog right after handing off the share.
     */
    private fun shareToWeiXin() {
        if (shareBitmap != null) {
            val shareManager = ShareManager.getInstance()
            shareManager.setPost(true)
            shareManager.setSource(SHARE_SOURCE)
            shareManager.setShareConfig(getShareInfoEntity(shareBitmap))
            shareManager.shareToWeixin(activity)
            dismissAllowingStateLoss()
        }
    }

    /**
     * Same sequence as shareToWeiXin, but it ends with the Moments entry point.
     */
    private fun shareToCircle() {
        if (shareBitmap != null) {
            val shareManager = ShareManager.getInstance()
            shareManager.setPost(true)
            shareManager.setSource(SHARE_SOURCE)
            shareManager.setShareConfig(getShareInfoEntity(shareBitmap))
            shareManager.shareToWeixinCircle(activity)
            dismissAllowingStateLoss()
        }
    }

    /**
     * Configures ShareManager only to report a SAVE click event with the QR link. The image itself
     * is written by saveMedia, not by ShareManager.
     */
    private fun shareSave() {
        if (shareBitmap != null) {
            val shareManager = ShareManager.getInstance()
            shareManager.setPost(true)
            shareManager.setSource(SHARE_SOURCE)
            shareManager.setShareConfig(getShareInfoEntity(shareBitmap))
            activity?.let {
                shareManager.reportShareEventDetail(
                    it,
                    "SAVE",
                    "sharepanel_click",
                    "",
                    evaluateShareCardInfoBean?.orcodeLink
                )
            }
            // saveMedia dismisses the dialog only on success; on failure the dialog stays open
            // with an error message.
            saveMedia()
        }
    }

    /**
     * Copies the captured file into the system image store and broadcasts a media-scanner request
     * for it. If the file no longer exists, it returns without any message.
     */
    private fun saveMedia() {
        val ctx = activity ?: return
        if (!TextUtils.isEmpty(shareBitmapPath)) {
            val file = File(shareBitmapPath)
            if (!file.exists()) {
                return
            }
            try {
                // insertImage copies the file into MediaStore under the file's own name. Only a
                // FileNotFoundException from this step is caught below.
                MediaStore.Images.Media.insertImage(
                    ctx.contentResolver, file.absolutePath, file.name, null
                )
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                val uri = Uri.fromFile(file)
                intent.data = uri
                ctx.sendBroadcast(intent)
                NotifyMsgHelper.showMessage(ctx, "已保存到相册")
                dismissAllowingStateLoss()
            } catch (e: FileNotFoundException) {
                // The exception is reported before the user sees the failure message.
                DTReportAPI.reportException(e, null)
                NotifyMsgHelper.showMessage(ctx, "保存失败")
            }

        } else {
            NotifyMsgHelper.showMessage(ctx, "保存失败")
        }
    }

    /**
     * The click handler only records the view for analytics; the real click handling is on the
     * listeners set in initView and initShareChannel.
     */
    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * When the dialog window exists, it is set up before inflation: no title, no cancel on outside
     * touch, a light grey background, zero padding, full-screen size, and the action-sheet
     * animation. requestFeature must come before any content is set on the window.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return if (dialog != null && dialog?.window != null) {
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#fff5f5f5")))
            dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
            val layoutParams = dialog?.window?.attributes
            layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams?.height = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams?.windowAnimations = R.style.ActionSheetDialogAnimation
            dialog?.window?.attributes = layoutParams
            // The window's content view is passed only as the parent for layout params;
            // attachToRoot is false, so DialogFragment still attaches the returned view itself.
            val content =
                dialog?.window?.findViewById<View>(android.R.id.content) as ViewGroup
            inflater.inflate(R.layout.comment_share_dialog, content, false)
        } else {
            inflater.inflate(R.layout.comment_share_dialog, container, false)
        }
    }

    /**
     * Removing all callbacks cancels a pending capture, so saveShareBitmapToLocal cannot run
     * against views that have been torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        myHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: setUpView reads both the bean from initData and the views bound in
        // initView.
        initData()
        initView(view)
        setUpView()
    }

    private fun initData() {
        val bundle = arguments
        if (bundle != null) {
            // The bean is read only under this key. newInstance callers must put it in the bundle
            // with COMMENT_SHARE_DATE.
            if (bundle.containsKey(COMMENT_SHARE_DATE)) {
                evaluateShareCardInfoBean =
                    bundle[COMMENT_SHARE_DATE] as EvaluateShareCardInfoBean?
            }
        }
    }


    private fun initView(view: View) {
        llShareDialog = view.findViewById(R.id.ll_share_dialog)
        iv_share_image_content_bg = view.findViewById<View>(R.id.iv_share_image_content_bg) as ImageView?
        iv_share_image_content_mask = view.findViewById(R.id.iv_share_image_content_mask)
        iv_q = view.findViewById<View>(R.id.iv_q) as ImageView?
        iv_main_img = view.findViewById<View>(R.id.iv_main_img) as ImageView?
        iv_share_bg = view.findViewById<View>(R.id.iv_share_bg) as ImageView?
        iv_user = view.findViewById<View>(R.id.iv_user) as ImageView?

        tv_user = view.findViewById<View>(R.id.tv_user) as TextView?
        tv_comment_content =
            view.findViewById<View>(R.id.tv_comment_content) as TextView?
        ll_label = view.findViewById<View>(R.id.ll_label) as ViewGroup?
        tv_label = view.findViewById<View>(cn.dortemex.kf.R.id.tv_label) as TextView?

        ll_shop = view.findViewById<View>(cn.dortemex.kf.R.id.ll_shop) as ViewGroup?
        tv_shop = view.findViewById<View>(R.id.tv_shop) as TextView?
        tv_share_hint = view.findViewById<View>(R.id.tv_share_hint) as TextView?

        ll_share_content_parent = view.findViewById<View>(R.id.ll_share_content_parent) as ViewGroup?
        ll_q = view.findViewById<View>(R.id.ll_q) as ViewGroup?

        ll_share_panel = view.findViewById<View>(R.id.ll_share_panel) as ViewGroup?
        ll_share_channel_wx = view.findViewById<View>(R.id.ll_share_channel_wx) as ViewGroup?
        ll_share_channel_circle = view.findViewById<View>(R.id.ll_share_channel_circle) as ViewGroup?
        ll_share_channel_local = view.findViewById<View>(R.id.ll_share_channel_local) as ViewGroup?
        val tvCancel: View = view.findViewById(cn.dortemex.kf.R.id.tv_cancel)
        // Cancel closes the dialog with state loss allowed, so a click after onSaveInstanceState
        // does not throw.
        tvCancel.setOnClickListener { v: View ->
            dismissAllowingStateLoss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }


        // The outer container closes the dialog when tapped, which acts as the tap-outside
        // dismissal while the window itself ignores outside touches.
        ll_share_content_parent?.setOnClickListener { v: View ->
            dismissAllowingStateLoss() // 点击区域外关闭弹窗

            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        // Passing null still marks the card clickable in Android, so taps on the card are consumed
        // and do not reach the parent's dismiss listener.
        rl_share_content = view.findViewById<View>(R.id.rl_share_content) as ViewGroup?
        rl_share_content?.setOnClickListener(null) // 点击自己不关闭弹窗


        // This is the view captured into the share bitmap by saveShareBitmapToLocal.
        ll_share_image_content = view.findViewById<View>(R.id.ll_share_image_content) as ViewGroup?
    }

    fun setUpView() {
        // Starts in capture layout (QR shown, panel hidden) while the card is filled. It ends in
        // interactive layout (panel shown, QR hidden) at the bottom of this method.
        ll_q?.visibility = View.VISIBLE
        ll_share_panel?.visibility = View.GONE

        // Makes the poster square, sized as the screen width minus 92 dp. For example, with
        // screenWidth 1080 and dpToPx(92f) returning 276, the poster becomes 804 by 804.
        iv_main_img?.layoutParams?.width =
            AppState.screenWidth - DisplayUtil.dpToPx(context, 92f)
        iv_main_img?.layoutParams?.height = iv_main_img?.layoutParams?.width!!

        tv_user?.text = evaluateShareCardInfoBean?.userName
        tv_comment_content?.text = evaluateShareCardInfoBean?.commentContent

        // The shop row is shown only when a shop name is present; otherwise it is removed from the
        // layout.
        if (!TextUtils.isEmpty(evaluateShareCardInfoBean?.installShopName)) {
            ll_shop?.visibility = View.VISIBLE
            tv_shop?.text = evaluateShareCardInfoBean?.installShopName
        } else {
            ll_shop?.visibility = View.GONE
        }

        // Without a guideRemark, the hint keeps the text from the layout.
        if (!TextUtils.isEmpty(evaluateShareCardInfoBean?.guideRemark)) {
            tv_share_hint?.text = evaluateShareCardInfoBean?.guideRemark
        }


        // Only the first label in the list is displayed; an empty or null list hides the label
        // row.
        if (evaluateShareCardInfoBean?.labelList.isNullOrEmpty()) {
            ll_label?.visibility = View.GONE
        } else {
            ll_label?.visibility = View.VISIBLE
            tv_label?.text = evaluateShareCardInfoBean?.labelList?.get(0)
        }
        // The same posterImage feeds three views: the rounded main image here, the blurred-style
        // backgrounds iv_share_bg, and the capture-only background.
        ImageLoader2.withActivity(activity)
            .loadWithRadius(
                evaluateShareCardInfoBean?.posterImage, iv_main_img, 8
            )
        ImageLoader2.createForActivity(activity).loadSimple(
            evaluateShareCardInfoBean?.headImage, iv_user
        )
        // The QR bitmap is generated from orcodeLink at 66 dp square and loaded into iv_q, so it
        // is ready before any capture makes ll_q visible.
        ImageLoader2.createForActivity(activity).loadBitmap(
            QrCodeUtils.encodeBarcode(
                evaluateShareCardInfoBean?.orcodeLink, BarcodeFormat.QR_CODE,
                DisplayUtil.dpToPx(context, 66f), DisplayUtil.dpToPx(context, 66f)
            ), iv_q
        )

        ImageLoader2.createForActivity(activity).loadSimple(
            evaluateShareCardInfoBean?.posterImage, iv_share_bg
        )

        ImageLoader2.createForActivity(activity).loadSimple(
            evaluateShareCardInfoBean?.posterImage, iv_share_image_content_bg
        )

        // Channel listeners are attached only after the card is filled, so a click cannot trigger
        // a capture of a half-filled card.
        initShareChannel()

        ll_share_panel?.visibility = View.VISIBLE
        ll_q?.visibility = View.GONE


        // The show event is tracked once per setUpView, that is, once per view creation.
        EvaluateTrackHelper.trackShareShow()
    }

    /**
     * Each channel button records its click for analytics and passes its share type to
     * requestPermission.
     */
    private fun initShareChannel() {
        ll_share_channel_wx?.setOnClickListener { v: View ->
            requestPermission(SHAREWX)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        ll_share_channel_circle?.setOnClickListener { v: View ->
            requestPermission(SHAREPENG)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        ll_share_channel_local?.setOnClickListener { v: View ->
            requestPermission(SHARESAVE)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }


    /**
     * Storage permission is requested only for saving on Android versions below Q. All other cases
     * call executeShare directly.
     */
    private fun requestPermission(shareType: Int) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && shareType == SHARESAVE) {
            val permissionRequest = PermissionRequest2(activity)
            permissionRequest.requestCode = 353
            permissionRequest.permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            val callback = object : PermissionCallback2 {
                override fun permissionReady(permission: Array<String>) {
                    executeShare(shareType)
                }

                // Declining permission does nothing, leaving the dialog open without saving.
                override fun onCancel(permission: Array<String>) {}
            }
            val rationaleMessage =
                activity?.resources?.getString(cn.dortemex.kf.R.string.permissions_common_gallery)
            permissionRequest.callback = callback
            permissionRequest.rationaleMessage = rationaleMessage
            permissionRequest.request()
        } else {
            executeShare(shareType)
        }
    }

    /**
     * Used only as the target for the delayed capture in createShareBitmap; no message is ever
     * handled.
     */
    inner class ShareHandler : Handler() {
        override fun handleMessage(msg: Message) {
        }
    }

    /**
     * The three private share types route clicks through requestPermission, executeShare and
     * saveShareBitmapToLocal. SHARE_SOURCE is passed to ShareManager and ShareInfoEntity.
     */
    companion object {
        private const val SHAREWX = 1 // 微信
        private const val SHAREPENG = 2 // 朋友圈
        private const val SHARESAVE = 3 // 保存到本地
        /**
         * Argument key under which callers must store the EvaluateShareCardInfoBean for initData
         * to find it.
         */
        const val COMMENT_SHARE_DATE = "comment_share_date"
        const val SHARE_SOURCE = "/commentComplete"

        /**
         * Only sets the given bundle as arguments; a null bundle leaves evaluateShareCardInfoBean
         * null.
         */
        fun newInstance(bundle: Bundle?): CommentShareDialog {
            val fragment = CommentShareDialog()
            fragment.arguments = bundle
            return fragment
        }
    }
}
