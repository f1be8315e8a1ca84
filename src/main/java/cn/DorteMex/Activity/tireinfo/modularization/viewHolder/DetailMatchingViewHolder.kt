package cn.DorteMex.Activity.tireinfo.modularization.viewHolder

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.DorteMex.Activity.tireinfo.modularization.cell.DetailAttributeCell
import cn.DorteMex.Activity.tireinfo.modularization.module.DetailAttributeModule
import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.tireInfo.MatchDegree
import cn.DorteMex.domain.tireInfo.TireDetailData
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator

/**
 * The attribute cell of the tire detail when matching degree is on (layout tire_detail_matching):
 * the same basic info as AttributeCellDelegate, plus the scene-matching block. With no match yet it
 * offers the accurate match; once matched it shows the degree, its tag and the per-index result,
 * and offers changing the car scene. Like AttributeCellDelegate it keeps the last non-null data.
 */
class DetailMatchingViewHolder(context: Context?) : ViewHolderCreator.ViewHolder(context) {

    private lateinit var detailInfoViewHolder: TireDetailInfoViewHolder
    private lateinit var matchLayout: LinearLayout
    private lateinit var titleView: TextView
    private lateinit var degreeView: TextView
    private lateinit var tagView: TextView
    private lateinit var indexLayout: LinearLayout
    private lateinit var accurateMatchView: TextView
    private lateinit var modifySceneView: TextView
    private var tireDetailData: TireDetailData? = null

    override fun initView(view: View) {
        detailInfoViewHolder = TireDetailInfoViewHolder(view)
        matchLayout = view.findViewById(R.id.ll_match_degree_enter)
        titleView = view.findViewById(R.id.tv_title)
        degreeView = view.findViewById(R.id.tv_score)
        tagView = view.findViewById(R.id.tv_tag)
        indexLayout = view.findViewById(R.id.ll_tag)
        accurateMatchView = view.findViewById(R.id.tv_check_matching_degree)
        modifySceneView = view.findViewById(R.id.tv_de_matching)
    }

    override fun bindCell(cell: BaseCell<*, *>) {
        if (cell is DetailAttributeCell) {
            if (cell.t != null) {
                tireDetailData = cell.t as TireDetailData
            }
        }
        detailInfoViewHolder.bindTireDetail(tireDetailData, cell)
        bindMatchDegree(tireDetailData?.getTireProductTag()?.getMatchDegree(), cell)
    }

    override fun unbindCell(cell: BaseCell<*, *>?) {
        cell?.clearClickListener(accurateMatchView)
        cell?.clearClickListener(modifySceneView)
    }

    private fun bindMatchDegree(matchDegree: MatchDegree?, cell: BaseCell<*, *>) {
        if (matchDegree == null) {
            matchLayout.visibility = View.GONE
            return
        }
        matchLayout.visibility = View.VISIBLE
        titleView.text = matchDegree.matchDegreeTitle ?: ""
        indexLayout.removeAllViews()
        if (matchDegree.isHaveMatched == true) {
            degreeView.visibility = View.VISIBLE
            degreeView.text = (matchDegree.degree ?: 0).toString() + "%"
            tagView.text = matchDegree.degreeTag ?: ""
            matchDegree.indexes?.forEach { index ->
                val row = TextView(context)
                row.text = (index.target ?: "") + " " + (index.value ?: "")
                row.setTextColor(if (index.isMatch == true) Color.parseColor("#333333") else Color.parseColor("#999999"))
                indexLayout.addView(row)
            }
            indexLayout.visibility = if (indexLayout.childCount > 0) View.VISIBLE else View.GONE
            accurateMatchView.visibility = View.GONE
            modifySceneView.visibility = View.VISIBLE
            cell.setOnClickListener(modifySceneView, DetailAttributeModule.EVENT_MODIFY_CAR_SCENE)
        } else {
            degreeView.visibility = View.GONE
            tagView.text = matchDegree.unMatchedTag ?: ""
            indexLayout.visibility = View.GONE
            modifySceneView.visibility = View.GONE
            accurateMatchView.visibility = View.VISIBLE
            cell.setOnClickListener(accurateMatchView, DetailAttributeModule.EVENT_ACCURATE_MATCH)
        }
    }
}
