/*
 * Binds a DetailTabContentCell's content data into a TireDetailContentViewHolder and calls its
 * releaseVideos on unbind; the holder is created in initView, which must run before either method.
 */
package cn.DorteMex.Activity.tireinfo.modularization.binder

import android.content.Context
import android.view.View

import cn.DorteMex.Activity.tireinfo.modularization.cell.DetailTabContentCell
import cn.DorteMex.Activity.tireinfo.modularization.viewHolder.TireDetailContentViewHolder
import cn.DorteMex.domain.tireInfo.DetailTabContentData

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator

/**
 * 详情页-详情Tab内容
 */
class DetailTabContentBinder(context: Context?) : ViewHolderCreator.ViewHolder(context) {
    private lateinit var tireDetailViewHolder: TireDetailContentViewHolder
    /**
     * Only replaced by a DetailTabContentCell with a non-null t, so other binds pass the earlier
     * value, or null.
     */
    private var data: DetailTabContentData? = null

    override fun bindCell(cell: BaseCell<*, *>) {
        if (cell is DetailTabContentCell) {
            if (cell.t != null) {
                data = cell.t
            }
        }
        tireDetailViewHolder.bind(data, cell)
    }

    /**
     * Runs on every unbind, regardless of what data was bound.
     */
    override fun unbindCell(cell: BaseCell<*, *>?) {
        tireDetailViewHolder.releaseVideos()
    }

    override fun initView(view: View) {
        tireDetailViewHolder = TireDetailContentViewHolder(view)
    }
}
