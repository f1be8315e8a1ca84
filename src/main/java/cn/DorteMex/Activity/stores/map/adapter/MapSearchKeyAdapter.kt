/*
 * Lists keyword suggestions in a RecyclerView, showing each suggestion name with its suggestResult
 * beside it. When a search term is set, the first place it appears in each name is styled. setData
 * replaces the whole list and stores the term, and cleanData clears both. Tapping a row sends the
 * suggestion name to the listener, marked "suggest", with the row position.
 */
package cn.DorteMex.Activity.stores.map.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.stores.search.bean.SearchKeyResult
import cn.DorteMex.android.R

import cn.DorteMex.Activity.stores.search.callback.SearchKeyListener

/**
 * 关键字搜索（联想）
 */
class MapSearchKeyAdapter(val context: Context, val listener: SearchKeyListener) :
    RecyclerView.Adapter<MapSearchKeyAdapter.ViewHolder>() {
    private var data = ArrayList<SearchKeyResult>()
    var searchTerm: String? = null

    fun cleanData() {
        searchTerm = ""
        data.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun setData(data: List<SearchKeyResult>, searchTerm: String) {
        this.searchTerm = searchTerm
        this.data.clear()
        // Both branches notify the view, so an empty result still clears any rows shown before.
        if (data.isEmpty()) {
            notifyDataSetChanged()
            return
        }
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        holder.bindData(searchTerm.toString(), data[i], i)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.item_store_search_key_list, viewGroup, false)
        )
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * findViewById yields null when the layout lacks the id, and the safe calls in bindData
         * then skip that view.
         */
        private val keyText: TextView? = itemView.findViewById(R.id.key_word)
        private val storeNumber: TextView? = itemView.findViewById(R.id.store_number)

        fun bindData(searchTerm: String, key: SearchKeyResult, i: Int) {
            if (searchTerm.isNotEmpty()) {
                val spannableString = SpannableStringBuilder(key.suggestName ?: "")
                val mTextAppearanceSpan =
                    TextAppearanceSpan(context, R.style.StoreSearchHeightKey)
                val searchKey = key.suggestName ?: ""
                // The contains check keeps indexOf from returning -1. Only the first match is
                // styled, and case must match exactly. For example, the term "ab" in the name
                // "xabab" styles indices 1 to 3.
                if (searchKey.contains(searchTerm)) {
                    spannableString.setSpan(
                        mTextAppearanceSpan,
                        searchKey.indexOf(searchTerm),
                        searchKey.indexOf(searchTerm) + searchTerm.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                keyText?.text = spannableString
            } else {
                keyText?.text = key.suggestName
            }
            storeNumber?.text = key.suggestResult
            itemView.setOnClickListener {
                listener.onKeySelected(key.suggestName, "suggest", i)
            }
        }
    }
}
