/*
 * Shows an intro image from a URL that a PaintingServiceCell supplies, and hides itself when the
 * URL is empty. cellInitialized stores the URL. postBindView downloads it with Glide as a file and
 * hands that file to a subsampling image view with zoom turned off. A tag on the image view
 * remembers the last URL requested, so rebinding with the same URL does not reload. The previous
 * Glide target is cleared before each new load.
 */
package cn.DorteMex.Activity.painting.modularization.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import cn.DorteMex.Activity.painting.modularization.cell.PaintingServiceCell
import cn.DorteMex.android.R
import cn.DorteMex.ui.DTReportAPI
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener
import java.io.File

class PaintingServiceView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), CellLifecycleListener {
    private lateinit var imgPaintingIntro: SubsamplingScaleImageView
    private var imageUrl: String? = null
    /**
     * Kept so the next load can clear it, which cancels a request that is still in flight.
     */
    private var introTarget: CustomTarget<File>? = null

    init {
        initView()
    }

    private fun initView() {
        val view: View = View.inflate(context, R.layout.item_cell_painting_service, this)
        imgPaintingIntro = view.findViewById(R.id.img_painting_intro)
        // Turns off pinch zoom, so the image is for display only.
        imgPaintingIntro.setZoomEnabled(false)
    }

    override fun cellInitialized(cell: BaseCell<*, *>?) {
        if (cell is PaintingServiceCell) {
            // For any other cell type, imageUrl keeps its previous value.
            imageUrl = cell.getImageUrl()
        }
    }

    override fun postBindView(cell: BaseCell<*, *>?) {
        if (!TextUtils.isEmpty(imageUrl)) {
            setVisibility(VISIBLE)
            // The tag is stored under the view's own id and holds the URL of the last load
            // started.
            val tagUrl: CharSequence? = imgPaintingIntro.getTag(R.id.img_painting_intro) as CharSequence?
            if (!TextUtils.equals(tagUrl, imageUrl)) {
                // Clearing cancels the earlier request, so a slow old response cannot replace the
                // newer image.
                Glide.with(this).clear(introTarget)
                // Loads as a File rather than a bitmap, because the subsampling view decodes tiles
                // itself from the file URI.
                introTarget = Glide.with(this).asFile().load(imageUrl)
                    .into(object : CustomTarget<File>() {
                        override fun onResourceReady(
                            resource: File, transition: Transition<in File?>?
                        ) {
                            try {
                                imgPaintingIntro.setImage(
                                    ImageSource.uri(
                                        Uri.fromFile(
                                            resource
                                        )
                                    )
                                )
                            } catch (e: Exception) {
                                // A failure while setting the image is reported instead of
                                // crashing, and the view keeps whatever it showed before.
                                DTReportAPI.reportException(e, null)
                                e.message
                            }
                        }

                        // Nothing here holds the file, so there is nothing to release.
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
                // The tag is set when the load starts, so a later bind with the same URL skips
                // loading whether this request finished or not.
                imgPaintingIntro.setTag(R.id.img_painting_intro, imageUrl)
            }
        } else {
            // An empty URL hides the whole view and leaves the tag unchanged.
            setVisibility(GONE)
        }
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {
    }
}
