/*
 * Supplies a vlayout section of recommended products in a two-column grid, led by one full-width
 * header row. Item 0 is the header, adapter position n shows product n-1, and at most 30 products
 * are shown. The header view and the grid styling depend on whether source is "memberCenter".
 * Products arrive through appendProducts and leave through removeItem, clear or
 * clearProductsSilently, while setHidden collapses the section to zero items without dropping the
 * data.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.MyPersonCenter.viewholder.OnProductRemoveListener;
import cn.DorteMex.Activity.MyPersonCenter.viewholder.RecommendProductViewHolder;
import cn.DorteMex.Activity.shoppingcar.holder.CarNullOrWantedHeadViewHolder;
import cn.DorteMex.domain.draderex.RecommendProduct;
import cn.dortemex.util.DisplayUtil;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.dortemex.kefu.R;

import java.util.ArrayList;
import java.util.List;

public class RecommendProductAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Distinct view-type codes that getItemViewType returns and onCreateViewHolder uses to tell
     * product rows from the header.
     */
    private static final int TYPE_PRODUCT = 0x33;
    private static final int TYPE_HEADER = 0x7D0;

    private Context context;
    private List<RecommendProduct> products = new ArrayList<>();
    private GridLayoutHelper gridHelper;
    private OnProductRemoveListener listener;
    private String source = "default";
    private boolean hidden = false;

    public RecommendProductAdapter(Context context, String source) {
        this.context = context;
        this.source = source;
    }

    /**
     * Builds the header for the "memberCenter" source in code: a full-width, 50dp-high bold label
     * with 16dp left padding and 16sp text.
     */
    private View createMemberHeader(Context context) {
        TextView headerTextView = new TextView(context);
        int horizontalPadding = DensityUtil.dp2px(16F);
        headerTextView.setPadding(horizontalPadding, 0, 0, 0);
        headerTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(50F)));
        headerTextView.setGravity(Gravity.CENTER_VERTICAL);
        headerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        headerTextView.setTextColor(ContextCompat.getColor(context, R.color.black));
        headerTextView.setText("会员热购");
        headerTextView.getPaint().setFakeBoldText(true);
        return headerTextView;
    }

    public void clear() {
        if (products == null || products.isEmpty()) {
            return;
        }
        products.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (hidden) {
            return 0;
        }
        // With no products even the header is dropped, so an empty section takes no space. For
        // example, 45 products give 31 items and 5 products give 6.
        if (products == null || products.isEmpty()) {
            return 0;
        }
        // One header row plus at most 30 products
        return products.size() > 30 ? 31 : products.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_PRODUCT;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header's content is fixed, so binding starts at position 1 and shifts down by one to
        // index the product list.
        if (position == 0) {
            return;
        }
        int p = position - 1;
        // Passes the list index p, the adapter position and the remove listener to the holder.
        if (holder instanceof RecommendProductViewHolder) {
            ((RecommendProductViewHolder) holder).bindRemovableProduct(products.get(p), p, position, listener);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The helper is built once and cached, so the style chosen from source on the first call
        // stays for the adapter's life.
        if (gridHelper == null) {
            gridHelper = new GridLayoutHelper(2);
            if (TextUtils.equals(source, "memberCenter")) {
                gridHelper.setBgColor(ContextCompat.getColor(context, com.dortemex.ui.R.color.white));
                int padding = DensityUtil.dp2px(4F);
                gridHelper.setPadding(padding, padding, padding, padding);
            } else {
                gridHelper.setBgColor(ContextCompat.getColor(context, cn.DorteMex.android.R.color.page_bg));
                // Any other source gets the page background, 8dp side padding, 20dp bottom padding
                // and an 8dp gap between cells.
                gridHelper.setPadding(DisplayUtil.dpToPx(context, 8.0F), 0, DisplayUtil.dpToPx(context, 8.0F), DensityUtil.dp2px(20F));
                gridHelper.setGap(DisplayUtil.dpToPx(context, 8.0F));
            }
            gridHelper.setAutoExpand(false);
            gridHelper.setSpanSizeLookup(new GridLayoutHelper.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // getStartPosition is where this section begins in the combined list, so only
                    // the section's own first item, the header, spans both columns.
                    return (position - getStartPosition()) == 0 ? 2 : 1;
                }
            });
        }
        return gridHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_PRODUCT) {
            return new RecommendProductViewHolder(StringUtils.inflateView(parent, cn.DorteMex.android.R.layout.hortallistview_item, parent, false), source);
        }
        if (viewType == TYPE_HEADER) {
            return TextUtils.equals(source, "memberCenter")
                    ? new MemberHeaderViewHolder(createMemberHeader(parent.getContext()))
                    : new CarNullOrWantedHeadViewHolder(StringUtils.inflateView(parent, cn.DorteMex.android.R.layout.layout_shopping_cart_null, parent, false), 1);
        }
        return null;
    }

    public void appendProducts(List<RecommendProduct> recommendProducts) {
        if (recommendProducts == null || recommendProducts.isEmpty()) {
            return;
        }
        // Appends after the existing products and refreshes everything; products past the 30th are
        // kept but not shown.
        products.addAll(recommendProducts);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        if (products == null || products.isEmpty()) {
            return;
        }
        // position is an adapter position that counts the header, so the product index is one
        // less. Out-of-range positions, including the header at 0, are ignored.
        int p = position - 1;
        if (p < 0 || p >= products.size()) {
            return;
        }
        products.remove(p);
        // When 30 or more products remain, a product beyond the cap moves into the last visible
        // slot. When none remain, the header disappears. Both cases redraw the whole section.
        if (products.isEmpty() || products.size() >= 30) {
            notifyDataSetChanged();
            return;
        }
        // getItemCount is read after the removal, and an odd count means a header plus an even
        // number of products. Removing position 6 from 7 products leaves 6, a count of 7, and 6 <
        // 5 fails, so the last two rows get a full refresh; position 3 would animate.
        if (getItemCount() % 2 == 1) {
            if (position < getItemCount() - 2) {
                notifyItemRemoved(position);
                // Rebinding from position onward updates the index and position that each later
                // holder was given.
                notifyItemRangeChanged(position, getItemCount() - position);
                return;
            }
            notifyDataSetChanged();
            return;
        }
        // With an even count only the last row falls back to a full refresh. Removing position 2
        // from 6 products leaves 5, a count of 6, and 2 < 5 animates the removal.
        if (position < getItemCount() - 1) {
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, getItemCount() - position);
            return;
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the list without notifying, so the rows already shown stay until the caller triggers
     * a refresh.
     */
    public void clearProductsSilently() {
        if (products != null) {
            products.clear();
        }
    }

    public void setHidden(boolean hidden) {
        // Notifies only when the flag actually changes.
        if (this.hidden != hidden) {
            this.hidden = hidden;
            notifyDataSetChanged();
        }
    }

    public void setListener(OnProductRemoveListener listener) {
        this.listener = listener;
    }

    class MemberHeaderViewHolder extends RecyclerView.ViewHolder {
        public MemberHeaderViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Click on a recommended product: its position in the list and its pid.
     */
    public interface OnProductClickListener {
        void onClick(int position, String pid);
    }
}
