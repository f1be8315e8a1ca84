/*
 * Builds a horizontally scrolling row of filter tabs from a FilterMenuAdapter and keeps each tab's
 * look in step with its filter state. Each tab is a TextView inside a fixed-height wrapper
 * LinearLayout. The TextView's tag holds a four-value state that picks its arrow icon, text color,
 * background and height. Taps go through onClickMenu, which changes the tapped tab's state and
 * then asks the DropMenuActionListener to open or close the panel. The listener also supplies the
 * FilterMenuItem for each position, so it should be set before initTabs. The notify methods
 * re-read the items' filter strings to update each tab's title and state.
 */
package cn.DorteMex.widget.filterbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.DensityUtil;

import com.core.android.R;
import com.core.android.widget.iconfont.IconFontDrawable;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 顶部菜单导航栏
 */
public class ScrollMenuFilterIndicator extends HorizontalScrollView {

    /**
     * As the code uses it, each TextView's tag is one of these: 0 is closed with no filter, 1 is
     * open with no filter (for single-option menus, chosen), 2 is closed with a filter applied,
     * and 3 is open with a filter applied. Opening moves 0 to 1 and 2 to 3, and closing moves them
     * back.
     */
    private static final int TAG_DEFAULT = 0;//未选择

    private static final int TAG_SELECTED = 1;//选择中，但未选择该菜单
    // 处于选择中
    private static final int TAG_FILTER_DEFAULT = 2;//选择中
    // 数据变为筛选数据
    private static final int TAG_FILTER_SELECTED = 3;//选择中，选择该菜单

    private LinearLayout mTabContainer;

    private int mTabSelectedColor = 0xffff270a,
            mTabDefaultColor = 0xff4b5466;

    /**
     * Background per state: the opening shape while a tab's panel is open, the select shape when a
     * filter or single option is applied, and the unselected shape otherwise.
     */
    @DrawableRes
    private final int mTabOpeningBgResource = R.drawable.ic_filter_bg_opened;
    @DrawableRes
    private final int mTabSelectBgResource = R.drawable.shape_drop_down_menu_select;
    @DrawableRes
    private final int mTabDefaultBgResource = R.drawable.shape_drop_down_menu_unselected;
    /**
     * There is one drawable instance per state, shared by every tab, and setTagDrawable swaps them
     * when the state changes.
     */
    private Drawable mTabDefaultDrawable;
    private Drawable mTabSelectedDrawable;
    private Drawable mTabFilterSelectedDrawable;
    private Drawable mTabFilterDefaultDrawable;
    /**
     * 当前tag点击的指示下标
     */
    private int mCurrentIndicatorPosition;
    /**
     * Field initializers run after the superclass constructor, so getContext() is already set and
     * each dp value is converted to pixels once per instance. Closed tabs are itemH (28dp) tall
     * and open tabs are itemSelectedH (32dp).
     */
    private int drawableRightPadding = DensityUtil.dp2px(getContext(), 4);
    private int drawablePaddingH = DensityUtil.dp2px(getContext(), 12);
    private int padding6 = DensityUtil.dp2px(getContext(), 0);
    private int itemH = DensityUtil.dp2px(getContext(), 28);
    private int itemSelectedH = DensityUtil.dp2px(getContext(), 32);
    /**
     * The bar is 36dp tall, and a tab title wider than 120dp is cut with an ellipsis at its end.
     */
    private final int mTabLayoutHeight = DensityUtil.dp2px(getContext(), 36);
    private final int mTabMaxWidth = DensityUtil.dp2px(getContext(), 120);
    private final int mTabMinWidth = DensityUtil.dp2px(getContext(), 20);
    private final int mTabGap = DensityUtil.dp2px(getContext(), 4);
    private final int mPagePadding = DensityUtil.dp2px(getContext(), 16);
    private static final int mTabTextSize = 12;

    /**
     * Supplies the FilterMenuItem for each position and receives open and close requests. While it
     * is null, getMenuItem returns null, so setTagDrawable leaves the tag and the arrow untouched.
     */
    private DropMenuActionListener onDropMenuActionListener;

