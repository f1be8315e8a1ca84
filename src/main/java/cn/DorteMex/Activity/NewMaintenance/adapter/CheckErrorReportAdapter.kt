/*
 * Feeds a RecyclerView one row per PackageRecommendStrategyModel, using a list fixed at
 * construction. Each row inflates item_recommend_strategy_check_error and wraps it in a
 * ViewHolder, and binding passes the model at that position to the holder's onBind.
 */
package cn.DorteMex.Activity.NewMaintenance.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.NewMaintenance.been.PackageRecommendStrategyModel
import com.dortemex.android.maintenance.R

class CheckErrorReportAdapter(
    private val mContext: Context,
    private val mRecommendStrategyList: List<PackageRecommendStrategyModel>
) : RecyclerView.Adapter<ViewHolder>() {
    override fun getItemCount(): Int {
        return mRecommendStrategyList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBind(mRecommendStrategyList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        val view: View = LayoutInflater
            .from(mContext)
            .inflate(R.layout.item_recommend_strategy_check_error, parent, false)
        return ViewHolder(view)
    }
}
