/*
 * Adds a section that has no content rows and supplies only a linear layout helper, so it takes up
 * a slot in the home list without binding any data of its own.
 */
package cn.DorteMex.Activity.home.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.view.adapter.HeaderAndFooterWrapper;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.List;

/**
 * 首页头部切换的Adapter  仅作为一个占位View
 */
public class HomeHeaderAdapter extends HeaderAndFooterWrapper {

    @Override
    public int getContentItemCount() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        // Returns null for content holders, and with a content count of 0 the base wrapper has no
        // content position to ask for.
        return null;
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {

    }

    @Override
    public int getContentItemViewType(int viewType) {
        return 555;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }
}
