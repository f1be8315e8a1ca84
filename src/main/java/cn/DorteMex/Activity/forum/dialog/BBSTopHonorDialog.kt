package cn.DorteMex.Activity.forum.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment
import cn.DorteMex.Activity.forum.model.BBSHonorPopCardItemBean
import cn.DorteMex.android.R
import cn.DorteMex.util.ImageLoader2
import cn.DorteMex.util.TextUtil

/**
 * Crown (top honour) dialog: the user's avatar and one tag per honour title granted, read from
 * the arguments newInstance writes. Any of the close views or the button dismisses it.
 */
class BBSTopHonorDialog : BaseRxV4DialogFragment(), View.OnClickListener {

    companion object {
        private const val KEY_FROM_H5 = "fromH5"
        private const val KEY_TITLE_PROFILES = "titleProfiles"
        private const val KEY_AVATAR = "avatar"

        /**
         * fromH5 is true when a web page asks for the dialog through the JS bridge and false for
         * the forum home; it is kept in the arguments for the caller's context.
         */
        @JvmStatic
        fun newInstance(fromH5: Boolean, titleProfiles: List<BBSHonorPopCardItemBean>?, avatar: String?): BBSTopHonorDialog {
            val dialog = BBSTopHonorDialog()
            val args = Bundle()
            args.putBoolean(KEY_FROM_H5, fromH5)
            args.putSerializable(KEY_TITLE_PROFILES, ArrayList(titleProfiles ?: emptyList()))
            args.putString(KEY_AVATAR, avatar)
            dialog.arguments = args
            return dialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(true)
        // A transparent background lets the layout draw its own frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.layout_bbs_top_honor_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.ic_close).setOnClickListener(this)
        view.findViewById<View>(R.id.ll_close).setOnClickListener(this)
        view.findViewById<View>(R.id.tv_top_honor_button).setOnClickListener(this)

        val tagGroup = view.findViewById<LinearLayout>(R.id.ll_top_honor_tag)
        @Suppress("UNCHECKED_CAST")
        val profiles = arguments?.getSerializable(KEY_TITLE_PROFILES) as? ArrayList<BBSHonorPopCardItemBean>
        profiles?.forEach { profile ->
            val tag = LayoutInflater.from(view.context).inflate(R.layout.layout_bbs_top_honor_tag, tagGroup, false)
            tag.findViewById<TextView>(R.id.tv_top_honor_circle_name).text = TextUtil.nullToEmpty(profile.circleName)
            tagGroup.addView(tag)
        }

        val avatarView = view.findViewById<ImageView>(R.id.iv_top_honor_avatar)
        val avatar = arguments?.getString(KEY_AVATAR)
        // A blank avatar shows the default picture instead of going through the loader.
        if (avatar == null || avatar.isBlank()) {
            avatarView.setImageResource(R.drawable.mycenter_default_pic)
        } else {
            ImageLoader2.createForContext(view.context)
                .loadCircleImage(R.drawable.mycenter_default_pic, avatar, avatarView)
        }
    }

    override fun onClick(v: View) {
        dismiss()
    }
}
