package cn.DorteMex.Activity.Hub.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * Flow layout whose tags come from a ColorSizeTagAdapter. A click on a tag selects or unselects
 * it; with a max select count of 1 a click on another tag moves the selection. The listener
 * receives a copy of the selected positions and the clicked position.
 */
public class StandardFlowLayout extends ColorSizeFlowLayout {

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet, int position);
    }

    private ColorSizeTagAdapter adapter;
    /** -1: no limit. */
    private int maxSelectCount = -1;
    private final Set<Integer> selectedPositions = new HashSet<>();
    private OnSelectListener onSelectListener;

    public StandardFlowLayout(Context context) {
        super(context);
    }

    public StandardFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StandardFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(selectedPositions);
    }

    public ColorSizeTagAdapter getAdapter() {
        return adapter;
    }

    /**
     * Binds the adapter and draws its tags; later notifyDataChanged calls on the adapter redraw
     * them.
     */
    public void setAdapter(ColorSizeTagAdapter adapter) {
        this.adapter = adapter;
        adapter.setOnDataChangedListener(this::onDataChanged);
        selectedPositions.clear();
        onDataChanged();
    }

    /**
     * Rebuilds every tag view. Positions the adapter marks as selected are selected; the others
     * keep their selection only while they still exist.
     */
    @SuppressWarnings("unchecked")
    private void onDataChanged() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        Set<Integer> preset = adapter.getSelectedPositions();
        for (int i = 0; i < count; i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            if (tagView == null) {
                continue;
            }
            final int position = i;
            if (preset.contains(i)) {
                selectedPositions.add(i);
            }
            tagView.setSelected(selectedPositions.contains(i));
            tagView.setOnClickListener(v -> onTagClick(position, v));
            addView(tagView);
        }
        selectedPositions.retainAll(positionsBelow(count));
    }

    private static Set<Integer> positionsBelow(int count) {
        Set<Integer> set = new HashSet<>();
        for (int i = 0; i < count; i++) {
            set.add(i);
        }
        return set;
    }

    private void onTagClick(int position, View view) {
        if (selectedPositions.contains(position)) {
            selectedPositions.remove(position);
            view.setSelected(false);
        } else if (maxSelectCount == 1 && selectedPositions.size() == 1) {
            Integer previous = selectedPositions.iterator().next();
            View previousView = previous < getChildCount() ? getChildAt(previous) : null;
            if (previousView != null) {
                previousView.setSelected(false);
            }
            selectedPositions.clear();
            selectedPositions.add(position);
            view.setSelected(true);
        } else if (maxSelectCount > 0 && selectedPositions.size() >= maxSelectCount) {
            return;
        } else {
            selectedPositions.add(position);
            view.setSelected(true);
        }
        if (onSelectListener != null) {
            onSelectListener.onSelected(new HashSet<>(selectedPositions), position);
        }
    }
}
