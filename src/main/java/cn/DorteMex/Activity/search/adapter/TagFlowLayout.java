package cn.DorteMex.Activity.search.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;

/**
 * Flow layout for tags: wraps the views a TagAdapter builds onto as many lines as needed and
 * rebuilds them whenever the adapter reports a data change.
 */
public class TagFlowLayout extends FlexboxLayout implements TagAdapter.OnAdapterDataChanged {

    private TagAdapter tagAdapter;
    private SimpleBaseAdapter simpleAdapter;
    private OnTagClickListener onTagClickListener;
    /**
     * 0: a tap only reports the click; any other value also toggles the tag's selected state.
     */
    private int mode = 1;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFlexWrap(FlexWrap.WRAP);
    }

    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        if (adapter != null) {
            adapter.setOnDataChangedListener(this);
        }
        changeAdapter();
    }

    /**
     * A SimpleBaseAdapter's views are laid out as they come, with the clicks they set themselves:
     * the layout rebuilds them when the adapter reports a data change, and calls its onRecycleView
     * and onBindView hooks as each view leaves and joins the layout.
     */
    public void setAdapter(final SimpleBaseAdapter adapter) {
        tagAdapter = null;
        simpleAdapter = adapter;
        if (adapter != null) {
            adapter.setOnDataChangedListener(new SimpleBaseAdapter.OnDataChangedListener() {
                @Override
                public void onDataChanged() {
                    changeSimpleAdapter();
                }
            });
        }
        changeSimpleAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeSimpleAdapter() {
        if (simpleAdapter != null) {
            for (int i = 0; i < getChildCount(); i++) {
                simpleAdapter.onRecycleView(this, getChildAt(i), i);
            }
        }
        removeAllViews();
        if (simpleAdapter == null) {
            return;
        }
        for (int i = 0; i < simpleAdapter.getItemCount(); i++) {
            View tagView = simpleAdapter.getView(this, i, simpleAdapter.getItem(i));
            if (tagView == null) {
                continue;
            }
            addView(tagView);
            simpleAdapter.onBindView(this, tagView, i);
        }
    }

    public void setTagAdapter(TagAdapter adapter) {
        setAdapter(adapter);
    }

    public TagAdapter getAdapter() {
        return tagAdapter;
    }

    public void setMaxLines(int maxLines) {
        setMaxLine(maxLines);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Takes android.view.Gravity values; only the horizontal part is used, to place each line.
     */
    public void setGravity(int gravity) {
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.CENTER_HORIZONTAL) {
            setJustifyContent(JustifyContent.CENTER);
        } else if (horizontal == Gravity.RIGHT || horizontal == Gravity.END) {
            setJustifyContent(JustifyContent.FLEX_END);
        } else {
            setJustifyContent(JustifyContent.FLEX_START);
        }
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    @Override
    public void onDataChanged() {
        changeAdapter();
    }

    /**
     * Drops every child and asks the adapter for a fresh view per item; an item the adapter marks
     * as selected starts selected, one it marks as disabled takes no clicks.
     */
    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        if (tagAdapter == null) {
            return;
        }
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            final int position = i;
            View tagView = tagAdapter.getView(this, position, tagAdapter.getItem(position));
            if (tagView == null) {
                continue;
            }
            if (tagAdapter.isSelected(position)) {
                tagView.setSelected(true);
                tagAdapter.onItemSelected(this, tagView, position);
            }
            tagView.setEnabled(tagAdapter.isEnabled(position));
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!tagAdapter.isEnabled(position)) {
                        return;
                    }
                    if (mode != 0) {
                        v.setSelected(!v.isSelected());
                        if (v.isSelected()) {
                            tagAdapter.onItemSelected(TagFlowLayout.this, v, position);
                        } else {
                            tagAdapter.onItemUnselected(TagFlowLayout.this, v, position);
                        }
                    }
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(TagFlowLayout.this, v, position);
                    }
                }
            });
            addView(tagView);
        }
    }

    public interface OnTagClickListener {
        void onTagClick(ViewGroup parent, View view, int position);
    }
}
