/*
 * Lists products matching a search. When a keyword is set, row 0 is a header showing it; with no
 * data, a single empty-state row appears, and otherwise there is one row per MatchingProduct.
 * getDataCount, getItemType and bindItem apply the same one-row shift for the header. In a grid, a
 * span lookup makes header, empty-state and footer rows fill the whole width.
 */
package cn.DorteMex.Activity.AutomotiveProducts.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.MatchingProduct;
import cn.DorteMex.Activity.AutomotiveProducts.holder.MatchingProductItemViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.view.adapter.BaseListAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;

import java.util.List;

public class MatchingProductAdapter extends BaseListAdapter<MatchingProduct> {
    private static final int TYPE_HEADER = 8888;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_NULL = 2;

    private String keyword;

    public MatchingProductAdapter(Activity activity, LoadMoreListener loadMoreListener) {
        super(activity, loadMoreListener);
    }

    private boolean hasKeyword() {
        return !TextUtils.isEmpty(keyword);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, List payloads) {
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bindTitle(keyword);
        } else if (holder instanceof MatchingProductItemViewHolder) {
            // Skips the header row: with a keyword, position 1 binds item 0.
            int realPosition = hasKeyword() ? position - 1 : position;
            ((MatchingProductItemViewHolder) holder).bindProduct(getItem(realPosition));
        }
    }

    @Override
    public int getItemType(int position) {
        if (position == 0 && hasKeyword()) {
            return TYPE_HEADER;
        }
        // While the list is empty, every non-header row is the empty-state view, matching the
        // single extra row that getDataCount adds.
        if (isListEmpty()) {
            return TYPE_NULL;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than header or empty falls back to the product item holder.
        return
                viewType == TYPE_HEADER ? new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_matching_product_head, parent, false))
                        : viewType == TYPE_NULL ? new NullViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_matching_product_null, parent, false))
                        : new MatchingProductItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_matching_product_item, parent, false));
    }

    public boolean isListEmpty() {
        return data == null || data.isEmpty();
    }

    public void setKeyword(String keyword) {
        // No refresh is triggered here, so the header and row count change only once the caller
        // notifies the adapter.
        this.keyword = keyword;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The span lookup is installed only if a GridLayoutManager is already set when the adapter
        // attaches; a layout manager set afterwards gets none.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    // header, empty view and footer (9999) take the full row
                    return (type == 2 || type == 9999 || type == TYPE_HEADER) ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public int getDataCount() {
        int count = hasKeyword() ? 1 : 0;
        if (isListEmpty()) {
            // With a keyword and no data this returns 2 (header plus empty row); without a keyword
            // it returns 1.
            return ++count;
        }
        // With a keyword set and 5 products, this gives 6 rows.
        return count + data.size();
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView categoryView;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            categoryView = itemView.findViewById(R.id.tv_category);
        }

        void bindTitle(String title) {
            categoryView.setText(CarTextUtils.emptyIfBlank(title));
        }
    }

    /**
     * Holds the empty-state layout, which bindItem leaves unbound.
     */
    class NullViewHolder extends RecyclerView.ViewHolder {

        public NullViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
