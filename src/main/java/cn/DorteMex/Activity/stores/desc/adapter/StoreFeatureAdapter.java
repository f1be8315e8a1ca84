/*
 * Shows StoreFeature objects as RecyclerView rows, each with an icon glyph, a title and a
 * description. onCreateViewHolder inflates the row, and its holder finds the three TextViews once.
 * onBindViewHolder fills them from the feature at the bound position, picking the glyph from the
 * feature's tag and blanking missing text.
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

public class StoreFeatureAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;

    private List<StoreFeature> features;

    public StoreFeatureAdapter(@NonNull Context context,
                               @NonNull List<StoreFeature> features) {

        inflater = LayoutInflater.from(context);
        this.features = features;
    }

    @Override
    public int getItemCount() {
        // The list is read with no null check, so the constructor's list must not be null.
        return features.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FeatureViewHolder featureViewHolder = (FeatureViewHolder) holder;
        StoreFeature feature = features.get(position);
        // A null entry returns before any setText, so that row keeps whatever text its recycled
        // views last held.
        if (feature == null) return;

        int tag = feature.getTag();
        // Only tags 1 to 3 set the icon glyph; other values leave the icon blank.
        featureViewHolder.icon.setText("");
        // A tag has one value, so at most one of these three separate checks matches.
        if (1 == tag) {
            featureViewHolder.icon.setText("星");
        }
        if (2 == tag) {
            featureViewHolder.icon.setText("虎");
        }
        if (3 == tag) {
            featureViewHolder.icon.setText("直");
        }

        String title = feature.getTitle();
        // Empty title or content is cleared, so a recycled row does not keep old text.
        if (!TextUtils.isEmpty(title)) {
            featureViewHolder.title.setText(title);
        } else {
            featureViewHolder.title.setText("");
        }

        String content = feature.getContent();
        if (!TextUtils.isEmpty(content)) {
            featureViewHolder.description.setText(content);
        } else {
            featureViewHolder.description.setText("");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row, with parent used only
        // for layout params.
        return new FeatureViewHolder(inflater.inflate(R.layout.item_store_brief_desc_feature, parent, false));
    }

    private static class FeatureViewHolder extends RecyclerView.ViewHolder {

        TextView icon;

        TextView title;

        TextView description;

        FeatureViewHolder(View itemView) {
            super(itemView);
            // All three views are looked up once here, so binding only calls setText on them.
            icon = itemView.findViewById(R.id.tv_item_store_brief_desc_feature_icon);
            title = itemView.findViewById(R.id.tv_item_store_brief_desc_feature_title);
            description = itemView.findViewById(R.id.tv_item_store_brief_desc_feature_desc);
        }
    }
}
