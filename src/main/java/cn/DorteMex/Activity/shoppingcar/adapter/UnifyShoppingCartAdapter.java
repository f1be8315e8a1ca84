/*
 * Shows cart items as vlayout linear rows, one per ThreeItemsBean, using an empty-cart layout for
 * the placeholder type and an item layout for every other type. replaceItems swaps in a new list
 * and uses a single placeholder bean when the input is null or empty. Each item row is bound with
 * the edit mode, the listener and the observer Action. It then gets six single-element string
 * lists stored as view tags under fixed resource ids, holding the sku id, activity id, both
 * prices, a countdown marker and the cart item id.
 */
package cn.DorteMex.Activity.shoppingcar.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cartlistener.CartAdapterListener;
import cn.DorteMex.Activity.shoppingcar.bean.ThreeItemsBean;
import cn.DorteMex.Activity.shoppingcar.holder.CartItemHolder;
import cn.DorteMex.Activity.shoppingcar.holder.JumpHomeHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.view.adapter.DataDelegateAdapter;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UnifyShoppingCartAdapter extends DataDelegateAdapter<ThreeItemsBean> {
    private static final int VIEW_TYPE_NULL = 1000;
    private LayoutInflater inflater;
    private Boolean editMode = false;
    private CartAdapterListener listener;
    private LinearLayoutHelper layoutHelper;
    /**
     * Passed unchanged to every CartItemHolder bind; the adapter never runs it itself.
     */
    private final Action observer;

    public UnifyShoppingCartAdapter(Activity mContext, CartAdapterListener listener, Action observer) {
        inflater = LayoutInflater.from(mContext);
        this.data = new ArrayList<>();
        this.listener = listener;
        this.observer = observer;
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
        // Out-of-range positions yield -1, which onCreateViewHolder handles as an ordinary item
        // row.
        return -1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CartItemHolder) {
            if (position < 0 || position >= data.size()) {
                return;
            }

            ThreeItemsBean entity = data.get(position);
            ((CartItemHolder) holder).bindItem(entity, position, editMode, listener, observer);
            // If the JSON put throws, the catch skips every setTag call below, so the view keeps
            // whatever tags it already held.
            try {
                ArrayList<String> item_key = new ArrayList<>();
                ArrayList<String> rank_key = new ArrayList<>();
                ArrayList<String> original_price_key = new ArrayList<>();
                ArrayList<String> sell_price_key = new ArrayList<>();
                ArrayList<String> property_key = new ArrayList<>();
                ArrayList<String> cart_item_id_key = new ArrayList<>();


                // Blank values become empty strings, while the item id is turned into a string
                // directly, without that step.
                item_key.add(CarTextUtils.emptyIfBlank(entity.getSkuId()));
                rank_key.add(CarTextUtils.emptyIfBlank(entity.getActivityId()));
                original_price_key.add(CarTextUtils.emptyIfBlank(String.valueOf(entity.getPrice())));
                sell_price_key.add(CarTextUtils.emptyIfBlank(String.valueOf(entity.getTakePrice())));
                cart_item_id_key.add(String.valueOf(entity.getItemId()));
                // A null countdown and a zero or negative one both give an empty property entry;
                // only a positive value adds a JSON object whose time key holds a fixed label.
                if (entity.getActivityCountdown() != null && entity.getActivityCountdown() > 0) {
                    JSONObject jsonObj = new JSONObject();
                    jsonObj.put("time", "倒计时");
                    property_key.add(jsonObj.toString());
                } else {
                    property_key.add("");
                }
                // Tags are set after bindItem on every bind, so a recycled view always carries
                // this row's values rather than those of its previous row.
                holder.itemView.setTag(R.id.item_key, item_key);
                holder.itemView.setTag(R.id.rank_key, rank_key);
                holder.itemView.setTag(R.id.original_price_key, original_price_key);
                holder.itemView.setTag(R.id.sell_price_key, sell_price_key);
                holder.itemView.setTag(R.id.property_key, property_key);
                holder.itemView.setTag(R.id.cart_item_id_key, cart_item_id_key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the cached helper from getLayoutHelper, so repeated calls share one instance.
        return getLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder;
        switch (viewType) {
            case VIEW_TYPE_NULL:
                holder = new JumpHomeHolder(inflater.inflate(R.layout.layout_shopping_cart_null_three, parent, false));
                break;
            default:
                holder = new CartItemHolder(inflater.inflate(R.layout.item_shopping_car_three, parent, false));
                break;
        }
        return holder;
    }

    /**
     * Creates the helper on first use and returns that same instance afterwards.
     */
    public LayoutHelper getLayoutHelper() {
        if (layoutHelper == null)
            layoutHelper = new LinearLayoutHelper();
        return layoutHelper;
    }

    /**
     * Clears old rows first; a null or empty input becomes one placeholder bean of type 1000,
     * which maps to the jump-home holder. No listener is notified here.
     */
    public void replaceItems(List<ThreeItemsBean> cartListEntities) {
        if (data != null && !data.isEmpty()) {
            data.clear();
        }
        if (cartListEntities == null || cartListEntities.isEmpty()) {
            cartListEntities = new ArrayList<>();
            cartListEntities.add(new ThreeItemsBean(VIEW_TYPE_NULL));
        }
        super.addData(cartListEntities);
    }

    /**
     * Rebinds all rows so each CartItemHolder receives the new mode.
     */
    public void setEditMode(Boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

}
