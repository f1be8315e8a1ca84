/*
 * Shows a list of strings as RecyclerView rows, each inflated from a layout with one TextView.
 * onCreateViewHolder builds a holder that finds that TextView once, and onBindViewHolder writes
 * the string at the bound position into it.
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

import java.util.List;

public class SkillPowerAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private List<String> items;

    public SkillPowerAdapter(@NonNull Context context,
                             @NonNull List<String> items) {

        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // The list is read with no null check, so the list passed to the constructor must not be
        // null.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates SkillPowerViewHolder.
        SkillPowerViewHolder viewHolder = (SkillPowerViewHolder) holder;
        String item = items.get(position);

        // An empty or null item clears the text, so a recycled row keeps none of its previous text.
        if (!TextUtils.isEmpty(item)) {
            viewHolder.text.setText(item);
        } else {
            viewHolder.text.setText("");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself, while parent
        // still supplies the layout params.
        return new SkillPowerViewHolder(inflater
                .inflate(R.layout.item_store_brief_desc_skill_power, parent, false));
    }

    private static class SkillPowerViewHolder extends RecyclerView.ViewHolder {
        TextView text;

        SkillPowerViewHolder(View itemView) {
            super(itemView);
            text=itemView.findViewById(R.id.tv_item_store_brief_desc_skill_power_text);
        }
    }
}
