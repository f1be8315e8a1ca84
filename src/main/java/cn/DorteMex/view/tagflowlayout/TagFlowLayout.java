package cn.DorteMex.view.tagflowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.DorteMex.view.FlowLayout;

import java.util.HashSet;

/**
 * A FlowLayout whose tags come from a TagAdapter. A tap toggles the tag's selected state; the
 * listener gets the positions selected after each change. maxSelectCount -1 means no limit; with
 * 1, a tap on another tag moves the selection.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangeListener {

    private TagAdapter tagAdapter;
    private int maxSelectCount = -1;
    private final HashSet<Integer> selectedPositions = new HashSet<>();
    private OnTagSelectedListener onTagSelectedListener;
    private OnTagClickListener onTagClickListener;

    public interface OnTagSelectedListener {
        void onSelected(HashSet<Integer> positions);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        tagAdapter.setOnDataChangeListener(this);
        selectedPositions.clear();
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return tagAdapter;
    }

    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    public HashSet<Integer> getSelectedList() {
        return new HashSet<>(selectedPositions);
    }

    public void setOnTagSelectedListener(OnTagSelectedListener listener) {
        onTagSelectedListener = listener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    @Override
    public void onChanged() {
        selectedPositions.clear();
        changeAdapter();
    }

    private void changeAdapter() {
        removeAllViews();
        if (tagAdapter == null) {
            return;
        }
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            final int position = i;
            final View tagView = tagAdapter.getView(this, i, tagAdapter.getItem(i));
            tagView.setSelected(selectedPositions.contains(i));
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleSelect(tagView, position);
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
        }
    }

    private void toggleSelect(View tagView, int position) {
        if (tagView.isSelected()) {
            tagView.setSelected(false);
            selectedPositions.remove(position);
        } else if (maxSelectCount == 1 && selectedPositions.size() == 1) {
            Integer previous = selectedPositions.iterator().next();
            View previousView = getChildAt(previous);
            if (previousView != null) {
                previousView.setSelected(false);
            }
            selectedPositions.clear();
            tagView.setSelected(true);
            selectedPositions.add(position);
        } else if (maxSelectCount > 0 && selectedPositions.size() >= maxSelectCount) {
            return;
        } else {
            tagView.setSelected(true);
            selectedPositions.add(position);
        }
        if (onTagSelectedListener != null) {
            onTagSelectedListener.onSelected(new HashSet<>(selectedPositions));
        }
    }
}
