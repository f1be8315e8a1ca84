/*
 * Shows a RecyclerView list of search suggestions for the current query, highlighting where the
 * query occurs in each suggestion name and showing suggestResult next to it. updateData sets the
 * query and the rows together, so bind highlights against the term that produced the list. A row
 * tap reports the suggestion name with the source "suggest" and the row index.
 */
package cn.DorteMex.Activity.stores.search.adapter

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.stores.search.bean.SearchKeyResult
import cn.DorteMex.Activity.stores.search.callback.SearchKeyListener
import cn.DorteMex.android.R

class SearchKeyAdapter(val context: Context, val listener: SearchKeyListener) : RecyclerView.Adapter<SearchKeyAdapter.KeyViewHolder>() {


    /**
     * Changed only in updateData, which empties it and then copies the new rows in.
     */
    private var mList: ArrayList<SearchKeyResult> = ArrayList<SearchKeyResult>()
    /**
     * 获取搜索词
     */
    var searchTerm: String? = null

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: KeyViewHolder, position: Int) {
        // The stored term is turned into a non-null String here, so bind never receives null.
        holder.bind(searchTerm.toString(), mList[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_store_search_key_list, parent, false)
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        return KeyViewHolder(view)
    }

    inner class KeyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val keyWordView: TextView? = itemView.findViewById(R.id.key_word)
        private val storeNumberView: TextView? = itemView.findViewById(R.id.store_number)

        fun bind(searchTerm: String, key: SearchKeyResult, index: Int) {

            if (!TextUtils.isEmpty(searchTerm)) {
                // 高亮显示联想词中与搜索词匹配的部分
                val builder = SpannableStringBuilder(key.suggestName ?: "")
                val textAppearanceSpan = TextAppearanceSpan(context, R.style.StoreSearchHeightKey)
                // Null-safe copy for matching, the same text the builder above holds.
                val suggestName = key.suggestName ?: ""

                // The match is case-sensitive, like indexOf, so a passing check means start is
                // never -1. For example, name "Main Street" and term "Str" give start 5 and a span
                // over 5 to 8. Only the first occurrence is highlighted.
                if (suggestName.contains(searchTerm, false)) {
                    val start = suggestName.indexOf(searchTerm)
                    // This equals start; the real end is start plus the term length, which is
                    // added in setSpan.
                    val end = suggestName.indexOf(searchTerm)
                    builder.setSpan(textAppearanceSpan, start, end + searchTerm.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                keyWordView?.text = builder
            } else {
                // With an empty term the plain name is shown, and a null name leaves the text
                // empty.
                keyWordView?.text = key.suggestName
            }
            storeNumberView?.text = key.suggestResult
            // The listener is replaced on every bind, so a recycled holder reports its current
            // row, not an earlier one.
            itemView.setOnClickListener {
                listener.onKeySelected(key.suggestName, "suggest", index)
            }

        }
    }

    /**
     * The term is stored before notifying so that the rebound rows use it. Empty data still clears
     * the list and refreshes, which leaves the list blank.
     */
    fun updateData(data: List<SearchKeyResult>, searchTerm: String) {
        this.searchTerm = searchTerm
        mList.clear()
        if (data.isEmpty()) {
            notifyDataSetChanged()
            return
        }
        mList.addAll(data)
        notifyDataSetChanged()
    }
}
