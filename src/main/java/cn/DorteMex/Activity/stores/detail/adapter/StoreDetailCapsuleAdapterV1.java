/*
 * Renders the store's tabs as capsule rows, each showing the tab name, an optional corner badge
 * and a selected or unselected style. The selection state is not kept in the adapter: it is the
 * chosen flag on each bean in the shared data list, which this adapter writes to directly. Tapping
 * an unselected tab rewrites those flags across the whole list, tells the TabSelectListener, then
 * redraws every row so the old and new selection both restyle. Tapping the tab that is already
 * chosen only records the click for analytics.
 */
package cn.DorteMex.Activity.stores.detail.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.StoreDetailBean;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class StoreDetailCapsuleAdapterV1 extends RecyclerView.Adapter<StoreDetailCapsuleAdapterV1.ViewHolder> {

    /**
     * The caller's list is used as is, not copied, so a click changes the chosen flags in the
     * caller's own beans.
     */
    public List<StoreDetailBean.ShopTabListBean> data;
    private TabSelectListener listener;
    private Context context;

    public StoreDetailCapsuleAdapterV1(List<StoreDetailBean.ShopTabListBean> data, TabSelectListener listener, Context context) {
        this.data = data;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never asked to index into it.
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Swapping the list redraws every row with no diffing, so the new beans' chosen flags decide
     * the styling right away.
     */
    public void setData(List<StoreDetailBean.ShopTabListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindData(data.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the RecyclerView's layout
        // params and leaves attaching to the RecyclerView.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_store_detail_capsule_tab_v1, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView certification;
        public TextView tab;
        public View tabIndicator;

        public ViewHolder(View inflate) {
            super(inflate);
            tab = inflate.findViewById(R.id.tv_capsule);
            certification = inflate.findViewById(R.id.tv_certification);
            tabIndicator = inflate.findViewById(R.id.view_tab_indicator);
        }

        public void bindData(final StoreDetailBean.ShopTabListBean shopTab) {

            // TextUtils.isEmpty treats null and "" alike, so the badge is hidden whenever the bean
            // has no corner mark text.
            if (TextUtils.isEmpty(shopTab.getCornerMark())) {
                certification.setVisibility(View.GONE);
            } else {
                certification.setVisibility(View.VISIBLE);
                certification.setText(shopTab.getCornerMark());
            }

            // Selected tabs use 18sp bold text with the indicator shown. Unselected tabs use 16sp
            // regular text with the indicator INVISIBLE rather than GONE, so it keeps its space
            // and row height stays the same either way.
            if (shopTab.isChose()) {
                tab.setTextColor(Color.parseColor("#FF270A"));
                tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                tab.setTypeface(Typeface.DEFAULT_BOLD);
                tabIndicator.setVisibility(View.VISIBLE);
            } else {
                tab.setTextColor(Color.parseColor("#101C28"));
                tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                tab.setTypeface(Typeface.DEFAULT);
                tabIndicator.setVisibility(View.INVISIBLE);
            }
            tab.setText(shopTab.getTabName());
            tab.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NotifyDataSetChanged")
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Re-tapping the chosen tab skips the listener and the redraw, so the caller
                    // is not told about a selection that did not change.
                    if (shopTab.isChose()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }

                    // Every bean is cleared first and then matched by tab type rather than by
                    // identity, so any bean sharing the tapped tab's type also becomes chosen. For
                    // example, with tabs A, B and C and a tap on B, all three are cleared and only
                    // B is set.
                    for (StoreDetailBean.ShopTabListBean bean : data) {
                        bean.setChose(false);
                        if (TextUtils.equals(bean.getTabType(), shopTab.getTabType())) {
                            bean.setChose(true);
                        }
                    }

                    // The listener runs after the flags are rewritten, so it already sees the new
                    // selection in the list.
                    listener.onTabSelected(shopTab);
                    notifyDataSetChanged();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Implemented by the screen hosting the tabs to learn which tab the user switched to.
     */
    public interface TabSelectListener {
        void onTabSelected(StoreDetailBean.ShopTabListBean shopTabListBean);
    }

}
