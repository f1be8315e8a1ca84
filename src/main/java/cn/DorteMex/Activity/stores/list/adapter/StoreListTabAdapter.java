/*
 * Renders the top-level filter tabs. Each tab is inflated from item_store_list_filter_tab with an
 * optional icon and a name, and is styled by the item's chosen flag. The tab row of
 * StoreListServiceTitleAdapter supplies the list and a listener. A tap on an unchosen tab moves
 * the chosen flag to it in the shared StoreFiltration objects, calls the listener and redraws
 * every tab.
 */
package cn.DorteMex.Activity.stores.list.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.bean.StoreFiltration;
import cn.DorteMex.util.GlideImageLoader;

import java.util.List;

public class StoreListTabAdapter extends RecyclerView.Adapter<StoreListTabAdapter.ViewHolder> {

    /**
     * Kept by reference, so chosen flags set here are visible to every holder of the same list.
     */
    private List<StoreFiltration> data;
    private StoreListServiceTitleAdapter.OnItemSelectListener listener;
    public Context mContext;

    public StoreListTabAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public void setData(List<StoreFiltration> data) {
        this.data = data;
    }

    public void setListener(StoreListServiceTitleAdapter.OnItemSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_store_list_filter_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final StoreFiltration item = data.get(position);
        // Both branches set text color, typeface and background drawable, so a recycled holder
        // drops the look of its previous tab.
        if (item.isChose()) {
            holder.textView.setTextColor(Color.parseColor("#FFDF3348"));
            holder.textView.setTypeface(Typeface.DEFAULT_BOLD);
            holder.relativeLayout.setBackgroundResource(R.drawable.store_list_circle_pink);
        } else {
            holder.textView.setTextColor(Color.parseColor("#ff666666"));
            holder.textView.setTypeface(Typeface.DEFAULT);
            holder.relativeLayout.setBackgroundResource(R.drawable.store_list_circle_gray);
        }
        // The icon is loaded through GlideImageLoader only when the item has a non-empty icon
        // string. Otherwise the image view is hidden, which also hides any icon left by a recycled
        // holder.
        if(!TextUtils.isEmpty(item.getIcon())){
            holder.imageView.setVisibility(View.VISIBLE);
            GlideImageLoader.createForContext(mContext).loadSimple(item.getIcon(), holder.imageView);
        }else{
            holder.imageView.setVisibility(View.GONE);
        }
        holder.textView.setGravity(Gravity.CENTER);
        holder.textView.setText(item.getServersName());


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-tapping the chosen tab is ignored, so the listener fires only when the
                // selection changes.
                if (item.isChose()) {
                    return;
                }
                // Every tab is unchosen, then each tab whose name equals the tapped tab's name is
                // chosen, so tabs with duplicate names end up chosen together.
                for (StoreFiltration storeFiltration : data) {
                    storeFiltration.setChose(false);
                    if (TextUtils.equals(storeFiltration.getServersName(), item.getServersName())) {
                        storeFiltration.setChose(true);
                    }
                }
                // Requires setListener to have been called first. Here the listener is the one
                // that StoreListServiceTitleAdapter installs in its tab row.
                listener.onSelect(item);
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;
        public RelativeLayout relativeLayout;
        public ImageView imageView;
        private View itemView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.textView = itemView.findViewById(cn.dortemex.kf.R.id.text);
            this.imageView = itemView.findViewById(xcrash.lib.R.id.image);
            this.relativeLayout = itemView.findViewById(R.id.image_layout);
        }
    }
}
