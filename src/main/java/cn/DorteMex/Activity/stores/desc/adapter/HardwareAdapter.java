/*
 * Shows a list of strings as RecyclerView rows, each inflated from a layout with one TextView.
 * onCreateViewHolder builds a holder that finds that TextView once, and onBindViewHolder writes
 * the string at the bound position into it. The list is kept by reference, not copied.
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

public class HardwareAdapter extends RecyclerView.Adapter {

    private List<String> items;
    private LayoutInflater inflater;

    public HardwareAdapter(@NonNull Context context,
                           @NonNull List<String> items) {

        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no bind call is ever made on it.
        return null != items ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself; for example, the third row has id 2.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates HardwareViewHolder.
        HardwareViewHolder hardwareViewHolder = (HardwareViewHolder) holder;
        String text = items.get(position);

        // An empty string is shown as blank text.
        if (!TextUtils.isEmpty(text)) {

            // The placeholder "--" is also shown blank, so "--", "" and null all end with empty
            // text, which also clears text left on a recycled row.
            if ("--".equals(text)) hardwareViewHolder.valueText.setText("");

            else {
                hardwareViewHolder.valueText.setText(text);
            }
        } else {
            hardwareViewHolder.valueText.setText("");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HardwareViewHolder(inflater.inflate(R.layout.item_store_brief_desc_hardware, parent, false));
    }

    static class HardwareViewHolder extends RecyclerView.ViewHolder {

        TextView valueText;

        public HardwareViewHolder(@NonNull View itemView) {
            super(itemView);
            // The lookup is done once per holder, so binding does not search the view tree each
            // time.
            valueText=itemView.findViewById(R.id.tv_item_store_brief_desc_hardware);

        }
    }
}
