/*
 * Shows a list of StoreDescTagBean items as RecyclerView rows, each with a parent title, an
 * optional description and a container of child tags. onBindViewHolder passes each bean to the
 * holder's bind. bind clears the child container on every call and then picks a tag builder from
 * the parent's typeKey. Children under "HardwareFacilities" and "TechnicalForce" become
 * icon-plus-text rows built in code. Children under "ServiceCertified" are inflated from a layout
 * that shows a title and extra text.
 */
package cn.DorteMex.Activity.stores.detail.widget

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.android.R
import cn.DorteMex.domain.store.StoreDescTag
import cn.DorteMex.domain.store.StoreDescTagBean
import cn.DorteMex.util.ColorUtil
import cn.DorteMex.util.DensityUtil2
import cn.DorteMex.util.GlideImageLoader

/**
 * Rows read data by index at bind time, so changes to the list show only after the RecyclerView
 * adapter is notified.
 */
class  StoreDescTagAdapter (val context:Context, val data: MutableList<StoreDescTagBean>) :RecyclerView.Adapter<StoreDescTagAdapter.StoreDescTagViewHolder>() {
    override fun getItemCount(): Int =  data.size

    override fun onBindViewHolder(holder: StoreDescTagViewHolder, position: Int) {
        holder.bind(data[position])
    }

    /**
     * The row is inflated against the parent for its layout params, with attachToRoot false,
     * because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreDescTagAdapter.StoreDescTagViewHolder {
        return StoreDescTagViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_store_desc_tag_list, parent, false))
    }

    inner class StoreDescTagViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        var parentTypeTitle:TextView = itemView.findViewById(R.id.parent_type_title)
        var parentContent:TextView = itemView.findViewById(R.id.parent_content)
        var tagListLayout:LinearLayout = itemView.findViewById(R.id.ll_tag_list)

        /**
         * The tag is inflated against tagListLayout without attaching and added afterwards;
         * typeValue fills the title and typeDesc fills the extra text.
         */
        private fun addFloatTag(descTag: StoreDescTag){
            val view = LayoutInflater.from(context).inflate(R.layout.item_store_detail_float_tag,tagListLayout,false)
            val tag_title = view.findViewById(R.id.tag_title) as TextView
            val tag_extra = view.findViewById(R.id.tag_extra) as TextView
            tag_title.text = descTag.typeValue;
            tag_extra.text = descTag.typeDesc
            tagListLayout.addView(view)
        }

        // Technical force tags share the hardware facility row layout
        private fun addTechnicalForceTag(descTag: StoreDescTag){
            addHardwareFacilityTag(descTag)
        }

        /**
         * The row is built in code: a fixed 10x8 dp icon, then 14sp grey text with weight 1, so
         * the text takes the width left after the 16 dp side paddings and the 4 dp gap.
         */
        private fun addHardwareFacilityTag(descTag: StoreDescTag){
            val layout = LinearLayout(context)
            layout.orientation = LinearLayout.HORIZONTAL
            val param = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
            layout.layoutParams = param
            layout.setPadding(DensityUtil2.dp2px(context,16f),0,DensityUtil2.dp2px(context,16f),0)
            layout.gravity = Gravity.CENTER_VERTICAL
            val icon = ImageView(context)
            icon.layoutParams =  LinearLayout.LayoutParams(DensityUtil2.dp2px(context,10f),DensityUtil2.dp2px(context,8f))
            GlideImageLoader.fromContext(context).loadResource(R.drawable.icon_store_diamonds,icon)
            val descView = TextView(context)
            descView.text = descTag.typeDesc
            descView.gravity = Gravity.LEFT
            descView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
            descView.setTextColor(ColorUtil.parseColor(context,"#FF666666"))
            descView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                leftMargin = DensityUtil2.dp2px(context,4f)
                weight = 1.0f
            }
            layout.addView(icon)
            layout.addView(descView)

            tagListLayout.addView(layout)
        }

        fun bind(tags: StoreDescTagBean){
            // A bean without parentTypeInfo clears the row and returns early, so a recycled holder
            // does not keep the previous row's texts and child tags.
            if(tags?.parentTypeInfo == null){
                parentTypeTitle.text = null
                parentContent.text = null
                parentContent.visibility = View.GONE
                tagListLayout.removeAllViews()
                tagListLayout.visibility = View.GONE
                return
            }
            val parentTypeInfo:StoreDescTag? = tags?.parentTypeInfo
            val childTypeInfo:List<StoreDescTag>? = tags?.childTypeInfos

            // isNullOrBlank also hides whitespace-only text, so a typeDesc of "  " gives GONE.
            parentContent.visibility = if(parentTypeInfo?.typeDesc.isNullOrBlank()) View.GONE else View.VISIBLE
            parentTypeTitle.text = parentTypeInfo?.typeValue
            parentContent.text = parentTypeInfo?.typeDesc

            // Holders are reused, so without this clear the child tags from an earlier bound row
            // would pile up under the new ones.
            tagListLayout.removeAllViews()
            // A null or empty child list hides the container, so an empty but visible strip is not
            // left behind.
            tagListLayout.visibility = if(childTypeInfo.isNullOrEmpty()) View.GONE else View.VISIBLE
            childTypeInfo?.forEach {
                // A typeKey other than these three adds nothing, so a row whose children fall
                // under an unknown key keeps a visible but empty container.
                when(parentTypeInfo?.typeKey){
                    "HardwareFacilities"-> addHardwareFacilityTag(it)
                    "TechnicalForce"-> addTechnicalForceTag(it)
                    "ServiceCertified"-> addFloatTag(it)
                }
            }
        }
    }
}
