/*
 * Turns a flat list of child cells into grid pages of mRow by mColumn cells and serves them
 * through an inner RecyclerView adapter. setChildCellList keeps the unpadded list in
 * realChildList. When both row and column are nonzero, it pads the list with empty cells before
 * handing it to the superclass's childCellList. It then resets the view's page and notifies the
 * adapter. setRow and setColumn re-run that paging from realChildList. GridPagerAdapter delegates
 * view creation and binding to a BaseContainerAdapter that reads childCellList live. It then sets
 * each item's width so that mColumn items and their gaps fill one page width.
 */
package com.dortemex.ui.component.container.gridpager;

import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.dortemex.ui.component.adapt.BaseContainerAdapter;
import com.dortemex.ui.component.adapt.BinderViewHolder;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.JsonBaseCell;
import com.dortemex.ui.component.container.gridpager.gridpagersnaphelper.GridPagerPageUtil;
import com.dortemex.ui.component.core.CellAdapter;

import java.util.List;

import com.dortemex.ui.component.service.ServiceManager;

import app.imageutil.DensityUtil;

public class GridPagerCell extends JsonBaseCell<GridPagerView> {
    /**
     * 头部
     */
    private BaseCell mHeaderCell;
    /**
     * 尾部
     */
    private BaseCell mFooterCell;
    /**
     * 水平间距
     */
    private int mHGap;
    /**
     * 垂直间距
     */
    private int mVGap;

    /**
     * 点间距
     */
    public int mIndicatorGap;
    /**
     * 点半径
     */
    public int mIndicatorRadius;
    /**
     * 是否开启点
     */
    public boolean mIndicatorEnable = true;

    public int mIndicatorWidthDefault;
    public int mIndicatorWidthFocus;
    public int mIndicatorHeight;

    public String mIndicatorImgDefault;
    public String mIndicatorImgFocus;
    public int mIndicatorResourceIdDefault;
    public int mIndicatorResourceIdFocus;

    public int mIndicatorColorDefault;
    public int mIndicatorColorFocus;

    /**
     * 位置
     */
    public String mIndicatorGravity;
    /**
     * 间距
     */
    public int mIndicatorMargin;

	/**
	 * 页间距
	 */
	private int mPageSpace;
	/**
	 * column
	 * 列
	 */
	private int mColumn;
	/**
	 * row
	 * 行
	 */
	private int mRow;
	/**
	 * 原始childCellList
	 */
	private List<BaseCell> realChildList;


    /**
     * Created lazily by getAdapter and reused afterwards, so setChildCellList and any caller of
     * getAdapter work on the same instance.
     */
    private GridPagerAdapter mGridPagerAdapter;

	public GridPagerCell() {
        stringType = "cell-grid-pager";
	}

	@NonNull
    public GridPagerAdapter getAdapter(){
        if(mGridPagerAdapter == null){
            mGridPagerAdapter = new GridPagerAdapter();
        }
        return mGridPagerAdapter;
    }

    /**
     * A null or empty list is ignored; otherwise each cell is handed to addExposeCell in list
     * order.
     */
    public void addExposeCellList(List<BaseCell> cellList) {
		if(cellList == null || cellList.isEmpty())return;
        for (BaseCell baseCell : cellList) {
            addExposeCell(baseCell);
        }
    }

    @Override
	public void added() {
		super.added();
	}


    public BaseCell getHeaderCell() {
        return mHeaderCell;
    }

    public void setHeaderCell(BaseCell headerCell) {
        mHeaderCell = headerCell;
    }

    public BaseCell getFooterCell() {
        return mFooterCell;
    }

    public void setFooterCell(BaseCell footerCell) {
        mFooterCell = footerCell;
    }

    public int getHGap() {
        return mHGap;
    }

    public void setHGap(int HGap) {
        mHGap = HGap;
    }

    public int getVGap() {
        return mVGap;
    }

    public void setVGap(int VGap) {
        mVGap = VGap;
    }

    public void setIndicatorEnable(boolean enable){
        mIndicatorEnable = enable;
    }

    public void setIndicatorGap(int gap){
        mIndicatorGap = gap;
    }

    public void setIndicatorRadius(int radius){
        mIndicatorRadius = radius;
    }

    public void setIndicatorWidthDefault(int radius){
        mIndicatorWidthDefault = radius;
    }

    public void setIndicatorWidthFocus(int radius){
        mIndicatorWidthFocus = radius;
    }

    public void setIndicatorHeight(int radius){
        mIndicatorHeight = radius;
    }

    public void setIndicatorImgDefault(String img){
        mIndicatorImgDefault = img;
    }

    public void setIndicatorImgFocus(String img){
        mIndicatorImgFocus = img;
    }

    public void setIndicatorResourceIdDefault(int resId){
        mIndicatorResourceIdDefault = resId;
    }

    public void setIndicatorResourceIdFocus(int resId){
        mIndicatorResourceIdFocus = resId;
    }

    public void setIndicatorDefaultColor(int resId){
        mIndicatorColorDefault = resId;
    }

    public void setIndicatorFocusColor(int resId){
        mIndicatorColorFocus = resId;
    }

    public void setIndicatorGravity(String gravity){
        mIndicatorGravity = gravity;
    }

    public void setIndicatorMargin(int margin){
        mIndicatorMargin = margin;
    }

	public void setPageSpace(int pageSpace) {
		this.mPageSpace = pageSpace;
	}

