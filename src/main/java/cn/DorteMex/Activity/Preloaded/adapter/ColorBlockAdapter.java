/*
 * Feeds a RecyclerView with placeholder rows that run a shimmer effect, each row inflated from a
 * layout resource id. Callers register layout ids and a row count through setLayout, and the view
 * ids to shimmer through setViewRemove. setLayout pads the layout list up to the row count with a
 * marker value, and every marker row reuses the first layout. On each bind, the row's views
 * matching the registered ids are collected and passed with the row root to a new ShimmerBuilder.
 * clear empties both lists, after which the adapter reports zero rows.
 */
package cn.DorteMex.Activity.Preloaded.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import shimmer.ShimmerBuilder;

import shimmerlayout.ShimmerLayoutItem;

import java.util.ArrayList;

public class ColorBlockAdapter extends RecyclerView.Adapter {
    @SuppressWarnings("FieldCanBeLocal")
    public final int LAYOUT_TYPE = 11;
    /**
     * weakView holds layout resource ids by position, plus LAYOUT_TYPE markers for padded rows;
     * weakId holds the child view ids that are collected on bind.
     */
    public ArrayList<Integer> weakView, weakId;
    private Context mContext;
    /**
     * Row count set through setItemCount; it is only reported while weakView is non-empty.
     */
    private int itemCount;

    public ColorBlockAdapter(Context mContext) {
        this.mContext = mContext;
        weakId = new ArrayList<>(0);
        weakView = new ArrayList<>(0);
    }

    /**
     * Ids that have no matching view in this row's layout are skipped, so one id list can serve
     * rows with different layouts.
     */
    private ArrayList<View> getWeakView(ShimmerViewHolder holder, ArrayList<Integer> viewId) {
        ArrayList<View> weakView = new ArrayList<>(0);
        if (holder != null && viewId != null && !viewId.isEmpty()) {
            for (int viewIdRes : viewId) {
                View view = holder.shimmerView.findViewById(viewIdRes);
                if (view != null) {
                    weakView.add(view);
                }
            }
        }
        return weakView;
    }

    public void clear() {
        if (weakView != null) {
            weakView.clear();
        }
        if (weakId != null) {
            weakId.clear();
        }
    }

    @Override
    public int getItemCount() {
        if (weakView != null && !weakView.isEmpty()) {
            return itemCount;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (weakView != null && !weakView.isEmpty()) {
            // A marker position maps to the shared view type 11. Any other position uses its own
            // index as the view type, so onCreateViewHolder can look the layout up by that index.
            if (weakView.get(position) == LAYOUT_TYPE) {
                return LAYOUT_TYPE;
            } else {
                return position;
            }
        }
        return LAYOUT_TYPE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A new builder is started on every bind, including when a recycled holder is bound again.
        ShimmerViewHolder shimmerViewHolder = (ShimmerViewHolder) holder;
        new ShimmerBuilder(mContext)
                .withRoot(shimmerViewHolder.itemView)
                .withViews(getWeakView(shimmerViewHolder, weakId))
                .start();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every marker row inflates the first registered layout. For example, setLayout(5, a, b)
        // gives [a, b, 11, 11, 11], and positions 2 to 4 all inflate a.
        if (viewType == LAYOUT_TYPE) {
            ViewGroup view = (ViewGroup) LayoutInflater.from(mContext)
                    .inflate(weakView.get(0), parent, false);
            return new ShimmerViewHolder(view);
        }
        // Here the view type equals the position, so this picks the layout registered at that
        // position.
        ViewGroup view = (ViewGroup) LayoutInflater.from(mContext)
                .inflate(weakView.get(viewType), parent, false);
        return new ShimmerViewHolder(view);
    }

    public void setItemCount(int itemCount) {
        // Any count above 10 becomes 0, which makes getItemCount report no rows. For example, 12
        // gives 0 and 8 stays 8.
        this.itemCount = itemCount > 10 ? 0 : itemCount;
    }

    /**
     * 监测是否需要设置默认空布局
     */
    public void setItemLayout(ArrayList<Integer> viewId) {
        if (viewId != null && !viewId.isEmpty()) {
            // This reads itemCount, so setItemCount must run first. A list that already holds at
            // least itemCount entries adds no markers.
            int itemSize = itemCount - viewId.size();
            for (int i = 0; i < itemSize; i++) {
                weakView.add(LAYOUT_TYPE);
            }
        }
    }

    public void setLayout(int itemCount, ShimmerLayoutItem... params) {
        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                ShimmerLayoutItem param = params[i];
                // Disabled items are left out, so later enabled items move to earlier positions.
                if (param.isEnabled()) {
                    weakView.add(param.getLayoutId());
                }
            }
            // The count is set before padding because setItemLayout computes its padding from
            // itemCount.
            setItemCount(itemCount);
            setItemLayout(weakView);
        }
    }

    /**
     * 记录绑定时需查找并交给 shimmer 的子 view id
     */
    public void setViewRemove(int... id) {
        // Ids are appended, so repeated calls add to the ids collected on bind.
        if (id != null && id.length > 0) {
            for (int i : id) {
                weakId.add(i);
            }
        }
    }

    /**
     * 添加布局 id，并按条目数补足默认布局
     */
    public void setLayout(int itemCount, int... id) {
        if (id != null) {
            for (int i : id) {
                weakView.add(i);
            }
            setItemCount(itemCount);
            setItemLayout(weakView);
        }
    }

    public class ShimmerViewHolder extends RecyclerView.ViewHolder {
        public View shimmerView;

        public ShimmerViewHolder(@NonNull View convertView) {
            super(convertView);
            shimmerView = convertView;
        }
    }
}
