/*
 * Binds a caller-supplied list of StoreFeature entries into RecyclerView rows, one row per entry,
 * each showing an icon character chosen by the entry's tag plus its title and content text.
 * onCreateViewHolder inflates the row layout and caches its three text views in ItemViewHolder,
 * and onBindViewHolder then fills those views for the given position.
 */
package cn.DorteMex.Activity.stores.desc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.StoreFeature;

import java.util.List;

public class FeatureAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;

    /**
     * Held by reference, not copied: nothing here calls a notify method, so the caller must notify
     * the adapter after changing this list.
     */
    private List<StoreFeature> features;

    public FeatureAdapter(@NonNull Context context, @NonNull List<StoreFeature> features) {
        this.inflater = LayoutInflater.from(context);
        this.features = features;
    }


    @Override
    public int getItemCount() {
        return features.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder h = (ItemViewHolder) holder;
        // A null entry is skipped entirely, so a recycled row bound to null keeps whatever the
        // previous item wrote into it.
        StoreFeature feature = features.get(position);
        if (feature != null) {
            int tag = feature.getTag();
            // Only tags 1, 2 and 3 set the icon; any other tag leaves the icon blank.
            h.icon.setText("");
            if (1==tag) {
                h.icon.setText("星");
            }
            if (2==tag) {
                h.icon.setText("虎");
            }
            if (3==tag) {
                h.icon.setText("直");
            }
            String title = feature.getTitle();
            // Empty title or content is cleared, so recycled rows do not keep old text.
            if (!TextUtils.isEmpty(title)) {
                h.title.setText(title);
            } else {
                h.title.setText("");
            }
            String content = feature.getContent();
            if (!TextUtils.isEmpty(content)) {
                h.desc.setText(content);
            } else {
                h.desc.setText("");
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflater.inflate(R.layout.item_store_brief_desc_feature, parent, false));
    }

    /**
     * Looks up the icon, title and description views once per inflated row, so binding does not
     * repeat findViewById.
     */
    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView icon;
        TextView title;
        TextView desc;

        ItemViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.tv_item_store_brief_desc_feature_icon);
            title = itemView.findViewById(R.id.tv_item_store_brief_desc_feature_title);
            desc = itemView.findViewById(R.id.tv_item_store_brief_desc_feature_desc);
        }
    }
}
