/*
 * Combines a horizontal strip of maintenance categories with an arrow that swaps it for a
 * full-screen popup grid of the same list. The visibility of the all label serves as the mode
 * flag: GONE means the strip is showing. A strip tap marks its category selected and notifies the
 * outer listener at once. A grid tap only stores the category and dismisses the popup, and the
 * dismiss handler then restores the strip, jumps to the category and notifies. setData must run
 * before the other public methods or the arrow, since they read the list or its adapter.
 */
package cn.DorteMex.Activity.NewMaintenance.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.NewMaintenance.adapter.GridNavigationAdapter;
import cn.DorteMex.Activity.NewMaintenance.adapter.HorizontalNavigationAdapter;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.view.CustomPopupWindow;

import com.android.tuhukefu.callback.FreeInstallDismissListener;
import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.dortemex.android.maintenance.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MaintenanceHorizontalNavigationView extends LinearLayout {
    private RecyclerView                       rvNavigation;
    private RecyclerView                       rvGridNavigation;
    private HorizontalNavigationAdapter        horizontalNavigationAdapter;
    private GridNavigationAdapter              gridNavigationAdapter;
    /**
     * One list is shared by both adapters. Selection is stored as a flag on its elements, which
     * the view holders read when they bind.
     */
    private List<NewMaintenanceCategory>       mCategoryList;


    private FreeInstallDismissListener<NewMaintenanceCategory> onItemClickListener;
    private IconFontTextView itArrow;
    private TextView                           tvAll;
    private View ivLine;
    /**
     * The popup is created on first opening and reused after that. Only its grid adapter is
     * rebuilt each time it opens.
     */
    private CustomPopupWindow mPopWindow;

    /**
     * selectItemPosition and mShouldScroll work as a pair. A forward smooth scroll sets both, and
     * the scroll listener consumes them once scrolling settles.
     */
    private int                           selectItemPosition;
    private boolean                       mShouldScroll;
    /**
     * scrollToPosition compares this by identity, so it skips re-marking a category that is
     * already selected.
     */
    private  NewMaintenanceCategory       selectedCategory;


    /**
     * Holds the category tapped in the grid until the dismiss handler consumes it. Null means the
     * popup closed without a choice.
     */
    private NewMaintenanceCategory tempCategory = null;

    public MaintenanceHorizontalNavigationView(Context context) {
        super(context);
        init();
    }

    public MaintenanceHorizontalNavigationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaintenanceHorizontalNavigationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MaintenanceHorizontalNavigationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_horizontal_navigation, this, true);
        tvAll = findViewById(R.id.all);
        itArrow = findViewById(R.id.arrow);
        ivLine = findViewById(R.id.shadow);

        itArrow.setOnClickListener(v -> {
            // In strip mode the arrow opens the popup. Otherwise it restores the strip layout
            // directly.
            if (tvAll.getVisibility() == GONE) {
                showPopupWindows();
            } else {
                showHorizontalNavigation();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        rvNavigation = findViewById(R.id.navigation);
        rvNavigation.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        //滑动停止后，再将item移到首位
        rvNavigation.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The flag is cleared first, so the follow-up call sets it again only if the
                // target is still past the last visible item.
                if (mShouldScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mShouldScroll = false;
                    smoothMoveToPosition(selectItemPosition, true);
                }
            }
        });
    }
    private void showHorizontalNavigation() {
        itArrow.setText(getContext().getString(R.string.icon_font_down_arrow));
        //横向列表显示
        ivLine.setVisibility(VISIBLE);
        rvNavigation.setVisibility(VISIBLE);
        tvAll.setVisibility(GONE);
    }

    private void showPopupWindows() {
        itArrow.setText(getContext().getString(R.string.icon_font_up_arrow));
        //全部
        tvAll.setVisibility(VISIBLE);
        ivLine.setVisibility(GONE);
        rvNavigation.setVisibility(GONE);
        // This is reset on each opening, so closing the popup via the background or an outside
        // touch does not replay an earlier grid choice.
        tempCategory = null;

        if (null == mPopWindow) {
            View view = View.inflate(getContext(), R.layout.pop_layout_grid_navigation, null);
            // The popup fills the screen, so tapping its background is the way to close it without
            // picking a category.
            view.findViewById(R.id.ll_bg).setOnClickListener(v -> {
                if (mPopWindow != null && mPopWindow.isShowing()) {
                    mPopWindow.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            rvGridNavigation = view.findViewById(R.id.grid_navigation);
            rvGridNavigation.setLayoutManager(new FlowLayoutManager(getContext(), false));

            mPopWindow = new CustomPopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // A background drawable is set together with the focusable and outside-touchable
            // flags, so outside touches and the back key can dismiss the popup.
            mPopWindow.setBackgroundDrawable(new BitmapDrawable());
            mPopWindow.setFocusable(true);
            mPopWindow.setOutsideTouchable(true);
            mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Strip mode is restored before scrolling. That way setSelected, reached
                    // through scrollToPosition, refreshes the strip adapter and not the grid
                    // adapter.
                    showHorizontalNavigation();
                    if (tempCategory != null) {
                        //聚焦到当前点击的分类
                        scrollToPosition(tempCategory, false);

                        //顶部导航刷新
                        if (onItemClickListener != null) {
                            onItemClickListener.onCategorySelected(tempCategory);
                        }
                    }
                }
            });
        }
        // The grid adapter is rebuilt on every opening, so the grid reflects the current list and
        // its selection flags.
        gridNavigationAdapter = new GridNavigationAdapter(getContext(), mCategoryList);
        rvGridNavigation.setAdapter(gridNavigationAdapter);
        gridNavigationAdapter.setOnCategoryClickListener(new FreeInstallDismissListener<NewMaintenanceCategory>() {
            @Override
            public void onCategorySelected(NewMaintenanceCategory category) {
                track(category.getSimpleCategoryName(), true);
                // The category is only stored here. Scrolling, selection and the outer
                // notification happen in the dismiss handler after the popup closes.
                tempCategory = category;
                mPopWindow.dismiss();
            }
        });
        mPopWindow.showAsDropDown(itArrow);
    }

    /**
     * Tries to leave the target at the strip's leading edge. With items 3 to 7 visible: target 5
     * jumps straight there with offset 0, and target 1 smooth-scrolls back. Target 10
     * smooth-scrolls forward, and when scrolling goes idle the listener calls this again, finds 10
     * visible and pins it to offset 0. A non-smooth call always jumps directly.
     */
    private void smoothMoveToPosition(int itemPosition, boolean isShouldSmooth) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rvNavigation.getLayoutManager();
        if (isShouldSmooth) {
            int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
            int lastItem = linearLayoutManager.findLastVisibleItemPosition();
            if (itemPosition < firstItem) {
                //目标项在第一个可见项之前，直接平滑滑动
                rvNavigation.smoothScrollToPosition(itemPosition);
            } else if (itemPosition <= lastItem) {
                //在可见范围内，直接移到首位
                linearLayoutManager.scrollToPositionWithOffset(itemPosition, 0);
            } else {
                //目标项在最后一个可见项之后，先滑动，停止后再移到首位
                mShouldScroll = true;
                selectItemPosition = itemPosition;
                rvNavigation.smoothScrollToPosition(itemPosition);

            }
        } else {
            linearLayoutManager.scrollToPositionWithOffset(itemPosition, 0);
        }
    }

    private void track(String content, boolean isExpanded) {
        try {
            JSONObject data = new JSONObject();
            data.put("content", content);
            // true marks a grid tap and false a strip tap. A JSON failure only prints its trace,
            // and the tap still proceeds.
            data.put("isExpanded", isExpanded);
            EventTracker.getInstance().track("clickMaintenanceFloorIndexButton",data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebinds only the strip so its counts refresh. The grid picks up new counts when it is next
     * opened.
     */
    public void notifyCount(){
        horizontalNavigationAdapter.notifyDataSetChanged();
    }

    public void scrollToPosition(NewMaintenanceCategory category, boolean isShouldSmooth) {
        // The lookup uses equals. A category not in the list leaves both scroll and selection
        // unchanged.
        int position = mCategoryList.indexOf(category);
        if (position != -1) {
            smoothMoveToPosition(position, isShouldSmooth);
            if (selectedCategory != category) {
                setSelected(position);
            }
        }

    }

    public void setData(List<NewMaintenanceCategory> categories) {
        mCategoryList = categories;
        // Replacing the list also replaces the strip adapter. The grid adapter keeps the old list
        // until the popup is opened again.
        horizontalNavigationAdapter = new HorizontalNavigationAdapter(getContext(), mCategoryList);
        rvNavigation.setAdapter(horizontalNavigationAdapter);
        horizontalNavigationAdapter.setOnCategoryClickListener(new FreeInstallDismissListener<NewMaintenanceCategory>() {
            @Override
            public void onCategorySelected(NewMaintenanceCategory category) {
                track(category.getSimpleCategoryName(), false);
                // Unlike grid taps, strip taps mark the selection at once and do not scroll the
                // strip.
                setSelected(mCategoryList.indexOf(category));
                if (onItemClickListener != null) {
                    onItemClickListener.onCategorySelected(category);
                }
            }
        });
    }

    public void setOnItemClickListener(FreeInstallDismissListener<NewMaintenanceCategory> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public void setSelected(int selectedPosition) {
        // -1 comes from indexOf misses and is ignored. Any other position clears every flag except
        // the one at that index. A position past the end therefore leaves nothing selected, while
        // selectedCategory keeps its old value.
        if(selectedPosition == -1) return;
        for (int i = 0; i < mCategoryList.size(); i++) {
            NewMaintenanceCategory category = mCategoryList.get(i);
            if (i == selectedPosition) {
                this.selectedCategory = category;
                category.setSelected(true);
            } else {
                category.setSelected(false);
            }
        }
        // Only the adapter of the current mode is refreshed.
        if (tvAll.getVisibility() == GONE) {
            horizontalNavigationAdapter.notifyDataSetChanged();
        } else {
            gridNavigationAdapter.notifyDataSetChanged();
        }
    }

}
