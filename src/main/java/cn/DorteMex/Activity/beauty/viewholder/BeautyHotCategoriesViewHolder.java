/*
 * View holder for a horizontal strip of hot categories inside a list row. It owns an inner
 * RecyclerView and adapter. A tap reported by that adapter marks the matching category as selected
 * and passes it on to the outer select listener. onHotCategoryChanged lets outside code move the
 * selection and scroll the strip to it. Both paths go through updateSelection, which matches
 * categories by id and redraws the strip.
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
import cn.DorteMex.Activity.beauty.view.OnHotCategoriesSelectListener;
import cn.DorteMex.Activity.beauty.view.OnHotcCategoriesChangeListener;
import cn.DorteMex.android.R;
import cn.DorteMex.util.LogUtil;

import java.util.List;

public class BeautyHotCategoriesViewHolder extends RecyclerView.ViewHolder implements OnHotcCategoriesChangeListener {

    RecyclerView recyclerView;
    BeautyHotCategoriesAdapter adapter;
    /**
     * Outer listener. It may be null, in which case taps only update the highlight.
     */
    OnHotCategoriesSelectListener selectListener;
    LinearLayoutManager layoutManager;


    public BeautyHotCategoriesViewHolder(@NonNull View itemView) {
        super(itemView);
        initView(itemView);
    }

    @SuppressLint("WrongConstant")
    private void initView(View view) {
        LogUtil.c("BeautyHotCategoriesViewHolder: createView");
        recyclerView = view.findViewById(R.id.beauty_hot_banner);
        adapter = new BeautyHotCategoriesAdapter(view.getContext());
        // Tells RecyclerView that adapter changes do not alter the strip's own size, so content
        // updates need no relayout of the strip itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        layoutManager = new LinearLayoutManager(view.getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new OnHotCategoriesSelectListener() {
            @Override
            public void onHotCategorySelected(BeautyHotCategories.HotBeautyCategoriesEntity categoriesEntity, boolean showContentLoadingView) {
                // The highlight is updated before the outer listener runs, so that listener sees
                // the new selection already applied.
                updateSelection(categoriesEntity);
                if (selectListener != null) {
                    selectListener.onHotCategorySelected(categoriesEntity, showContentLoadingView);
                }
            }

            @Override
            public void onHotCategorySelectedWithTag(BeautyHotCategories.HotBeautyCategoriesEntity categoriesEntity, boolean showContentLoadingView, String selectedTag) {

            }
        });

    }

    public void setOnSelectListener(OnHotCategoriesSelectListener listener) {
        this.selectListener = listener;
    }

    public void bindData(BeautyHotCategories categories) {
        // A null or empty category list is ignored, leaving the previous strip content in place.
        if (categories == null) return;
        if (categories.getHotBeautyCategories() == null || categories.getHotBeautyCategories().isEmpty())
            return;

        adapter.clear();
        adapter.setData(categories.getHotBeautyCategories());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onHotCategoryChanged(BeautyHotCategories.HotBeautyCategoriesEntity selectHotCategory) {
        // Returns early until both the adapter and the strip exist.
        if (adapter == null | recyclerView == null){
            return;
        }
        int newSelectionIndex = updateSelection(selectHotCategory);
        // An offset of 0 puts the selected category at the strip's leading edge. An id that
        // matches nothing gives -1, and then no scroll happens.
        if (newSelectionIndex >= 0 && layoutManager != null)  {
            layoutManager.scrollToPositionWithOffset(newSelectionIndex, 0);
        }
    }

    /**
     * Marks the category whose id equals the given one as selected, clears the rest, and returns
     * its index. For example, with ids [3, 7, 9] and a selection of 7 it returns 1. A null
     * argument clears every category and returns -1. If ids repeat, each match is marked and the
     * last index is returned.
     */
    private int updateSelection(BeautyHotCategories.HotBeautyCategoriesEntity selectHotCategory) {
        if (adapter == null) {
            return -1;
        }
        List<BeautyHotCategories.HotBeautyCategoriesEntity> categories = adapter.getCategories();
        if (categories == null) {
            return -1;
        }
        int newSelectionIndex = -1;
        for (int i = 0, size = categories.size(); i < size; ++i) {
            BeautyHotCategories.HotBeautyCategoriesEntity category = categories.get(i);
            if (selectHotCategory != null && selectHotCategory.getId() == category.getId()) {
                newSelectionIndex = i;
                category.setIsSelect(true);
            } else {
                category.setIsSelect(false);
            }
        }
        // A single full refresh redraws every highlight that changed.
        adapter.notifyDataSetChanged();
        return newSelectionIndex;
    }
}
