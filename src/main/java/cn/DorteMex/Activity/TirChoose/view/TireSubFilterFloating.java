/*
 * A floating overlay that shows the second-level options of one fast-filter category in a
 * two-column grid and lets the user tick several, reset, or confirm. onTopFilterExpand takes a
 * FastFilterType, rebuilds the selected flags and selectedSubPropertyList from the type's stored
 * name string and any earlier local picks, then fills the adapter and animates the overlay in.
 * Adapter ticks arrive in onSubPropertyClick, which keeps the local list in step. Confirm joins
 * the picked names with "、" and writes them back into the type before calling SubFilterCallback.
 * Reset only marks a pending clear that Confirm applies, and the bottom-area and Confirm clicks
 * close through onSubFilterClose.
 */
package cn.DorteMex.Activity.TirChoose.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.TirChoose.adapter.SubPropertyAdapter;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tire.FastFilterType;
import cn.DorteMex.domain.tire.TireSubPropertyEntity;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.DensityUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述: 适配筛选二级筛选浮层
 */
public class TireSubFilterFloating extends LinearLayout implements SubPropertyAdapter.SubPropertyClickListener {

    /**
     * 二级筛选内容
     */
    private LinearLayout llFilterContent;

    /**
     * 二级筛选适配器
     */
    private SubPropertyAdapter mSubFilterAdapter;
    /**
     * 二级筛选项列表
     */
    private RecyclerView rvSubProperties;

    /**
     * 顶部二级筛选容器
     */
    private LinearLayout llTireSort;

    /**
     * 重置按钮
     */
    private TextView tvFastFilterReset;

    /**
     * 确定按钮
     */
    private TextView tvFastFilterConfirm;

    /**
     * Tapping this area closes the overlay without confirming anything.
     */
    private LinearLayout llBottom;

    /**
     * Category currently shown; its item entities are mutated in place (selected flags), and
     * Confirm writes its selected-sub-property string.
     */
    private FastFilterType mFastFilterType;

    /**
     * Ticked items in tick order; closing does not clear it, so picks survive until
     * clearSelectedFilter, a Confirm after Reset, or rebuilding in onTopFilterExpand.
     */
    private List<TireSubPropertyEntity> selectedSubPropertyList;

    /**
     * Pending-reset flag: when set, the next Confirm clears the selection instead of joining
     * names; close, Confirm and any tick that leaves the list non-empty clear it.
     */
    private boolean subPropertyReSet;

    private BottomClickListener mOnBottomClickListener;

    /**
     * May stay null; every call on it is guarded.
     */
    private SubFilterCallback mOnSubPropertyAction;

    public TireSubFilterFloating(Context context) {
        this(context, null);
    }

