package cn.DorteMex.widget.store;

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
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.widget.store.adapter.FiltrationPageSource;
import cn.DorteMex.widget.store.searchStoreFilter.SearchScrollIndicator;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Store-list filter bar: a row of tabs with a drop-down panel under it. Each adapter page is a
 * child of the panel container at the same index as its tab; only the selected page is visible
 * while the menu is open. The translucent mask below the tabs closes the menu when tapped.
 */
public class DropDownMenu extends RelativeLayout
        implements View.OnClickListener, SearchScrollIndicator.OnItemClickListener {

    public static final String FILTER_TEXT = "筛选";

    private String mFrom;
    private SearchScrollIndicator fixedTabIndicator;
    private FiltrationPageSource mMenuAdapter;
    private FrameLayout frameLayoutContainer;
    private FrameLayout maskFrameLayout;
    private MenuListener mMenuListener;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DropDownMenu);
        mFrom = ta.getString(R.styleable.DropDownMenu_ddmFrom);
        ta.recycle();
    }

    public DropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DropDownMenu);
        mFrom = ta.getString(R.styleable.DropDownMenu_ddmFrom);
        ta.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setContentView();
    }

    /**
     * Builds the tab row, the mask and the panel container.
     */
    private void setContentView() {
        removeAllViews();
        fixedTabIndicator = new SearchScrollIndicator(getContext());
        fixedTabIndicator.setFrom(mFrom);
        fixedTabIndicator.setId(R.id.fixedTabIndicator);
        addView(fixedTabIndicator, LayoutParams.MATCH_PARENT, DensityUtil.dp2px(getContext(), 44.0F));

        maskFrameLayout = new FrameLayout(getContext());
        LayoutParams maskLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        maskLayoutParams.addRule(RelativeLayout.BELOW, R.id.fixedTabIndicator);
        maskFrameLayout.setBackgroundColor(Color.parseColor("#a0333333"));

        frameLayoutContainer = new FrameLayout(getContext());
        frameLayoutContainer.setBackgroundColor(Color.WHITE);
        maskFrameLayout.addView(frameLayoutContainer,
                new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(maskFrameLayout, maskLayoutParams);

        frameLayoutContainer.setVisibility(GONE);
        maskFrameLayout.setVisibility(GONE);

        frameLayoutContainer.setOnClickListener(this);
        fixedTabIndicator.setOnItemClickListener(this);
        maskFrameLayout.setOnClickListener(this);
    }

    private void verifyContainer() {
        if (frameLayoutContainer == null) {
            throw new IllegalStateException("you must initiation setContentView() before");
        }
    }

    /**
     * Replaces the tabs and pages by the adapter's.
     */
    public void setMenuAdapter(FiltrationPageSource menuAdapter) {
        verifyContainer();
        if (menuAdapter == null) {
            throw new IllegalStateException("the menuAdapter is null");
        }
        mMenuAdapter = menuAdapter;
        frameLayoutContainer.removeAllViews();
        fixedTabIndicator.setTitles(menuAdapter);
        final int count = mMenuAdapter.getCount2();
        for (int i = 0; i < count; i++) {
            View view = frameLayoutContainer.getChildAt(i);
            if (view == null) {
                view = mMenuAdapter.createPage(i, frameLayoutContainer);
            }
            if (view == null) {
                throw new IllegalStateException("the view at " + i + " cannot be null");
            }
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            frameLayoutContainer.addView(view, i, lp);
            view.setVisibility(GONE);
        }
        postInvalidate();
    }

    public void setMenuListener(MenuListener menuListener) {
        mMenuListener = menuListener;
    }

    /**
     * Whether a panel is open.
     */
    public boolean isShowing() {
        verifyContainer();
        return frameLayoutContainer.isShown();
    }

    public void close() {
        if (!isShowing()) {
            return;
        }
        fixedTabIndicator.resetCurrentPos();
        frameLayoutContainer.setVisibility(GONE);
        maskFrameLayout.setVisibility(GONE);
        frameLayoutContainer.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_store_filtrate_menu_out));
        if (mMenuListener != null) {
            mMenuListener.onMenuClosed();
        }
    }

    /**
     * Opens the panel of a tab, as if the tab were tapped; does nothing while a panel is open.
     */
    public void open(int position) {
        if (!isShowing()) {
            fixedTabIndicator.switchTab(position);
        }
    }

    /**
     * Sets the text of a tab; the filter tab is highlighted while its text is {@link #FILTER_TEXT}.
     */
    public void setPositionIndicatorText(int position, String text) {
        verifyContainer();
        fixedTabIndicator.setPositionText(position, "" + text, FILTER_TEXT.equals(text));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (isShowing()) {
            close();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onItemClick(View view, int position, boolean canCollapse) {
        if (canCollapse) {
            close();
            return;
        }
        View v = frameLayoutContainer.getChildAt(position);
        if (v == null) {
            return;
        }
        View last = frameLayoutContainer.getChildAt(fixedTabIndicator.getLastIndicatorPosition());
        if (last != null) {
            last.setVisibility(View.GONE);
        }
        v.setVisibility(View.VISIBLE);
        if (!isShowing()) {
            frameLayoutContainer.setVisibility(VISIBLE);
            frameLayoutContainer.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_store_filtrate_menu_in));
            maskFrameLayout.setVisibility(VISIBLE);
            if (mMenuListener != null) {
                mMenuListener.onMenuOpened();
            }
        }
    }

    /**
     * Told when a panel opens and when the menu closes.
     */
    public interface MenuListener {

        void onMenuOpened();

        void onMenuClosed();
    }
}
