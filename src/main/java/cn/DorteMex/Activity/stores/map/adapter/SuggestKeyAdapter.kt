/*
 * Lists search-key suggestions in a RecyclerView. updateData replaces the whole list and stores
 * the typed term. Each bound row shows the suggestion name with that term styled as
 * StoreSearchHeightKey, plus the row's suggestResult text. A tap passes the name, the source
 * "suggest" and the row index to the SearchKeyListener, and the Sensors analytics helper records
 * it.
 */
package cn.DorteMex.Activity.stores.map.adapter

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

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class SuggestKeyAdapter(
    val context: Context,
    val listener: SearchKeyListener
) : RecyclerView.Adapter<SuggestKeyAdapter.SuggestVH>() {

    /**
     * The term that is highlighted in every row; clear resets it to empty, which turns
     * highlighting off.
     */
    var searchTerm: String? = null

    private var results: ArrayList<SearchKeyResult> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestVH {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.item_store_search_key_list, parent, false)
        return SuggestVH(itemView)
    }

    override fun onBindViewHolder(holder: SuggestVH, position: Int) {
        holder.bind(searchTerm.toString(), results[position], position)
    }

    override fun getItemCount(): Int = results.size

    fun clear() {
        searchTerm = ""
        results.clear()
        notifyDataSetChanged()
    }

    /**
     * Any previous rows are always dropped, so empty data leaves the list blank and refreshed.
     */
    fun updateData(data: List<SearchKeyResult>, searchTerm: String) {
        this.searchTerm = searchTerm
        results.clear()
        if (data.isEmpty()) {
            notifyDataSetChanged()
            return
        }
        results.addAll(data)
        notifyDataSetChanged()
    }

    inner class SuggestVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val keyWord: TextView? = itemView.findViewById(R.id.key_word)

        private val storeNumber: TextView? = itemView.findViewById(R.id.store_number)

        fun bind(searchTerm: String, key: SearchKeyResult, index: Int) {
            // Without a term, the name is shown as plain text.
            if (!TextUtils.isEmpty(searchTerm)) {
                val spannableStringBuilder = SpannableStringBuilder(key.suggestName ?: "")
                val textAppearanceSpan =
                    TextAppearanceSpan(context, R.style.StoreSearchHeightKey)
                val suggestName = key.suggestName ?: ""
                // Only the first occurrence is styled. For example, with the name "Park Road" and
                // the term "Road", indexOf gives 5, so the span covers 5 to 9.
                if (suggestName.contains(searchTerm)) {
                    spannableStringBuilder.setSpan(
                        textAppearanceSpan,
                        suggestName.indexOf(searchTerm),
                        suggestName.indexOf(searchTerm) + searchTerm.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                keyWord?.text = spannableStringBuilder
            } else {
                keyWord?.text = key.suggestName
            }

            // The store_number view shows suggestResult as given, without any formatting.
            storeNumber?.text = key.suggestResult

            itemView.setOnClickListener {
                // The "suggest" tag tells the listener that the key came from this suggestion
                // list. index is the position the row was bound at.
                listener.onKeySelected(key.suggestName, "suggest", index)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }
}