    public TireSubFilterFloating(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Inflates with this view as parent so the layout's views become children, then wires clicks;
     * the selection list is created here, before any click can reach it.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.include_tire_sub_filter_floating, this);
        llFilterContent = findViewById(R.id.ll_filter_content);
        rvSubProperties = findViewById(R.id.rv_sub_properties);
        rvSubProperties.setBackgroundColor(Color.WHITE);
        tvFastFilterReset = findViewById(R.id.tv_fast_filter_reset);
        tvFastFilterConfirm = findViewById(R.id.tv_fast_filter_confirm);
        llBottom = findViewById(R.id.ll_bottom);
        llBottom.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onSubFilterClose();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Two columns per row in the option grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        rvSubProperties.setLayoutManager(gridLayoutManager);
        mSubFilterAdapter = new SubPropertyAdapter(context);
        // The adapter reports each tick or untick back to onSubPropertyClick.
        mSubFilterAdapter.setOnSubPropertyClickListener(this);
        rvSubProperties.setAdapter(mSubFilterAdapter);
        selectedSubPropertyList = new ArrayList<>();
        tvFastFilterReset.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Reset leaves selectedSubPropertyList untouched; only the entities' flags are
                // cleared here, and the list is emptied when Confirm sees this flag.
                subPropertyReSet = true;
                if (mFastFilterType != null && mFastFilterType.getFilterItemList() != null && !mFastFilterType.getFilterItemList().isEmpty()) {
                    for (TireSubPropertyEntity tireSubPropertyEntity : mFastFilterType.getFilterItemList()) {
                        if (tireSubPropertyEntity != null) {
                            tireSubPropertyEntity.setSelected(false);
                        }
                    }
                    // Redraws the grid from the same entity list, now with every flag off.
                    mSubFilterAdapter.resetData(mFastFilterType.getFilterItemList());
                }
                if (mOnSubPropertyAction != null) {
                    mOnSubPropertyAction.onFilterReset(mFastFilterType);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvFastFilterConfirm.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // With no callback or no category shown, Confirm only closes the overlay.
                if (mOnSubPropertyAction != null && mFastFilterType != null) {
                    if (subPropertyReSet) {
                        subPropertyReSet = false;
                        if (selectedSubPropertyList != null) {
                            selectedSubPropertyList.clear();
                        }
                        // Null means no sub-filter chosen for this category.
                        mFastFilterType.setSelectedSubProperty(null);
                    } else if (selectedSubPropertyList != null) {
                        if (!selectedSubPropertyList.isEmpty()) {
                            StringBuilder subPropertyName = new StringBuilder();
                            for (int i = 0; i < selectedSubPropertyList.size(); i++) {
                                TireSubPropertyEntity selectTireSubPropertyEntity = selectedSubPropertyList.get(i);
                                if (selectTireSubPropertyEntity != null) {
                                    // Separator goes only between names; if earlier entries added
                                    // nothing, none is written, so items named "", "X" give "X"
                                    // and "A", "B", "C" give "A、B、C".
                                    if (i != 0 && !StringUtil.isEmpty(subPropertyName.toString())) {
                                        subPropertyName.append("、");
                                    }
                                    subPropertyName.append(StringUtil.safeString(selectTireSubPropertyEntity.getItemName()));
                                }
                            }
                            // onTopFilterExpand later splits this string on the same separator and
                            // matches names by exact text to restore ticks.
                            mFastFilterType.setSelectedSubProperty(subPropertyName.toString());
                        } else {
                            mFastFilterType.setSelectedSubProperty(null);
                        }
                    }
                    // Passes the list object itself, so later ticks change what the receiver
                    // holds.
                    mOnSubPropertyAction.onFilterConfirm(mFastFilterType, selectedSubPropertyList);
                }
                // Closes whether or not the callback ran.
                onSubFilterClose();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 清除本地选择的筛选项
     */
    public void clearSelectedFilter() {
        // Leaves the entities' selected flags and the adapter as they are.
        if (selectedSubPropertyList != null) {
            selectedSubPropertyList.clear();
        }
    }

    /**
     * Collapses the category, empties the grid and hides both the overlay and its content panel
     * with their exit animations, then notifies the bottom listener and the callback.
     */
    public void onSubFilterClose() {
        subPropertyReSet = false;
        if (mFastFilterType != null) {
            mFastFilterType.setSelected(false);
            mFastFilterType.setExpand(false);
        }
        if (mSubFilterAdapter != null) {
            mSubFilterAdapter.clearData();
        }
        Animation in = AnimationUtils.loadAnimation(getContext(), R.anim.anim_fast_filter_bg_out);
        this.setAnimation(in);
        this.setVisibility(View.GONE);

        llFilterContent.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_fast_filter_out));
        llFilterContent.setVisibility(View.GONE);
        // Fired on every close, including the one after Confirm.
        if (mOnBottomClickListener != null) {
            mOnBottomClickListener.onBottomClick();
        }
        if (mOnSubPropertyAction != null) {
            mOnSubPropertyAction.onSubFilterClosed();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch that reaches the overlay so it does not fall through to views
        // underneath.
        return true;
    }

    @Override
    public void onSubPropertyClick(TireSubPropertyEntity tireSubPropertyEntity) {
        if (tireSubPropertyEntity != null && selectedSubPropertyList != null) {
            if (tireSubPropertyEntity.isSelected()) {
                TrackUtil.reportClickQuickFilterContent(tireSubPropertyEntity.getItemName());
                // Guards against adding the same entity twice when the flag is reported selected
                // again.
                if (!selectedSubPropertyList.contains(tireSubPropertyEntity)) {
                    selectedSubPropertyList.add(tireSubPropertyEntity);
                }
            } else {
                selectedSubPropertyList.remove(tireSubPropertyEntity);
            }
        }
        // A new tick after Reset cancels the pending clear; unticking down to an empty list leaves
        // the flag as it was.
        if (selectedSubPropertyList != null && !selectedSubPropertyList.isEmpty()) {
            subPropertyReSet = false;
        }
    }

