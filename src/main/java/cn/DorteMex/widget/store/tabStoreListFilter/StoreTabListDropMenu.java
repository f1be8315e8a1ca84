/*
 * Builds a drop-down filter bar: a 44dp tab strip on top, and below it a tinted full-size mask
 * that holds a white panel with one hidden page per tab. setMenuAdapter asks the TabPager for
 * titles and pages, and each page is stacked into the panel at its tab's index. Tab clicks from
 * StoreTabScrollIndicator arrive in onItemClick, which shows the chosen page and opens the panel
 * and mask with an animation. Clicks on the mask or panel, or a close request from the indicator,
 * call close, which hides both and tells the MenuListener.
 */
package cn.DorteMex.widget.store.tabStoreListFilter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cn.DorteMex.widget.store.DropDownMenu;
import cn.dortemex.kf.R;
import cn.dortemex.util.DisplayUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class StoreTabListDropMenu extends RelativeLayout implements View.OnClickListener, StoreTabScrollIndicator.OnTabItemClickListener {

    private FrameLayout    frameLayoutContainer;
    private FrameLayout    maskFrameLayout;
    private StoreTabScrollIndicator fixedTabIndicator;

    /**
     * When setPositionIndicatorText receives exactly this text, it passes true as the indicator's
     * third argument.
     */
    public  static final String FILTER_TEXT     = "筛选";
    public  static final String FILTER_TEXT_NOT = "未筛选";

    private DropDownMenu.MenuListener mMenuListener;
    private TabPager                 mMenuAdapter;

    public StoreTabListDropMenu(Context context) {
        this(context, null);
    }

    public StoreTabListDropMenu(Context context, AttributeSet attrs) {
        super(context, attrs);

        //load the styles
        TypedArray a = context.obtainStyledAttributes(attrs, cn.DorteMex.android.R.styleable.DropDownMenu);

        a.recycle();
        setContentView();

    }

    public StoreTabListDropMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setContentView();
    }

    /**
     * Rebuilds the child views after XML inflation, so any children declared in XML are discarded
     * and the listeners are wired to the new views. Call setMenuAdapter after inflation, or its
     * pages are lost here.
     */
    @Override public void onFinishInflate() {
        super.onFinishInflate();
        setContentView();
    }

    public boolean isShowing() {
        verifyContainer();
        // isShown is false unless the panel and all its ancestors are visible and attached, so a
        // detached menu reports closed.
        return frameLayoutContainer.isShown();
    }

    private boolean isClosed() {
        return !isShowing();
    }

    /**
     * Does nothing if the panel is already open. Otherwise it only switches the indicator to the
     * given tab.
     */
    public void open(int startPostion) {
        if (isClosed()) {
            fixedTabIndicator.switchTab(startPostion);
        }
    }

    public void close() {
        // The indicator position is reset before the panel hides, so the next tab click starts
        // from a cleared state.
        if (isClosed()) return;
        fixedTabIndicator.resetCurrentPos();
        if (frameLayoutContainer != null) {
            frameLayoutContainer.setVisibility(View.GONE);
            maskFrameLayout.setVisibility(View.GONE);
            frameLayoutContainer.setAnimation(AnimationUtils.loadAnimation(getContext(),
                    cn.DorteMex.android.R.anim.anim_store_filtrate_menu_out));
        }
        if (mMenuListener != null) mMenuListener.onMenuClosed();
    }

    private void initListener() {
        frameLayoutContainer.setOnClickListener(this);
        fixedTabIndicator.setOnItemClickListener(this);
        maskFrameLayout.setOnClickListener(this);
    }

    private void setContentView() {
        // Clearing first keeps repeated calls (from the constructors and onFinishInflate) from
        // stacking duplicate indicators and masks.
        this.removeAllViews();
        fixedTabIndicator = new StoreTabScrollIndicator(getContext());
        fixedTabIndicator.setId(R.id.fixedTabIndicator);
        addView(fixedTabIndicator, -1, DisplayUtil.dpToPx(getContext(), 44.0F));

        maskFrameLayout = new FrameLayout(getContext());
        RelativeLayout.LayoutParams maskLP = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The mask is placed under the tab strip, so the strip stays visible and clickable while
        // the menu is open.
        maskLP.addRule(BELOW, R.id.fixedTabIndicator);
        maskFrameLayout.setBackgroundColor(Color.parseColor("#B3000000"));
        RelativeLayout.LayoutParams containerLP = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        frameLayoutContainer = new FrameLayout(getContext());
        frameLayoutContainer.setBackgroundColor(Color.WHITE);
        maskFrameLayout.addView(frameLayoutContainer, containerLP);
        addView(maskFrameLayout, maskLP);
        frameLayoutContainer.setVisibility(GONE);
        maskFrameLayout.setVisibility(GONE);
        initListener();
    }

    public void setMenuAdapter(TabPager menuAdapter) {
        verifyContainer();
        // The field is assigned before the null check, so a null argument throws and leaves
        // mAdapter null.
        mMenuAdapter = menuAdapter;
        if (mMenuAdapter == null)
            throw new IllegalStateException("the menuAdapter is null");
        if (frameLayoutContainer != null)
            frameLayoutContainer.removeAllViews();
        fixedTabIndicator.setTitles(menuAdapter);
        setPositionView();
    }

    public void setPositionIndicatorText(int position, String text) {
        verifyContainer();
        fixedTabIndicator.setPositionText(position,
                text + "",
                FILTER_TEXT.equals(text));
    }

    public void setTabVisibility(int visibility) {
        fixedTabIndicator.setVisibility(visibility);
    }

    public void setDistanceVisibility(int visibility) {
        fixedTabIndicator.setDistanceVisibility(visibility);
    }


    private View findViewAtPosition(int dropPosition) {
        verifyContainer();
        // Reuses the child already at this index, or asks the adapter to create the page if there
        // is none.
        View view = frameLayoutContainer.getChildAt(dropPosition);
        if (view == null) {
            view = mMenuAdapter.createPage(dropPosition, frameLayoutContainer);
        }
        return view;
    }

    private void addPositionView(int dropPosition, View positionView) {
        verifyContainer();
        // Rejects a null page or a negative index. The page is inserted at its own index, so tab i
        // maps to child i.
        if (positionView == null || dropPosition > mMenuAdapter.getCount2() || dropPosition < 0)
            throw new IllegalStateException("the view at " + dropPosition + " cannot be null");
        ViewGroup.LayoutParams layoutParams = positionView.getLayoutParams();
        frameLayoutContainer.addView(positionView, dropPosition, layoutParams);
        positionView.setVisibility(View.GONE);

    }

    private void setPositionView() {
        int count  = mMenuAdapter.getCount2();
        for (int i = 0; i < count; i++) {
            View view = findViewAtPosition(i);
            addPositionView(i, view);
        }
        postInvalidate();
    }

    private void verifyContainer() {
        if (frameLayoutContainer == null)
            throw new IllegalStateException("you must initiation setContentView() before");
    }

    /**
     * For example, onItemClick(0, 2, false) hides child 0, shows child 2 and, if the panel was
     * closed, shows the panel and mask and fires onMenuOpened.
     */
    @Override public void onItemClick(int curPosition, int position, boolean isClose) {
        if (isClose) {
            close();
        } else {
            // no drop-down view for this tab, let the adapter handle it
            if (position == -1) {
                if (mMenuAdapter != null) mMenuAdapter.setSortPosition(position);
                return;
            }
            // A tab with no page at this index is ignored, leaving the panel as it is.
            View positionView = frameLayoutContainer.getChildAt(position);
            if (positionView == null) return;
            if (View.GONE == positionView.getVisibility())
                positionView.setVisibility(View.VISIBLE);
            // The current page is hidden before the target is shown. When curPosition equals
            // position, the same page therefore ends up visible.
            frameLayoutContainer.getChildAt(curPosition).setVisibility(View.GONE);
            frameLayoutContainer.getChildAt(position).setVisibility(View.VISIBLE);
            if (isClosed()) {
                frameLayoutContainer.setVisibility(View.VISIBLE);
                frameLayoutContainer.setAnimation(AnimationUtils.loadAnimation(getContext(),
                        cn.DorteMex.android.R.anim.anim_store_filtrate_menu_in));
                maskFrameLayout.setVisibility(View.VISIBLE);
                if (mMenuListener != null) mMenuListener.onMenuOpened();
            }
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Both the mask and the panel use this listener, so tapping outside a page, or on the
        // panel itself, closes the menu. A closed menu ignores the tap.
        if (isShowing()) {
            close();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    public void setMenuListener(DropDownMenu.MenuListener menuListener) {
        mMenuListener = menuListener;
    }

}