    /**
     * Set by initTabs before any tab is built, because generateTextView compares against it to
     * give the last tab the page padding.
     */
    private int mTabCount;

    private Context context;

    public ScrollMenuFilterIndicator(Context context) {
        this(context, null);
    }

    public ScrollMenuFilterIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScrollMenuFilterIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setHorizontalScrollBarEnabled(false);
        // The default size is full width by 36dp; a parent that adds this view with its own layout
        // params replaces these.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                mTabLayoutHeight));
        mTabContainer = new LinearLayout(context);
        mTabContainer.setOrientation(LinearLayout.HORIZONTAL);
        // Wrappers are 32dp tall in a 36dp bar, so bottom gravity leaves the spare 4dp above the
        // tabs.
        mTabContainer.setGravity(Gravity.BOTTOM);
        addView(mTabContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setBackgroundColor(Color.WHITE);
        setWillNotDraw(false);
        // Both open states inflate the same icon resource as separate instances, while the closed
        // filtered state uses its own icon.
        mTabFilterSelectedDrawable = IconFontDrawable.inflate(getContext(), R.xml.icon_font_arrow_up_a);
        mTabFilterDefaultDrawable = IconFontDrawable.inflate(getContext(), R.xml.icon_font_arrow_down_a_red);
        mTabSelectedDrawable = IconFontDrawable.inflate(getContext(), R.xml.icon_font_arrow_up_a);
        mTabDefaultDrawable = IconFontDrawable.inflate(getContext(), R.xml.icon_font_arrow_down_a);
    }