    /**
     * Rebuilds selection state before showing. If the same category type is reopened and local
     * picks exist, all flags are cleared and picks are rebuilt from the stored string, or kept
     * when that string is empty. If the same type has no local picks, or the type differs, items
     * whose names appear in the stored string are marked and added to the list.
     */
    public void onTopFilterExpand(FastFilterType fastFilterType) {
        if (fastFilterType != null) {
            List<TireSubPropertyEntity> subProperties = fastFilterType.getFilterItemList();
            // Categories count as the same when getFilterType values are equal; mFastFilterType
            // still holds the previous category here.
            if (mFastFilterType != null && mFastFilterType.getFilterType() == fastFilterType.getFilterType() && subProperties != null && !subProperties.isEmpty()) {
                if (selectedSubPropertyList != null) {
                    if (!selectedSubPropertyList.isEmpty()) {
                        for (TireSubPropertyEntity subProperty : subProperties) {
                            subProperty.setSelected(false);
                        }
                        String selectedSubProperty = fastFilterType.getSelectedSubProperty();
                        if (!StringUtil.isEmpty(selectedSubProperty)) {
                            String[] split = selectedSubProperty.split("、");
                            if (split.length > 0) {
                                // Example: stored "A、B" and local list [A, C] give list [A, B]
                                // with A and B marked, C left unmarked.
                                selectedSubPropertyList.clear();
                                for (int i = 0; i < split.length; i++) {
                                    for (TireSubPropertyEntity subProperty : subProperties) {
                                        if (subProperty != null && TextUtils.equals(subProperty.getItemName(), split[i])) {
                                            subProperty.setSelected(true);
                                            selectedSubPropertyList.add(subProperty);
                                        }
                                    }
                                }
                            }
                        }
                        // Re-marks by name; when the stored string was empty this is how
                        // unconfirmed picks from the previous opening reappear.
                        for (TireSubPropertyEntity selectPropertyItem : selectedSubPropertyList) {
                            if (selectPropertyItem != null) {
                                for (TireSubPropertyEntity subProperty : subProperties) {
                                    if (subProperty != null && TextUtils.equals(subProperty.getItemName(), selectPropertyItem.getItemName())) {
                                        subProperty.setSelected(true);
                                    }
                                }
                            }
                        }
                    } else {
                        String selectedSubProperty = fastFilterType.getSelectedSubProperty();
                        if (!StringUtil.isEmpty(selectedSubProperty)) {
                            String[] split = selectedSubProperty.split("、");
                            if (split.length > 0) {
                                for (int i = 0; i < split.length; i++) {
                                    for (TireSubPropertyEntity subProperty : fastFilterType.getFilterItemList()) {
                                        if (subProperty != null && TextUtils.equals(subProperty.getItemName(), split[i])) {
                                            subProperty.setSelected(true);
                                            selectedSubPropertyList.add(subProperty);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (subProperties != null && !subProperties.isEmpty()) {
                String selectedSubProperty = fastFilterType.getSelectedSubProperty();
                if (!StringUtil.isEmpty(selectedSubProperty)) {
                    String[] split = selectedSubProperty.split("、");
                    if (split.length > 0) {
                        for (int i = 0; i < split.length; i++) {
                            for (TireSubPropertyEntity subProperty : fastFilterType.getFilterItemList()) {
                                if (subProperty != null && TextUtils.equals(subProperty.getItemName(), split[i])) {
                                    subProperty.setSelected(true);
                                    if (selectedSubPropertyList != null) {
                                        selectedSubPropertyList.add(subProperty);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Assigned only after the comparisons above, which need the previous category.
            mFastFilterType = fastFilterType;
            if (mFastFilterType.getFilterItemList() != null && !mFastFilterType.getFilterItemList().isEmpty()) {
                // 设置了排序栏时调整浮层顶部边距
                if (llTireSort != null) {
                    // Expects this view inside a FrameLayout; other parent params would fail the
                    // cast. The 30dp top margin applies only once a sort bar is registered.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) TireSubFilterFloating.this.getLayoutParams();
                    layoutParams.topMargin = DensityUtil.dip2px(getContext(), 30f);
                    TireSubFilterFloating.this.setLayoutParams(layoutParams);
                }

                // The adapter receives the entities with the flags set above.
                mSubFilterAdapter.resetData(mFastFilterType.getFilterItemList());
                Animation in = AnimationUtils.loadAnimation(getContext(), R.anim.anim_fast_filter_bg_in);
                this.setAnimation(in);
                this.setVisibility(View.VISIBLE);

                llFilterContent.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_fast_filter_in));
                llFilterContent.setVisibility(View.VISIBLE);
            } else {
                // A category without items hides the overlay with no animation or callbacks,
                // though mFastFilterType was already replaced.
                this.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only whether a bar is set matters; it decides the top-margin adjustment in
     * onTopFilterExpand.
     */
    public void setLlTireSort(LinearLayout llTireSort) {
        this.llTireSort = llTireSort;
    }

    /**
     * Called at the end of every onSubFilterClose.
     */
    public interface BottomClickListener {
        void onBottomClick();
    }

    public void setOnBottomClickListener(BottomClickListener onBottomClickListener) {
        this.mOnBottomClickListener = onBottomClickListener;
    }

    /**
     * Receives Reset, Confirm and close events; onFilterReset can get a null category when nothing
     * has been expanded yet.
     */
    public interface SubFilterCallback {
        /**
         * 二级筛选重置
         *
         * @param fastFilterType
         */
        void onFilterReset(FastFilterType fastFilterType);

        /**
         * 二级筛选确定
         *
         * @param fastFilterType
         */
        void onFilterConfirm(FastFilterType fastFilterType, List<TireSubPropertyEntity> tireSubPropertyDataList);

        /**
         * 二级筛选关闭
         */
        void onSubFilterClosed();
    }

    /**
     * Without a callback, Confirm skips writing the joined names into the category.
     */
    public void setOnSubPropertyAction(SubFilterCallback onSubPropertyAction) {
        this.mOnSubPropertyAction = onSubPropertyAction;
    }
}
