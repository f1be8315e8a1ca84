package cn.DorteMex.Activity.forum.tools

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import app.share.ShareInfoEntity
import cn.DorteMex.Activity.forum.model.BBSCircleDetailData
import cn.DorteMex.Activity.forum.model.BBSRankListModel
import cn.DorteMex.Activity.forum.model.CarCommentInfoData
import cn.DorteMex.Activity.forum.view.share.BBSCirclesInfoShareView
import cn.DorteMex.Activity.forum.view.share.BBSRankShareView
import cn.DorteMex.util.share.entity.ConfigurableShareEntity
import cn.DorteMex.util.share.entity.LargeImage
import cn.DorteMex.util.share.entity.ThumbnailImage
import cn.DorteMex.util.share.util.ShareUtil
import cn.dortemex.util.Util
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Forum share cards: draws the QR code of a link, and shares the rank list card or the circle card
 * as a picture through the common share dialog.
 */
object QrCodeUtils {

    /** Channels that can take a picture; the same media names as ShareUtil's lists, without COPY. */
    private val IMAGE_MEDIA = arrayOf("WEIXIN", "WEIXIN_CIRCLE", "SINA", "QQ", "QZONE")

    /** QR code of [content] as a black-on-white bitmap of the given size, or null if it cannot be encoded. */
    fun createQrCode(content: String?, width: Int, height: Int): Bitmap? {
        if (content.isNullOrBlank() || width <= 0 || height <= 0) return null
        return try {
            val hints = mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 0)
            val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    pixels[y * width + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
                }
            }
            Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
        } catch (e: Exception) {
            null
        }
    }

    /** Shares the rank list (at most ten entries and the code of [shareUrl]) as a picture. */
    fun showRankShareDialog(activity: Activity?, shareUrl: String?, datas: List<BBSRankListModel>?) {
        if (activity == null || Util.isContextUnusable(activity)) return
        val shareView = BBSRankShareView(activity)
        shareView.initData(datas, shareUrl)
        shareViewAsImage(activity, null, shareView)
    }

    /** Shares the circle card (circle detail, car comment score and the circle's code) as a picture. */
    fun shareCircle(pageUrl: String?, activity: Activity?, detail: BBSCircleDetailData, commentInfo: CarCommentInfoData) {
        if (activity == null || Util.isContextUnusable(activity)) return
        val shareView = BBSCirclesInfoShareView(activity)
        shareView.initData(detail, commentInfo)
        shareViewAsImage(activity, pageUrl, shareView)
    }

    private fun shareViewAsImage(activity: Activity, location: String?, view: View) {
        val bitmap = renderView(activity, view) ?: return
        val shareList = ArrayList<ConfigurableShareEntity>()
        for (media in IMAGE_MEDIA) {
            val entity = ConfigurableShareEntity()
            entity.media = media
            // Share type 1 is a picture; image type 1 is a local bitmap (see ShareUtil.prepareShareImages).
            entity.shareType = 1
            entity.imageType = 1
            entity.imageBitmap = bitmap
            entity.largeImage = LargeImage(activity, bitmap, ShareUtil.getMediaChannelCode(entity))
            entity.thumbnailImage = ThumbnailImage(activity.applicationContext, bitmap)
            shareList.add(entity)
        }
        val shareInfo = ShareInfoEntity()
        shareInfo.setShareList(shareList)
        ShareUtil.showConfiguredShareDialog(activity, location, shareInfo, null, null)
    }

    /** Lays the card out at the screen width and draws it into a bitmap. */
    private fun renderView(activity: Activity, view: View): Bitmap? {
        val width = activity.resources.displayMetrics.widthPixels
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        if (view.measuredWidth <= 0 || view.measuredHeight <= 0) return null
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        return bitmap
    }
}
