/*
 * Shows a promise entry's description text; a null entry leaves the holder's views as they were.
 */
package cn.DorteMex.Activity.tireinfo.viewHolder

import android.view.View
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder
import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.tireInfo.PromiseInfo

class PromiseViewHolder : BaseViewHolder {
    constructor(itemView: View) : super(itemView)

    fun bind(promiseInfo: PromiseInfo?) {
        promiseInfo?.apply {
            setText(R.id.tv_promise_desc, description)
        }
    }
}