    public void initTabs(final FilterMenuAdapter filterMenuData) {
        // Old tabs are removed first, so a null adapter leaves an empty bar. mTabCount then keeps
        // its earlier value, and later notify loops find no child at those positions and do
        // nothing.
        mTabContainer.removeAllViews();
        if (filterMenuData == null) {
            return;
        }
        mTabCount = filterMenuData.getCount();
        for (int i = 0; i < mTabCount; i++) {
            LinearLayout wraperLinearLayout = new LinearLayout(context);
            // Every wrapper is fixed at the open height of 32dp, so opening or closing a tab
            // resizes only the TextView inside it and the row keeps its height.
            wraperLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemSelectedH));
            FilterMenuItem item = filterMenuData.getItem(i);
            wraperLinearLayout.addView(generateTextView(item, i));
            mTabContainer.addView(wraperLinearLayout);
        }
        postInvalidate();
    }

    /**
     * Returns the position of the last tap that got past onClickMenu's early returns, or 0 before
     * any tap.
     */
    public int getCurrentIndicatorPosition() {
        return mCurrentIndicatorPosition;
    }

    /**
     * The view id is set to the index i, and click handling reads it back, so ids are only unique
     * within this bar. A null item yields a blank View, for which getChildAtCurPos returns null.
     */
    private View generateTextView(final FilterMenuItem item, final int i) {
        if (item == null) {
            return new View(context);
        }
        TextView tv_tab_title = new TextView(context);
        tv_tab_title.setGravity(Gravity.CENTER);
        // Tab Title
        tv_tab_title.setText(getMenuDefaultTitle(item));
        tv_tab_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTabTextSize);
        tv_tab_title.setSingleLine();
        tv_tab_title.setEllipsize(TextUtils.TruncateAt.END);
        tv_tab_title.setMaxWidth(mTabMaxWidth);
        // default state is: not selected
        tv_tab_title.setTextColor(mTabDefaultColor);
        tv_tab_title.setTag(TAG_DEFAULT);
        if (item.isWithTitleArrow()) {//添加导航icon
            tv_tab_title.setCompoundDrawablePadding(drawableRightPadding);
            tv_tab_title.setCompoundDrawables(null, null, mTabDefaultDrawable, null);
        }
        if (mTabDefaultBgResource != -1) {
            tv_tab_title.setBackgroundResource(mTabDefaultBgResource);
            tv_tab_title.setPadding(drawablePaddingH, padding6, drawablePaddingH, 0);
        }
        // Tab Item LayoutParams
        LinearLayout.LayoutParams lp_tab = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                itemH);
        // The first tab gets 16dp on its left and 4dp on its right, the last gets 4dp and 16dp,
        // and the others get 4dp each, so neighbours sit 8dp apart. With a single tab the first
        // branch wins, and its right margin is 4dp.
        if (i == 0) {
            lp_tab.leftMargin = mPagePadding;
            lp_tab.rightMargin = mTabGap;
        } else if (i == mTabCount - 1) {
            lp_tab.leftMargin = mTabGap;
            lp_tab.rightMargin = mPagePadding;
        } else {
            lp_tab.leftMargin = lp_tab.rightMargin = mTabGap;
        }
        tv_tab_title.setLayoutParams(lp_tab);
        // Tab TextView ID
        tv_tab_title.setId(i);
        // The click handler reads the id back as the tab position, so ids must stay equal to the
        // indexes.
        tv_tab_title.setOnClickListener(v -> {
            onClickMenu(v.getId());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // A preset filter string restores the tab's state when it is built. A single-option tab
        // goes to state 1 with selected styling, and any other tab shows the filter string and
        // goes to state 2.
        if (!TextUtils.isEmpty(item.getMenuFilterStr())) {
            notifyPositionText(i);
            if (item.isSingleOptionMenu()) {
                notifySingleOptionSelected(tv_tab_title, i, true);
            } else {
                // 更新选中的菜单状态
                setPositionTextWithFilter(tv_tab_title, i, item.getMenuFilterStr());
            }
        }
        return tv_tab_title;
    }

    //点击菜单，修改UI
    private void onClickMenu(int position) {
        TextView selectedTextView = getChildAtCurPos(position);
        if (selectedTextView == null) {
            return;
        }
        // While a panel is open, any tap first closes it. If the tapped tab is itself the open one
        // (state 1 or 3), the tap only closes it, so a second tap on the same tab acts as a
        // toggle. A tap on another tab continues and opens that one.
        if (onDropMenuActionListener != null && onDropMenuActionListener.isShowExpandView()) {
            boolean isDefault = (int) selectedTextView.getTag() == TAG_SELECTED
                    || (int) selectedTextView.getTag() == TAG_FILTER_SELECTED;

            onDropMenuActionListener.onCloseExpandView(false, false, false);
            if (isDefault) {
                return;
            }
        }
        boolean isSingleSelect = false;
        FilterMenuItem menuData = getMenuItem(position);
        if (menuData != null && menuData.isSingleOptionMenu()) {
            isSingleSelect = true;
            // Single-option tabs ignore a tap when ClickUtil reports a fast click within 1500ms,
            // so a quick double tap cannot flip the choice twice.
            if (ClickUtil.isFastClickWithin(1500L)) {
                return;
            }
        }
        mCurrentIndicatorPosition = position;
        // This is read before the state change below, so isSelected reflects the tab as it was
        // when tapped.
        boolean isSelected = (selectedTextView.getTag() != null && ((int) selectedTextView.getTag() == TAG_SELECTED
                || (int) selectedTextView.getTag() == TAG_FILTER_SELECTED));
        // Single-option tabs toggle in place between state 0 and state 1 with no panel, and every
        // other tab enters its open state.
        if (isSingleSelect) {
            if (isSelected) {
                cancelEditState(selectedTextView, position);
            } else {
                ensureEditState(selectedTextView, position, true);
            }
        } else {
            ensureEditState(selectedTextView, position, false);
        }

        if (onDropMenuActionListener != null) {
            // A single-option tab asks the listener to close, passing true as the second argument
            // when the tab was just chosen. Any other tab asks the listener to show the panel for
            // this position.
            if (isSingleSelect) {
                onDropMenuActionListener.onCloseExpandView(true, !isSelected, false);
            } else {
                onDropMenuActionListener.onShowExpandView(position);
            }
        }
    }

    /**
     * Used when the panel closes: it returns the current tab from state 3 to 2, or from 1 to 0.
     * Single-option tabs are skipped, because their state 1 records a choice, not an open panel.
     */
    public void cancelCurrentEditStateByClose() {
        FilterMenuItem currentMenu = getMenuItem(mCurrentIndicatorPosition);
        if (currentMenu != null && currentMenu.isSingleOptionMenu()) {
            return;
        }
        TextView selectedTextView = getChildAtCurPos(mCurrentIndicatorPosition);
        cancelEditState(selectedTextView, mCurrentIndicatorPosition);
    }

    /**
     * Closing a tab turns state 3 into 2 with the selected text color and background, and turns
     * state 1 into 0 with default styling, both back at 28dp. Tags 0 and 2 are left as they are.
     */
    private void cancelEditState(TextView selectedTextView, int position) {
        if (selectedTextView == null) {
            return;
        }
        if (selectedTextView.getTag() != null && (int) selectedTextView.getTag() == TAG_FILTER_SELECTED) { // 数据已经使用
            //取消选择状态
            setTagDrawable(selectedTextView, getMenuItem(position), TAG_FILTER_DEFAULT);
            selectedTextView.setTextColor(mTabSelectedColor);
            if (mTabSelectBgResource != -1) {
                // 状态->非编辑状态 ，背景->已选中背景
                selectedTextView.setBackgroundResource(mTabSelectBgResource);
                selectedTextView.setPadding(drawablePaddingH, padding6, drawablePaddingH, 0);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) selectedTextView.getLayoutParams();
                layoutParams.height = itemH;
                selectedTextView.setLayoutParams(layoutParams);
            }
        } else if (selectedTextView.getTag() != null && (int) selectedTextView.getTag() == TAG_SELECTED) {//未使用
            //取消选择状态
            setTagDrawable(selectedTextView, getMenuItem(position), TAG_DEFAULT);
            selectedTextView.setTextColor(mTabDefaultColor);
            if (mTabDefaultBgResource != -1) {
                // 状态->非编辑状态 ，背景->默认背景
                selectedTextView.setBackgroundResource(mTabDefaultBgResource);
                selectedTextView.setPadding(drawablePaddingH, padding6, drawablePaddingH, 0);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) selectedTextView.getLayoutParams();
                layoutParams.height = itemH;
                selectedTextView.setLayoutParams(layoutParams);
            }
        }
    }

    //选择对应状态
    private void ensureEditState(TextView selectedTextView, int position, boolean isSingleOption) {
        if (selectedTextView == null) {
            return;
        }
        // Opening a tab turns state 2 into 3 with the opening background at 32dp. Tags 1 and 3 are
        // left unchanged, so a repeated call does nothing.
        if (selectedTextView.getTag() != null && (int) selectedTextView.getTag() == TAG_FILTER_DEFAULT) { // 数据已经使用
            //进入选择状态
            setTagDrawable(selectedTextView, getMenuItem(position), TAG_FILTER_SELECTED);
            selectedTextView.setTextColor(mTabDefaultColor);
            if (mTabOpeningBgResource != -1) {
                // 状态->编辑状态 ，背景->展开中
                selectedTextView.setBackgroundResource(mTabOpeningBgResource);
                selectedTextView.setPadding(drawablePaddingH, padding6, drawablePaddingH, 0);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) selectedTextView.getLayoutParams();
                layoutParams.height = itemSelectedH;
                selectedTextView.setLayoutParams(layoutParams);
            }
        } else if (selectedTextView.getTag() == null || (int) selectedTextView.getTag() == TAG_DEFAULT) {
            //没有值
            setTagDrawable(selectedTextView, getMenuItem(position), TAG_SELECTED);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) selectedTextView.getLayoutParams();
            // From state 0, a single-option tab is marked chosen in place and stays 28dp with the
            // selected color and background. Other tabs take the opening background at 32dp.
            if (isSingleOption) {
                // 状态->非编辑状态 ，背景->选中背景
                selectedTextView.setTextColor(mTabSelectedColor);
                selectedTextView.setBackgroundResource(mTabSelectBgResource);
                selectedTextView.setPadding(drawablePaddingH, padding6, drawablePaddingH, 0);
                layoutParams.height = itemH;
            } else {
                selectedTextView.setTextColor(mTabDefaultColor);
                selectedTextView.setBackgroundResource(mTabOpeningBgResource);
                selectedTextView.setPadding(drawablePaddingH, padding6, drawablePaddingH, 0);
                layoutParams.height = itemSelectedH;
            }
            selectedTextView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Re-syncs every tab from its item's filter string, in position order.
     */
    public void notifyAllPositionText() {
        for (int i = 0; i < mTabCount; i++) {
            notifyPositionText(i);
        }
    }

    /**
     * Public entry for single-option tabs: true moves state 0 to 1 with selected styling, and
     * false moves state 1 back to 0.
     */
    public void notifySingleOptionSelected(TextView selectedTextView, int position, boolean isSelected) {
        if (selectedTextView == null) {
            return;
        }

        if (isSelected) {
            //选中状态
            ensureEditState(selectedTextView, position, true);
        } else {
            //取消选中
            cancelEditState(selectedTextView, position);
        }
    }

    /**
     * Example: a multi-option item with filter string "A" on a tab in state 0 shows "A" and moves
     * to state 2, with the filtered arrow, selected color and background at 28dp. When the string
     * later becomes empty, resetPositionText restores the title and state 0.
     */
    public void notifyPositionText(int position) {
        FilterMenuItem item = getMenuItem(position);
        TextView selectedTextView = getChildAtCurPos(position);
        if (item != null) {
            String filterStr = item.getMenuFilterStr();
            if (item.isSingleOptionMenu()) {
                notifySingleOptionSelected(selectedTextView, position, !TextUtils.isEmpty(filterStr));
            } else {
                if (TextUtils.isEmpty(filterStr)) {
                    resetPositionText(selectedTextView, item);
                } else {
                    setPositionTextWithFilter(selectedTextView, position, filterStr);
                }
            }
        }
    }

    @Nullable
    private TextView getChildAtCurPos(int position) {
        if (position < 0 || position >= mTabContainer.getChildCount()) {
            return null;
        }
        // 取出脚标为position的linearLayout里的第一个textView
        View child = ((ViewGroup) mTabContainer.getChildAt(position)).getChildAt(0);
        return child instanceof TextView ? (TextView) child : null;
    }

    /**
     * Items come from the listener, not from the adapter passed to initTabs, and with no listener
     * every lookup is null.
     */
    protected FilterMenuItem getMenuItem(int position) {
        if (onDropMenuActionListener == null) {
            return null;
        }
        return onDropMenuActionListener.getMenuItem(position);
    }

    /**
     * Single-option menus show their single-option title and the others show the menu title;
     * concatenating with "" turns the value into a String.
     */
    private String getMenuDefaultTitle(FilterMenuItem item) {
        if (item == null) {
            return "";
        }
        if (item.isSingleOptionMenu()) {
            return item.getSingleOptionMenuTitle() + "";
        } else {
            return item.getMenuTitle() + "";
        }
    }

    /**
     * Clearing a filter from a tab turns state 2 into 0 with default styling at 28dp. State 3 only
     * swaps to state 1's tag and arrow, and keeps its current color, background and height.
     */
    private void resetPositionText(TextView selectedTextView, FilterMenuItem menuItem) {
        if (selectedTextView == null || menuItem == null) {
            return;
        }
        // 更新菜单标题
        selectedTextView.setText(getMenuDefaultTitle(menuItem));
        if (selectedTextView.getTag() != null && (int) selectedTextView.getTag() == TAG_FILTER_DEFAULT) {
            // 状态->未选择状态
            setTagDrawable(selectedTextView, menuItem, TAG_DEFAULT);
            selectedTextView.setTextColor(mTabDefaultColor);
            if (mTabDefaultBgResource != -1) {
                // 状态->未选择状态 ，背景-> 初始化
                selectedTextView.setBackgroundResource(mTabDefaultBgResource);
                selectedTextView.setPadding(drawablePaddingH, padding6, drawablePaddingH, 0);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) selectedTextView.getLayoutParams();
                layoutParams.height = itemH;
                selectedTextView.setLayoutParams(layoutParams);
            }
        } else if (selectedTextView.getTag() != null && (int) selectedTextView.getTag() == TAG_FILTER_SELECTED) {
            // 状态-> 选中但没有选中该菜单 ->选中状态
            setTagDrawable(selectedTextView, menuItem, TAG_SELECTED);
        }
    }

    /**
     * Shows the filter string as the title and marks the tab filtered: 0 becomes 2, 1 becomes 3,
     * and 2 and 3 keep their tag. Color, background and the 28dp height are then set to the
     * selected look in every case, including a tab in state 3.
     */
    private void setPositionTextWithFilter(TextView selectedTextView, int position,
                                           String filterStr) {
        if (TextUtils.isEmpty(filterStr) || selectedTextView == null) {
            return;
        }
        selectedTextView.setText(filterStr);
        if (selectedTextView.getTag() == null || (int) selectedTextView.getTag() == TAG_DEFAULT) {
            // 状态->筛选数据
            setTagDrawable(selectedTextView, getMenuItem(position), TAG_FILTER_DEFAULT);
        } else if ((int) selectedTextView.getTag() == TAG_SELECTED) {
            // 状态->选中但没有选中该菜单 ->选中该菜单 ，背景-> 选中背景
            setTagDrawable(selectedTextView, getMenuItem(position), TAG_FILTER_SELECTED);
        }
        selectedTextView.setTextColor(mTabSelectedColor);
        if (mTabSelectBgResource != -1) {
            // 状态->选中该菜单 ，背景-> 选中背景
            selectedTextView.setBackgroundResource(mTabSelectBgResource);
            selectedTextView.setPadding(drawablePaddingH, padding6, drawablePaddingH, 0);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) selectedTextView.getLayoutParams();
            layoutParams.height = itemH;
            selectedTextView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Stores the new state as the tag and shows the matching arrow. Tabs without a title arrow get
     * the tag but no icon, and nothing changes, not even the tag, when the item is null.
     */
    private void setTagDrawable(TextView selectedTextView, FilterMenuItem menuFilterData, int childAtCurPos) {
        if (selectedTextView == null || menuFilterData == null) {
            return;
        }
        // 更新tvmenu状态
        selectedTextView.setTag(childAtCurPos);
        Drawable drawable = mTabDefaultDrawable;
        //添加导航icon
        if (menuFilterData.isWithTitleArrow()) {
            switch (childAtCurPos) {
                case TAG_DEFAULT:
                    drawable = mTabDefaultDrawable; break;
                case TAG_SELECTED:
                    drawable = mTabSelectedDrawable; break;
                case TAG_FILTER_DEFAULT:
                    drawable = mTabFilterDefaultDrawable; break;
                case TAG_FILTER_SELECTED:
                    drawable = mTabFilterSelectedDrawable; break;
            }
            selectedTextView.setCompoundDrawablePadding(drawableRightPadding);
            // Intrinsic bounds are used here, so each icon is sized from its own dimensions.
            selectedTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            selectedTextView.setCompoundDrawablePadding(0);
            selectedTextView
                    .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * Call this before initTabs, because building tabs with preset filters looks up items through
     * this listener.
     */
    public void setDropMenuActionListen(DropMenuActionListener listen) {
        this.onDropMenuActionListener = listen;
    }

    /**
     * With scrolling disabled, this reports to any caller that the bar cannot scroll in either
     * direction.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        if (!scrollEnabled) {
            return false;
        }
        return super.canScrollHorizontally(direction);
    }

    /**
     * Defaults to true, and as a field initializer it is set before the constructor body runs.
     */
    private boolean scrollEnabled = true;

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

}
