package cn.DorteMex.Activity.AutomotiveProducts.adapter

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MatchDegreeOption
import cn.DorteMex.android.R
import cn.dortemex.util.DisplayUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Options of the product page's match-degree result (TireMatchDegreeResultFragment) in a
 * two-column grid; tapping an option toggles its selection in the bean. The product page's form of
 * the tire detail's MatchDegreeResultAdapter, over MatchDegreeOption.
 */
class MatchDegreeAdapter(private val mContext: Context) :
    RecyclerView.Adapter<MatchDegreeAdapter.OptionHolder>() {

    private val mData = ArrayList<MatchDegreeOption>()

    fun setData(data: List<MatchDegreeOption>?) {
        mData.clear()
        if (data != null) {
            mData.addAll(data)
        }
        notifyDataSetChanged()
    }

    /**
     * Built from plain views with the ids of the tire detail's option item: title and tag on the
     * left, the choose mark on the right.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionHolder {
        val padding = DisplayUtil.dpToPx(mContext, 12f)
        val root = LinearLayout(mContext)
        root.id = R.id.ll_match_result_root
        root.orientation = LinearLayout.HORIZONTAL
        root.gravity = Gravity.CENTER_VERTICAL
        root.setPadding(padding, padding, padding, padding)
        val rootParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        rootParams.bottomMargin = padding
        root.layoutParams = rootParams

        val texts = LinearLayout(mContext)
        texts.orientation = LinearLayout.VERTICAL
        val title = TextView(mContext)
        title.id = R.id.tv_title
        title.textSize = 14f
        val desc = TextView(mContext)
        desc.id = R.id.tv_desc
        desc.textSize = 12f
        texts.addView(title)
        texts.addView(desc)
        root.addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))

        val choose = ImageView(mContext)
        choose.id = R.id.img_choose
        val size = DisplayUtil.dpToPx(mContext, 16f)
        root.addView(choose, LinearLayout.LayoutParams(size, size))
        return OptionHolder(root)
    }

    override fun onBindViewHolder(holder: OptionHolder, position: Int) {
        holder.bind(mData[position], position)
    }

    override fun getItemCount(): Int = mData.size

    class OptionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val llRoot: LinearLayout = itemView.findViewById(R.id.ll_match_result_root)
        private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        private val tvDesc: TextView = itemView.findViewById(R.id.tv_desc)
        private val imgChoose: ImageView = itemView.findViewById(R.id.img_choose)

        fun bind(option: MatchDegreeOption?, pos: Int) {
            if (option == null) return
            tvTitle.text = option.title
            tvDesc.text = option.tag
            llRoot.setOnClickListener { view ->
                // A null isSelected stays null and shows as unselected; several options may be
                // selected at once.
                option.isSelected = option.isSelected?.not()
                showSelected(option)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            showSelected(option)
            val params = llRoot.layoutParams
            if (params is GridLayoutManager.LayoutParams) {
                // 12dp between the two columns.
                if (pos % 2 == 0) {
                    params.rightMargin = DisplayUtil.dpToPx(itemView.context, 6f)
                } else {
                    params.leftMargin = DisplayUtil.dpToPx(itemView.context, 6f)
                }
                llRoot.layoutParams = params
            }
        }

        private fun showSelected(option: MatchDegreeOption) {
            imgChoose.setImageResource(if (option.isSelected == true) R.drawable.img_tire_adapter else R.drawable.img_un_selected)
            llRoot.setBackgroundResource(if (option.isSelected == true) R.drawable.bg_stoke_00bc6b_radius_8 else R.drawable.bg_stoke_abafb8_radius_8)
        }
    }
}
