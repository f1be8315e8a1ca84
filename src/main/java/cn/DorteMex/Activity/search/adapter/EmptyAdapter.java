/*
 * Placeholder section for the delegate layout that adds no rows: it reports zero items, binds
 * nothing, and returns null for both its view holder and its layout helper.
 */
package cn.DorteMex.Activity.search.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.view.adapter.DataDelegateAdapter;

import com.alibaba.android.vlayout.LayoutHelper;

public class EmptyAdapter extends DataDelegateAdapter {
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return null;
    }
}
