/*
 * Vertical layout for a DropDownCell: a horizontally scrollable tab strip on top, an optional
 * content view inserted just below it, and a translucent background filling the rest, hidden until
 * content is added. cellInitialized registers an AdapterObserver with the cell's ContentAdapter
 * and takes the cell's click listener. postBindView copies the cell's tab style and builds the
 * tabs, and every later adapter change rebuilds all of them. Tab clicks go to onClickTab with this
 * view as parent and background clicks go to onClickBackGround, while addContentView and
 * removeContentView show and hide the content together with its background.
 */
package com.dortemex.ui.component.container.dropDown;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.util.GlideImageLoader;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.dortemex.ui.component.cell.BaseCell;

import com.dortemex.ui.component.cell.CellLifecycleListener;

import com.dortemex.ui.component.container.dropDown.DropDownClickListener;
import dropdown.Expandable;

import app.imageutil.ClickUtil;
import app.imageutil.DensityUtil;

public class DropDownCellView extends LinearLayout implements CellLifecycleListener {
    private final HorizontalScrollView  mHorizonScrollTabView;
    private       DropDownClickListener     mClickListener;
    private       int                   mTabHPadding;
    private       int                   mTabHGap;
    private       int                   mTabTextSize;
    /**
     * Overlay color for the background, replaced only by a non-zero cell shadowColor.
     */
    private       int                   mShadowColor   = Color.parseColor("#50000000");
    /**
     * postBindView overwrites this with the cell's tabHeight even when that is 0, but the strip's
     * layout height changes only for positive values.
     */
    private       int                   mTabHeight     = DensityUtil.dp2pxDefault(40f);
    private       int                   mTabDrawablePadding = DensityUtil.dp2pxDefault(2f);
    private       boolean               mTabShouldExpand = true;
    private       LinearLayout          mTabContainer;
    private FrameLayout                     mContentBackgroundView;
    private BaseCell                        mCell;
    /**
     * Kept together with mAdapterObserver so the observer can be unregistered when another cell is
     * bound.
     */
    private DropDownCell.ContentAdapter     mContentAdapter;
    private AdapterObserver                 mAdapterObserver;

