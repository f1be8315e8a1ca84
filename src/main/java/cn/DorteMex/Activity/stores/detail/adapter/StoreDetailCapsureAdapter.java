/*
 * Shows store tabs as rounded capsule TextViews in a RecyclerView and lets the user pick a single
 * tab type. Each bind restyles its TextView from the tab's chosen flag. A click on an unchosen tab
 * updates the chosen flags in the shared list, notifies the CapsuleListener and redraws every
 * capsule.
 */
package cn.DorteMex.Activity.stores.detail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.domain.store.StoreDetailBean;
import cn.DorteMex.util.DensityUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * Keeps the caller's tab list itself; clicks change the chosen flags of the objects in that list.
 */
public class StoreDetailCapsureAdapter extends RecyclerView.Adapter<StoreDetailCapsureAdapter.ViewHolder> {

    List<StoreDetailBean.ShopTabListBean> tabs;

    private CapsuleListener listener;

    private Context context;

    public StoreDetailCapsureAdapter(List<StoreDetailBean.ShopTabListBean> tabs, CapsuleListener listener, Context context) {
        this.tabs = tabs;
        this.listener = listener;
        this.context = context;
    }

    /**
     * Called once per click that changes the selection, after the flags are updated and before the
     * list is redrawn.
     */
    public interface CapsuleListener{
        void onCapsuleSelected(StoreDetailBean.ShopTabListBean data);
    }

    @NonNull
    @Override
    public StoreDetailCapsureAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item view is a plain TextView built in code, with no inflated layout; bind sets its
        // size, background and margins.
        TextView textView = new TextView(context);
        return new StoreDetailCapsureAdapter.ViewHolder(textView);
    }

    @Override
    public int getItemCount() {
        // A null list shows no capsules instead of failing.
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type, so every holder can show any tab.
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull StoreDetailCapsureAdapter.ViewHolder holder, int position) {
        holder.bind(tabs.get(position));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tabView;

        public ViewHolder(@NonNull TextView itemView) {
            super(itemView);
            this.tabView = itemView;
        }

        /**
         * Builds a fresh rounded background and layout params on every bind, so no styling carries
         * over from the tab a recycled holder showed before.
         */
        public void bind(StoreDetailBean.ShopTabListBean data){
            GradientDrawable backGround = new GradientDrawable();
            backGround.setShape(GradientDrawable.RECTANGLE);
            backGround.setColor(Color.parseColor(""));
            // A 16dp corner radius rounds the ends of the rectangle into the capsule shape.
            backGround.setCornerRadius(DensityUtils.dpToPx(16.0F));

            tabView.setBackground(backGround);
            tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = DensityUtils.dpToPx(4.0F);
            tabView.setLayoutParams(layoutParams);
            tabView.setPadding(DensityUtils.dpToPx(12.0F),DensityUtils.dpToPx(7.0F),DensityUtils.dpToPx(12.0F),DensityUtils.dpToPx(8.0F));
            // Chosen tabs differ by text color and bold typeface; the background is the same for
            // every tab.
            if (data.isChose()){
                tabView.setTextColor(Color.parseColor(""));
                tabView.setTypeface(Typeface.DEFAULT_BOLD);
            }else {
                tabView.setTextColor(Color.parseColor(""));
                tabView.setTypeface(Typeface.DEFAULT);
            }
            tabView.setText(data.getTabName());
            tabView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // Tapping the tab that is already chosen only records the click; it neither
                    // notifies the listener nor redraws.
                    if (data.isChose()){
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    // Clears every flag first, then marks each tab whose tabType equals the tapped
                    // tab's, so tabs sharing a type become chosen together; TextUtils.equals
                    // treats two null types as equal.
                    for (StoreDetailBean.ShopTabListBean item : tabs){
                        item.setChose(false);
                        if (TextUtils.equals(item.getTabType(),data.getTabType())){
                            item.setChose(true);
                        }
                    }
                    // The listener is called without a null check, so the constructor must be
                    // given a non-null listener.
                    listener.onCapsuleSelected(data);
                    // Redraws every capsule so the old selection loses its chosen style and the
                    // new one gains it.
                    notifyDataSetChanged();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }
}
