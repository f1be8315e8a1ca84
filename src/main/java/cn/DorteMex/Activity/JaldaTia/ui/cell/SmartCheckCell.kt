/*
 * Shows one smart-check card in a component container and picks one of two layouts by the bean's
 * status. The container first passes the bean to parseWithData, which stores it. Later, bindView
 * clears the view and inflates the layout that decideFinalCellView picks. The status-1 layout
 * holds a title, a hint and a horizontal item list whose clicks are posted under the companion's
 * key. The other layout shows a formatted count and a button.
 */
package cn.DorteMex.Activity.JaldaTia.ui.cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.util.TextUtil
import cn.DorteMex.Activity.JaldaTia.bean.JaldaTiaSmartCheckInfoBean
import cn.DorteMex.Activity.JaldaTia.bean.JaldaTiaSmartCheckItem
import cn.DorteMex.Activity.JaldaTia.ui.view.SmartCheckView
import cn.DorteMex.android.R

import com.dortemex.ui.component.cell.BaseCell

class SmartCheckCell : BaseCell<JaldaTiaSmartCheckInfoBean, SmartCheckView>() {

    /**
     * Set by parseWithData and read by bindView; while it is still null, bindView leaves the view
     * empty.
     */
    private var mJaldaTiaSmartCheckInfoBean: JaldaTiaSmartCheckInfoBean? = null

    companion object {
        //点击列表项
        const val smartCheckItemClickLiveData = "smart_check_item_click"
    }

    fun bindSmartCheckView(
        contentView: View,
        jaldaTiaSmartCheckInfoBean: JaldaTiaSmartCheckInfoBean
    ) {
        val tvSmartCheckTimes = contentView.findViewById<TextView>(R.id.tv_smart_check_times)
        val tvAutoCheck = contentView.findViewById<TextView>(R.id.tv_auto_check)
        tvSmartCheckTimes.text = TextUtil.formatCount(jaldaTiaSmartCheckInfoBean.smartCheckTotal)
        // Registers the button with event type 0, so a tap reaches the owning module's click
        // handling together with this cell and the view's id.
        setOnClickListener(tvAutoCheck, 0)
    }


    fun bindSmartCheckView2(
        contentView: View,
        jaldaTiaSmartCheckInfoBean: JaldaTiaSmartCheckInfoBean,
        smartCheckInfoBeanList: List<JaldaTiaSmartCheckItem>
    ) {
        val rlExceptionId = contentView.findViewById<RelativeLayout>(R.id.rl_smart_check_exception)
        val tvSmartCheckTitle = contentView.findViewById<TextView>(R.id.tv_smart_check_title)
        val tvQuickCheck = contentView.findViewById<TextView>(R.id.tv_quick_check)

        tvSmartCheckTitle.text = jaldaTiaSmartCheckInfoBean.title
        tvQuickCheck.text = jaldaTiaSmartCheckInfoBean.titleHint
        setOnClickListener(rlExceptionId, 0)

        val recyclerView = contentView.findViewById<RecyclerView>(R.id.ry_by_package)
        // The layout manager and adapter are rebuilt on every bind, and the adapter reads the list
        // passed in, so a changed list needs a new bind.
        recyclerView.run {
            layoutManager = LinearLayoutManager(contentView.context, RecyclerView.HORIZONTAL, false)
            adapter = object : RecyclerView.Adapter<SmartCheckItemHolder>() {
                override fun getItemCount(): Int {
                    return smartCheckInfoBeanList.size
                }

                override fun onBindViewHolder(holder: SmartCheckItemHolder, position: Int) {
                    holder.bindItem(smartCheckInfoBeanList[position])
                }

                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): SmartCheckItemHolder {
                    val cellView = LayoutInflater.from(contentView.context)
                        .inflate(R.layout.item_love_car_smart_check, parent, false)
                    // The holder's callback posts its argument under smartCheckItemClickLiveData,
                    // typed as String.
                    return SmartCheckItemHolder(cellView) {
                        postLiveData(smartCheckItemClickLiveData, String::class.java, it)
                    }
                }
            }
        }
    }

    fun decideFinalCellView(jaldaTiaSmartCheckInfoBean: JaldaTiaSmartCheckInfoBean) {
        if (jaldaTiaSmartCheckInfoBean.status == 1) {
            val contentView = LayoutInflater.from(cellView.context)
                .inflate(R.layout.cell_love_car_smart_check2, cellView, true)

            // When items is null, the status-1 layout is still inflated but left unbound.
            jaldaTiaSmartCheckInfoBean.items?.let {
                bindSmartCheckView2(contentView, jaldaTiaSmartCheckInfoBean, it)
            }
        } else {
            val contentView = LayoutInflater.from(cellView.context)
                .inflate(R.layout.cell_love_car_smart_check, cellView, true)
            bindSmartCheckView(contentView, jaldaTiaSmartCheckInfoBean)
        }
    }

    override fun bindView(view: SmartCheckView) {
        super.bindView(view)
        // Clearing first is needed because decideFinalCellView attaches a newly inflated layout on
        // each bind; without it, rebinding would stack layouts.
        view.removeAllViews()
        mJaldaTiaSmartCheckInfoBean?.run {
            decideFinalCellView(this)
        }
    }

    override fun parseWithData(t: JaldaTiaSmartCheckInfoBean) {
        super.parseWithData(t)
        mJaldaTiaSmartCheckInfoBean = t
    }
}
