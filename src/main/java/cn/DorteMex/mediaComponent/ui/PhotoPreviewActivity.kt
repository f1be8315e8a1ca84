/*
 * Shows one captured photo full-screen and lets the user go back, retake it, or accept it. The
 * caller passes the photo path and its position as intent extras. onCreate registers this activity
 * as click listener for the three buttons, then bindPhoto loads the path into the image view with
 * Glide. Retake and finish both return RESULT_OK with the same position echoed back, so the caller
 * tells them apart only by the RESULT_ACTION string. Back closes the screen without setting any
 * result.
 */
package cn.DorteMex.mediaComponent.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.android.R
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.util.StatusBarUtil

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class PhotoPreviewActivity : BaseActivity(), View.OnClickListener {

    private var previewImageView: ImageView? = null
    private var backButton: View? = null
    private var retakeButton: View? = null
    private var finishButton: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.media_activity_photo_preview)

        StatusBarUtil.applyStatusBarStyle(this)

        previewImageView = findViewById(R.id.ivPreviewPhoto)
        backButton = findViewById(R.id.btnBack)
        retakeButton = findViewById(R.id.btnRetake)
        finishButton = findViewById(R.id.btnFinish)

        backButton?.setOnClickListener(this)
        retakeButton?.setOnClickListener(this)
        finishButton?.setOnClickListener(this)

        bindPhoto()
    }

    private fun bindPhoto() {
        // A missing extra becomes an empty string, so a missing or blank path leaves the image
        // view empty and no load is started.
        val path = intent?.getStringExtra(EXTRA_PHOTO_PATH).orEmpty()
        if (path.isNotBlank()) {
            previewImageView?.let {
                GlideImageLoader.createForActivity(this).loadSimple(path, it)
            }
        }
    }

    private fun setPreviewResult(action: String) {
        val result = Intent().apply {
            putExtra(RESULT_ACTION, action)
            // The position is passed back unchanged; if the caller never set it, or the intent is
            // null, the result carries -1.
            putExtra(RESULT_PHOTO_POSITION, intent?.getIntExtra(EXTRA_PHOTO_POSITION, -1) ?: -1)
        }
        // The result must be set before finish() for the caller to receive it.
        setResult(RESULT_OK, result)
        finish()
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        when (v?.id) {
            // No result is set here, so the caller gets RESULT_CANCELED with no data.
            R.id.btnBack -> finish()
            R.id.btnRetake -> setPreviewResult(RESULT_ACTION_RETAKE)
            R.id.btnFinish -> setPreviewResult(RESULT_ACTION_FINISH)
        }
        // Tracking runs after the matched action, and also for clicks whose id matches none of the
        // cases.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    companion object {
        const val EXTRA_PHOTO_PATH = "extra_photo_path"
        const val EXTRA_PHOTO_POSITION = "extra_photo_position"
        const val RESULT_ACTION = "result_action"
        const val RESULT_ACTION_RETAKE = "result_action_retake"
        const val RESULT_ACTION_FINISH = "result_action_finish"
        const val RESULT_PHOTO_POSITION = "result_photo_position"
    }
}