    public DropDownCellView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        mHorizonScrollTabView = new HorizontalScrollView(context);
        mHorizonScrollTabView.setBackgroundColor(Color.WHITE);
        // Stretches the tab container to the scroll view's width, so weighted tabs can share the
        // full width when they fit.
        mHorizonScrollTabView.setFillViewport(true);
        mTabContainer = new LinearLayout(context);
        mTabContainer.setOrientation(LinearLayout.HORIZONTAL);
        mHorizonScrollTabView.addView(mTabContainer,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mHorizonScrollTabView,
                new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2pxDefault(40f)));

        mContentBackgroundView = new FrameLayout(context);
        mContentBackgroundView.setBackgroundColor(Color.parseColor("#50000000"));
        // Tapping outside the content closes the open tab; the click is tracked either way.
        mContentBackgroundView.setOnClickListener(v -> {
            if(mClickListener != null) {
                mClickListener.onClickBackGround();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Weight 1 makes the background take the height left under the tab strip and any content
        // view.
        addView(mContentBackgroundView,
                new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                        1f));
        mContentBackgroundView.setVisibility(GONE);
    }

    @Override
    public void cellInitialized(BaseCell cell) {
        // True only for a different cell, so re-initializing with the same cell does not register
        // a second observer.
        boolean bindCalled = mCell != cell;
        mCell = cell;
        if (bindCalled && cell instanceof DropDownCell) {
            DropDownCell dropDownCell = (DropDownCell) cell;
            if (mContentAdapter != null && mAdapterObserver != null) {
                // Detaches the previous cell's adapter so its changes no longer rebuild this view.
                mContentAdapter.unregisterObserver(mAdapterObserver);
            }
            mContentAdapter = dropDownCell.getAdapter();
            mAdapterObserver = new AdapterObserver();
            mContentAdapter.registerObserver(mAdapterObserver);
            mClickListener = dropDownCell.getCellViewClickListener();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 禁止滑动跟外层冲突
        getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }

    @Override
    public void postBindView(BaseCell cell) {
        if (cell instanceof DropDownCell) {
            DropDownCell dropDownCell = (DropDownCell) cell;
            // Padding, gap, height, text size and the expand flag are copied as they are, even
            // when 0; shadowColor 0 and drawable padding <= 0 keep earlier values.
            mTabHPadding = dropDownCell.tabHPadding;
            mTabHGap = dropDownCell.tabHGap;
            mTabHeight = dropDownCell.tabHeight;
            mTabTextSize = dropDownCell.tabTextSize;
            mTabShouldExpand = dropDownCell.tabShouldExpand;
            if(dropDownCell.shadowColor != 0) {
                mShadowColor = dropDownCell.shadowColor;
            }
            if(dropDownCell.tabDrawablePadding > 0) {
                mTabDrawablePadding = dropDownCell.tabDrawablePadding;
            }
        }
        mContentBackgroundView.setBackgroundColor(mShadowColor);
        // The layout params are changed in place; a height <= 0 keeps the previous strip height.
        if (mTabHeight > 0) {
            LayoutParams params = (LayoutParams) mHorizonScrollTabView.getLayoutParams();
            if (params != null) {
                params.height = mTabHeight;
            }
        }
        bindView();
    }

    private void bindView() {
        // Nothing is built before cellInitialized has provided an adapter; afterwards all tabs are
        // rebuilt from scratch.
        if (mContentAdapter == null || mTabContainer== null) {
            return;
        }
        mTabContainer.removeAllViews();
        for (int i = 0; i < mContentAdapter.getCount(); i++) {
            //绑定tab
            BaseCell cell = mContentAdapter.getItem(i);
            if (cell instanceof Expandable) {
                Expandable expandable = (Expandable) cell;
                RelativeLayout tabView = new RelativeLayout(getContext());
                tabView.setPadding(mTabHPadding, 0, mTabHPadding, 0);
                tabView.setOnClickListener(v -> {
                    // Such repeat taps are still tracked before returning.
                    if(ClickUtil.isFastClickWithin(500L)) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        // 500ms 内重复点击不响应
                        return;
                    }
                    if (mClickListener != null) {
                        mClickListener.onClickTab(this, cell);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                LinearLayout.LayoutParams params;
                // Expanding tabs keep their content width and split the leftover width equally.
                // E.g. tabs 100, 200 and 300 px wide in 1080 px each get 160 more, ending at 260,
                // 360 and 460 px. The gap is not applied in this mode.
                if (mTabShouldExpand) {
                    params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT, 1);
                } else {
                    params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    // The gap goes before every tab but the first, e.g. 3 tabs with gap 8 add 16
                    // px in total.
                    if (mTabHGap > 0 && i != 0) {
                        params.leftMargin = mTabHGap;
                    }
                }
                mTabContainer.addView(tabView, params);
                // Show type 1 treats the tab content as a URL, loaded as a centered image sized 53
                // by 14 dp, with no text, color or icon.
                if(expandable.getShowType() == 1) {
                    ImageView imageView = new ImageView(getContext());
                    String url = expandable.getTabContent();;
                    GlideImageLoader.createForContext(getContext()).loadSizedUrl(url, imageView, DensityUtil.dp2px(getContext(),53),DensityUtil.dp2px(getContext(),14));
                    RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    tabView.addView(imageView,iconParams);
                    continue;
                }
                TextView tabContentView = new TextView(getContext());
                // The concatenation shows a null tab content as the text null rather than an empty
                // tab.
                tabContentView.setText(expandable.getTabContent() + "");
                int tabColor = expandable.getTabColor();
                // Color 0 keeps the TextView's default text color; likewise a text size <= 0 keeps
                // the default size.
                if (tabColor != 0) {
                    tabContentView.setTextColor(tabColor);
                }
                if (mTabTextSize > 0) {
                    tabContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTabTextSize);
                }
                Drawable compoundTextIcon = expandable.getIconRight();
                if(compoundTextIcon != null){
                    // setCompoundDrawables draws nothing without bounds, so the intrinsic size is
                    // set first.
                    compoundTextIcon.setBounds(0, 0, compoundTextIcon.getIntrinsicWidth(), compoundTextIcon.getIntrinsicHeight());
                    if(mTabDrawablePadding > 0) {
                        tabContentView.setCompoundDrawablePadding(mTabDrawablePadding);
                    }
                    tabContentView.setCompoundDrawables(null,null,compoundTextIcon,null);
                }
                RelativeLayout.LayoutParams tabParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                tabParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                tabView.addView(tabContentView, tabParams);
            }
        }
    }

    public void addContentView(View child){
        // Ignores null and any view that already has a parent, including one already added here,
        // so a repeated call does not throw.
        if(child == null|| child.getParent() != null){
            return;
        }
        // Index 1 places the content between the tab strip and the background, so the background
        // fills only what is left below.
        addView(child,1);
        mContentBackgroundView.setVisibility(VISIBLE);
    }

    public void removeContentView(View child){
        if(child != null) {
            removeView(child);
        }
        // The background is hidden even when child is null.
        mContentBackgroundView.setVisibility(GONE);
    }

    @Override
    public void postUnBindView(BaseCell cell) {
    }

    public class AdapterObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            // Each notifyChanged on the cell's ContentAdapter rebuilds all tabs.
            rebindView(DropDownCellView.this);
        }
    }

    public static void rebindView(DropDownCellView view) {
        view.bindView();
    }

}
