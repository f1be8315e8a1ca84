/*
 * Draws one first-level board tab in a horizontal navigation row and styles it as selected or not.
 * cellInitialized caches the BBSNavigationData from a BBSBoardOneSortCell. postBindView then
 * passes that data, with the cell's position excluding header and footer, to setData, which sets
 * the margins, title, size, colour, underline and bold weight. It then registers the view for
 * clicks. Every constructor leads into the three-argument one, which inflates the layout once.
 */
package cn.DorteMex.Activity.forum.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.Activity.forum.model.BBSNavigationData;
import cn.DorteMex.Activity.forum.ui.cell.BBSBoardOneSortCell;
import cn.DorteMex.android.R;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.util.DisplayUtil;

import com.dortemex.ui.component.cell.BaseCell;

import com.dortemex.ui.component.cell.CellLifecycleListener;

public class BBSBoardOneSortView extends LinearLayout implements CellLifecycleListener {

    private TextView tv_one_sort_title;
    private View line_one_sort_title;
    private BBSNavigationData data;
    private ConstraintLayout layout_one_sort;

    /**
     * Left inset in dp, applied only to the tab at position 0.
     */
    private int marginLeft = 16;
    private int marginRight = 16;
    private int marginBottom = 16;
    private int offset = 52;
    private int offset_16 = 16;
    public BBSBoardOneSortView(@NonNull Context context) {
        this(context, null);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.item_bbs_one_sort_layout, this);
        // Wrap content in both directions lets each tab take the width of its title.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        tv_one_sort_title = findViewById(R.id.tv_one_sort_title);
        line_one_sort_title = findViewById(R.id.line_one_sort_title);
        layout_one_sort = findViewById(R.id.layout_one_sort);
    }

    @Override
    public void cellInitialized(BaseCell cell) {
        if (cell instanceof BBSBoardOneSortCell) {
            // Both checks must pass; otherwise data keeps its previous value, which may be null.
            if (cell.getT() instanceof BBSNavigationData) {
                BBSBoardOneSortCell mCell = (BBSBoardOneSortCell) cell;
                data = mCell.getT();
            }
        }
    }

    @Override
    public void postBindView(BaseCell cell) {
        // setData reads data without a null check, so cellInitialized must have stored an item
        // before this bind.
        setData(data, cell.getPositionExcludeHeaderAndFooter());
        cell.setOnClickListener(this,1);
    }

    public void setData(BBSNavigationData data,int position) {
        LayoutParams layoutParams = (LayoutParams) layout_one_sort.getLayoutParams();
        // Only the first tab gets the 16 dp lead-in. Later tabs start at 0 and are spaced by the
        // 24 dp right margin of the tab before them.
        if (position==0) {
            layoutParams.leftMargin = DisplayUtil.dpToPx(getContext(), marginLeft);
        }else {
            layoutParams.leftMargin = DisplayUtil.dpToPx(getContext(), 0);
        }
        layoutParams.rightMargin =  DisplayUtil.dpToPx(getContext(), 24);
        layoutParams.topMargin = DisplayUtil.dpToPx(getContext(), 12);
        layoutParams.bottomMargin = DisplayUtil.dpToPx(getContext(), 8);
        // A blank name becomes empty text, so a recycled view never shows an earlier tab's title.
        tv_one_sort_title.setText(TextUtil.isBlankText(data.getNavigationName())?"":data.getNavigationName());
        // Selected tabs use 16 sp, the accent colour and a visible underline. Unselected tabs use
        // 14 sp, grey, and INVISIBLE rather than GONE, so the underline still reserves its space.
        if (data.isSelect()) {
            tv_one_sort_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            tv_one_sort_title.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.colorDF3348));
            line_one_sort_title.setVisibility(VISIBLE);
        }else {
            tv_one_sort_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            tv_one_sort_title.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.color666666));
            line_one_sort_title.setVisibility(INVISIBLE);
        }
        // Fake bold follows the selected flag and is cleared for unselected tabs, so a recycled
        // view drops it.
        Paint paint = tv_one_sort_title.getPaint();
        if (paint!=null) {
            paint.setFakeBoldText(data.isSelect());
        }
    }
    public BBSBoardOneSortView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BBSBoardOneSortView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }
}
