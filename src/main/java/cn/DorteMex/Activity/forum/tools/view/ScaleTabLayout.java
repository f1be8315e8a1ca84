/*
 * Builds and drives a horizontally scrolling forum tab strip from a list of BBSTabBar entries,
 * showing each tab as a one-line text label or as an image. setTitleList stores the data and
 * setDefaultSelectPosition builds every view from it, so other calls need that rebuild first. The
 * list, tab views and indicator views are index-aligned. A click or selectPosition goes through
 * updateChose, which scales, restyles and centers tabs; it also logs a click event and clears the
 * tab's badge. Scroll callbacks keep the visible range used for centering current and feed the
 * exposure tracker.
 */
package cn.DorteMex.Activity.forum.tools.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import cn.DorteMex.Activity.Base.BaseTuHuTabFragment;
import cn.DorteMex.Activity.forum.dialog.SmallTigerTipsPopWindow;
import cn.DorteMex.Activity.forum.model.BBSTabBar;
import cn.DorteMex.Activity.forum.viewmodel.BBSCircleIdReportViewModel;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.weidget.THDesignBadgeView;
import cn.dortemex.util.DisplayUtil;
import dimen.DimenUtil;
import expose.TabExposeSupport;
import cn.DorteMex.Activity.AutomotiveProducts.View.MyHorizontalScrollView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.bbs.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the scroll listener so that onMyScroll can track the visible horizontal range of the
 * strip.
 */
public class ScaleTabLayout extends LinearLayout implements MyHorizontalScrollView.OnHorizontalScrollListener {

    //////////////////////// 自定义变量 //////////////////////////
    private List<BBSTabBar> mTitleList;
    /**
     * Only one listener is held; while it is null, selection changes fire no callbacks.
     */
    private OnScaleTabListener mListener;
    /**
     * Horizontal content of the scroll view, created in setDefaultSelectPosition; child i is the
     * cell of tab i, which handleBadge relies on.
     */
    private LinearLayout linearLayout;
    /**
     * Created in setDefaultSelectPosition and null before it, so scrolling and tip methods need
     * the strip built first.
     */
    private MyHorizontalScrollView scroBody;
    private float lineHeight = 0.5f;         // 滚动区域的上下边距
    /**
     * Entry i is the label of tab i, in the same order as mTitleList and mViewLine.
     */
    private ArrayList<TextView> mViewList = new ArrayList<>();   // 所有标签文本
    /**
     * Entry i is the shadow wrapper around tab i's indicator; updateChose keeps only the selected
     * one visible.
     */
    private ArrayList<View> mViewLine = new ArrayList<>();
    /**
     * Selected text tabs are drawn at this scale, so a 16sp label looks like 18sp.
     */
    private float TEXT_SCALE_BIG = 1.125f;                  // 放大比例
    private int TEXT_UNSELECT_SIZE = 16;                    // 未选中字体大小
    private final int[] rankImgRes = new int[]{R.drawable.bbs_icon_ranking_status_dark, R.drawable.bbs_icon_ranking_status_red, R.drawable.bbs_icon_ranking_status_normal};
    private final String SELECT_COLOR = "#101C28";
    private final String UN_SELECT_COLOR = "#667085";
    private final String UN_SELECT_LIGHT_COLOR = "#D0D5DD";
    private boolean isRankSticky = false;

    ///////////////////////// 状态数据 ///////////////////////////
    private int mLastPosition = 0;     // 上次的选择的position
    private int mCurrentPosition = 0;     // 现在选择的position
    /**
     * Shared working value: addText overwrites it for each tab just before sizing that tab's
     * indicator.
     */
    private int mIndicatorWidth = dpToPx(28);       // 指示器宽度
    private int mIndicatorHeight = dpToPx(4);    // 指示器高度
    /**
     * Horizontal margin on both sides of each tab label, 12dp.
     */
    private int mMargin;
    private int mTopMargin = dpToPx(6);
    private Context context;
    //////////////////////// Constructor ///////////////////////////
    public ScaleTabLayout(Context context) {
        this(context, null);
    }

