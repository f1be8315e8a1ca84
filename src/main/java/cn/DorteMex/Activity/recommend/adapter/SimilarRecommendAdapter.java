/*
 * Feeds recommended products into a vlayout two-column grid section, showing at most 30 however
 * many are held. Products are appended with addProducts, and each is bound to a
 * RecommendProductViewHolder that gets the adapter's source and tracking tag. A removal from the
 * holder reaches operateListener. removeItem takes a position one higher than the list index and
 * chooses between a full refresh and item-level notifications.
 */
package cn.DorteMex.Activity.recommend.adapter;

import app.shared.util.helper.ApiHelper;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.MyPersonCenter.viewholder.RecommendProductViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.viewholder.RecommendOperateListener;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.draderex.RecommendProduct;
import cn.DorteMex.util.DensityUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;

import java.util.ArrayList;
import java.util.List;

public class SimilarRecommendAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Never null; it may hold more than 30 entries, but only the first 30 are shown.
     */
    private List<RecommendProduct> products = new ArrayList<>();
    /**
     * 产品ARecommendGoodsViewHolder
     */
    private static final int VIEW_TYPE_PRODUCT = 0x33;
    private GridLayoutHelper layoutHelper;
    private RecommendOperateListener operateListener;
    private Context context;
    private String source;
    /**
     * Applied to the holder on every bind, so a new tag reaches only rows bound after the change.
     */
    private String trackingTag;

    public void setTrackingTag(String trackingTag) {
        this.trackingTag = trackingTag;
    }

    private static final int MAX_PREFETCH_COUNT = 2000;

    public SimilarRecommendAdapter(Context context, String source) {
        this.context = context;
        this.source = source;
    }

    /**
     * Appends to what is already held; a null or empty list is ignored without a refresh.
     */
    public void addProducts(List<RecommendProduct> mProducts) {
        if (mProducts != null && !mProducts.isEmpty()) {
            products.addAll(mProducts);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        if (products != null && !products.isEmpty()) {
            products.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        if (layoutHelper == null) {
            // Two columns, with an 8dp gap, 8dp side padding and the page background colour.
            layoutHelper = new GridLayoutHelper(2, -1, -1, -1);
            layoutHelper.setBgColor(ContextCompat.getColor(context, R.color.page_bg));
            layoutHelper.setPadding(DensityUtils.dp2px(context, 8F), 0,
                    DensityUtils.dp2px(context, 8F), 0);
            layoutHelper.setGap(DensityUtils.dp2px(context, 8F));
            layoutHelper.setAutoExpand(false);
        }
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // Caps the shown count: 45 held products give 30, and 12 give 12.
        if (products != null && !products.isEmpty()) {
            // 最多展示30个
            return products.size() > 30 ? 30 : products.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_PRODUCT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType always returns VIEW_TYPE_PRODUCT, so this branch is the one taken.
        if (viewType == VIEW_TYPE_PRODUCT) {
            return new RecommendProductViewHolder(ApiHelper.inflate(parent, R.layout.hortallistview_item, parent, false), source);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecommendProductViewHolder) {
            RecommendProductViewHolder viewHolder = (RecommendProductViewHolder) holder;
            // The adapter position is passed as both positions; the removal lambda is built only
            // when a listener is set, and otherwise the holder gets null.
            viewHolder.bindRemovableProduct(products.get(position), position, position, operateListener == null ? null
                    // A removal reaches the operate listener as the "删除" operation (the action name the holder tracks).
                    : (removedPosition, pid, view) -> operateListener.onOperate(removedPosition, "删除", view));
            viewHolder.setSourcePage(trackingTag);
        }
    }

    public void removeItem(int position) {
        if (products != null && !products.isEmpty()) {
            // Position 1 maps to index 0; positions outside 1 to the list size are ignored.
            int realPos = position - 1;
            if ((realPos < 0) || (realPos >= products.size())) {
                return;
            }
            products.remove(realPos);
            // A full refresh follows when the list is now empty, or still holds at least 30, so
            // the shown count stays 30.
            if (products.isEmpty() || products.size() >= 30) {
                notifyDataSetChanged();
            } else {
                // After removal, an odd count means the last grid row is half full. Removals near
                // the end then fall back to a full refresh, otherwise the cells are shifted with a
                // range change from the removed list index.
                if (getItemCount() % 2 == 1) {
                    // Example: with 5 left, removing index 1 gives notifyItemRemoved(1), then a
                    // change over 4 rows from 1; removing index 3 or higher refreshes everything.
                    if (realPos < getItemCount() - 2) {
                        notifyItemRemoved(realPos);
                        notifyItemRangeChanged(realPos, getItemCount() - realPos);
                    } else {
                        notifyDataSetChanged();
                    }
                } else {
                    // Example: with 4 left, removing index 2 gives notifyItemRemoved(2) and a
                    // change over 2 rows; removing index 3 or higher refreshes everything.
                    if (realPos < getItemCount() - 1) {
                        notifyItemRemoved(realPos);
                        notifyItemRangeChanged(realPos, getItemCount() - realPos);
                    } else {
                        notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Empties the list without notifying, so the caller must refresh the adapter before it lays
     * out again.
     */
    public void clearSilently() {
        if (products != null) {
            products.clear();
        }
    }

}
