/*
 * Shows unified cart entities as vlayout linear rows: a placeholder entity of type 1000 stands for
 * an empty cart, and every other type is drawn as a CartItemHolder2 row. replaceItems swaps the
 * list and records whether its last entity is disabled, and on a full bind that flag reaches only
 * the last row. Full binds also tag the row with single-element lists of the pid and the activity
 * id. A second onBindViewHolder overload handles partial updates by rebinding from the payload
 * entity instead of the stored data.
 */
package cn.DorteMex.Activity.shoppingcar.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.cart.CartItemListener;
import cn.DorteMex.Activity.shoppingcar.bean.UnifyCartEntity;
import cn.DorteMex.Activity.shoppingcar.holder.CarNullOrWantedHeadViewHolder;
import cn.DorteMex.Activity.shoppingcar.holder.CartItemHolder2;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.view.adapter.DataDelegateAdapter;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class UnifyShoppingCartAdapter2 extends DataDelegateAdapter<UnifyCartEntity> {
    private static final int VIEW_TYPE_HEAD = 0;
    private static final int VIEW_TYPE_NULL = 1000;
    private LayoutInflater inflater;
    private Boolean editMode = false;
    private CartItemListener listener;
    private LinearLayoutHelper layoutHelper;
    /**
     * Set only from the last entity of a non-empty list in replaceItems; an empty replacement
     * keeps the earlier value.
     */
    private boolean hasDisabled = false;

    public UnifyShoppingCartAdapter2(Activity mContext, CartItemListener listener) {
        inflater = LayoutInflater.from(mContext);
        this.data = new ArrayList<>();
        this.listener = listener;
    }

    /**
     * Only the final entity is checked: items disabled, enabled give false, while enabled,
     * disabled give true.
     */
    private void updateDisabledFlag(@NonNull List<UnifyCartEntity> items) {
        hasDisabled = false;
        if (items.size() > 0 &&
                items.get(items.size() - 1).isDisabled()) {
            hasDisabled = true;
        }
    }

    /**
     * Marks every entity selected or not and rebinds all rows. Reaching the placeholder returns
     * before the refresh; the placeholder only appears as the sole row, so an empty cart is left
     * untouched.
     */
    public void selectAll(boolean select) {
        if (data == null || data.isEmpty()) {
            return;
        }

        for (int i = 0; i < data.size(); i++) {
            UnifyCartEntity entity = data.get(i);
            int type = entity.getViewType();
            if (type == VIEW_TYPE_NULL) {
                return;
            } else {
                entity.setSelected(select);
            }
        }

        notifyDataSetChanged();
    }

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
        if (data != null && position >= 0 && position < data.size()) {
            return data.get(position).getViewType();
        }
        // A -1 for an out-of-range position falls to the default branch in onCreateViewHolder.
        return -1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CartItemHolder2) {
            if (position < 0 || position >= data.size()) {
                return;
            }
            // The tags are built fresh on each full bind, and a blank pid or activity id is stored
            // as an empty string.
            ArrayList<String> item_key = new ArrayList<>();
            ArrayList<String> rank_key = new ArrayList<>();

            // The disabled flag is true only for the last position and only when hasDisabled is
            // set; with four rows, position 3 can get true and positions 0 to 2 always get false.
            UnifyCartEntity entity = data.get(position);
            ((CartItemHolder2) holder).bind(entity, position, editMode, hasDisabled && position == data.size() - 1, listener);
            item_key.add(CarTextUtils.emptyIfBlank(entity.getPid()));
            rank_key.add(CarTextUtils.emptyIfBlank(entity.getActivityId()));
            holder.itemView.setTag(R.id.item_key, item_key);
            holder.itemView.setTag(R.id.rank_key, rank_key);
        }
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return getLayoutHelper();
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
                holder = new CartItemHolder2(inflater.inflate(R.layout.item_shopping_cart, parent, false));
                break;
        }
        return holder;
    }

    /**
     * Lazily creates one helper and reuses it for every later call, onCreateLayoutHelper included.
     */
    public LayoutHelper getLayoutHelper() {
        if (layoutHelper == null)
            layoutHelper = new LinearLayoutHelper();
        return layoutHelper;
    }

    /**
     * Old rows are cleared first; null or empty input becomes a single placeholder entity, and the
     * disabled flag is recomputed only for real lists.
     */
    public void replaceItems(List<UnifyCartEntity> cartListEntities) {
        if (data != null && !data.isEmpty()) {
            data.clear();
        }
        if (cartListEntities == null || cartListEntities.isEmpty()) {
            cartListEntities = new ArrayList<>();
            cartListEntities.add(new UnifyCartEntity(VIEW_TYPE_NULL));
        } else {
            updateDisabledFlag(cartListEntities);
        }
        super.addData(cartListEntities);
    }


    /**
     * With no payloads this falls back to the full bind. Otherwise the first payload must be a
     * UnifyCartEntity and the holder a CartItemHolder2, or the casts throw; the row is bound with
     * the disabled flag always false, and the pid and activity tags are not refreshed.
     */
    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position, @NonNull @NotNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }else{
            // a partial update carries the changed entity as its first payload
            UnifyCartEntity entity = (UnifyCartEntity) payloads.get(0);
            ((CartItemHolder2) holder).bind (entity,position,editMode,false,listener);

        }
    }
}
