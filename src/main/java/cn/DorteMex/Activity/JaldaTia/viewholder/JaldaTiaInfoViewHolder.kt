/*
 * Binds one row of a RecyclerView list of car page info entries. It shows carPageInfoValue as the
 * row label and carPageInfoContent with a hint chosen by carPageInfoType, hides the divider on the
 * last row and shows or hides the arrow and question icons. Taps go out through two
 * MutableLiveData objects supplied by the caller, and observers receive them via postValue.
 */
package cn.DorteMex.Activity.JaldaTia.viewholder

import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.JaldaTia.bean.JaldaTiaPageInfoBean
import cn.DorteMex.android.R
import com.core.android.widget.iconfont.IconFontTextView
import kotlinx.android.extensions.LayoutContainer

class JaldaTiaInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    LayoutContainer {

    override val containerView: View
        get() = itemView

    fun bind(
        jaldaTiaPageInfoBean: JaldaTiaPageInfoBean,
        position: Int,
        size: Int,
        itemClickEvent: MutableLiveData<JaldaTiaPageInfoBean>,
        itemQuestionClickEvent: MutableLiveData<Any>,
    ) {
        itemView.findViewById<TextView>(R.id.tv_love_car_info_tag).text = jaldaTiaPageInfoBean.carPageInfoValue
        // Type 4 appends " km" to content that is not blank, so "1200" shows as "1200 km". Null or
        // blank content shows an empty string so that the hint appears.
        if (jaldaTiaPageInfoBean.carPageInfoType == 4) {
            itemView.findViewById<TextView>(R.id.tv_love_car_info_content).text =
                if (jaldaTiaPageInfoBean.carPageInfoContent.isNullOrBlank()) "" else jaldaTiaPageInfoBean.carPageInfoContent + " km"
        } else {
            itemView.findViewById<TextView>(R.id.tv_love_car_info_content).text = jaldaTiaPageInfoBean.carPageInfoContent
        }

        // Types outside 1 to 5 set no hint here.
        when (jaldaTiaPageInfoBean.carPageInfoType) {
            1 -> itemView.findViewById<TextView>(R.id.tv_love_car_info_content).hint = "请选择车辆款型"
            2 -> itemView.findViewById<TextView>(R.id.tv_love_car_info_content).hint = "请选择排量"
            3 -> itemView.findViewById<TextView>(R.id.tv_love_car_info_content).hint = "请选择生产年份"
            4 -> itemView.findViewById<TextView>(R.id.tv_love_car_info_content).hint = "请输入当前里程"
            5 -> itemView.findViewById<TextView>(R.id.tv_love_car_info_content).hint = "请选择上路时间"
        }

        // Only the last row (position == size - 1) hides the divider, so with size 5 only position
        // 4 hides it. Both branches set visibility because recycled holders keep their previous
        // state.
        if (position == size - 1){
            itemView.findViewById<View>(R.id.line).visibility = View.GONE
        }else{
            itemView.findViewById<View>(R.id.line).visibility = View.VISIBLE
        }

        if (jaldaTiaPageInfoBean.showRightArrow){
            itemView.findViewById<IconFontTextView>(R.id.tv_arrow_right).visibility = View.VISIBLE
        }else{
            itemView.findViewById<IconFontTextView>(R.id.tv_arrow_right).visibility = View.GONE
        }

        // The listener is replaced on every bind so that it posts the bean currently bound to this
        // holder.
        itemView.setOnClickListener {
            itemClickEvent.postValue(jaldaTiaPageInfoBean)
        }

        itemView.findViewById<IconFontTextView>(R.id.tv_question).visibility = if (jaldaTiaPageInfoBean.hasCarPageInfoTip) View.VISIBLE else View.GONE
        // The question tap posts only true, not the bean, so observers cannot tell which row was
        // tapped.
        itemView.findViewById<IconFontTextView>(R.id.tv_question).setOnClickListener {
            itemQuestionClickEvent.postValue(true)
        }
    }
}
