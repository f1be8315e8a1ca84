package cn.DorteMex.Activity.shoppingcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.shoppingcar.bean.ThreeItemsBean;
import cn.DorteMex.Activity.shoppingcar.holder.CartItemHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.view.adapter.DataDelegateAdapter;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import app.countdown.CountDownSource;
import cartlistener.CartAdapterListener;
import io.reactivex.functions.Action;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cart rows of the three-part cart (ShoppingCartActThree), one CartItemHolder per ThreeItemsBean.
 * The screen shows its own empty view, so an empty list has no rows. Row actions go to the
 * CartAdapterListener; when a row's countdown ends while the screen's shared countdown is running,
 * the cart is refreshed.
 */
public class UnifyCartAdapter extends DataDelegateAdapter<ThreeItemsBean> {
    private LayoutInflater inflater;
    private Boolean editMode = false;
    private CartAdapterListener listener;
    private LinearLayoutHelper layoutHelper;
    private final CountDownSource countDownSource;

    public UnifyCartAdapter(Context mContext, CartAdapterListener listener, CountDownSource countDownSource) {
        inflater = LayoutInflater.from(mContext);
        this.data = new ArrayList<>();
        this.listener = listener;
        this.countDownSource = countDownSource;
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
        return -1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CartItemHolder) {
            if (position < 0 || position >= data.size()) {
                return;
            }

            ThreeItemsBean entity = data.get(position);
            final int rowPosition = position;
            Action observer = () -> {
                if (listener != null && countDownSource != null && countDownSource.getCountDown(rowPosition) != null) {
                    listener.onRefreshCart();
                }
            };
            ((CartItemHolder) holder).bindItem(entity, position, editMode, listener, observer);
            // After binding, the row view is tagged with one-element string lists keyed by
            // resource ids. Blank values become empty strings.
            try {
                ArrayList<String> item_key = new ArrayList<>();
                ArrayList<String> rank_key = new ArrayList<>();
                ArrayList<String> original_price_key = new ArrayList<>();
                ArrayList<String> sell_price_key = new ArrayList<>();
                ArrayList<String> property_key = new ArrayList<>();
                ArrayList<String> cart_item_id_key = new ArrayList<>();


                item_key.add(CarTextUtils.emptyIfBlank(entity.getSkuId()));
                rank_key.add(CarTextUtils.emptyIfBlank(entity.getActivityId()));
                original_price_key.add(CarTextUtils.emptyIfBlank(String.valueOf(entity.getPrice())));
                sell_price_key.add(CarTextUtils.emptyIfBlank(String.valueOf(entity.getTakePrice())));
                // The item id is stored as its plain string value, without the blank check.
                cart_item_id_key.add(String.valueOf(entity.getItemId()));
                // Only a countdown that is non-null and above zero adds a JSON property. Null or
                // zero adds an empty string.
                if (entity.getActivityCountdown() != null && entity.getActivityCountdown() > 0) {
                    JSONObject jsonObj = new JSONObject();
                    jsonObj.put("time", "倒计时");
                    property_key.add(jsonObj.toString());
                } else {
                    property_key.add("");
                }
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
        return getLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CartItemHolder(inflater.inflate(R.layout.item_shopping_car_three, parent, false));
    }

    /**
     * Created lazily and then reused, so onCreateLayoutHelper always returns the same helper.
     */
    public LayoutHelper getLayoutHelper() {
        if (layoutHelper == null)
            layoutHelper = new LinearLayoutHelper();
        return layoutHelper;
    }

    /**
     * Rebinds every row so the holders pick up the new mode.
     */
    public void setEditState(Boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

}
