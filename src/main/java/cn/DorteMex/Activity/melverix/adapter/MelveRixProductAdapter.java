/*
 * Backs a RecyclerView in which an optional header row (coupons plus part tabs) sits above product
 * rows from the base adapter's data list. While showHeader is set, every position shifts by one:
 * getDataCount adds a row, getItemType marks position 0 as the header, and bindListItem subtracts
 * one before indexing data. The header is bound only after setCoupons, setProductParts or clear
 * sets needsHeaderBind, and each bind clears that flag.
 */
package cn.DorteMex.Activity.melverix.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.Activity.Found.callback.ConfigCallback;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.melverix.entity.MelveRixProductItem;
import cn.DorteMex.Activity.melverix.entity.ProductPart;
import cn.DorteMex.Activity.melverix.viewholder.MelveRixHeadViewHolder;
import cn.DorteMex.Activity.melverix.viewholder.MelveRixItemListener;
import cn.DorteMex.Activity.melverix.viewholder.MelveRixItemViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.view.adapter.BaseRecyclerAdapter2;
import cn.DorteMex.view.adapter.LoadMoreListener;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class MelveRixProductAdapter extends BaseRecyclerAdapter2<MelveRixProductItem> implements ConfigCallback {
    private LayoutInflater inflater;
    private MelveRixItemListener listener;
    private List<CouponBean> coupons;
    private List<ProductPart> productParts;
    private String selectedKey;
    private boolean needsHeaderBind = true;
    private final int headViewType = 1;
    private final int itemViewType = 2;
    private boolean showHeader = true;

    /**
     * The footer starts switched off. The inflater is built once here and reused for every row
     * layout.
     */
    public MelveRixProductAdapter(Activity activity, LoadMoreListener loadMoreListener, MelveRixItemListener listener) {
        super(activity, loadMoreListener);
        this.listener = listener;
        this.inflater = LayoutInflater.from(activity);
        setShowFooter(false);
    }

    @Override // cn.DorteMex.view.adapter.BaseRecyclerAdapter2
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Type 1 is the header that getItemType gives to position 0 while showHeader is true;
        // every other type gets a product row.
        return viewType == 1
                ? new MelveRixHeadViewHolder(inflater.inflate(R.layout.include_glass_layout_buy_progress_car_service, parent, false), listener)
                : new MelveRixItemViewHolder(inflater.inflate(R.layout.item_buy_progress_auto_glass_list, parent, false), listener);
    }

    @Override // cn.DorteMex.view.adapter.BaseRecyclerAdapter2
    public void bindListItem(RecyclerView.ViewHolder viewHolder, int position) {
        MelveRixHeadViewHolder headHolder;
        MelveRixItemViewHolder itemHolder;
        int dataPos;
        // Ordinary scrolls and notifies do not rebuild the header's coupons and tabs. The adapter
        // is passed as the tab callback, so a tab choice comes back through setSelectedKey.
        if (viewHolder instanceof MelveRixHeadViewHolder && needsHeaderBind && (headHolder = (MelveRixHeadViewHolder) viewHolder) != null) {
            headHolder.bindCoupons(coupons);
            headHolder.bindTabs(productParts, selectedKey, this);
            needsHeaderBind = false;
        }
        if ((viewHolder instanceof MelveRixItemViewHolder) && (itemHolder = (MelveRixItemViewHolder) viewHolder) != null) {
            // the header occupies the first row
            dataPos = showHeader ? position - 1 : position;
            // Example: with the header shown and 3 products, position 1 maps to data index 0 and
            // position 3 to index 2. An index outside data leaves the row unbound.
            if (dataPos >= 0 && dataPos < this.data.size()) {
                itemHolder.bind(this.data.get(dataPos), dataPos);
            }
        }
    }

    public void setCoupons(List<CouponBean> coupons) {
        this.needsHeaderBind = true;
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    /**
     * Returns the key of the first non-null part marked selected, or else the first part's key;
     * null or empty parts give "". Example: [A unselected, B selected, C selected] returns B's
     * key.
     */
    public String setProductParts(List<ProductPart> parts) {
        String tab = "";
        if (parts != null && !parts.isEmpty()) {
            for (int i = 0; i < parts.size(); i++) {
                ProductPart part = parts.get(i);
                if (part != null && part.isSelected()) {
                    tab = part.getKey();
                    break;
                }
            }
            if (TextUtils.isEmpty(tab)) {
                tab = parts.get(0).getKey();
            }
        }
        this.selectedKey = tab;
        this.needsHeaderBind = true;
        this.productParts = parts;
        notifyDataSetChanged();
        return tab;
    }

    @Override
    public void clear() {
        // Coupons are dropped, but parts and the selected key stay for the next header bind.
        this.needsHeaderBind = true;
        this.coupons = null;
        super.clear();
    }

    @Override
    public void setSelectedKey(String selectedKey) {
        this.selectedKey = selectedKey;
    }

    @Override // cn.DorteMex.view.adapter.BaseRecyclerAdapter2, androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 9999) {
            return new FooterViewHolder2(parent, listener);
        }
        return createItemViewHolder(parent, viewType);
    }

    @Override // cn.DorteMex.view.adapter.BaseRecyclerAdapter2
    public int getDataCount() {
        int count = this.data == null ? 0 : this.data.size();
        // Example: 5 products give 6 rows with the header and 5 without it; a null list counts as
        // 0.
        return showHeader ? count + 1 : count;
    }

    @Override // cn.DorteMex.view.adapter.BaseRecyclerAdapter2
    public int getItemType(int position) {
        return showHeader && position == 0 ? 1 : 2;
    }

    class FooterViewHolder2 extends BaseViewHolder {
        public FooterViewHolder2(ViewGroup parent, MelveRixItemListener listener) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.include_layout_buy_progress_footer_glass, parent, false));
            // Asks the listener, if present, to show every product, then reports the click to the
            // analytics auto-track helper.
            itemView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.showAllProduct();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }

}
