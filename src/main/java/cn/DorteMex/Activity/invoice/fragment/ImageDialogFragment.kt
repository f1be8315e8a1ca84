/*
 * Shows one image in a full-screen, centred dialog with a transparent background and a close icon.
 * newInstance stores the caller's Bundle as the fragment arguments. onCreateView configures the
 * dialog window before it inflates the layout, and onResume stretches the window to the screen
 * size. onViewCreated reads the "imageUrl" argument, loads it into the zoomable view and wires the
 * close icon to dismiss the dialog.
 */
package cn.DorteMex.Activity.invoice.fragment

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.core.android.widget.base.BaseV4DialogFragment
import cn.DorteMex.android.R
import cn.DorteMex.util.ImageLoader2
import cn.DorteMex.util.ScreenUtil
import cn.DorteMex.view.TouchImageView
import cn.DorteMex.view.textview.IconFontTextView

class ImageDialogFragment : BaseV4DialogFragment() {

    companion object {

        /**
         * The bundle should carry the image address as a String under the key "imageUrl", because
         * that is the only key onViewCreated reads.
         */
        @JvmStatic
        fun newInstance(bundle: Bundle): ImageDialogFragment {
            val fragment = ImageDialogFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var imageUrl: String? = null

    private var photo_view_zoom: TouchImageView? = null

    private var icon_close: IconFontTextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Window setup has to run before the layout is inflated, because Window.requestFeature
        // only works before content is added to the window.
        initWindow()
        val inflate =
            inflater.inflate(R.layout.layout_image_dialog_fragment, container, false)
        return inflate
    }

    /**
     * 初始化 弹窗 Window
     */
    private fun initWindow() {
        // 处理style，去除标题
        dialog!!.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // 设置弹窗之外，可以被点击响应
        dialog!!.setCanceledOnTouchOutside(true)
        // 修改窗口背景色
        dialog!!.window?.setBackgroundDrawable(ColorDrawable(0x00000000))
        // 获取弹窗属性
        val lp = dialog!!.window?.attributes
        // 设置属性，弹窗居中
        lp?.gravity = Gravity.CENTER
        // 设置弹窗的动画效果
        lp?.windowAnimations = R.style.ActionSheetDialogAnimation
        // Writing lp back to the window is what applies the centred gravity and the
        // ActionSheetDialogAnimation style.
        dialog!!.window?.attributes = lp
    }

    override fun onResume() {
        // The null checks skip the resize when no dialog or window exists, for example when the
        // fragment is not shown as a dialog.
        if (dialog != null && dialog!!.window != null) {
            dialog!!.window!!.setLayout(ScreenUtil.screenWidth, ScreenUtil.screenHeight)
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = arguments
        // If the key is missing, imageUrl stays null and is still passed to the loader.
        imageUrl = arguments?.getString("imageUrl")
        photo_view_zoom = view.findViewById(cn.dortemex.kf.R.id.photo_view_zoom)

        // The same drawable is passed as both resource arguments, so the loading state and the
        // failed state show the same placeholder.
        ImageLoader2.createForContext(context).loadWithErrorAndSize(cn.dortemex.kf.R.drawable.lable_zhanwei,cn.dortemex.kf.R.drawable.lable_zhanwei,imageUrl,photo_view_zoom)
        icon_close = view.findViewById(cn.dortemex.kf.R.id.icon_close)
        icon_close?.setOnClickListener { dialog?.dismiss() }

    }

    override fun onClick(v: View?) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
