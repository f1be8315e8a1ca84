/*
 * Fills a list with 30 fixed rows; each row passes its position, as a string, and the constructor
 * text to ApiHelper.setConcatText for the row's TextView.
 */
package cn.DorteMex.Activity.home.adapter;

import app.shared.util.helper.ApiHelper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;

public class PagerListAdapter extends RecyclerView.Adapter {
    private String text;

    public PagerListAdapter(String text) {
        this.text = text;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView tv = holder.itemView.findViewById(R.id.tv);
        ApiHelper.setConcatText(new StringBuilder().append(position).toString(), text , tv);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout_* attributes on the row's root view are
        // not applied.
        View view = View.inflate(parent.getContext(), R.layout.rv_item_normal, null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The count is fixed at 30 whatever the text is.
        return 30;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
