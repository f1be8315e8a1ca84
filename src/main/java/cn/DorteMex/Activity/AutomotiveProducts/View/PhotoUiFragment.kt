package cn.DorteMex.Activity.AutomotiveProducts.View

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.Product
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.view.TouchImageView
import com.core.android.widget.base.BaseV4DialogFragment

/**
 * Full-screen preview of a product's photos: swipes between zoomable images starting at the given
 * position, shows "index/count" and the product name, and closes when an image is tapped.
 */
class PhotoUiFragment : BaseV4DialogFragment() {

    companion object {
        private const val KEY_POSITION = "position"
        private const val KEY_PHOTOS = "photos"
        private const val KEY_SOURCE = "source"

        @JvmStatic
        fun newInstance(position: Int, photos: List<String>?, source: String?, product: Product?): PhotoUiFragment {
            val fragment = PhotoUiFragment()
            val args = Bundle()
            args.putInt(KEY_POSITION, position)
            args.putStringArrayList(KEY_PHOTOS, ArrayList(photos ?: emptyList()))
            args.putString(KEY_SOURCE, source)
            fragment.arguments = args
            fragment.product = product
            return fragment
        }
    }

    /** Entry used by the Java floating layers: PhotoUiFragment.StaticParams.create(...). */
    object StaticParams {
        @JvmStatic
        fun create(position: Int, photos: List<String>?, source: String?, product: Product?): PhotoUiFragment =
            newInstance(position, photos, source, product)
    }

    private var product: Product? = null
    private var photos: List<String> = emptyList()
    private var indexView: TextView? = null

    /** Where the preview was opened from (e.g. "detail_float"). */
    var source: String? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.let { window ->
            window.requestFeature(Window.FEATURE_NO_TITLE)
            window.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        }
        photos = arguments?.getStringArrayList(KEY_PHOTOS) ?: emptyList()
        source = arguments?.getString(KEY_SOURCE)
        val start = (arguments?.getInt(KEY_POSITION, 0) ?: 0).coerceIn(0, maxOf(photos.size - 1, 0))

        val root = FrameLayout(inflater.context)
        root.setBackgroundColor(Color.BLACK)
        val pager = ViewPager(inflater.context)
        pager.adapter = PhotoPagerAdapter()
        root.addView(pager, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        val index = TextView(inflater.context)
        index.setTextColor(Color.WHITE)
        index.gravity = Gravity.CENTER
        val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.gravity = Gravity.BOTTOM
        lp.bottomMargin = (48 * inflater.context.resources.displayMetrics.density).toInt()
        root.addView(index, lp)
        indexView = index

        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                showIndex(position)
            }
        })
        pager.currentItem = start
        showIndex(start)
        return root
    }

    override fun onResume() {
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        super.onResume()
    }

    private fun showIndex(position: Int) {
        if (photos.isEmpty()) {
            indexView?.text = product?.displayName ?: ""
            return
        }
        val counter = "${position + 1}/${photos.size}"
        val name = product?.displayName
        indexView?.text = if (name.isNullOrEmpty()) counter else "$name\n$counter"
    }

    override fun onClick(v: View?) {
        dismissAllowingStateLoss()
    }

    private inner class PhotoPagerAdapter : PagerAdapter() {
        override fun getCount(): Int = photos.size

        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val image = TouchImageView(container.context)
            GlideImageLoader.withContext(container.context).load(photos[position], image)
            image.setOnClickListener(this@PhotoUiFragment)
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return image
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }
}
