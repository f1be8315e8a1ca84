/*
 * Feeds a two-column grid section of a vlayout DelegateAdapter with recommended products, showing
 * at most 30 of the held list. Callers append pages with addItems, remove one card by its
 * one-based position with removeItem, and empty the list with clear or clearWithoutNotify. Every
 * card uses one view type and a product view holder that also receives the section title as its
 * source page.
 */
package cn.DorteMex.Activity.recommend.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.MyPersonCenter.viewholder.OnProductRemoveListener;
import cn.DorteMex.Activity.MyPersonCenter.viewholder.RecommendProductViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.draderex.RecommendProduct;
import cn.DorteMex.util.DensityUtil2;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;

import java.util.ArrayList;
import java.util.List;

import cn.DorteMex.util.StringUtils;

public class RecommendProductAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_PRODUCT = 51;
    private static final int PRODUCT_LIMIT = 2000;

    private String sectionTitle;
    private Context context;
    private String pageSource;
    private List<RecommendProduct> products;

    /**
     * Read at bind time, so a new title reaches only cards bound after this call.
     */
    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    /**
     * Skips the refresh when nothing is held; clearWithoutNotify is the variant that empties the
     * list without telling RecyclerView.
     */
    public void clear(){
        if(products!=null&&!products.isEmpty()){
            products.clear();
            notifyDataSetChanged();
        }

    }

    public RecommendProductAdapter(Context context, String pageSource) {
        products = new ArrayList<>();
        this.context = context;
        this.pageSource = pageSource;
    }

    /**
     * Always one type, so onCreateViewHolder only ever takes its product branch.
     */
    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_PRODUCT;
    }

    @Override
    public int getItemCount() {
        // Caps the count at 30: with 45 products held only the first 30 are shown and the other 15
        // stay in the list.
        if (products != null && !products.isEmpty()) {
            return products.size()<=30?products.size():30;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The index is passed twice as the holder's position arguments, so cards after a removal
        // must be rebound to keep those values current.
        if (viewHolder instanceof RecommendProductViewHolder) {
            ((RecommendProductViewHolder) viewHolder).bindRemovableProduct(products.get(i), i, i, listener);
            ((RecommendProductViewHolder) viewHolder).setSourcePage(sectionTitle);
        }
    }

    private GridLayoutHelper layoutHelper;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Built once and cached, so vlayout gets the same helper on each call: two columns, 8dp
        // side padding, an 8dp gap between cards and auto-expand turned off.
        if (layoutHelper == null) {
            layoutHelper = new GridLayoutHelper(2);
            layoutHelper.setBgColor(ContextCompat.getColor(context, R.color.page_bg));
            layoutHelper.setPadding(DensityUtil2.dp2px(context, 8.0F), 0, DensityUtil2.dp2px(context, 8.0F), 0);
            layoutHelper.setGap(DensityUtil2.dp2px(context, 8.0F));
            layoutHelper.setAutoExpand(false);
        }
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        switch (i) {
            case VIEW_TYPE_PRODUCT:
                return new RecommendProductViewHolder(StringUtils.inflateView(viewGroup, R.layout.hortallistview_item, viewGroup, false), pageSource);
            default:
                return null;
        }
    }

    public void addItems(List<RecommendProduct> list) {
        if (list != null && !list.isEmpty()) {
            products.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Takes a one-based position: removeItem(1) drops products[0], while 0 or a value past the
     * list size is ignored.
     */
    public void removeItem(int position) {
        if (products != null && !products.isEmpty() && position - 1 >= 0 && position - 1 < products.size()) {
            products.remove(position - 1);
            // When the list empties, or 30 or more products remain, the capped window refills from
            // below, so the whole section is refreshed.
            if (products.isEmpty() || products.size() >= 30) {
                notifyDataSetChanged();

            } else {
                // Otherwise only the removed card and those after it are notified, except near the
                // grid's end. Example: 5 products, removeItem(2) drops index 1, the count becomes
                // 4 (even), 2 < 3, so item 1 is removed and items 1 to 3 are rebound.
                if (getItemCount() % 2 == 1) {
                    if (position < getItemCount() - 2) {
                        notifyItemRemoved(position - 1);
                        notifyItemRangeChanged(position - 1, getItemCount() - (position - 1));
                    } else {
                        notifyDataSetChanged();
                    }
                } else {
                    if (position < getItemCount() - 1) {
                        notifyItemRemoved(position - 1);
                        notifyItemRangeChanged(position - 1, getItemCount() - (position - 1));
                    } else {
                        notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Sends no notification, so the caller has to notify RecyclerView itself before the next
     * layout.
     */
    public void clearWithoutNotify() {
        if (products != null) {
            products.clear();
        }
    }


    private OnProductRemoveListener listener;

}
