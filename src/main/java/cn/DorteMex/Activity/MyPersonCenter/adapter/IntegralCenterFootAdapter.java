/*
 * Supplies the footer row for a vlayout list: it shows either zero or one row, and that row shows
 * either a loading layout or an all-loaded layout. Callers drive it with setFooterVisible and
 * setLoadState. Each setter only refreshes the list when the value actually changes.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import app.shared.util.helper.ApiHelper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

/**
 * 我的积分记录 - 列表 - 尾部
 */
public class IntegralCenterFootAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only TYPE_LOADED_ALL is checked when binding; any other state value shows the loading
     * layout.
     */
    public static final int TYPE_LOADING = 0;
    public static final int TYPE_LOADED_ALL = 1;

    //是否显示
    private boolean footerVisible = false;
    //加载状态
    private int loadState = TYPE_LOADING;

    public void setFooterVisible(boolean visible) {
        // An unchanged value returns early, so repeated calls cause no extra rebind.
        if (footerVisible == visible) {
            return;
        }
        footerVisible = visible;
        notifyDataSetChanged();
    }

    public void setLoadState(int state) {
        if (loadState == state) {
            return;
        }
        loadState = state;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // While hidden the adapter has no rows at all, so the footer takes no space.
        return footerVisible ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Whatever holder it gets, only a FootViewHolder is updated, from the current loadState.
        if (holder instanceof FootViewHolder) {
            ((FootViewHolder) holder).setLoadedAll(loadState == TYPE_LOADED_ALL);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Lays the row out linearly with a divider height of 0.
        return new LinearLayoutHelper(0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FootViewHolder(parent);
    }

    class FootViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout loadingLayout, loadedAllLayout;

        public FootViewHolder(@NonNull ViewGroup parent) {
            super(ApiHelper.inflate(parent, R.layout.item_integral_record_footer, parent, false));
            loadingLayout = itemView.findViewById(R.id.layout_footer_loading);
            loadedAllLayout = itemView.findViewById(R.id.layout_footer_loaded_all);
        }

        /**
         * Exactly one of the two layouts is visible after each call; the other is GONE.
         */
        public void setLoadedAll(boolean loadedAll) {
            if (loadedAll) {
                loadingLayout.setVisibility(View.GONE);
                loadedAllLayout.setVisibility(View.VISIBLE);
            } else {
                loadingLayout.setVisibility(View.VISIBLE);
                loadedAllLayout.setVisibility(View.GONE);
            }
        }
    }

}
