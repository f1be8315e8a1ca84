/*
 * Hosts a tab strip with a dimmed overlay below it; the overlay holds a white container that
 * stacks one page per tab from a TabPager. setMenuAdapter must be called after construction: it
 * clears the container, gives the titles to the ScrollTabIndicator and adds each page hidden. Tab
 * callbacks from the indicator switch the visible page and open the overlay with an animation.
 * Taps on the mask or container, or a tab reported as covering the container, close the overlay
 * and notify the MenuListener.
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

import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.widget.store.DropDownMenu;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class StoreTabListDropDownMenu extends RelativeLayout implements View.OnClickListener, ScrollTabIndicator.OnItemClickListener {

    /**
     * setPositionIndicatorText treats this text as active filtering; any other text passes false
     * to the indicator.
     */
    public static final String FILTER_TEXT = "筛选";
    public static final String FILTER_TEXT_NOT = "未筛选";

    private TabPager mMenuAdapter;
    private FrameLayout maskFrameLayout;
    private FrameLayout frameLayoutContainer;
    private ScrollTabIndicator fixedTabIndicator;
    private DropDownMenu.MenuListener mMenuListener;


    public StoreTabListDropDownMenu(Context context) {
        this(context, null);
    }

    public StoreTabListDropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The styled attributes are obtained and recycled without being read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DropDownMenu);
        a.recycle();
        setContentView();
    }

    public StoreTabListDropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContentView();
    }

    private void addPositionView(int position, View view) {
        verifyContainer();

        // Rejects a null page, a negative position, or a position above the page count. The
        // exception message mentions only the null case.
        if (view == null || position > mMenuAdapter.getCount2() || position < 0) {
            throw new IllegalStateException("the view at " + position + " cannot be null");
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Pages are inserted by index, so container child i is page i, which onItemClick relies
        // on. Each page starts hidden.
        frameLayoutContainer.addView(view, position, lp);
        view.setVisibility(GONE);
    }

    private View findViewAtPosition(int position) {

        verifyContainer();
        // Reuses an existing child at this position if there is one, and otherwise asks the
        // adapter to build it. Because setMenuAdapter clears the container first, every page is
        // built fresh there.
        View view = frameLayoutContainer.getChildAt(position);
        if (view == null) {
            view = mMenuAdapter.createPage(position, frameLayoutContainer);
        }
        return view;
    }

    private void initListener() {
        // Taps on the container and the mask both route to onClick, which closes the menu if it is
        // showing.
        frameLayoutContainer.setOnClickListener(this);
        fixedTabIndicator.setOnItemClickListener(this);
        maskFrameLayout.setOnClickListener(this);
    }

    private boolean isClosed() {
        return !isShowing();
    }

    private void setContentView() {
        // Runs from the constructors and again from onFinishInflate, so each call discards the
        // views added before and rebuilds the layout.
        this.removeAllViews();

        fixedTabIndicator = new ScrollTabIndicator(getContext());
        fixedTabIndicator.setId(R.id.fixedTabIndicator);
        addView(fixedTabIndicator, LayoutParams.MATCH_PARENT, DensityUtil2.dpToPx(getContext(), 44.0f));

        maskFrameLayout = new FrameLayout(getContext());
        RelativeLayout.LayoutParams maskLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // The mask sits below the 44 dp tab strip, fills the rest of the view and has a
        // translucent dark colour. The white page container wraps its content at the top of the
        // mask.
        maskLp.addRule(BELOW, R.id.fixedTabIndicator);
        maskFrameLayout.setBackgroundColor(Color.parseColor("#a0333333"));
        RelativeLayout.LayoutParams containerLp = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        frameLayoutContainer = new FrameLayout(getContext());
        frameLayoutContainer.setBackgroundColor(Color.WHITE);
        maskFrameLayout.addView(frameLayoutContainer, containerLp);
        addView(maskFrameLayout, maskLp);

        frameLayoutContainer.setVisibility(GONE);
        maskFrameLayout.setVisibility(GONE);
        initListener();
    }

    private void setPositionView() {
        int infosCount = mMenuAdapter.getCount2();
        for (int i = 0; i < infosCount; i++) {
            View view = findViewAtPosition(i);
            addPositionView(i, view);
        }
        postInvalidate();
    }

    private void verifyContainer() {
        if (frameLayoutContainer == null) {
            throw new IllegalStateException("you must initiation setContentView() before");
        }
    }

    public void close() {
        // Returns early when already closed, so onMenuClosed fires once per close. Otherwise it
        // resets the indicator, hides the container and mask, and notifies the listener.
        if (isClosed()) {
            return;
        }
        fixedTabIndicator.resetCurrentPos();
        if (frameLayoutContainer != null) {
            frameLayoutContainer.setVisibility(GONE);
            maskFrameLayout.setVisibility(GONE);
            frameLayoutContainer.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_store_filtrate_menu_out));
        }
        if (mMenuListener != null) {
            mMenuListener.onMenuClosed();
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (isShowing()) {
            close();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.setContentView();
    }

    @Override
    public void onItemClick(int oldSelectedPos, int currentPos, boolean isCoverContainer) {
        // A covering tab closes the menu. A currentPos of -1 skips page switching and passes -1 to
        // setSortPosition, which reports the nearby-first sort. Otherwise the old page is hidden
        // and the new one shown; if the menu was closed, the container slides in with the mask and
        // onMenuOpened fires.
        if (isCoverContainer) {
            close();
        } else {
            if (currentPos == -1) {
                mMenuAdapter.setSortPosition(currentPos);
                return;
            }
            View view = frameLayoutContainer.getChildAt(currentPos);
            if (view != null) {
                if (view.getVisibility() == GONE) {
                    view.setVisibility(VISIBLE);
                }
                frameLayoutContainer.getChildAt(oldSelectedPos).setVisibility(GONE);
                frameLayoutContainer.getChildAt(currentPos).setVisibility(VISIBLE);
                if (isClosed()) {
                    frameLayoutContainer.setVisibility(VISIBLE);
                    frameLayoutContainer.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_store_filtrate_menu_in));
                    maskFrameLayout.setVisibility(VISIBLE);
                    if (mMenuListener != null) {
                        mMenuListener.onMenuOpened();
                    }
                }
            }
        }

    }

    public boolean isShowing() {
        verifyContainer();
        // isShown is true only when the container and every ancestor are visible, so hiding this
        // whole view also counts as closed.
        return frameLayoutContainer.isShown();
    }

    public void open(int selectPosition) {
        // Has no effect when the menu is already open; otherwise it hands the position to the
        // indicator's switchTab.
        if (isClosed()) {
            fixedTabIndicator.switchTab(selectPosition);
        }
    }

    public void setMenuAdapter(TabPager menuAdapter) {
        // The layout must already exist. A null adapter is stored before the exception is thrown.
        verifyContainer();
        this.mMenuAdapter = menuAdapter;
        if (this.mMenuAdapter == null) {
            throw new IllegalStateException("the menuAdapter is null");
        }
        if (frameLayoutContainer != null)
            frameLayoutContainer.removeAllViews();
        fixedTabIndicator.setTitles(menuAdapter);
        setPositionView();
    }

    public void setMenuListener(DropDownMenu.MenuListener menuListener) {
        mMenuListener = menuListener;
    }

    public void setPositionIndicatorText(int indicatorPosition, String text) {
        verifyContainer();
        // Appending "" turns a null text into "null", while FILTER_TEXT.equals still handles null
        // safely.
        fixedTabIndicator.setPositionText(indicatorPosition, text + "", FILTER_TEXT.equals(text));
    }

    public void setTabVisibility(int visibility) {
        fixedTabIndicator.setVisibility(visibility);
    }

}
