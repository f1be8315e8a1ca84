/*
 * Shows a row of filter items in a RecyclerView inside a RelativeLayout, taking the layout manager
 * and item spacing from one of four layout modes fixed at construction. The nested adapter owns
 * its own copy of the item beans and binds each one to a THDesignFilterItemView, applying the
 * mode's margins and the shared text and icon sizes. A click stores the new action state on the
 * bean, reports it to the registered FilterItemActionListener and rebinds every row. State 1 on an
 * item of action type 2 also opens a drop-down popup, whose result sets the bean's selected list
 * and state and is reported the same way. The public clear and lookup methods work on a copied
 * list whose elements are the adapter's own bean objects, so their changes show on the rows at the
 * next bind.
 */
package cn.DorteMex.weidget.filter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ScreenUtils;
import cn.DorteMex.designlibrary.R;
import cn.DorteMex.weidget.dropdown.THDesignDropDownPopupView;
import cn.DorteMex.weidget.dropdown.bean.DropDownBaseBean;
import cn.DorteMex.weidget.filter.bean.FilterItemBaseBean;
import cn.DorteMex.weidget.filter.def.ActionState;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选列表
 */
public class THDesignFilterLayout extends RelativeLayout {
    /**
     * Padding in dp on both sides of the layout in WRAP mode; with the 4dp item margins, the edge
     * items sit 12dp from the sides.
     */
    private static final int DEFAULT_SPACE      = 8;
    /**
     * Padding in dp on both sides in END_ALIGNED mode, so the first and last items stand 12dp in
     * from the edges.
     */
    private static final int DEFAULT_PAGE_GAP   = 12;



    /**
     * Created once in init and owns the displayed item list; every public data method goes through
     * it.
     */
    private FilterItemAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Optional; told after a click or a drop-down result changes a bean's action state. Null means
     * no notifications.
     */
    private FilterItemActionListener eventListener;

    /**
     * Pixel sizes last handed to the adapter; zero means unset.
     */
    private float iconTextSize, iconImgSize, textSize;
    /**
     * Fixed at construction. init reads it to build the adapter and pick a layout manager, so it
     * cannot change afterwards.
     */
    @LayoutType
    private final int layoutType;

    /**
     * Mode codes accepted by the Context-and-int constructor and read from the filterLayoutType
     * XML attribute.
     */
    public @interface LayoutType{
        /**
         * 等宽、左对齐(默认)
         */
        int EQUAL_WIDTH = 0;
        /**
         * 两端对齐
         */
        int END_ALIGNED = 1;
        /**
         * 横向可滚动
         */
        int SCROLLABLE = 2;
        /**
         * 流式布局(可换行)
         */
        int WRAP = 3;
    }




    /**
     * Passes zero sizes to init, which the adapter's setters ignore, so text and icon sizes stay
     * unset until setIconSizeDp or setTextSizeSp is called.
     */
    public THDesignFilterLayout(Context context, @LayoutType int layoutType) {
        super(context);
        this.layoutType = layoutType;
        init(context, 0, 0, 0);
    }

