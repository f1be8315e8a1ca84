/*
 * Drop-down filter bar. Once inflated, it builds a tab indicator and, below it, a mask layer that
 * wraps a height-capped container. setMenuAdapter fills the container with one hidden content view
 * per adapter position, indexed to match the tabs. The indicator calls back through
 * DropMenuActionListener: onShowExpandView reveals a tab's view and opens the container, and close
 * hides it again, telling the adapter which position was attached or detached. An adapter observer
 * rebuilds everything when the data changes, and MenuListener hears opens and closes.
 */
package cn.DorteMex.widget.filterbar;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.AppConfig;

import com.core.android.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 筛选菜单类
 *
 */
public class FilterDropDownMenu extends RelativeLayout implements View.OnClickListener, DropMenuActionListener {

    //筛选框的Tab item高度
    private final int tabBarHeight = DensityUtil2.dpToPxSystem(52.0F);
    /**
     * Half the screen height as read when the view is created; for example, a 2000-pixel screen
     * gives 1000. It is both the container height and the cap in setAvailableHeight.
     */
    private final int containerMaxHeight = (int) (AppConfig.screenHeight * 0.5F);
    private ScrollMenuFilterIndicator scrollMenuFilterIndicator;
    //筛选内容的容器
    private FrameLayout frameLayoutContainer;
    private FrameLayout maskFrameLayout;//用于实现点击容器上边空隙，隐藏容器的背景

    private FilterMenuAdapter mMenuFilterAdapter;
    /**
     * Kept so it can be unregistered from the old adapter when setMenuAdapter swaps adapters.
     */
    private DataSetObserver mDataSetObserver;
    private MenuListener mMenuListener;

    public FilterDropDownMenu(Context context) {
        this(context, null);
    }

    public FilterDropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilterDropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 初始化filter content view点击监听
     */
    private void initListener() {
        // The container and the mask both send clicks to onClick, so a tap on the backdrop or on
        // blank container space closes the open menu.
        frameLayoutContainer.setOnClickListener(this);
        maskFrameLayout.setOnClickListener(this);
        scrollMenuFilterIndicator.setDropMenuActionListen(this);
    }

