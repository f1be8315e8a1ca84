package cn.DorteMex.Activity.NewMaintenance.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.NewMaintenance.been.PackageRecommendStrategyModel
import cn.DorteMex.util.ImageLoader2
import com.dortemex.android.maintenance.R

/**
 * Row of CheckErrorReportAdapter: a package's check-error warning, then the pictures of the wrong
 * parts and of the correct parts (PackageCheckErrorModel), each in its own row.
 */
class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun onBind(model: PackageRecommendStrategyModel) {
        val checkError = model.packageCheckError
        itemView.findViewById<TextView>(R.id.tv_check_error_warning).text = checkError?.warningText
        addImages(itemView.findViewById(R.id.ll_check_error_images), checkError?.errorImages)
        addImages(itemView.findViewById(R.id.ll_check_normal_images), checkError?.normalImages)
    }

    private fun addImages(container: LinearLayout, urls: List<String>?) {
        container.removeAllViews()
        container.visibility = if (urls.isNullOrEmpty()) View.GONE else View.VISIBLE
        val size = (itemView.resources.displayMetrics.density * 72).toInt()
        urls?.forEach { url ->
            val image = ImageView(itemView.context)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            val params = LinearLayout.LayoutParams(size, size)
            params.rightMargin = size / 9
            container.addView(image, params)
            ImageLoader2.createForContext(itemView.context).loadImage(url, image)
        }
    }
}
