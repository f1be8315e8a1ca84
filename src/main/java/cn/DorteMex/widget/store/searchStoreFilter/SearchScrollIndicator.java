/*
 * Draws a horizontal tab bar for the store search filter. setTitles builds one equal-width cell
 * per page title from a FiltrationPageSource; each cell is a RelativeLayout holding a TextView
 * with a right-hand icon. Each TextView's tag stores 0 or 1 (unselected or selected), and its
 * colour and arrow follow that tag. A cell click calls switchTab with the cell's id, which is its
 * index: tapping the last-used tab again flips it, while tapping another tab resets the old one
 * and selects the new one. The last tab is handled apart when its text is one of the two filter
 * titles and mFrom differs from mSrayPaintint: there the icon shows the mFilter flag rather than
 * the selection.
 */
package cn.DorteMex.widget.store.searchStoreFilter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.widget.store.adapter.FiltrationPageSource;

import com.core.android.widget.iconfont.IconFontDrawable;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 门店搜索 指示器
 */

public class SearchScrollIndicator extends LinearLayout{
    private Paint mDividerPaint, mLinePaint;
    private float mLineHeight;
    /**
     * mDividerPadding starts in dp and holds pixels after init. mLastIndicatorPosition is the tab
     * last switched to (0 at start) and mCurrentIndicatorPosition the tab resetCurrentPos
     * restores; switchTab updates both only when it moves to a different tab.
     */
    private int mDividerPadding = 8, mLineColor = 0xffeeeeee, mTabTextSize = 14, mTabDefaultColor = 0xff333333, mTabSelectedColor = 0xffdf3348,
            mLastIndicatorPosition, mCurrentIndicatorPosition;
    private int mTabCount;
    /**
     * Filter state shown on the last tab; only setPositionText changes it, and only for the last
     * index.
     */
    private boolean mFilter;
    /**
     * When this equals mSrayPaintint, the last tab gets no filter handling and behaves like the
     * others.
     */
    private String mFrom;
    private String mSrayPaintint;
    /**
     * Values stored in each TextView's tag; switchTab flips between them by subtracting the
     * current tag from TAG_SELECTED.
     */
    private static final int TAG_UNSELECTED = 0, TAG_SELECTED = 1;
    private OnItemClickListener mOnItemClickListener;

    private Drawable mTabDefaultDrawable;
    private Drawable mTabSelectDrawable;
    private Drawable mTabDefaultFilterDrawable;
    private Drawable mTabSelectedFilterDrawable;
    private Context context;

    /**
     * Gap between the tab text and its icon, 5 dp converted to pixels in init.
     */
    private int drawableRight = 5;

    public SearchScrollIndicator(Context context) {
        super(context);
        init(context);
    }