    private void initMenuLayout(FilterMenuAdapter adapter) {
        verifyContainer();
        if (adapter == null) {
            throw new IllegalStateException("the menuAdapter is null");
        }
        // An empty adapter hides the whole bar, tabs included, and returns before the old content
        // views are removed.
        if (adapter.getCount() <= 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        if (frameLayoutContainer != null) {
            // Because the container is cleared first, getChildAt returns null in the loop below,
            // so every position gets a fresh view from obtainView.
            frameLayoutContainer.removeAllViews();
        }
        // init indicator
        scrollMenuFilterIndicator.initTabs(adapter);

        // init menuFilterView
        // 中间内容区，有几个下拉就有几个
        for (int i = 0, size = adapter.getCount(); i < size; i++) {
            View menuFilterView = frameLayoutContainer.getChildAt(i);

            if (menuFilterView == null) {
                // Reads the field rather than the parameter; setMenuAdapter assigns the field
                // before calling here, so both refer to the same adapter.
                menuFilterView = mMenuFilterAdapter.obtainView(i, frameLayoutContainer, this);
            }
            if (menuFilterView == null) {
                throw new IllegalStateException("the view at " + i + " cannot be null");
            }
            ViewGroup.LayoutParams lp = menuFilterView.getLayoutParams();
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // Inserting at index i keeps the child index equal to the tab position, which close
            // and onShowExpandView rely on through getChildAt. For example, 3 tabs give children
            // 0, 1 and 2, all starting hidden.
            frameLayoutContainer.addView(menuFilterView, i, lp);
            menuFilterView.setVisibility(GONE);
        }

        postInvalidate();
    }

    private void setContentView() {
        removeAllViews();

        // init indicator
        scrollMenuFilterIndicator = new ScrollMenuFilterIndicator(getContext());
        scrollMenuFilterIndicator.setId(R.id.fixedTabIndicator);
        // A width of -1 means MATCH_PARENT; the indicator gets the fixed tab-bar height and the id
        // that the mask is placed below.
        this.addView(scrollMenuFilterIndicator, -1, tabBarHeight);

        // init filter container
        maskFrameLayout = new FrameLayout(getContext());
        LayoutParams maskParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        maskParams.addRule(BELOW, R.id.fixedTabIndicator);
        maskFrameLayout.setBackgroundColor(Color.parseColor("#a0333333"));


        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // If the screen height was not above zero, the container keeps its WRAP_CONTENT height.
        if (containerMaxHeight > 0) {
            params.height = containerMaxHeight;
        }
        frameLayoutContainer = new FrameLayout(getContext());
        maskFrameLayout.addView(frameLayoutContainer, params);
        this.addView(maskFrameLayout, maskParams);
        frameLayoutContainer.setVisibility(GONE);
        maskFrameLayout.setVisibility(GONE);

        // init listener
        initListener();
    }

    private void verifyContainer() {
        // The children exist only after onFinishInflate runs setContentView, so a menu created in
        // code rather than inflated from a layout fails here.
        if (frameLayoutContainer == null) {
            throw new IllegalStateException("you must initiation setContentView() before");
        }
    }

    /**
     * 关闭筛选内容
     */
    public boolean close() {

        // Returns false with no side effects when nothing is open, so callers can tell whether a
        // close happened.
        if (!isShowing()) return false;
        // clear edit text focus
        scrollMenuFilterIndicator.cancelCurrentEditStateByClose();

        if (mMenuFilterAdapter != null) {
            mMenuFilterAdapter.onItemDetached(scrollMenuFilterIndicator.getCurrentIndicatorPosition());
        }

        if (frameLayoutContainer != null) {
            int currentSelectPositionUnderLine = scrollMenuFilterIndicator.getCurrentIndicatorPosition();
            // Hides only a position that has a content view; a negative or too-large position
            // skips this step.
            if (currentSelectPositionUnderLine >= 0
                    && currentSelectPositionUnderLine < frameLayoutContainer.getChildCount()) {
                frameLayoutContainer.getChildAt(currentSelectPositionUnderLine).setVisibility(GONE);
            }

            frameLayoutContainer.setVisibility(GONE);
            maskFrameLayout.setVisibility(GONE);
            frameLayoutContainer.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_filtrate_menu_out));
        }

        // Restores the tab scrolling that onShowExpandView turned off while the menu was open.
        scrollMenuFilterIndicator.setScrollEnabled(true);

