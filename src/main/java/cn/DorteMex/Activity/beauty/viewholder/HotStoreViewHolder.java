/*
 * Hosts a horizontal list of hot beauty categories inside one outer list row. A tap in the inner
 * adapter goes through selectCategory, which keeps exactly one entry marked as selected, and is
 * then forwarded to the listener given by setListener. onCategorySelected lets outside code choose
 * a category, which marks it and scrolls it to the left edge. bindData replaces the adapter's
 * items only when a non-empty list arrives.
 */
package cn.DorteMex.Activity.beauty.viewholder;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.beauty.adapter.BeautyHotCategoriesAdapter;
import cn.DorteMex.Activity.beauty.entity.BeautyHotCategories;
import cn.DorteMex.Activity.beauty.view.BeautyHotCategoriesListener;
import cn.DorteMex.Activity.beauty.view.BeautyHotCategoryView;
import cn.DorteMex.android.R;
import cn.DorteMex.util.LogUtil2;

import java.util.List;

public class HotStoreViewHolder extends RecyclerView.ViewHolder implements BeautyHotCategoryView {

    /**
     * External callback, null until setListener is called; taps before then still update the
     * selection.
     */
    BeautyHotCategoriesListener listener;
    BeautyHotCategoriesAdapter adapter;
    LinearLayoutManager layoutManager;
    RecyclerView categoryList;

    public HotStoreViewHolder(@NonNull View itemView) {
        super(itemView);
        initViews(itemView);
    }

    /**
     * Wires the horizontal layout manager and adapter once; the inner listener handles selection
     * before forwarding, so the outer listener sees the state already updated.
     */
    @SuppressLint("WrongConstant")
    private void initViews(View parent) {
        LogUtil2.info("BeautyHotCategoriesViewHolder: createView");
        categoryList = parent.findViewById(R.id.beauty_hot_banner);
        adapter = new BeautyHotCategoriesAdapter(parent.getContext());
        categoryList.setHasFixedSize(true);
        categoryList.setItemAnimator(new DefaultItemAnimator());
        layoutManager = new LinearLayoutManager(parent.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        categoryList.setLayoutManager(layoutManager);
        categoryList.setAdapter(adapter);
        adapter.setListener(new BeautyHotCategoriesListener() {
            @Override
            public void onCategoryClick(BeautyHotCategories.HotBeautyCategoriesEntity entity, boolean isClick) {
                selectCategory(entity);
                if (listener != null) {
                    listener.onCategoryClick(entity, isClick);
                }
            }

            // Action events from the adapter are ignored and not forwarded.
            @Override
            public void onCategoryAction(BeautyHotCategories.HotBeautyCategoriesEntity entity, boolean isClick, String action) {

            }
        });
    }

    /**
     * Compares ids and marks only matching entries, clearing all others; for ids [3, 7, 9] and a
     * category with id 7, index 1 is selected and 1 is returned. A null category clears everything
     * and returns -1, as does a missing adapter or list.
     */
    private int selectCategory(BeautyHotCategories.HotBeautyCategoriesEntity category) {
        if (adapter == null) {
            return -1;
        }
        int position = -1;
        List<BeautyHotCategories.HotBeautyCategoriesEntity> entities = adapter.getCategories();
        if (entities == null) {
            return -1;
        }
        for (int i = 0, size = entities.size(); i < size; i++) {
            BeautyHotCategories.HotBeautyCategoriesEntity entity = entities.get(i);
            if (category != null && category.getId() == entity.getId()) {
                entity.setIsSelect(true);
                position = i;
            } else {
                entity.setIsSelect(false);
            }
        }
        // Redraws the whole inner list, because any entry's selected state may have changed.
        adapter.notifyDataSetChanged();
        return position;
    }

    @Override
    public void onCategorySelected(BeautyHotCategories.HotBeautyCategoriesEntity entity) {
        // The non-short-circuit & evaluates both null checks, and the result matches && here.
        boolean isReady = categoryList != null & adapter != null;
        if (isReady) {
            int position = selectCategory(entity);
            // Scrolls only when a match was found, putting that item flush with the start edge.
            if (position >= 0 && layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(position, 0);
            }
        }
    }

    public void bindData(BeautyHotCategories categories) {
        // Null or empty input leaves the current items and selection untouched, so the row keeps
        // its earlier content.
        if (categories != null && categories.getHotBeautyCategories() != null && !categories.getHotBeautyCategories().isEmpty()) {
            adapter.clear();
            adapter.setData(categories.getHotBeautyCategories());
            adapter.notifyDataSetChanged();
        }
    }

    public void setListener(BeautyHotCategoriesListener listener) {
        this.listener = listener;
    }
}