    public SearchScrollIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchScrollIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all constructors. It converts the dp fields to pixels in place and loads the four
     * icon drawables, so it must run only once per instance, or the padding would be scaled twice.
     */
    private void init(Context context) {
        this.context = context;
        mSrayPaintint = context.getResources().getString(R.string.store_list_spray_painting);
        mLineHeight = DensityUtil2.dpToPx(context, 0.5f);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        // ViewGroups skip onDraw by default; this turns drawing back on.
        setWillNotDraw(false);
        mDividerPaint = new Paint();
        mDividerPaint.setAntiAlias(true);
        mDividerPaint.setColor(mLineColor);

        mLinePaint = new Paint();
        mLinePaint.setColor(mLineColor);

        mDividerPadding = DensityUtil2.dpToPxSystem(mDividerPadding);
        drawableRight = DensityUtil2.dpToPxSystem(drawableRight);
        mTabDefaultDrawable = IconFontDrawable.inflate(getContext(), R.xml.icon_font_down_arrow);
        mTabSelectDrawable = IconFontDrawable.inflate(getContext(), R.xml.icon_font_up_arrow);
        mTabDefaultFilterDrawable = IconFontDrawable.inflate(getContext(), R.xml.icon_font_filter_condition);
        mTabSelectedFilterDrawable = IconFontDrawable.inflate(getContext(), R.xml.icon_font_selected_filter_condition);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * A null source is ignored. mTabCount is set before the cells are built because
     * generateTextView checks for the last index to choose the filter icon, and setFrom must come
     * before this call if mFrom is to affect that first icon.
     */
    public void setTitles(FiltrationPageSource dataSource) {
        if (dataSource == null) return;
        removeAllViews();
        this.mTabCount = dataSource.getCount2();
        for (int i = 0; i < mTabCount; i++) {
            addView(generateTextView(dataSource.getPageTitle(i), i));
        }
        postInvalidate();
    }

    /**
     * Updates a tab's label after a choice and marks it unselected without moving
     * mLastIndicatorPosition. Empty text or an index outside 0 to mTabCount-1 is ignored.
     */
    public void setPositionText(int position, String type, boolean filter) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        if (position < 0 || position > mTabCount - 1) {
            return;
        }
        if (position == mTabCount - 1) {
            mFilter = filter;
        }
        TextView childAtCurPos = getChildAtCurPos(position);
        if (childAtCurPos != null) {
            childAtCurPos.setTag(TAG_UNSELECTED);
            // On the last tab with a filter title, the label is kept and only the colour follows
            // filter (red when true). The icon is chosen by initDrawable from the tab's current
            // text.
            if (!TextUtils.equals(mFrom, mSrayPaintint) && isFilterItem(type)) {
                if (position == mTabCount - 1) {
                    if (filter) {
                        childAtCurPos.setTextColor(mTabSelectedColor);
                        initDrawable(childAtCurPos, TAG_UNSELECTED, position);
                    } else {
                        childAtCurPos.setTextColor(mTabDefaultColor);
                        initDrawable(childAtCurPos, TAG_UNSELECTED, position);
                    }
                } else {
                    // On other tabs a filter title sets text and colour but leaves the icon
                    // unchanged.
                    childAtCurPos.setTextColor(mTabDefaultColor);
                    childAtCurPos.setText(type);

                }
            } else {
                childAtCurPos.setTextColor(mTabDefaultColor);
                childAtCurPos.setText(type);
                initDrawable(childAtCurPos, TAG_UNSELECTED, position);
            }

        }
    }

    public void setFrom(String mFrom) {
        this.mFrom = mFrom;
    }

    /**
     * Returns the TextView inside the cell at index, or null when no cell exists there; the code
     * expects each cell's first child to be its TextView.
     */
    @Nullable
    private TextView getChildAtCurPos(int index) {
        View currentChild = getChildAt(index);
        if (currentChild != null) {
            ViewGroup first = (ViewGroup) currentChild;
            return (TextView) first.getChildAt(0);
        }
        return null;
    }

    public int getLastIndicatorPosition() {
        return mLastIndicatorPosition;
    }

    /**
     * Returns the tab last reached by switchTab to its unselected look.
     */
    public void resetCurrentPos() {
        resetPos(mCurrentIndicatorPosition);
    }

    /**
     * Clears the selection on one tab. The filter-style last tab stays red while mFilter is true;
     * every other tab goes back to the default colour and the down arrow.
     */
    public void resetPos(int position) {
        TextView childAtOriPos = getChildAtCurPos(position);
        if (childAtOriPos != null) {
            childAtOriPos.setTag(TAG_UNSELECTED);
            if (position == mTabCount - 1 && !TextUtils.equals(mFrom, mSrayPaintint) && isFilterItem(childAtOriPos.getText().toString())) {
                if (mFilter) {
                    childAtOriPos.setTextColor(mTabSelectedColor);
                } else {
                    childAtOriPos.setTextColor(mTabDefaultColor);
                }
            } else {
                childAtOriPos.setTextColor(mTabDefaultColor);
            }

            initDrawable(childAtOriPos, TAG_UNSELECTED, position);
        }
    }