	/**
	 * 设置列
	 */
	public void setColumn(int column) {
		// An unchanged value returns at once, so the list is not re-paged and the adapter is not
		// notified for nothing.
		if(mColumn == column)return;
		mColumn = column;
		// Paging needs both dimensions and a non-empty original list; otherwise the new value is
		// only stored and takes effect on the next setChildCellList.
		if (mRow == 0 || mColumn == 0 || realChildList == null || realChildList.isEmpty()){return;}
		// The original unpadded list is passed, so padding is recomputed from scratch rather than
		// added on top of empty cells from an earlier layout.
		setChildCellList(realChildList);
	}

	/**
	 * 设置行
	 */
	public void setRow(int row) {
		if(mRow == row)return;
		mRow = row;
		if (mRow == 0 || mColumn == 0 || realChildList == null || realChildList.isEmpty()){return;}
		setChildCellList(realChildList);
	}

	public int getColumn() {
		return mColumn;
	}

	public int getRow() {
		return mRow;
	}

	/**
	 * 页间距
	 */
	public static int getPageSpaceOf(GridPagerCell cell) {
		return cell.mPageSpace;
	}

	public static int getHGapOf(GridPagerCell cell) {
		return cell.mHGap;
	}

	public static int getColumnOf(GridPagerCell cell) {
		return cell.mColumn;
	}

    @Override
    public void resumeExposeCell() {
        super.resumeExposeCell();
        // After the superclass's handling, the cells on the currently shown page are added to
        // exposure, but only when the view exists and passes checkExposeView.
        if(cellView != null && checkExposeView(cellView)){
            addExposeCellList(cellView.getCurrentPageCellList());
        }
    }

	@Override
	public void setChildCellList(List<BaseCell> cellList) {
		// Saved before padding so later row or column changes can rebuild pages from the real
		// children.
		realChildList = cellList;
		// A zero row or column means no paging, so the list goes to the superclass as given.
		if (mRow != 0 && mColumn != 0) {
			// 按行列用空cell补齐分页
			cellList = GridPagerPageUtil.fillPages(cellList,new GridPagerChildEmptyCell(), mRow, mColumn);
			super.setChildCellList(cellList);
		}else{
			super.setChildCellList(cellList);
		}
		// The view's page position is reset because the old page may no longer exist in the new
		// list.
		if(cellView != null){
			cellView.resetPage();
		}
        getAdapter().notifyDataSetChanged();
	}

    public class GridPagerAdapter extends RecyclerView.Adapter<BinderViewHolder>{

        private BaseContainerAdapter helpAdapter;

        public GridPagerAdapter(){
            // The CellAdapter reads the outer childCellList on every call instead of copying it,
            // so after setChildCellList a notify is enough for the new cells to appear.
            helpAdapter = new BaseContainerAdapter(new CellAdapter(){

            @Override
            public BaseCell getItem(int position) {
                // Out-of-range positions yield null instead of an exception.
                if(position >= 0 && position < childCellList.size()){
                    return childCellList.get(position);
                }
                return null;
            }

            @Override
            public boolean isMonochrome() {
                return false;
            }

            @Override
            public int getItemCount() {
                return childCellList.size();
            }

            @NonNull
            @Override
            public ServiceManager getServiceManager() {
                return serviceManager;
            }

            @Override
            public BaseLayoutHelper getLayoutHelper() {
                return null;
            }
            });
        }

        @Override
        public int getItemCount() {
            return helpAdapter.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return helpAdapter.getItemViewType(position);
        }


        @Override
        public void onBindViewHolder(@NonNull BinderViewHolder holder, int position) {
            try {
                helpAdapter.onBindViewHolder(holder,position);
                // With zero columns, no width is set after the delegated bind; this also keeps the
                // division below from dividing by zero.
                if(getColumnOf(GridPagerCell.this) == 0){
                    return;
                }

                // An unmeasured or absent view (width 0) falls back to screen width minus page
                // space. Example: 1080 px wide, 4 columns, 20 px gap gives 1080 - 3*20 = 1020, and
                // 1020 / 4 = 255 px per item.
                int parentWidth = cellView != null ? cellView.getWidth() : 0;
                int width = parentWidth > 0 ? parentWidth : (DensityUtil.getScreenWidth(holder.itemView.getContext()) - getPageSpaceOf(GridPagerCell.this));
                width = width - (getColumnOf(GridPagerCell.this) - 1) * getHGapOf(GridPagerCell.this);
                // The float division is truncated toward zero by the cast, so leftover pixels are
                // dropped.
                int usedWidth = (int) ((width * 1.0F) / getColumnOf(GridPagerCell.this));
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                // An item without layout params gets new ones with the computed width and
                // WRAP_CONTENT height; existing params keep their height and only get the new
                // width.
                if (layoutParams == null) {
                    layoutParams = new ViewGroup.LayoutParams(usedWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    layoutParams.width = usedWidth;
                }

                holder.itemView.setLayoutParams(layoutParams);
            } catch (Exception e) {
                // Any failure in binding or sizing is logged with the position and swallowed, so
                // one bad cell does not abort the whole bind pass.
                Log.e("GridPagerCell", "onBindViewHolder failed at position " + position, e);
            }
        }

        @NonNull
        @Override
        public BinderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Holder creation is left entirely to the helper adapter, which picks the view from
            // the view type it reported.
            return helpAdapter.onCreateViewHolder(parent, viewType);
        }
    }


}