    public THDesignFilterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the mode and the three sizes from XML attributes. The mode defaults to EQUAL_WIDTH and
     * each size to 0 when its attribute is absent.
     */
    public THDesignFilterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.THDesignFilterLayout);
        try {
            // layoutType is final and must be assigned before init, which reads it.
            layoutType = array.getInt(R.styleable.THDesignFilterLayout_filterLayoutType, LayoutType.EQUAL_WIDTH);
            iconTextSize = (float) array.getDimensionPixelSize(R.styleable.THDesignFilterLayout_filterItemIconTextSize, 0);
            iconImgSize = (float) array.getDimensionPixelSize(R.styleable.THDesignFilterLayout_filterItemIconImgSize, 0);
            textSize = (float) array.getDimensionPixelSize(R.styleable.THDesignFilterLayout_filterItemTextSize, 0);
        }finally {
            // Recycled in finally, so the TypedArray is returned even if reading an attribute
            // throws.
            array.recycle();
        }
        init(context, iconTextSize, iconImgSize, textSize);
    }





    /**
     * 初始化
     * @param context 上下文
     */
    private void init(Context context, float iconTextSize, float iconImgSize, float textSize){
        // The RecyclerView is the only child, full width with wrap-content height, centred in this
        // layout.
        this.recyclerView = new RecyclerView(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(recyclerView, params);
        // The adapter gets the same layoutType because its per-item margins must match the layout
        // manager chosen below.
        this.adapter = new FilterItemAdapter(context, layoutType);
        //设置默认值
        this.adapter.setIconTextSize(iconTextSize, iconImgSize);
        this.adapter.setTextSize(textSize);
        recyclerView.setAdapter(adapter);
        // Both managers are created up front. Only one is attached: the linear one for SCROLLABLE
        // and the flexbox one for the other modes.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        switch (layoutType){
            case LayoutType.EQUAL_WIDTH:
                // NOWRAP keeps all items on one line; the adapter then gives each item a flex
                // basis of 1/count of the width.
                flexboxLayoutManager.setFlexWrap(FlexWrap.NOWRAP);
                //用FlexboxLayoutManager实现等宽布局
                recyclerView.setLayoutManager(flexboxLayoutManager);
                break;
            case LayoutType.END_ALIGNED: //左右两端对齐
                flexboxLayoutManager.setFlexWrap(FlexWrap.NOWRAP);
                // SPACE_BETWEEN puts the first and last wrap-content items against the padded
                // edges and spreads the leftover width between them.
                flexboxLayoutManager.setJustifyContent(JustifyContent.SPACE_BETWEEN);
                int pageGap = ScreenUtils.dp2px(getContext(), DEFAULT_PAGE_GAP);
                this.setPadding(pageGap, 0, pageGap, 0);
                recyclerView.setLayoutManager(flexboxLayoutManager);
                break;
            case LayoutType.SCROLLABLE: //横向可滚动
                // A horizontal LinearLayoutManager lets the row scroll when the items are wider
                // than the view; the adapter's click handler scrolls only when this manager is
                // attached.
                recyclerView.setLayoutManager(linearLayoutManager);
                break;
            case LayoutType.WRAP: //流式布局
                // WRAP with FLEX_START fills each line from the left and moves items that do not
                // fit onto a new line.
                flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
                flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
                int space = ScreenUtils.dp2px(getContext(), DEFAULT_SPACE);
                this.setPadding(space, 0, space, 0);
                recyclerView.setLayoutManager(flexboxLayoutManager);
                break;
        }

    }

    /**
     * 弹出或消失下拉面板
     */
    @SuppressLint("NotifyDataSetChanged")
    private void showOrDismissFilterPop(Context context, View anchor, FilterItemBaseBean filterItemBean) {
        // Builds a new drop-down popup for the bean's content view class on every call, gives it
        // values taken from the bean and a result handler, then shows it against the clicked item
        // view.
        THDesignDropDownPopupView.Builder builder = new THDesignDropDownPopupView.Builder(context, filterItemBean.getDropDownContentViewClass());
        builder.e = filterItemBean.getSelectedMaxNum();
        // Result handler: stores the returned list on the bean and sets state 0 for a null or
        // empty list, 2 otherwise. It then reports that state to the listener and rebinds every
        // row so the item redraws.
        builder.d = dropDownSelectedList -> {
            filterItemBean.setDropDownSelectedList(dropDownSelectedList);
            if (null == dropDownSelectedList || dropDownSelectedList.isEmpty()){
                filterItemBean.setActionState(0);
            }else {
                filterItemBean.setActionState(2);
            }
            if (null != eventListener){
                eventListener.onActionStateChanged(filterItemBean, filterItemBean.getActionState());
            }
            adapter.notifyDataSetChanged();
        };
        builder.c = filterItemBean.getDropDownGroupFilterList();
        builder.a().showAsDropDown(anchor);
    }


    /**
     * 通过tag查找FilterItemBaseBean
     */
    private FilterItemBaseBean findFilterItemByTag(String tag){
        // Scans a copy of the adapter's list and returns the first non-null bean whose tag
        // matches, or null if none does. TextUtils.equals treats two nulls as equal, so a null tag
        // matches the first bean that has no tag.
        List<FilterItemBaseBean> filterItemList = getFilterItemList();
        for (FilterItemBaseBean itemBaseBean : filterItemList) {
            if (null == itemBaseBean){
                continue;
            }
            if (TextUtils.equals(itemBaseBean.getTag(), tag)){
                return itemBaseBean;
            }
        }
        return null;
    }

    /**
     * 清空当前FilterItem筛选的数据、返回初始状态
     */
    public void clearFilterItemSelectedByTag(String tag){
        // Only the first bean with the tag is reset: its state goes to 0, every selected drop-down
        // entry is unselected and its selected list is set to null.
        FilterItemBaseBean filterItemBean = findFilterItemByTag(tag);
        if (null != filterItemBean){
            filterItemBean.setActionState(0);
            List<DropDownBaseBean> dropDownSelectedList = filterItemBean.getDropDownSelectedList();
            if (null != dropDownSelectedList && !dropDownSelectedList.isEmpty()){
                for (DropDownBaseBean dropDownBaseBean : dropDownSelectedList) {
                    if (null == dropDownBaseBean){
                        continue;
                    }
                    dropDownBaseBean.setSelected(false);
                }
            }
            // The adapter is not notified here, so the row shows the reset state only when it is
            // next bound; the event listener is not called either.
            filterItemBean.setDropDownSelectedList(null);
        }
    }


    /**
     * 清空tag != 当前值的所有FilterItem中的筛选状态和筛选的数据
     */
    public void clearFilterItemsSelectedExcludeByTag(String tag){
        // Applies the same reset as clearFilterItemSelectedByTag to every bean whose tag differs;
        // beans matching the tag keep their state and selections. Example: with tags A, B and C,
        // passing B resets A and C.
        List<FilterItemBaseBean> filterItemList = getFilterItemList();
        for (FilterItemBaseBean itemBaseBean : filterItemList) {
            if (null == itemBaseBean || TextUtils.equals(itemBaseBean.getTag(), tag)){
                continue;
            }
            itemBaseBean.setActionState(0);
            List<DropDownBaseBean> dropDownSelectedList = itemBaseBean.getDropDownSelectedList();
            if (null != dropDownSelectedList && !dropDownSelectedList.isEmpty()){
                for (DropDownBaseBean dropDownBaseBean : dropDownSelectedList) {
                    if (null == dropDownBaseBean){
                        continue;
                    }
                    dropDownBaseBean.setSelected(false);
                }
            }
            // As with the single-item clear, no rebind or listener call happens.
            itemBaseBean.setDropDownSelectedList(null);
        }
    }

    /**
     * 获取筛选
     */
    public List<FilterItemBaseBean> getFilterItemList() {
        // Returns a new list on each call, but its elements are the adapter's own bean objects, so
        // edits to a bean reach the adapter.
        return adapter.getFilterItemList();
    }

    /**
     * 更新筛选单项事件
     * @param listener {@link FilterItemActionListener}
     */
    public THDesignFilterLayout setEventListener(FilterItemActionListener listener){
        // Replaces any earlier listener; null stops notifications. Returns this for chaining.
        this.eventListener = listener;
        return this;
    }

    /**
     * 更新筛选数据
     */
    public THDesignFilterLayout setFilterItemList(List<FilterItemBaseBean> filterItemList){
        // The adapter copies the given list, so later changes to the caller's list are not shown;
        // null clears all items.
        this.adapter.setFilterItemList(filterItemList);
        return this;
    }

    /**
     * iconTextSize icon的大小，单位sp
     * iconImgSize 图标的大小，单位dp
     */
    public THDesignFilterLayout setIconSizeDp(float iconTextSize, float iconImgSize){
        // Skipped only when both values are zero or negative. If one is positive, both are
        // converted and passed on, even a negative one.
        if (iconTextSize <= 0 && iconImgSize <= 0){
            return this;
        }
        // Converted to pixels here because the adapter and the item view take pixel sizes.
        this.iconTextSize = ScreenUtils.sp2px(getContext(), iconTextSize);
        this.iconImgSize = ScreenUtils.dp2px(getContext(), iconImgSize);
        adapter.setIconTextSize(this.iconTextSize, this.iconImgSize);
        return this;
    }

    /**
     * textSize 筛选项的文字大小，单位sp
     */
    public THDesignFilterLayout setTextSizeSp(float textSize){
        if (textSize <= 0){
            return this;
        }
        // applyDimension multiplies sp by the display's scaled density, and the int cast
        // truncates. For example, 14sp at a scaled density of 2.75 gives 38.5, stored as 38 px.
        this.textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics());
        adapter.setTextSize(this.textSize);
        return this;
    }









    /**
     * Owns the bound bean list and the pixel sizes and rebinds all rows after any change. The
     * click callbacks it sets call back into the outer layout for the listener, scrolling and the
     * popup.
     */
    public class FilterItemAdapter extends RecyclerView.Adapter<THDesignFilterLayout.FilterItemViewHolder> {
        /**
         * Filled by setFilterItemList; final, so only its contents change, never the reference.
         */
        private final List<FilterItemBaseBean> filterItemList;
        private Context context;
        private final int layoutType;
        private float iconTextSize, iconImgSize, textSize;

        public FilterItemAdapter(Context context, int layoutType) {
            this.context = context;
            this.layoutType = layoutType;
            this.filterItemList = new ArrayList<>();
        }

        /**
         * 删除一项
         */
        @SuppressLint("NotifyDataSetChanged")
        private void removeItem(int position){
            // Ignores out-of-range positions. Otherwise it removes the bean and rebinds
            // everything, which also replaces the positions captured by earlier callbacks.
            if (position >= 0 && position < filterItemList.size()){
                this.filterItemList.remove(position);
                notifyDataSetChanged();
            }
        }

        /**
         * 获取对应位置的{@link FilterItemBaseBean}
         */
        public FilterItemBaseBean getFilterItem(int position){
            // Returns null instead of throwing for a position outside the list.
            if (position >= 0 && position < filterItemList.size()){
                return filterItemList.get(position);
            }
            return null;
        }

        /**
         * 获取筛选
         */
        public List<FilterItemBaseBean> getFilterItemList() {
            // Copies into a new ArrayList so callers cannot change the adapter's list itself.
            ArrayList<FilterItemBaseBean> itemList = new ArrayList<>();
            if (!filterItemList.isEmpty()){
                itemList.addAll(filterItemList);
            }
            return itemList;
        }

        @Override
        public int getItemCount() {
            return this.filterItemList.size();
        }

        @SuppressLint("NotifyDataSetChanged")
        public void setFilterItemList(List<FilterItemBaseBean> filterItemList) {
            // Cleared first, so passing null or an empty list leaves the adapter empty.
            this.filterItemList.clear();
            if (null != filterItemList && !filterItemList.isEmpty()){
                this.filterItemList.addAll(filterItemList);
            }
            notifyDataSetChanged();
        }

        @SuppressLint("NotifyDataSetChanged")
        public void setIconTextSize(float iconTextSize, float iconImgSize){
            // Both values exactly 0 count as unset and are ignored, which is how init's zero
            // defaults leave the fields alone; negative values are stored.
            if (iconTextSize == 0 && iconImgSize == 0){
                return;
            }
            this.iconTextSize = iconTextSize;
            this.iconImgSize = iconImgSize;
            notifyDataSetChanged();
        }

        @SuppressLint("NotifyDataSetChanged")
        public void setTextSize(float textSize){
            // Zero is ignored as unset; any other value, including a negative one, is stored and
            // all rows are rebound.
            if (textSize == 0){
                return;
            }
            this.textSize = textSize;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public FilterItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row is a new THDesignFilterItemView; its layout params are set during binding.
            THDesignFilterItemView filterItemView = new THDesignFilterItemView(parent.getContext());
            return new FilterItemViewHolder(filterItemView);
        }

        @Override
        public void onBindViewHolder(@NonNull THDesignFilterLayout.FilterItemViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // A null bean, whether stored in the list or returned for an out-of-range position,
            // leaves the row's view as it was.
            FilterItemBaseBean filterItemBean = getFilterItem(position);
            if (null == filterItemBean){
                return;
            }
            View itemView = holder.itemView;
            if (itemView instanceof THDesignFilterItemView){
                THDesignFilterItemView filterItemView = (THDesignFilterItemView) itemView;
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) filterItemView.getLayoutParams();
                // A view may have no layout params on its first bind. Params of the type the
                // attached manager expects are then created: RecyclerView.LayoutParams for the
                // linear manager and FlexboxLayoutManager's own for the flexbox one.
                if (null == marginLayoutParams){
                    if (layoutType == LayoutType.SCROLLABLE){
                        marginLayoutParams = new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    }else {
                        marginLayoutParams = new FlexboxLayoutManager.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    }
                }
                switch (layoutType) {
                    case LayoutType.EQUAL_WIDTH: //等宽
                        marginLayoutParams.leftMargin = 0;
                        marginLayoutParams.topMargin = 0;
                        marginLayoutParams.rightMargin = 0;
                        marginLayoutParams.bottomMargin = 0;
                        // Each item gets a flex basis of 1/count of the row width: with 4 items
                        // each one takes 0.25. The width stays as it was when the params were
                        // created.
                        if (marginLayoutParams instanceof FlexboxLayoutManager.LayoutParams){
                            ((FlexboxLayoutManager.LayoutParams) marginLayoutParams).setFlexBasisPercent(1.0f / getItemCount());
                        }
                        break;
                    case LayoutType.END_ALIGNED: //两端对齐
                        // Wrap-content width with zero margins leaves SPACE_BETWEEN to place all
                        // the gaps.
                        marginLayoutParams.width = LayoutParams.WRAP_CONTENT;
                        marginLayoutParams.leftMargin = 0;
                        marginLayoutParams.topMargin = 0;
                        marginLayoutParams.rightMargin = 0;
                        marginLayoutParams.bottomMargin = 0;
                        break;
                    case LayoutType.SCROLLABLE: //横向可滚动
                        marginLayoutParams.width = LayoutParams.WRAP_CONTENT;
                        marginLayoutParams.topMargin = 0;
                        // 4dp on both sides between items, then the outer ends are widened to
                        // 12dp. With three items the left/right margins are 12/4, 4/4 and 4/12 dp.
                        marginLayoutParams.leftMargin = marginLayoutParams.rightMargin = ScreenUtils.dp2px(filterItemView.getContext(), 4);
                        marginLayoutParams.bottomMargin = 0;
                        // With a single item, both the left and the right inset are raised.
                        if (position == 0){
                            marginLayoutParams.leftMargin = ScreenUtils.dp2px(filterItemView.getContext(), 12);
                        }
                        if (position == getItemCount() - 1){
                            marginLayoutParams.rightMargin = ScreenUtils.dp2px(filterItemView.getContext(), 12);
                        }
                        break;
                    case LayoutType.WRAP: //流式可换行
                        marginLayoutParams.width = LayoutParams.WRAP_CONTENT;
                        // 4dp on every side, so neighbouring items end up 8dp apart, and with the
                        // layout's 8dp padding the edge items sit 12dp from the sides.
                        int space = ScreenUtils.dp2px(filterItemView.getContext(), 4);
                        marginLayoutParams.leftMargin = space;
                        marginLayoutParams.topMargin = space;
                        marginLayoutParams.rightMargin = space;
                        marginLayoutParams.bottomMargin = space;
                        break;
                }
                // Set back on the view so the width and margin changes take effect.
                filterItemView.setLayoutParams(marginLayoutParams);
                filterItemView.setActionType(filterItemBean.getActionType());
                // For action type 2 the view is told whether the bean has a non-empty selected
                // drop-down list.
                if (2 == filterItemBean.getActionType()){
                    filterItemView.setHasDropDownSelected(null != filterItemBean.getDropDownSelectedList() && !filterItemBean.getDropDownSelectedList().isEmpty());
                }else {
                    filterItemBean.getActionType();
                }
                // Sizes that were never set are passed through as 0.
                filterItemView.setIconTextSizePx(iconTextSize);
                filterItemView.setIconImgPx(iconImgSize);
                filterItemView.setTextSizePx(textSize);
                filterItemView.setText(filterItemBean.getShowText());
                // The padding flag is on only in EQUAL_WIDTH mode.
                filterItemView.setWithPadding(layoutType == LayoutType.EQUAL_WIDTH);
                filterItemView.setClickSortAscDefault(filterItemBean.isClickSortAscDefault());
                // Styles are added one by one on each bind.
                List<THDesignFilterItemView.ItemStyle> filterItemStyleList = filterItemBean.getFilterItemStyleList();
                if (null != filterItemStyleList && !filterItemStyleList.isEmpty()){
                    for (THDesignFilterItemView.ItemStyle itemStyle : filterItemStyleList) {
                        filterItemView.addItemStyle(itemStyle);
                    }
                }
                filterItemView.setActionState(filterItemBean.getActionState()); //设置状态、更新表现
                // Each bind sets a new callback, which captures this row's position and bean.
                filterItemView.setCallback(new THDesignFilterItemView.ActionCallback() {
                    @Override
                    @SuppressLint("NotifyDataSetChanged")
                    public void onItemClick(View itemView, int index, @ActionState int actionState) {
                        // Only SCROLLABLE mode attaches a LinearLayoutManager;
                        // FlexboxLayoutManager is not one, so only that mode scrolls the clicked
                        // item into view.
                        if (THDesignFilterLayout.this.recyclerView.getLayoutManager() instanceof LinearLayoutManager){
                            THDesignFilterLayout.this.recyclerView.getLayoutManager().scrollToPosition(position);
                        }
                        // The bean is updated before the listener runs, so the listener sees the
                        // new state; every row is rebound after that.
                        filterItemBean.setActionState(actionState);
                        if (null != THDesignFilterLayout.this.eventListener){
                            THDesignFilterLayout.this.eventListener.onActionStateChanged(filterItemBean, actionState);
                        }
                        FilterItemAdapter.this.notifyDataSetChanged();
                        // Only state 1 on an item of action type 2 opens the drop-down; other
                        // states and types end after the rebind.
                        if (1 == actionState){
                            if (2 == filterItemBean.getActionType()){
                                THDesignFilterLayout.this.showOrDismissFilterPop(context, itemView, filterItemBean);
                            }else {
                                filterItemBean.getActionType();
                            }
                        }
                    }

                    @Override
                    public void onDropDownClick() {
                        // Removes the row at the position captured when this callback was bound.
                        FilterItemAdapter.this.removeItem(position);
                    }
                });
            }
        }


    }



    /**
     * Plain holder; all per-item work is done on its itemView in onBindViewHolder.
     */
    public static class FilterItemViewHolder extends RecyclerView.ViewHolder{
        public FilterItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