    /**
     * Picks the right-hand icon and writes tag to the view. The filter-style last tab gets the
     * selected or default filter icon according to mFilter, whatever tag is; every other tab gets
     * the up arrow when selected and the down arrow otherwise.
     */
    private void initDrawable(TextView view, int tag, int postion) {
        Drawable mArrowDrawable = mTabDefaultDrawable;
        if (postion == mTabCount - 1 && !TextUtils.equals(mFrom, mSrayPaintint) && isFilterItem(view.getText().toString())) {
            mArrowDrawable = mFilter ? mTabSelectedFilterDrawable : mTabDefaultFilterDrawable;
        } else {
            if (tag == TAG_SELECTED) {
                mArrowDrawable = mTabSelectDrawable;
            }
        }
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, mArrowDrawable, null);
        view.setTag(tag);
    }

    private boolean isFilterItem(String title) {
        return TextUtils.equals(title, "筛选") || TextUtils.equals(title, "未筛选");
    }

    /**
     * The listener sees the state before the change: selected is true when the tab was already
     * open.
     */
    public void switchTab(int newPosition) {
        TextView childAtCurPos = getChildAtCurPos(newPosition);
        if (childAtCurPos != null) {
            Integer tag = (Integer) childAtCurPos.getTag();
            if (mOnItemClickListener != null) {
                mOnItemClickListener
                        .onItemClick(childAtCurPos, newPosition, tag == TAG_SELECTED);
            }
            // With mLastIndicatorPosition starting at 0: tapping tab 0 opens it, tapping tab 1
            // closes 0 and opens 1, and tapping tab 1 again closes it while mLastIndicatorPosition
            // stays 1.
            int oldPosition = mLastIndicatorPosition;
            if (oldPosition == newPosition) {
                // TAG_SELECTED - tag maps 0 to 1 and 1 to 0.
                childAtCurPos.setTag(TAG_SELECTED - tag);
                if (newPosition == mTabCount - 1 && !TextUtils.equals(mFrom, mSrayPaintint) && isFilterItem(childAtCurPos.getText().toString())) {
                    if (mFilter) {
                        childAtCurPos.setTextColor(mTabSelectedColor);
                    } else {
                        childAtCurPos.setTextColor(mTabDefaultColor);
                    }
                } else {
                    childAtCurPos.setTextColor(tag == TAG_UNSELECTED ? mTabSelectedColor : mTabDefaultColor);
                }

                initDrawable(childAtCurPos, TAG_SELECTED - tag, newPosition);
            } else {
                // The old tab is reset before the new one is tagged, so only one tab shows as
                // open.
                mCurrentIndicatorPosition = newPosition;
                resetPos(oldPosition);
                childAtCurPos.setTag(TAG_SELECTED);
                mLastIndicatorPosition = newPosition;

                if (newPosition == mTabCount - 1 && !TextUtils.equals(mFrom, mSrayPaintint) && isFilterItem(childAtCurPos.getText().toString())) {
                    if (mFilter) {
                        childAtCurPos.setTextColor(mTabSelectedColor);
                    } else {
                        childAtCurPos.setTextColor(mTabDefaultColor);
                    }
                } else {
                    childAtCurPos.setTextColor(mTabSelectedColor);
                }
                initDrawable(childAtCurPos, TAG_SELECTED, newPosition);
            }
        }
    }

    /**
     * Builds one cell whose TextView is single-line, cut with an ellipsis after six ems and starts
     * unselected. It shows the down arrow, or the default filter icon on the filter-style last
     * tab.
     */
    private View generateTextView(String tabTitle, final int i) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setText(tabTitle);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTabTextSize);
        tv.setTextColor(mTabDefaultColor);
        tv.setSingleLine();
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setMaxEms(6);
        Drawable drawable = mTabDefaultDrawable;
        if (i == mTabCount - 1) {
            if (!TextUtils.equals(mFrom, mSrayPaintint) && isFilterItem(tabTitle)) {
                drawable = mTabDefaultFilterDrawable;
            }
        }
        tv.setIncludeFontPadding(false);
        tv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        tv.setCompoundDrawablePadding(drawableRight);
        tv.setTag(TAG_UNSELECTED);
        RelativeLayout rl = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Only indices 0, 1 and 2 get placement rules (left with a 15 dp margin, centred, right
        // with a 15 dp margin); any further cell keeps RelativeLayout's default top-left
        // placement.
        switch (i) {
            case 0:
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                params.leftMargin = DensityUtil2.dpToPxSystem(15);
                break;
            case 1:
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                break;
            case 2:
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                params.rightMargin = DensityUtil2.dpToPxSystem(15);
                break;
        }

        rl.addView(tv, params);
        // The cell id is its index, which the click handler passes straight to switchTab.
        rl.setId(i);
        LayoutParams lpTab = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // Weight 1 in this horizontal layout gives every cell an equal share of the width.
        lpTab.weight = 1;
        lpTab.gravity = Gravity.CENTER;

        rl.setLayoutParams(lpTab);
        rl.setOnClickListener(v -> {
            switchTab(v.getId());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        return rl;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mOnItemClickListener = itemClickListener;
    }

    /**
     * Receives each tab click with the tapped TextView, its index and whether the tab was selected
     * before the click.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, boolean selected);
    }

}