    public ScaleTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Recreated on each rebuild and bound to the current title list and tab container.
     */
    private TabExposeSupport mTabExposeSupport;

    public ScaleTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        mMargin = DimenUtil.dpToPx(12);
    }

    /**
     * Builds one tab cell: the label, a top-right badge and a hidden bottom indicator. It appends
     * them to linearLayout, mViewLine and mViewList, so it must be called in index order after
     * linearLayout exists.
     */
    private void addText(int i, final BBSTabBar titleTab) {
        //整个条目
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                dpToPx(44));
        // Only the first cell gets a 6dp leading gap; the other cells sit directly next to each
        // other.
        if (i == 0) {
            //第一项前边距
            rlp.leftMargin = dpToPx(6);
        } else {
            rlp.leftMargin = 0;
        }
        RelativeLayout rl = new RelativeLayout(context);
        rl.setLayoutParams(rlp);
        //条目文字或图片
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        TextView txt = new TextView(context);

        // Image tabs are 22dp tall and keep the image's aspect ratio: a 60x30 image gives 22*60/30
        // = 44dp wide. A zero height falls back to 100dp, and integer division truncates.
        if (titleTab.isHasTabImageUrl()) {
            int width = 100;
            if (titleTab.getNotSelectedImageHeight() != 0) {
                width = 22 * titleTab.getNotSelectedImageWidth() / titleTab.getNotSelectedImageHeight();
            }
            rllp.width = DisplayUtil.dp2px(context, width);
            rllp.height = DisplayUtil.dp2px(context, 22);
        }

        rllp.addRule(RelativeLayout.CENTER_IN_PARENT);
        rllp.leftMargin = rllp.rightMargin = mMargin;
        txt.setTypeface(Typeface.DEFAULT);
        txt.setId(View.generateViewId());
        txt.setLayoutParams(rllp);
        txt.setTextColor(Color.parseColor(UN_SELECT_COLOR));
        txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_UNSELECT_SIZE);
        // Adds -1px to the line spacing with a multiplier of 1, which slightly tightens the
        // single-line label.
        txt.setLineSpacing(-1f, 1f);
        txt.setEllipsize(TextUtils.TruncateAt.END);
        txt.setLines(1);
        // For image tabs the unselected image is loaded as the label's background and the text is
        // cleared, so only the image shows.
        if (titleTab.isHasTabImageUrl()) {
            GlideImageLoader.with(getContext())
                    .loadBackground(titleTab.getNotSelectedImageUrl(), txt);
            txt.setText("");
            int width = 100;
            if (titleTab.getNotSelectedImageHeight() != 0) {
                width = 22 * titleTab.getNotSelectedImageWidth() / titleTab.getNotSelectedImageHeight();
            }
            //小尖角的宽度
            mIndicatorWidth = DisplayUtil.dp2px(getContext(), width - 12);
        } else {
            txt.setBackground(null);
            txt.setText(TextUtil.truncate(titleTab.getCircleName(), 10));
            //小尖角的宽度
            mIndicatorWidth = (int) txt.getPaint().measureText(TextUtil.truncate(
                    titleTab.getCircleName(), 10)) - DisplayUtil.dp2px(getContext(), 12);
        }
        // Finds the clicked index by matching view ids, which generateViewId makes unique. The
        // badge is cleared even on a reselect. A reselect then returns early, with no restyling
        // and no click event.
        txt.setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                for (int i = 0; i < mViewList.size(); i++) {
                    if (view.getId() == mViewList.get(i).getId()) {
                        mCurrentPosition = i;
                        handleBadge(i);
                        if (mLastPosition == i) {
                            if (mListener != null) {
                                mListener.onTabReselected(mLastPosition);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            return;
                        }
                    }
                }
                // Saved before updateChose, because updateChose overwrites mLastPosition with the
                // new position.
                int previousPosition = mLastPosition;
                updateChose(mCurrentPosition);
                // The click event reads mCurrentPosition, so it has to run after the loop has set
                // it.
                bbsTabClickListing();
                if (mListener != null) {
                    mListener.onTabSelected(previousPosition, mCurrentPosition);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        rl.addView(txt);

        // 创建标签徽标容器
        FrameLayout badgeContainer = new FrameLayout(context);
        RelativeLayout.LayoutParams badgeContainerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        badgeContainerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        badgeContainerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        badgeContainer.setLayoutParams(badgeContainerParams);

        // 在徽标容器中添加徽章
        THDesignBadgeView redPoint = new THDesignBadgeView(context);
        FrameLayout.LayoutParams badgeViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END) ;

        // A null, empty or "default" bubble type hides the badge. "characters" shows a text badge
        // 2dp from the corner. Any other type shows a dot badge placed 6dp down.
        String bubbleType = titleTab.getBubbleType();
        if (!TextUtil.isEmpty(bubbleType) && !TextUtils.equals(TextUtil.nullToEmpty(bubbleType), "default")) {
            if (TextUtils.equals(TextUtil.nullToEmpty(bubbleType), "characters")) {
                redPoint.setBadgeType(2);
                redPoint.setText(TextUtil.nullToEmpty(titleTab.getBubbleContent()));
                badgeViewLayoutParams.topMargin = DisplayUtil.dp2px(context, 2);
                badgeViewLayoutParams.rightMargin = DisplayUtil.dp2px(context, 2);

            } else {
                redPoint.setBadgeType(0);
                redPoint.setVisibility(View.VISIBLE);
                badgeViewLayoutParams.topMargin = DisplayUtil.dp2px(context, 6);
                badgeViewLayoutParams.rightMargin = DisplayUtil.dp2px(context, 2);
            }
            redPoint.setLayoutParams(badgeViewLayoutParams);
            redPoint.setVisibility(View.VISIBLE);
            // The tag lets handleBadge find the badge later; only shown badges are tagged, so
            // hidden ones are never looked up.
            redPoint.setTag("badgeView");
        } else {
            redPoint.setVisibility(View.GONE);
        }
        badgeContainer.addView(redPoint);
        rl.addView(badgeContainer);

        // Shadowed wrapper holding the indicator at the bottom center of the cell; it starts
        // INVISIBLE until the tab is selected.
        ShadowLayout rlBottomBg = new ShadowLayout(context);
        rlBottomBg.setPerfectPadding(true);
        rlBottomBg.setIsShadowed(true);
        rlBottomBg.setShadowRadius(6);
        rlBottomBg.setShadowColor(ColorUtil.parseColor("#39FF270A",0));
        rlBottomBg.setShadowDistanceY(dpToPx(1));
        rlBottomBg.setShadowAngle(90);
        RelativeLayout.LayoutParams rlBottomBgLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlBottomBgLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlBottomBgLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rlBottomBg.setLayoutParams(rlBottomBgLp);

        //底部指示器 逻辑是所有指示器重叠,当前的可见
        LinearLayout lineView = new LinearLayout(context);
        // Uses the mIndicatorWidth just computed for this tab, so the indicator matches this
        // label's width.
        lineView.setLayoutParams(new LinearLayout.LayoutParams(mIndicatorWidth,
                mIndicatorHeight));
        lineView.setBackgroundResource(R.drawable.bbs_tab_selected);
        rlBottomBg.addView(lineView);
        rlBottomBg.setVisibility(INVISIBLE);
        rl.addView(rlBottomBg);
        // These three adds keep linearLayout children, mViewLine and mViewList aligned by index.
        linearLayout.addView(rl);
        mViewLine.add(rlBottomBg);
        mViewList.add(txt);
    }
    /**
     * An empty list or an out-of-range position clears isRankSticky. With a valid position, only
     * isSticky true causes any change, through updateTabTextColor.
     */
    public void changeRankTabStatus(boolean isSticky, boolean isScrollUp, int state, int
            position) {
        if (mViewList == null || mViewList.isEmpty() || position < 0 || position > mViewList.size() - 1) {
            isRankSticky = false;
        } else {
            if (isSticky) {
                updateTabTextColor(isRankTab(position), isRankSticky, position);
            }
        }
    }

    /**
     * Clears the background of every tab that is not a rank tab, which also drops loaded tab
     * images. It also gives every tab except position the unselected text color.
     */
    private void updateTabTextColor(boolean rankTab, boolean isRankSticky, int position) {
        for (int i = 0; i < mViewList.size(); i++) {
            if (!isRankTab(i)) {
                mViewList.get(i).setBackgroundResource(0);
            }
            if (i == position) {
                continue;
            }
            mViewList.get(i).setTextColor(Color.parseColor(UN_SELECT_COLOR));
        }
    }

    public interface TabStateConstants {
        int STATE_IDLE = 0;
        int STATE_ACTIVE = 1;
        int STATE_DISABLED = 2;
    }

    /**
     * Runs two chained 500ms delays. The first brings the tab into view and centers it; the second
     * lets that scroll settle and then toggles the tip popup. The popup is dismissed if showing,
     * otherwise shown below the tab.
     */
    public void showPopWindowTips(final int position) {
        if (mViewList == null || position < 0 || position >= mViewList.size()) {
            return;
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                scroBody.requestChildFocus(getTextView(position), getTextView(position));
                focusScrollItem(position);
                final TextView textView = getTextView(position);
                if (textView == null) {
                    return;
                }
                textView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The popup is created once and reused for later calls.
                        if (popWindow == null) {
                            popWindow = new SmallTigerTipsPopWindow(context);
                        }
                        if (popWindow.isShowing()) {
                            popWindow.dismiss();
                        } else {
                            // Measures at AT_MOST with the largest size a MeasureSpec can carry,
                            // so the label measures to its natural width.
                            int widthSpec =
                                    MeasureSpec.makeMeasureSpec((1 << 30) - 1, MeasureSpec.AT_MOST);
                            int heightSpec =
                                    MeasureSpec.makeMeasureSpec((1 << 30) - 1, MeasureSpec.AT_MOST);
                            textView.measure(heightSpec, widthSpec);
                            // Moves the popup so that a point 73dp from its left lines up with the
                            // tab's center: a 100px tab at density 2 gives 50 - 146 = -96px.
                            int xOffset = textView.getMeasuredWidth() / 2 - DisplayUtil.dp2px(context,
                                    73);
                            // Shows 16dp below the selected tab and 8dp below any other tab.
                            int yOffset = DisplayUtil.dp2px(context, mCurrentPosition == position ? 16 :
                                    8);
                            popWindow.showAsDropDown(textView, xOffset, yOffset);
                        }
                    }
                }, 500);
            }
        }, 500);
    }

    private SmallTigerTipsPopWindow popWindow;
    public void disMissPopWindowTips() {
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
    }

    /**
     * Returns null for an out-of-range position, so callers must check the result.
     */
    private TextView getTextView(int position) {
        if (mViewList == null || position < 0 || position >= mViewList.size()) {
            return null;
        }
        return mViewList.get(position);
    }

    /**
     * @param process 新选中的位置
     */
    private void selectAnim(int process) {
        // Must run before updateChose changes mLastPosition, because it shrinks the tab at that
        // old position from 1.125 back to 1 over 200ms. Nothing shrinks when the position is
        // unchanged or when the old tab is an image.
        selectBigAnimText(process);
        focusScrollItem(process);
        if (process == mLastPosition
                || mTitleList.get(mLastPosition).isHasTabImageUrl()) {
            return;
        }
        final TextView view = mViewList.get(mLastPosition);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", TEXT_SCALE_BIG, 1F);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", TEXT_SCALE_BIG, 1F);
        animatorSet.setDuration(200);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.play(animatorX).with(animatorY);
        animatorSet.start();
    }


    /**
     * Visible horizontal range in scroll-content coordinates, created lazily and then updated by
     * onMyScroll.
     */
    private Rect scrollBounds;

    /**
     * When first created the range is 0 to the current width; if that happens before layout, the
     * width is 0 until the next scroll.
     */
    private Rect getScrollBounds() {
        if (scrollBounds == null) {
            scrollBounds = new Rect();
            scrollBounds.left = 0;
            scrollBounds.right = getWidth();
        }
        return scrollBounds;
    }

    /**
     * Scrolls so the tab's cell is centered in the visible range. With a visible range of 0..1080
     * (center 540) and a cell at 800..1000 (center 900), it scrolls by 360. The scroll view stops
     * the scroll at either end.
     */
    public void focusScrollItem(int position) {
        if (mViewList == null || position < 0 || position >= mViewList.size()) {
            return;
        }
        // The label's parent is its cell, whose left and right are in content coordinates, the
        // same space as scrollBounds.
        ViewGroup parent = (ViewGroup) mViewList.get(position).getParent();
        if (parent == null) {
            return;
        }
        Rect bounds = getScrollBounds();
        // 中心点横坐标
        int centerX = bounds.left + (bounds.right - bounds.left) / 2;
        // item中心点横坐标
        int parentCenterX = parent.getLeft() + (parent.getRight() - parent.getLeft()) / 2;

        if (parentCenterX != centerX) {
            int span = parentCenterX - centerX;
            if (span != 0) {
                scroBody.smoothScrollBy(span, 0);
            }
        }
    }

    /**
     * 字体变大动画
     */
    private void selectBigAnimText(int position) {
        if (mTitleList.get(position).isHasTabImageUrl()) {
            return;
        }
        TextView view = mViewList.get(position);
        // Measuring with unspecified specs gives the label's natural size, so the pivot sits at
        // its center and the label grows evenly in both directions.
        view.measure(0, 0);
        float width = view.getMeasuredWidth();
        float height = view.getMeasuredHeight();
        view.setPivotX((width / 2f));
        view.setPivotY((height / 2f));
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", 1F, TEXT_SCALE_BIG);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", 1F, TEXT_SCALE_BIG);
        animatorSet.setDuration(200);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.play(animatorX).with(animatorY);
        animatorSet.start();
    }

    /**
     * 变化刷新
     */
    private void updateChose(int currentPosition) {
        selectAnim(currentPosition);
        //改变当前的状态
        if (currentPosition >= 0 && currentPosition < mViewList.size()) {
            // Text tabs become dark and bold; image tabs switch to their selected image. In both
            // cases the tab's indicator is shown.
            if (!mTitleList.get(currentPosition).isHasTabImageUrl()) {
                mViewList.get(currentPosition).setTextColor(Color.parseColor(SELECT_COLOR));
                mViewList.get(currentPosition).setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                String selectedImageUrl = mTitleList.get(currentPosition).getSelectedImageUrl();
                GlideImageLoader.with(getContext())
                        .loadBackground(selectedImageUrl, mViewList.get(currentPosition));
            }
            mViewLine.get(currentPosition).setVisibility(VISIBLE);
        }
        //改变上一个
        if (mLastPosition != currentPosition && mLastPosition >= 0 &&
                mLastPosition < mViewList.size()) {
            if (!mTitleList.get(mLastPosition).isHasTabImageUrl()) {
                mViewList.get(mLastPosition).setTextColor(Color.parseColor(UN_SELECT_COLOR));
                mViewList.get(mLastPosition).setTypeface(Typeface.DEFAULT);
            } else {
                String notSelectedImageUrl =
                        mTitleList.get(mLastPosition).getNotSelectedImageUrl();
                GlideImageLoader.with(getContext())
                        .loadBackground(notSelectedImageUrl, mViewList.get(mLastPosition));
            }
            mViewLine.get(mLastPosition).setVisibility(INVISIBLE);
        }
        mLastPosition = currentPosition;
    }

    /**
     * Only stores the list; no views change until setDefaultSelectPosition is called.
     */
    public void setTitleList(List<BBSTabBar> titleList) {
        this.mTitleList = titleList;
    }

    /**
     * Rebuilds the whole strip: lists and views are cleared, so a second call replaces every tab.
     * A null or empty list, or a position past the end, leaves the strip as it is.
     */
    public void setDefaultSelectPosition(int position) {
        if (this.mTitleList == null || this.mTitleList.size() == 0 || position >= mTitleList.size()) {
            return;
        }
        mCurrentPosition = position;
        // Both positions start equal, so the first updateChose neither restyles nor shrinks a
        // previous tab.
        mLastPosition = position;
        mViewList.clear();
        mViewLine.clear();
        this.removeAllViews();

        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        llp.topMargin = DimenUtil.dpToPx(lineHeight);
        llp.bottomMargin = DimenUtil.dpToPx(lineHeight);
        scroBody = new MyHorizontalScrollView(getContext());
        scroBody.setLayoutParams(llp);
        scroBody.setBackgroundColor(getResources().getColor(R.color.white));
        scroBody.setHorizontalScrollBarEnabled(false);
        scroBody.setScrollViewListener(this);
        scroBody.setOverScrollMode(OVER_SCROLL_NEVER);

        //横向滚动的标签容器
        LinearLayout.LayoutParams llpChild = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        linearLayout = new LinearLayout(getContext());

        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setLayoutParams(llpChild);
        mTabExposeSupport = new TabExposeSupport(this, linearLayout);
        mTabExposeSupport.setData(mTitleList);
        for (int i = 0; i < mTitleList.size(); i++) {
            BBSTabBar titleModule = mTitleList.get(i);
            // Changes the BBSTabBar entries themselves: a tab counts as an image tab only when
            // both its selected and unselected URLs are non-empty.
            titleModule.setHasTabImageUrl(false);
            if (!TextUtil.isEmpty(titleModule.getSelectedImageUrl()) && !TextUtil.isEmpty(titleModule.getNotSelectedImageUrl())) {
                titleModule.setHasTabImageUrl(true);
            }
            addText(i, titleModule);
        }
        scroBody.addView(linearLayout);
        addView(scroBody);
        // Deferred until the scroll view has been laid out. scrollBounds is not reset by a
        // rebuild, so this restores the last recorded left offset.
        scroBody.post(()-> {
            scroBody.setScrollX(getScrollBounds().left);
            updateChose(position);
            handleBadge(position);
        });
    }

    /**
     * Rounds dp times density: 28dp at density 2.75 gives 77px, and 4dp gives 11px.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int px = Math.round(dp * (displayMetrics.density));
        return px;
    }

    /**
     * Selects a tab from code. It ignores the current position and does not call the listener. It
     * still logs the click event and clears the badge.
     */
    public void selectPosition(int position) {
        if (mTitleList == null || position >= mTitleList.size() || position == mCurrentPosition) {
            return;
        }
        mCurrentPosition = position;
        bbsTabClickListing();
        updateChose(position);
        handleBadge(position);
    }

    private BBSCircleIdReportViewModel bbsCircleIdReportViewModel;

    /**
     * The view model is scoped to the fragment; without it, handleBadge skips the circle report.
     */
    public void setContextFragment(BaseTuHuTabFragment fragment) {
        bbsCircleIdReportViewModel =
                ViewModelProviders.of(fragment).get(BBSCircleIdReportViewModel.class);
    }

    /**
     * Hides the tagged badge in the tab's cell. For "interestCircle" and "circle" tabs it also
     * reports the circle id through the view model. It needs the strip built, since it reads
     * linearLayout.
     */
    public void handleBadge(int position) {
        View view = linearLayout.getChildAt(position);
        BBSTabBar titleModule = mTitleList.get(position);
        if (view == null || titleModule == null) {
            return;
        }
        THDesignBadgeView redPoint = view.findViewWithTag("badgeView");
        int circleId = titleModule.getCircleId();
        String type = TextUtil.nullToEmpty(titleModule.getSource());
        if (redPoint != null) {
            redPoint.setVisibility(GONE);
        }
        if ((TextUtils.equals(type, "interestCircle") || TextUtils.equals(type, "circle")) && bbsCircleIdReportViewModel != null) {
            //调用选中上报接口
            bbsCircleIdReportViewModel.clickCircleReport(circleId);
        }
    }

    /**
     * True only for an in-range position whose source is exactly "rank".
     */
    public boolean isRankTab(int position) {
        return mTitleList != null && !mTitleList.isEmpty() && position >= 0 && position < mTitleList.size() && TextUtils.equals(mTitleList.get(position).getSource(), "rank");
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        MeasureSpec.getSize(widthMeasureSpec);
        if (linearLayout != null) {
            linearLayout.getChildCount();
        }
    }

    public interface OnScaleTabListener {
        /**
         * Called when a tab enters the selected state.
         *
         * @param position The position which has been selected
         */
        void onTabSelected(int lastPosition, int position);

        /**
         * Called when a tab that is already selected is chosen again by the user.
         *
         * @param position The position of the tab that was selected
         */
        void onTabReselected(int position);

        /**
         * Called when a tab's state changes.
         *
         * @param position   The position of the tab whose state has changed.
         */
        void onTabStateChanged(boolean state, int position);
    }

    /**
     * Set a {@link ScaleTabLayout.OnScaleTabListener} to receive callbacks.
     *
     * @param listener The listener to set.
     * @see ScaleTabLayout.OnScaleTabListener
     */
    public void addOnScaleTabSelectedListener(OnScaleTabListener listener) {
        // Replaces any earlier listener rather than adding to it.
        this.mListener = listener;
    }

    @Override
    public void onMyScroll(int l, int t, int oldl, int oldt) {
        // Sets the visible range to [l, l + width] so focusScrollItem centers against the current
        // scroll offset.
        getScrollBounds().left = l;
        getScrollBounds().right = getWidth() + l;
        if (mTabExposeSupport != null) {
            mTabExposeSupport.onScroll(l, t, oldl, oldt);
        }
    }

    public TabExposeSupport getScaleTabExpose() {
        return mTabExposeSupport;
    }

    /**
     * 上报当前标签的点击埋点
     */
    public void bbsTabClickListing() {
        try {
            BBSTabBar tabBar = mTitleList.get(mCurrentPosition);
            if (tabBar != null) {
                String tabClickType = getTabClickType(tabBar.getSource());
                JSONObject json = new JSONObject();
                json.put("item", tabBar.getUniqueId());
                json.put("modulesName", tabBar.getBubbleContent());
                json.put("type", tabBar.getBubbleType());
                json.put("itemIndex", mCurrentPosition);
                json.put("pageUrl", "/bbs/community");
                json.put("clickArea", tabClickType);
                json.put("track_id", "a1.b269.c2492.clickListing");
                json.put("itemIdStr",(tabBar.getSubjectType()==2)?String.valueOf(tabBar.getCircleId()):"");
                if("activity".equals(mTitleList.get(mCurrentPosition).getSource())){
                    json.put("activityId",tabBar.getUniqueId().replace("activity_",""));
                }
                EventTracker.getInstance().track("clickListing", json);
            }
        } catch (JSONException e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Maps a tab source to its click-area label; null or any other source gives the default "广场".
     */
    public String getTabClickType(String source) {
        String clickArea = "广场";
        if (source != null) {
            switch (source) {
                case "interestCircle":
                    clickArea = "兴趣圈";
                    break;
                case "circle":
                    clickArea = "车系圈";
                    break;
                case "rank":
                    clickArea = "排行榜";
                    break;
                case "activity":
                    clickArea = "专题活动";
                    break;
            }
        }
        return clickArea;
    }

    public MyHorizontalScrollView getScroBody() {
        return scroBody;
    }
}
