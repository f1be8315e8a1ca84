/*
 * Shows search-keyword suggestions in a RecyclerView list and reports taps back through
 * SearchKeyListener. setData swaps in a new result list together with the term it answers and
 * refreshes the whole list. Each ViewHolder looks up its two TextViews once, then on every bind
 * shows the suggestion name, with the searched term styled, and its result text. A tap sends the
 * suggestion name, the "suggest" tag and the row position to the listener.
 */
package cn.DorteMex.Activity.stores.search.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.stores.search.bean.SearchKeyResult
import cn.DorteMex.android.R

import cn.DorteMex.Activity.stores.search.callback.SearchKeyListener

class StoreSearchKeyAdapter(
    val context: Context,
    val listener: SearchKeyListener
) : RecyclerView.Adapter<StoreSearchKeyAdapter.ViewHolder>() {

    /**
     * Owned by the adapter and only changed through setData, so the items shown always come from
     * the latest call.
     */
    private var data: ArrayList<SearchKeyResult> = ArrayList()
    var searchTerm: String? = null

    /**
     * The old items are cleared before the empty check, so an empty result also blanks the list
     * rather than keeping stale suggestions.
     */
    fun setData(data: List<SearchKeyResult>, searchTerm: String) {
        this.searchTerm = searchTerm
        this.data.clear()
        if (data.isEmpty()) {
            notifyDataSetChanged()
            return
        }
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(searchTerm.toString(), data[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_store_search_key_list, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var keyText: TextView? = null
        private var storeNumber: TextView? = null

        init {
            keyText = itemView.findViewById(R.id.key_word)
            storeNumber = itemView.findViewById(R.id.store_number)
        }

        fun bindData(searchTerm: String, searchKeyResult: SearchKeyResult, position: Int) {
            // With a non-empty term the name is wrapped in a span builder; otherwise it is shown
            // as plain text with no styling.
            if (!TextUtils.isEmpty(searchTerm)) {
                val builder = SpannableStringBuilder(searchKeyResult.suggestName.orEmpty())
                val textAppearanceSpan = TextAppearanceSpan(context, R.style.StoreSearchHeightKey)
                val text = searchKeyResult.suggestName.orEmpty()
                // Highlight the first occurrence of the search term
                if (text.contains(searchTerm)) {
                    // The match is case-sensitive and only the first hit is styled: for name "City
                    // Store Store" and term "Store", the span covers characters 5 to 10.
                    builder.setSpan(
                        textAppearanceSpan,
                        text.indexOf(searchTerm),
                        text.indexOf(searchTerm) + searchTerm.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                keyText?.text = builder
            } else {
                keyText?.text = searchKeyResult.suggestName
            }
            storeNumber?.text = searchKeyResult.suggestResult
            // The listener is reset on every bind, so a recycled row reports the item and position
            // it was last bound to.
            itemView.setOnClickListener {
                listener.onKeySelected(searchKeyResult.suggestName, "suggest", position)
            }
        }
    }
}
