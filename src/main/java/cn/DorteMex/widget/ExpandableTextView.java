package cn.DorteMex.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.android.R;

/**
 * Comment text that shows at most {@link #MAX_COLLAPSED_LINES} lines while collapsed, with a
 * 展开/收起 toggle under it once the text is longer. List adapters pass a SparseBooleanArray and the
 * row position, so each row keeps its collapsed state when its view is recycled (true = collapsed).
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final int MAX_COLLAPSED_LINES = 4;

    private TextView mContentText;
    private TextView mToggleText;
    private boolean mCollapsed = true;
    private SparseBooleanArray mCollapsedStatus;
    private int mPosition;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mContentText = new TextView(context);
        mContentText.setTextColor(Color.parseColor("#333333"));
        mContentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(mContentText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mToggleText = new TextView(context);
        mToggleText.setTextColor(Color.parseColor("#666666"));
        mToggleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mToggleText.setGravity(Gravity.END);
        mToggleText.setVisibility(GONE);
        mToggleText.setOnClickListener(this);
        addView(mToggleText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Sets the text and restores the collapsed state saved for this position (collapsed when none). */
    public void setText(CharSequence text, SparseBooleanArray collapsedStatus, int position) {
        mCollapsedStatus = collapsedStatus;
        mPosition = position;
        mCollapsed = collapsedStatus == null || collapsedStatus.get(position, true);
        mContentText.setText(text);
        mContentText.setMaxLines(Integer.MAX_VALUE);
        mToggleText.setVisibility(GONE);
        // The line count is known only after layout: the toggle appears when the full text is longer.
        mContentText.post(new Runnable() {
            @Override
            public void run() {
                if (mContentText.getLineCount() > MAX_COLLAPSED_LINES) {
                    mToggleText.setVisibility(VISIBLE);
                    applyState();
                } else {
                    mToggleText.setVisibility(GONE);
                }
            }
        });
    }

    public CharSequence getText() {
        return mContentText.getText();
    }

    /** Background of the 展开/收起 toggle. */
    public void setCollapseTextBackground(int color) {
        mToggleText.setBackgroundColor(color);
    }

    @Override
    public void onClick(View v) {
        mCollapsed = !mCollapsed;
        if (mCollapsedStatus != null) {
            mCollapsedStatus.put(mPosition, mCollapsed);
        }
        applyState();
    }

    private void applyState() {
        mContentText.setMaxLines(mCollapsed ? MAX_COLLAPSED_LINES : Integer.MAX_VALUE);
        mToggleText.setText(mCollapsed ? R.string.click_expand : R.string.click_unexpand);
    }
}
