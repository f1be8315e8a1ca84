/*
 * Binds a list of candidate replacement products, one row per NewProduct, through a single row
 * layout. Each row gets a bottom notice, a viscosity tag, price and brand display, and two click
 * targets reported to the listener. The bottom notice marks where adapted products begin and end:
 * the first row gets the adaptation or non-adaptation notice, and the first non-adapted row after
 * an adapted one gets the non-adaptation notice. Each bind reads the notice, price, brand and
 * viscosity fields, so setter changes appear when rows are next bound.
 */
package cn.DorteMex.Activity.NewMaintenance.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.NewMaintenance.been.BottomNoticeBeen;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;
import cn.DorteMex.android.R;
import cn.DorteMex.view.adapter.BaseRecyclerAdapter2;
import cn.DorteMex.view.adapter.LoadMoreListener;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Only one view type exists, and getItemType always returns 0.
 */
public class NewChangeProductAdapter extends BaseRecyclerAdapter2<NewProduct> {

    private Context context;
    private LayoutInflater inflater;
    private OnProductClickListener listener;
    private BottomNoticeBeen adaptationNotice;
    private BottomNoticeBeen nonAdaptationNotice;
    private boolean showPrice;
    private boolean showBrand;
    private List<String> viscosities;
    private boolean pricingActivityItem;
    /**
     * Together with pricingActivityItem, this decides showPrice through their OR. A direct
     * setShowPrice call holds only until either flag is set again.
     */
    private boolean discountActivityItem;

    private boolean containsViscosity(NewProduct product, List<String> viscosities) {
        if (product == null || TextUtils.isEmpty(product.getViscosity()) || viscosities == null || viscosities.isEmpty())
            return false;
        // Returns false for a null product, blank viscosity, or a null or empty list; otherwise
        // the result is membership by equals.
        return viscosities.contains(product.getViscosity());
    }

    private boolean matchesFirstViscosity(NewProduct product, List<String> viscosities) {
        if (product == null || TextUtils.isEmpty(product.getViscosity()) || viscosities == null || viscosities.isEmpty())
            return false;
        // Only the first list entry counts here. Example: with ["A", "B"], a product with
        // viscosity "A" matches and one with "B" does not.
        return product.getViscosity().equals(viscosities.get(0));
    }

    public NewChangeProductAdapter(Activity context, LoadMoreListener loadMoreListener) {
        super(context, loadMoreListener);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.product_change_item, parent, false);
        return new ProductViewHolder(context, view);
    }

    @Override
    public void bindListItem(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ProductViewHolder) {
            ProductViewHolder productHolder = (ProductViewHolder) holder;
            // position is used directly as an index into data.
            final NewProduct product = this.data.get(position);
            productHolder.bind(product);

            //底部提示逻辑
            if (position == 0 && product.isAdaptation()) {
                productHolder.setBottomNotice(adaptationNotice);
            } else if (position == 0 && !product.isAdaptation()) {
                productHolder.setBottomNotice(nonAdaptationNotice);
            } else if (position > 0 && data.get(position - 1).isAdaptation() && !product.isAdaptation()) {
                productHolder.setBottomNotice(nonAdaptationNotice);
            } else {
                productHolder.setBottomNotice(null);
            }

            //粘度标签逻辑
            if (product.isAdaptation() && matchesFirstViscosity(product, viscosities)) {
                productHolder.setViscosityTag(true, R.color.color89BC42, "原厂粘度");
            } else if (product.isAdaptation()) {
                productHolder.setViscosityTag(true, R.color.color8B97F7, "可选粘度");
            } else {
                productHolder.setViscosityTag(false, R.color.color89BC42, "");
            }

            // Gets the whole data list as well as the row's product, so price display can depend
            // on the other rows.
            productHolder.bindPrice(product, showPrice, data, showBrand);
            // Listeners are set again on every bind, so a recycled holder reports the position and
            // product it is now showing.
            productHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position, product);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            productHolder.changeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onButtonClick(position, product);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public int getDataCount() {
        return this.data.size();
    }

    @Override
    public int getItemType(int position) {
        return 0;
    }

    public void setShowBrand(boolean showBrand) {
        this.showBrand = showBrand;
    }

    public void setListener(OnProductClickListener listener) {
        this.listener = listener;
    }

    public void setAdaptationNotice(BottomNoticeBeen adaptationNotice) {
        this.adaptationNotice = adaptationNotice;
    }

    public void setNonAdaptationNotice(BottomNoticeBeen nonAdaptationNotice) {
        this.nonAdaptationNotice = nonAdaptationNotice;
    }

    public void setShowPrice(boolean showPrice) {
        this.showPrice = showPrice;
    }

    /**
     * The item being changed is a fixed-price activity item. Its rows are bound as activity rows
     * (showPrice is bindPrice's "any item has an activity" flag), so no member-plus price shows.
     */
    public void setPricingActivityItem(boolean pricingActivityItem) {
        this.pricingActivityItem = pricingActivityItem;
        setShowPrice(this.pricingActivityItem || discountActivityItem);
    }

    /** The item being changed is a discount activity item; bound as activity rows like pricing items. */
    public void setDiscountActivityItem(boolean discountActivityItem) {
        this.discountActivityItem = discountActivityItem;
        setShowPrice(pricingActivityItem || this.discountActivityItem);
    }

    public void setViscosities(List<String> viscosities) {
        if (viscosities == null) {
            // A null list becomes an empty one; both viscosity helpers return false for it.
            viscosities = new ArrayList<>();
        }
        this.viscosities = viscosities;
    }

    public interface OnProductClickListener {
        void onItemClick(int position, NewProduct product);
        void onButtonClick(int position, NewProduct product);
    }
}
