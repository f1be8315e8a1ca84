/*
 * A filter bar: a 44dp tab strip above a translucent mask that holds a white container with one
 * page per adapter position. onFinishInflate builds these children; setMenuAdapter then fills the
 * tab titles and adds every page hidden. A tab click that cannot collapse shows that tab's page
 * and, if the panel was closed, opens it with an enter animation and notifies the listener. Clicks
 * on the mask or container, or a collapsing tab click, close the panel. Methods that check the
 * container throw IllegalStateException if called before inflation finishes.
 */
package cn.DorteMex.widget.store.searchStoreFilter;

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
import cn.DorteMex.widget.store.adapter.FiltrationPageSource;
import cn.dortemex.kf.R;
import cn.DorteMex.util.DensityUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class StoreSearchListDropDownMenu extends RelativeLayout
        implements android.view.View.OnClickListener, SearchScrollIndicator.OnItemClickListener {
    public static final String FILTER_TEXT = "筛选";
    public static final String FILTER_TEXT_NOT = "未筛选";
    private String mFrom;
    private SearchScrollIndicator fixedTabIndicator;
    private FiltrationPageSource mMenuAdapter;
    private FrameLayout frameLayoutContainer;
    private FrameLayout maskFrameLayout;
    private DropDownMenu.MenuListener mMenuListener;

    public StoreSearchListDropDownMenu(Context context) {
        this(context, null);
    }

    public StoreSearchListDropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, cn.DorteMex.android.R.styleable.DropDownMenu);
        // Reads the string at styleable index 17; setContentView later passes it to the tab
        // indicator.
        mFrom = ta.getString(17);
        ta.recycle();
    }

    public StoreSearchListDropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 添加 指定position处的 view
     */
    private void addPositionView(int position, View view) {
        verifyContainer();

        // Throws for a null view or a negative position. It also throws for a position above
        // getCount2(), though the exception message only mentions null.
        if (view == null || position > mMenuAdapter.getCount2()
                || position < 0) {
            throw new IllegalStateException(
                    "the view at " + position + " cannot be null");
        }

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Pages are added in order 0..count-1, so each page's child index equals its tab position,
        // which onItemClick relies on through getChildAt(position).
        frameLayoutContainer.addView(view, position, lp);
        view.setVisibility(GONE);
    }

    /**
     * 通过position获取add的View
     */
    private View findViewAtPosition(final int position) {
        verifyContainer();

        // During setPositionView the container holds only i children when position i is requested,
        // so this is null and the adapter builds the page.
        final View v = frameLayoutContainer.getChildAt(position);

        if (v != null) {
            return v;
        } else {
            return mMenuAdapter.createPage(position, frameLayoutContainer);
        }
    }

    private void initListener() {
        frameLayoutContainer.setOnClickListener(this);
        fixedTabIndicator.setOnItemClickListener(this);
        maskFrameLayout.setOnClickListener(this);
    }

    /**
     * 返回View 当前是否是关闭状态
     */
    private boolean isClosed() {
        // isShown() also requires every ancestor to be visible, so the menu counts as closed
        // whenever this widget itself is hidden.
        return !isShowing();
    }

    /**
     * 初始化视图view
     */
    private void setContentView() {
        removeAllViews();
        fixedTabIndicator = new SearchScrollIndicator(getContext());
        fixedTabIndicator.setFrom(mFrom);
        fixedTabIndicator.setId(R.id.fixedTabIndicator);
        // The id set above lets the mask be placed BELOW this strip.
        addView(fixedTabIndicator, LayoutParams.MATCH_PARENT, DensityUtil.dp2px(getContext(), 44.0F));

        // init maskView
        maskFrameLayout = new FrameLayout(getContext());
        LayoutParams maskViewlayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        maskViewlayoutParams.addRule(RelativeLayout.BELOW, R.id.fixedTabIndicator);
        maskFrameLayout.setBackgroundColor(Color.parseColor("#a0333333"));

        // init containerview

        LayoutParams containerLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        frameLayoutContainer = new FrameLayout(getContext());
        frameLayoutContainer.setBackgroundColor(Color.WHITE);

        // The container sits inside the mask, so a tap on the mask outside the page reaches the
        // mask's click listener and closes the menu.
        maskFrameLayout.addView(frameLayoutContainer, containerLayoutParams);
        addView(maskFrameLayout, maskViewlayoutParams);

        // The panel starts closed; isShowing() stays false until a tab opens it.
        frameLayoutContainer.setVisibility(GONE);
        maskFrameLayout.setVisibility(GONE);
        initListener();
    }

    /**
     * 初始化
     */
    private void setPositionView() {
        final int count = mMenuAdapter.getCount2();
        for (int i = 0; i < count; i++) {
            addPositionView(i, findViewAtPosition(i));
        }
        this.postInvalidate();
    }

    private void verifyContainer() {
        if (frameLayoutContainer == null) {
            throw new IllegalStateException(
                    "you must initiation setContentView() before");
        }
    }

    /**
     * @Description 关闭菜单
     */
    public void close() {
        if (isClosed()) {
            return;
        }

        // The indicator's selection is reset so the next tab click is handled as an open again,
        // not as a collapse.
        fixedTabIndicator.resetCurrentPos();

        if (frameLayoutContainer != null) {
            frameLayoutContainer.setVisibility(GONE);
            maskFrameLayout.setVisibility(GONE);
            frameLayoutContainer.setAnimation(
                    AnimationUtils.loadAnimation(getContext(), cn.DorteMex.android.R.anim.anim_store_filtrate_menu_out));
        }

        if (mMenuListener != null) {
            mMenuListener.onMenuClosed();
        }

    }

    /**
     * @Description 返回当前菜单是否正在显示着
     */
    public boolean isShowing() {
        verifyContainer();
        return frameLayoutContainer.isShown();
    }

    /**
     * @Description 设置tab name
     */
    public void setPositionIndicatorText(int position, String text) {
        verifyContainer();
        // The flag is true only when the text exactly equals FILTER_TEXT. Concatenating with ""
        // turns a null text into the string "null".
        if (FILTER_TEXT.equals(text)) {
            fixedTabIndicator.setPositionText(position, "" + text, true);
        } else {
            fixedTabIndicator.setPositionText(position, "" + text, false);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Both the mask and the container route here, so a tap on either closes an open menu.
        if (isShowing()) {
            close();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setContentView();

    }

    @Override
    public void onItemClick(View view, int position, boolean canCollapse) {
        if (canCollapse) {
            close();
        } else {

            // A position with no page is ignored, which leaves the panel state unchanged.
            View v = frameLayoutContainer.getChildAt(position);
            if (v == null) {
                return;
            }

            if (View.GONE == v.getVisibility()) {
                v.setVisibility(View.VISIBLE);
            }

            // 之前选中 隐藏
            frameLayoutContainer.getChildAt(fixedTabIndicator.getLastIndicatorPosition()).setVisibility(View.GONE);
            // 现在选择项 显示
            frameLayoutContainer.getChildAt(position).setVisibility(View.VISIBLE);

            // When the panel is already open, only the visible page changes, with no animation and
            // no listener call.
            if (isClosed()) {
                frameLayoutContainer.setVisibility(VISIBLE);
                frameLayoutContainer.setAnimation(
                        AnimationUtils.loadAnimation(getContext(), cn.DorteMex.android.R.anim.anim_store_filtrate_menu_in));
                maskFrameLayout.setVisibility(VISIBLE);

                if (mMenuListener != null) {
                    mMenuListener.onMenuOpened();
                }
            }
        }
    }

    public void open(int position) {
        // The indicator's switchTab is used only while the panel is closed; while it is open this
        // call does nothing.
        if (isClosed()) {
            fixedTabIndicator.switchTab(position);
        }
    }

    /**
     * set menuAdapter
     */
    public void setMenuAdapter(FiltrationPageSource menuAdapter) {

        verifyContainer();
        // The field is assigned before the null check, so a null argument is stored before the
        // exception is thrown.
        mMenuAdapter = menuAdapter;

        if (menuAdapter == null) {
            throw new IllegalStateException("the menuAdapter is null");
        }
        if (frameLayoutContainer != null) {
            // Clearing the old pages makes child indexes start again at 0 for the new adapter.
            frameLayoutContainer.removeAllViews();
        }
        fixedTabIndicator.setTitles(menuAdapter);
        setPositionView();
    }

    /**
     * set OpenMenuListener
     */
    public void setMenuListener(DropDownMenu.MenuListener buttonListener) {
        // May be null; close() and onItemClick check it before calling it.
        mMenuListener = buttonListener;
    }
}
