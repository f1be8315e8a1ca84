/*
 * Supplies the package rows of the maintenance-expiry reminder dialog to a RecyclerView, one row
 * per PackageRecommendStrategyModel. The adapter only inflates rows and forwards each model to the
 * view holder's onBind. onBind stores the model and fills the row in a fixed order: name, warning
 * tip and reason line first, then the recommendation-type label, then the rebuilt parts list, and
 * last the warning styling of the tip. The holder also answers PriviRaHelper exposure queries from
 * the model stored by the most recent onBind.
 */
package cn.DorteMex.Activity.NewMaintenance.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceOriginalDefaultRetrievedPartsBean
import cn.DorteMex.Activity.NewMaintenance.been.PackageRecommendStrategyModel
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.util.DisplayUtil
import com.google.gson.JsonObject
import com.dortemex.android.lib.track.exposure.PriviRaHelper
import com.dortemex.android.maintenance.R

/**
 * 保养到期提醒弹框中的套餐列表
 */
class MaintenanceExpiredAttentionAdapter(
    private val mContext: Context,
    private val mRetrievedPackagesList: List<PackageRecommendStrategyModel>
) : RecyclerView.Adapter<MaintenanceExpiredAttentionAdapter.MaintenanceExpiredAttentionViewHolder>() {
    override fun getItemCount(): Int {
        return mRetrievedPackagesList.size
    }

    override fun onBindViewHolder(holder: MaintenanceExpiredAttentionViewHolder, position: Int) {
        holder.onBind(mRetrievedPackagesList[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): MaintenanceExpiredAttentionViewHolder {
        val view: View = LayoutInflater
            .from(mContext)
            .inflate(R.layout.item_maintenance_expired_attention_dialog, parent, false)
        return MaintenanceExpiredAttentionViewHolder(view, mContext)
    }


    /**
     * Holds one row and rebuilds it on every bind. Each view is looked up with findViewById every
     * time it is used rather than being cached.
     */
    class MaintenanceExpiredAttentionViewHolder(
        itemView: View, private val mContext: Context
    ) : RecyclerView.ViewHolder(itemView), PriviRaHelper {

        /**
         * Null until the first onBind. The exposure callbacks and handleCheckedStyle read this
         * field, so before any bind they see only null values.
         */
        private var mRetrievedPackage: PackageRecommendStrategyModel? = null


        /**
         * Rebuilds the parts container from scratch. Null or empty input hides the container, a
         * single part shows only its remark text, and two or more parts produce a framed list of
         * name and remark pairs separated by divider lines.
         */
        private fun addParts(partsList: List<MaintenanceOriginalDefaultRetrievedPartsBean>?) {
            // Rows are recycled, so the views added for a previous package must be removed before
            // the new ones go in.
            itemView
                .findViewById<LinearLayout>(R.id.ll_original_default_retrieve_parts)
                .removeAllViews()
            itemView
                .findViewById<LinearLayout>(R.id.ll_original_default_retrieve_parts)
                .visibility = if (partsList.isNullOrEmpty()) GONE else VISIBLE

            if (partsList.isNullOrEmpty()){
                return
            }
            if (partsList.size == 1) {
                // A lone part without a remark leaves the container visible but with no children,
                // no background and no padding.
                if (partsList[0].manualRemark.isNullOrBlank()) {
                    itemView
                        .findViewById<LinearLayout>(R.id.ll_original_default_retrieve_parts)
                        .background = null
                    itemView
                        .findViewById<LinearLayout>(R.id.ll_original_default_retrieve_parts)
                        .setPadding(0, 0, 0, 0)
                    return
                }
                // When there is exactly one part, only its remark is shown; the part name is not
                // added.
                val manualRemarkView = THDesignTextView(mContext)
                manualRemarkView.textSize = 12f
                manualRemarkView.setLineHeightDp(16)
                manualRemarkView.setTextColor(mContext.resources.getColor(R.color.ued_blackblue6))
                manualRemarkView.text = partsList[0].manualRemark
                val manualRemarkViewParams = LinearLayout.LayoutParams(
                    WRAP_CONTENT, WRAP_CONTENT
                )
                manualRemarkViewParams.rightMargin = DisplayUtil.dpToPx(mContext, 8f)
                manualRemarkView.layoutParams = manualRemarkViewParams
                // 清除背景、防止复用出现部分背景残留
                itemView
                    .findViewById<LinearLayout>(R.id.ll_original_default_retrieve_parts)
                    .background = null
                itemView
                    .findViewById<LinearLayout>(R.id.ll_original_default_retrieve_parts)
                    .setPadding(0, 0, 0, 0)
                itemView
                    .findViewById<LinearLayout>(R.id.ll_original_default_retrieve_parts)
                    .addView(manualRemarkView)
            } else {
                // Two or more parts get a nine-patch frame and 4dp of inner padding on every side.
                GlideImageLoader.createForContext(itemView.context).loadNinePatchBackground(
                    "https://img3.images.example/61pgpK4D8nxBi_EGQcW5HA/bg_maintenance_retrieve_item_body_right.9.png",
                    itemView.findViewById<LinearLayout>(R.id.ll_original_default_retrieve_parts)
                )
                itemView
                    .findViewById<LinearLayout>(R.id.ll_original_default_retrieve_parts)
                    .setPadding(
                        DisplayUtil.dpToPx(mContext, 4f),
                        DisplayUtil.dpToPx(mContext, 4f),
                        DisplayUtil.dpToPx(mContext, 4f),
                        DisplayUtil.dpToPx(mContext, 4f)
                    )
                // Each part adds a name line prefixed with a dot and a remark line indented 6dp,
                // and every part after the first is preceded by a 0.5dp divider. For three parts
                // the container ends up with eight children: name and remark, then divider, name
                // and remark twice more.
                partsList.forEachIndexed { index, partsBean ->
                    val name = THDesignTextView(mContext)
                    name.textSize = 12f
                    name.setLineHeightDp(16)
                    name.setTextColor(
                        mContext.resources.getColor(R.color.ued_blackblue8)
                    )
                    val des = THDesignTextView(mContext)
                    des.textSize = 12f
                    des.setLineHeightDp(16)
                    des.setTextColor(mContext.resources.getColor(R.color.ued_blackblue6))
                    val desParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                    desParams.setMargins(DisplayUtil.dpToPx(mContext, 6f), DisplayUtil.dpToPx(mContext, 2f), 0, 0)
                    val line = View(mContext)
                    val lineParams =  LinearLayout.LayoutParams(MATCH_PARENT, DisplayUtil.dpToPx(mContext, 0.5f))
                    lineParams.setMargins(
                        DisplayUtil.dpToPx(mContext, 4f),
                        DisplayUtil.dpToPx(mContext, 8f),
                        DisplayUtil.dpToPx(mContext, 4f),
                        DisplayUtil.dpToPx(mContext, 6f)
                    )
                    line.setBackgroundResource(R.drawable.bg_shape_e4e7ec_gradient)
                    name.text = "·" + partsBean.partName
                    des.text = partsBean.manualRemark

                    // The first part has no divider above it, so the loop moves on before the
                    // divider is added.
                    if (index == 0) {
                        itemView
                            .findViewById<LinearLayout>(R.id.ll_original_default_retrieve_parts)
                            .addView(name)
                        itemView
                            .findViewById<LinearLayout>(R.id.ll_original_default_retrieve_parts)
                            .addView(des, desParams)
                        return@forEachIndexed
                    }
                    itemView
                        .findViewById<LinearLayout>(R.id.ll_original_default_retrieve_parts)
                        .addView(line, lineParams)
                    itemView
                        .findViewById<LinearLayout>(R.id.ll_original_default_retrieve_parts)
                        .addView(name)
                    itemView
                        .findViewById<LinearLayout>(R.id.ll_original_default_retrieve_parts)
                        .addView(des, desParams)
                }
            }
        }


        /**
         * Applies the warning look to the tip whatever the recommendation type: warn background,
         * 8dp horizontal padding, orange text and a 2dp left margin on the tip text. It is called
         * last in onBind, so the icon visibility it sets replaces the one
         * handleTypeForRecommendation chose.
         */
        private fun handleCheckedStyle() {
            itemView
                .findViewById<LinearLayout>(R.id.ll_default_retrieve_package_tip)
                .background =
                mContext.resources.getDrawable(R.drawable.bg_default_retrieve_package_tip_warn)
            itemView
                .findViewById<LinearLayout>(R.id.ll_default_retrieve_package_tip)
                .setPadding(DisplayUtil.dpToPx(mContext, 8f).toInt(), 0, DisplayUtil.dpToPx(mContext, 8f).toInt(), 0)
            // The icon shows only when there is warning text. This overrides the GONE set by
            // handleTypeForRecommendation, so, for example, a checkError package that has warning
            // text ends up with the icon visible.
            itemView.findViewById<ImageView>(R.id.iv_default_retrieve_package_tip_icon).visibility =
                if (mRetrievedPackage?.expirationReminder?.warningText.isNullOrEmpty()) GONE else VISIBLE
            itemView.findViewById<THDesignTextView>(R.id.tv_default_retrieve_package_tip)
                .setTextColor(mContext.resources.getColor(R.color.ued_orange6))
            val layoutParams =
                itemView.findViewById<THDesignTextView>(R.id.tv_default_retrieve_package_tip).layoutParams as LinearLayout.LayoutParams
            layoutParams.leftMargin = DisplayUtil.dpToPx(mContext, 2f)
            itemView.findViewById<THDesignTextView>(R.id.tv_default_retrieve_package_tip).layoutParams =
                layoutParams
        }

        /**
         * Chooses the tip visibility and the label text from the type. "normal", null or empty
         * hide the tip and use the label 原厂建议, and "checkError" shows the tip with the label 检测异常.
         * Any other string shows the tip but keeps the label 原厂建议. The reason text is set in every
         * case.
         */
        private fun handleTypeForRecommendation(typeForRecommendation: String?) {
            if (typeForRecommendation == "normal" || typeForRecommendation.isNullOrEmpty()) {
                itemView.findViewById<LinearLayout>(R.id.ll_default_retrieve_package_tip).visibility =
                    GONE
                itemView.findViewById<THDesignTextView>(R.id.tv_package_desc_icon).text =
                    "原厂建议"
            } else if (typeForRecommendation == "checkError") {
                itemView.findViewById<LinearLayout>(R.id.ll_default_retrieve_package_tip).visibility =
                    VISIBLE
                itemView.findViewById<ImageView>(R.id.iv_default_retrieve_package_tip_icon).visibility =
                    GONE
                itemView.findViewById<THDesignTextView>(R.id.tv_package_desc_icon).text =
                    "检测异常"
            } else {
                itemView.findViewById<LinearLayout>(R.id.ll_default_retrieve_package_tip).visibility =
                    VISIBLE
                itemView.findViewById<ImageView>(R.id.iv_default_retrieve_package_tip_icon).visibility =
                    GONE
                itemView.findViewById<THDesignTextView>(R.id.tv_package_desc_icon).text =
                    "原厂建议"
            }
            itemView.findViewById<THDesignTextView>(R.id.tv_package_desc_text).text =
                mRetrievedPackage?.expirationReminder?.reasonForRecommendation
        }

        /**
         * No extra exposure fields are reported for a row.
         */
        override fun getExposureItemExts(): Map<String, Any> {
            val exts: MutableMap<String, Any> = LinkedHashMap()
            return exts
        }

        /**
         * Builds the exposure id as a JSON object holding the bound package's type, name, warning
         * text, reason and recommendation type. Two rows therefore share an id only when all five
         * fields match.
         */
        override fun getExposureItemId(): String {
            val listingObject = JsonObject()
            listingObject.addProperty("packageType", mRetrievedPackage?.packageType)
            listingObject.addProperty("packageName", mRetrievedPackage?.packageName)
            listingObject.addProperty("warningText", mRetrievedPackage?.expirationReminder?.warningText)
            listingObject.addProperty("reasonForRecommendation", mRetrievedPackage?.expirationReminder?.reasonForRecommendation)
            listingObject.addProperty("typeForRecommendation", mRetrievedPackage?.expirationReminder?.typeForRecommendation)
            return listingObject.toString()
        }

        /**
         * layoutPosition is the row's position as of the latest layout pass.
         */
        override fun getExposureItemRealIndex(): String {
            return layoutPosition.toString()
        }

        /**
         * Every row of this adapter takes part in exposure collection.
         */
        override fun isNeedExposureCollect(): Boolean {
            return true
        }


        /**
         * Must run before any exposure callback for this row, because those callbacks read the
         * model stored here.
         */
        fun onBind(retrievedPackage: PackageRecommendStrategyModel) {
            mRetrievedPackage = retrievedPackage
            itemView.findViewById<THDesignTextView>(R.id.tv_original_default_retrieve_package_name).text =
                retrievedPackage.packageName
            itemView.findViewById<THDesignTextView>(R.id.tv_default_retrieve_package_tip).text =
                retrievedPackage.expirationReminder?.warningText
            // The reason line is hidden when there is no reason text, or when there is no
            // expiration reminder at all.
            itemView.findViewById<LinearLayout>(R.id.ll_package_desc_line).visibility =
                if (retrievedPackage.expirationReminder?.reasonForRecommendation.isNullOrEmpty()) GONE else VISIBLE

            handleTypeForRecommendation(retrievedPackage.expirationReminder?.typeForRecommendation)
            // A missing expiration reminder passes null here, which addParts treats like an empty
            // list and so hides the container.
            addParts(retrievedPackage.expirationReminder?.parts)
            handleCheckedStyle()
        }
    }
}
