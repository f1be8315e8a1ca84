/*
 * Adapter over a fixed list of page info beans. An entry whose cellInfoType is HEADER becomes a
 * header row that only gets a click binding; every other entry becomes a basic info row. Each
 * basic row receives its bean, its position, the total count and the adapter's two shared
 * MutableLiveData objects. getHeaderLiveData and getDataLiveData expose those objects read-only to
 * outside observers.
 */
package cn.DorteMex.Activity.JaldaTia.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.JaldaTia.bean.JaldaTiaPageInfoBean
import cn.DorteMex.Activity.JaldaTia.bean.JaldaTiaPageInfoHolderType
import cn.DorteMex.android.R

/**
 * 将数据包装成Item
 */
class JaldaTiaPageAdapter(
    val context: Context,
    val pageInfoList: List<JaldaTiaPageInfoBean>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val layoutContext: Context = context

    /**
     * This is the constructor's list itself rather than a copy. getItemCount therefore returns
     * that list's current size.
     */
    private val displayList: List<JaldaTiaPageInfoBean> = pageInfoList;

    /**
     * 传给车辆信息项的头部数据源
     */
    private val headerLiveDataSource: MutableLiveData<JaldaTiaPageInfoBean> = MutableLiveData();

    /**
     * Outside code gets the read-only type; only the basic rows are handed the mutable object.
     */
    fun getHeaderLiveData(): LiveData<JaldaTiaPageInfoBean> = headerLiveDataSource

    /**
     * 传给车辆信息项的数据源
     */
    private val dataLiveDataSource: MutableLiveData<Any> = MutableLiveData();

    fun getDataLiveData(): LiveData<Any> = dataLiveDataSource

    override fun getItemCount(): Int {
        return displayList.size
    }

    /**
     * header项用类型0 否则用类型1
     */
    override fun getItemViewType(position: Int): Int {
        // The position must lie inside displayList. Every cellInfoType other than HEADER maps to
        // TYPE_BASIC.
        return if (displayList[position].cellInfoType == JaldaTiaPageInfoHolderType.HEADER) {
            JaldaTiaViewTypes.TYPE_HEADER
        } else {
            JaldaTiaViewTypes.TYPE_BASIC
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header rows bind no data; only their click handling is set up.
        if (holder is JaldaTiaInfoViewHolder) {
            holder.bind(
                displayList[position],
                position,
                itemCount,
                headerLiveDataSource,
                dataLiveDataSource
            );
        } else if (holder is ClickableViewHolder) {
            holder.bindClickListener();
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            JaldaTiaViewTypes.TYPE_HEADER -> {
                val view = LayoutInflater.from(layoutContext)
                    .inflate(R.layout.item_love_car_license_header, parent, false)
                ClickableViewHolder(view)
            }
            JaldaTiaViewTypes.TYPE_BASIC -> {
                val view = LayoutInflater.from(layoutContext)
                    .inflate(R.layout.item_love_car_basic_info, parent, false)
                JaldaTiaInfoViewHolder(view);
            }
            else -> {
                super.createViewHolder(parent, viewType);
            }
        }
    }
}
