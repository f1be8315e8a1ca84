/*
 * A vlayout delegate adapter for the shopping cart, where each entity's own view type chooses its
 * row. TYPE_HEAD entities get the empty-cart header layout and every other type gets the goods
 * row. setCartItems replaces the data, putting one header entity in place of a null or empty list,
 * and rechecks for disabled goods. Each goods row is bound with the previous row's discount id,
 * the shared all-selected flag and a last-row marker. Selection changes are reported to the
 * CartItemClickListener as onSelectChanged(null, 0).
 */
package cn.DorteMex.Activity.shoppingcar.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.listener.CartItemClickListener;
import cn.DorteMex.Activity.shoppingcar.bean.CartDetailsEntity;
import cn.DorteMex.Activity.shoppingcar.holder.CarGoodsViewHolder;
import cn.DorteMex.Activity.shoppingcar.holder.CarNullOrWantedHeadViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.view.adapter.BaseDelegateAdapter;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;
import java.util.List;

public class NewShoppingCarAdapter extends BaseDelegateAdapter<CartDetailsEntity> {

    private LayoutInflater inflater;

    private CartItemClickListener listener;

    /**
     * Static, so one value is shared by all instances; nothing in this class reads or sets it.
     */
    public static boolean isEditing = false;

    /**
     * Set when a row's amount or spec changed in edit mode; the screen sends the changed rows when
     * edit mode ends and then clears it.
     */
    public static boolean needUpdate = false;

    /**
     * Set by the goods rows on every plus/minus tap.
     */
    public static boolean amountChanged = false;

    private final static int TYPE_EMPTY = 0;

    private final static int TYPE_HEAD = 3;

    /**
     * Handed unchanged to every goods row on bind; setAllSelectedFlag replaces it and redraws all
     * rows.
     */
    private Boolean allSelected = false;

    /**
     * Set by checkDisabledItems when a non-header entity is disabled; bind then passes true to the
     * last row only.
     */
    private boolean hasDisabledItems = false;

    public NewShoppingCarAdapter(Activity activity, CartItemClickListener listener) {
        this.inflater = LayoutInflater.from(activity);
        this.data = new ArrayList<>();
        this.listener = listener;
    }

    /**
     * Scans from the end and stops at the first disabled entity that is not a header; a list with
     * none leaves the flag false.
     */
    private void checkDisabledItems(@NonNull List<CartDetailsEntity> dataList) {
        hasDisabledItems = false;
        for (int i = dataList.size() - 1; i >= 0; i--) {
            if (dataList.get(i).getViewType() != TYPE_HEAD && dataList.get(i).isDisabled()) {
                hasDisabledItems = true;
                break;
            }
        }
    }

    public void setAllSelectedFlag(Boolean allSelected) {
        this.allSelected = allSelected;
        notifyDataSetChanged();
    }

    /**
     * Empties the current rows, then shows either the given list or a single header entity, and
     * reports the change to the listener in both cases.
     */
    public void setCartItems(List<CartDetailsEntity> dataList) {
        if (data != null && !data.isEmpty()) {
            data.clear();
        }
        // An empty cart becomes one TYPE_HEAD entity, so getItemCount returns 1 and the header
        // layout is shown; the disabled check runs only for a non-empty list.
        if (dataList == null || dataList.isEmpty()) {
            dataList = new ArrayList<>();
            dataList.add(new CartDetailsEntity(TYPE_HEAD));
        } else {
            checkDisabledItems(dataList);
        }
        // A copy: the screen passes its own list again after editing it, which the clear above
        // would otherwise empty.
        super.setData(new ArrayList<>(dataList));
        // Reported with a null entity and position 0 after every replacement, including the
        // header-only case.
        listener.onSelectChanged(null, 0);
    }

    public void selectAllItems(boolean isSelected) {
        if (data == null || data.isEmpty()) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            CartDetailsEntity entity = data.get(i);
            // Reaching a header returns at once, so for a header-only cart nothing is redrawn or
            // reported.
            if (entity.getViewType() == TYPE_HEAD) {
                return;
            }
            entity.setSelected(isSelected);
        }
        notifyDataSetChanged();
        listener.onSelectChanged(null, 0);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null data or an out-of-range position yields -1, which onCreateViewHolder, not seeing
        // TYPE_HEAD, turns into a goods row.
        if (data == null || position < 0 || position >= data.size()) {
            return -1;
        }
        return data.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The bounds check keeps data.get within the list, and header holders are left unbound
        // here.
        if (viewHolder instanceof CarGoodsViewHolder && i >= 0 && i < data.size()) {
            // The fifth argument is true only for the final row, and only when a disabled item
            // exists; with 5 rows it is true at i == 4.
            CartDetailsEntity entity = data.get(i);
            String itemName = "";
            // Row 0 has no previous row, so it keeps the default name.
            if (i != 0) {
                // Row i gets the discount id of row i-1, so row 3 shows row 2's id; a null
                // previous entity or null discount info keeps the default.
                CartDetailsEntity preEntity = data.get(i - 1);
                if (preEntity != null && preEntity.getDiscountInfo() != null) {
                    itemName = preEntity.getDiscountInfo().getDiscountId();
                }
            }
            ((CarGoodsViewHolder) viewHolder).bindData(
                    entity,
                    itemName,
                    i,
                    allSelected,
                    hasDisabledItems && i == data.size() - 1,
                    listener
            );
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Each call builds a new linear helper with a divider height of zero.
        return new LinearLayoutHelper(0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        // Header rows use the empty-cart layout, and the constant 2 is passed to their holder's
        // constructor.
        if (viewType == TYPE_HEAD) {
            holder = new CarNullOrWantedHeadViewHolder(
                    inflater.inflate(R.layout.layout_shopping_cart_null, viewGroup, false),
                    2);
        } else {
            holder = new CarGoodsViewHolder(inflater.inflate(R.layout.item_shopping_car, viewGroup, false));
        }
        return holder;
    }
}
