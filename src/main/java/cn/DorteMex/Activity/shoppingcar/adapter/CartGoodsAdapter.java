/*
 * Shows cart goods in a vlayout linear section, one row per CartDetailsEntity, with the row layout
 * picked from each entity's view type. replaceItems swaps in a whole new list. When the input is
 * null or empty it uses a single placeholder entity of type 1000; otherwise it works out whether
 * any goods are disabled, a flag that only the last goods row receives when bound. setEditMode and
 * selectAll change adapter or entity state and then rebind every row, and both replaceItems and
 * selectAll report to the listener with a null item and the head type.
 */
package cn.DorteMex.Activity.shoppingcar.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.cart.CartDetailsListener;
import cn.DorteMex.Activity.shoppingcar.bean.CartDetailsEntity;
import cn.DorteMex.Activity.shoppingcar.holder.CarGoodsViewHolder;
import cn.DorteMex.Activity.shoppingcar.holder.CarNullOrWantedHeadViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.view.adapter.DataDelegateAdapter;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;
import java.util.List;

public class CartGoodsAdapter extends DataDelegateAdapter<CartDetailsEntity> {

    private static final int VIEW_TYPE_HEAD = 0;
    /**
     * Marks the placeholder entity shown for an empty cart; onCreateViewHolder gives it the
     * empty-cart layout and gives every other type a goods row.
     */
    private static final int VIEW_TYPE_NULL = 1000;
    private LayoutInflater inflater;
    private Boolean editMode = false;
    private CartDetailsListener actionListener;
    public static boolean isEditModeShown = false;
    /**
     * True when the current list holds at least one disabled goods entity; it is only recomputed
     * when replaceItems gets a non-empty list, so an empty replacement keeps the earlier value.
     */
    private boolean hasDisabled = false;

    public CartGoodsAdapter(Activity mContext, CartDetailsListener actionListener) {
        inflater = LayoutInflater.from(mContext);
        this.data = new ArrayList<>();
        this.actionListener = actionListener;
    }

    /**
     * Walks the list from the end and stops at the first disabled entity that is not the
     * placeholder, so the result is true if any goods entity is disabled; for items enabled,
     * disabled, enabled it stops after two steps with true.
     */
    private void updateDisabledFlag(@NonNull List<CartDetailsEntity> items) {
        hasDisabled = false;
        for (int i = items.size() - 1; i >= 0 ; i--) {
            if (items.get(i).getViewType() != VIEW_TYPE_NULL &&
                    items.get(i).isDisabled()) {
                hasDisabled = true;
                break;
            }
        }
    }

    /**
     * Rebinds every row because each holder receives editMode only through onBindViewHolder.
     */
    public void setEditMode(Boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions give -1, which onCreateViewHolder treats like any other
        // non-placeholder type and so builds a goods row.
        if (data != null && position >= 0 && position < data.size()) {
            return data.get(position).getViewType();
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CarGoodsViewHolder) {
            if (position < 0 || position >= data.size()) {
                return;
            }

            // Only the final row is passed true for the disabled flag, and only when hasDisabled
            // is set; with five rows and a disabled item, position 4 gets true and positions 0 to
            // 3 get false.
            CartDetailsEntity entity = data.get(position);
            // The previous row's discount id is passed along with this row; it stays empty for row
            // 0 or when the previous entity is null or has no discount info.
            String lastActivityId = "";
            if (position != 0) {
                CartDetailsEntity lastEntity = data.get(position - 1);
                if (lastEntity != null && lastEntity.getDiscountInfo() != null) {
                    lastActivityId = lastEntity.getDiscountInfo().getDiscountId();
                }
            }
            ((CarGoodsViewHolder) holder).bindGoods(entity,
                    lastActivityId,
                    position,
                    editMode,
                    hasDisabled && position == data.size() - 1,
                    actionListener);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder;
        switch (viewType) {
            case VIEW_TYPE_NULL:
                holder = new CarNullOrWantedHeadViewHolder(
                        inflater.inflate(R.layout.layout_shopping_cart_null, parent, false), 2);
                break;
            default:
                holder = new CarGoodsViewHolder(inflater.inflate(R.layout.item_shopping_car, parent, false));
                break;
        }
        return holder;
    }

    /**
     * Clears the old rows before adding new ones so the two lists never mix; a non-empty caller
     * list is handed to addData as it is.
     */
    public void replaceItems(List<CartDetailsEntity> cartListEntities) {
        if (data != null && !data.isEmpty()) {
            data.clear();
        }
        if (cartListEntities == null || cartListEntities.isEmpty()) {
            cartListEntities = new ArrayList<>();
            cartListEntities.add(new CartDetailsEntity(VIEW_TYPE_NULL));
        } else {
            updateDisabledFlag(cartListEntities);
        }
        super.addData(cartListEntities);
        // Runs after every replacement, the empty-cart case included.
        actionListener.onItemIncreased(null, VIEW_TYPE_HEAD);
    }

    /**
     * Sets the selection flag on every goods entity, then rebinds all rows and notifies the
     * listener.
     */
    public void selectAll(boolean select) {
        if (data == null || data.isEmpty()) {
            return;
        }

        for (int i = 0; i < data.size(); i++) {
            CartDetailsEntity entity = data.get(i);
            int type = entity.getViewType();
            if (type == VIEW_TYPE_NULL) {
                // Meeting the placeholder returns at once, skipping both the refresh and the
                // listener call; replaceItems only adds the placeholder as the sole row, so an
                // empty cart is left unchanged.
                return;
            } else {
                entity.setSelected(select);
            }
        }

        notifyDataSetChanged();
        actionListener.onItemIncreased(null, VIEW_TYPE_HEAD);
    }
}