        if (mMenuListener != null) {
            mMenuListener.onMenuClosed();
        }
        return true;
    }

    /**
     * 获取指定选项条目
     *
     * @param position position
     * @return FilterMenuItem
     */
    @Override
    public FilterMenuItem getMenuItem(int position) {
        return mMenuFilterAdapter == null ? null : mMenuFilterAdapter.getItem(position);
    }

    public int getTabBarHeight() {
        return tabBarHeight;
    }

    @Override
    public boolean isShowExpandView() {
        return isShowing();
    }

    /**
     * @return true if the menu is showing, otherwise false.
     */
    public boolean isShowing() {
        verifyContainer();
        // isShown is true only when the container and all its ancestors are visible and attached,
        // so a hidden or detached bar counts as closed.
        return frameLayoutContainer.isShown();
    }

    /**
     * 通知某个item的titleText更新
     */
    @Override
    public void notifyTitleChanged(int position) {
        verifyContainer();
        scrollMenuFilterIndicator.notifyPositionText(position);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Does nothing when the menu is already closed, but the click is still passed to the click
        // tracker.
        if (isShowing()) close();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCloseExpandView(boolean isSelected, boolean showPlus) {
        // On a selection, the adapter marks the current tab's item and onMenuClosed fires, but
        // container and mask visibility are left unchanged. Without a selection, the menu goes
        // through close.
        if (isSelected) {
            // pass to adapter.
            if (mMenuFilterAdapter != null) {
                mMenuFilterAdapter.setItemSelected(scrollMenuFilterIndicator.getCurrentIndicatorPosition(), showPlus);
            }
            if (mMenuListener != null) {
                mMenuListener.onMenuClosed();
            }
        } else {
            close();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setContentView();
    }

    @Override
    public void onShowExpandView(int position) {
        // 对应位置的内容视图不存在时直接返回
        if (frameLayoutContainer.getChildAt(position) == null) {
            return;
        }

        if (mMenuFilterAdapter != null) {
            mMenuFilterAdapter.onItemAttached(position);
        }

        // show container
        frameLayoutContainer.getChildAt(position).setVisibility(View.VISIBLE);
        // Only the change from closed to open animates, shows the mask, locks tab scrolling and
        // fires onMenuOpened. Opening another tab while the menu is open only reveals that tab's
        // view.
        if (!isShowing()) {
            frameLayoutContainer.setVisibility(View.VISIBLE);
            frameLayoutContainer.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_filtrate_menu_in));
            maskFrameLayout.setVisibility(View.VISIBLE);
            scrollMenuFilterIndicator.setScrollEnabled(false);
            if (mMenuListener != null) {
                mMenuListener.onMenuOpened();
            }
        }
    }

    public void setAvailableHeight(int availableHeight) {
        if (frameLayoutContainer != null && frameLayoutContainer.getLayoutParams() != null) {
            // Subtracts the tab bar and uses the result only if it is positive and below the cap.
            // With a cap of 1000 and a tab bar of 156, 800 available gives 644, while 1500 gives
            // 1344 and 100 gives -56, and both of those fall back to 1000.
            int containerHeight = availableHeight - getTabBarHeight();
            if (containerHeight > 0 && containerHeight < containerMaxHeight) {
                ViewGroup.LayoutParams lp = frameLayoutContainer.getLayoutParams();
                lp.height = containerHeight;
                frameLayoutContainer.setLayoutParams(lp);
            } else {
                ViewGroup.LayoutParams lp = frameLayoutContainer.getLayoutParams();
                lp.height = containerMaxHeight;
                frameLayoutContainer.setLayoutParams(lp);
            }
        }
    }

    public void setMenuAdapter(FilterMenuAdapter adapter) {
        verifyContainer();
        if (adapter == null) {
            throw new IllegalStateException("the menuAdapter is null");
        }
        // Unregistering the previous observer stops the old adapter's changes from rebuilding this
        // menu.
        if (mMenuFilterAdapter != null && mDataSetObserver != null) {
            mMenuFilterAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mDataSetObserver = new AdapterDataObserver();
        adapter.registerDataSetObserver(mDataSetObserver);
        this.mMenuFilterAdapter = adapter;
        initMenuLayout(adapter);
    }

    public void setMenuListener(MenuListener mMenuListener) {
        this.mMenuListener = mMenuListener;
    }

    /**
     * 更新所有Tab的标题
     */
    @Override
    public void notifyTitleChanged() {
        verifyContainer();
        scrollMenuFilterIndicator.notifyAllPositionText();
    }

    class AdapterDataObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            super.onChanged();
            // Any change the adapter reports rebuilds the tabs and all content views from scratch,
            // each one hidden again.
            initMenuLayout(mMenuFilterAdapter);
        }
    }

    /**
     * onMenuOpened fires only when the container goes from hidden to shown. onMenuClosed fires
     * from close and from a selection in onCloseExpandView.
     */
    public interface MenuListener {
        /**
         * menu open successfully
         */
        void onMenuOpened();

        /**
         * menu close successfully
         */
        void onMenuClosed();
    }

}
