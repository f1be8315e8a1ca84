/*
 * Draws one second-level board option as a rounded pill tag in a navigation row. cellInitialized
 * caches the BBSNavigationData from a BBSBoardTwoSortCell. postBindView skips binding when nothing
 * is cached; otherwise it passes the item, with the cell's position excluding header and footer,
 * to setData and registers the view for clicks. setData hides the dropdown text view, chooses
 * colour, background and weight from the selected flag, then sets the pill's margins and title.
 */
package cn.DorteMex.Activity.forum.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.forum.model.BBSNavigationData;
import cn.DorteMex.Activity.forum.ui.cell.BBSBoardTwoSortCell;
import cn.DorteMex.android.R;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.util.DisplayUtil;

import com.dortemex.ui.component.cell.BaseCell;

import com.dortemex.ui.component.cell.CellLifecycleListener;

public class BBSBoardTwoSortView extends LinearLayout implements CellLifecycleListener {

    private TextView txt_xiala;
    private LinearLayout lyt_tag;
    private TextView tv_tag;
    private BBSNavigationData data;
    /**
     * Left inset in dp, used only for the first tag.
     */
    private int marginLeft = 16;
    private int marginRight = 16;
    /**
     * Bottom margin in dp, applied to every tag.
     */
    private int marginBottom = 16;
    private int offset = 56;
    public BBSBoardTwoSortView(@NonNull Context context) {
        this(context, null);
    }

    private void initData(Context context) {
        View.inflate(context, R.layout.item_shortcut_tag, this);
        // Wrap content lets each pill take the size of its own title.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        lyt_tag = findViewById(com.dortemex.android.bbs.R.id.lyt_tag);
        tv_tag = findViewById(cn.dortemex.kf.R.id.tv_tag);
        txt_xiala = findViewById(R.id.txt_xiala);
    }

    @Override
    public void cellInitialized(BaseCell cell) {
        if (cell instanceof BBSBoardTwoSortCell) {
            // If the cell is not this type or holds other data, the item cached by an earlier bind
            // stays.
            if (cell.getT() instanceof BBSNavigationData) {
                BBSBoardTwoSortCell mCell = (BBSBoardTwoSortCell) cell;
                data = mCell.getT();
            }
        }
    }

    @Override
    public void postBindView(BaseCell cell) {
        // The field is copied to a local once, so the null check and the call use the same value.
        BBSNavigationData data = this.data;
        if(data == null) return;
        setData(data, cell.getPositionExcludeHeaderAndFooter());
        cell.setOnClickListener(this,1);
    }

    public void setData(BBSNavigationData data,int position) {
        // The dropdown text view is hidden for every item shown by this view.
        txt_xiala.setVisibility(View.GONE);
        // Selected tags get the pink filled and stroked background, the head colour and bold type.
        // Others get the grey background, grey text and normal weight. Both branches set all
        // three, so a recycled view keeps nothing from its previous state.
        if (data.isSelect()) {
            tv_tag.setTextColor(getContext().getResources().getColor(cn.dortemex.kf.R.color.head_colors));
            lyt_tag.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_shape_pink_solid_and_stroke_radius_16);
            tv_tag.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else {
            tv_tag.setTextColor(getContext().getResources().getColor(cn.dortemex.kf.R.color.gray_66));
            lyt_tag.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_shape_gray_f5_radius_16);
            tv_tag.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        tv_tag.setText(TextUtil.isBlankText(data.getNavigationName())?"":data.getNavigationName());
        // The cast requires lyt_tag to carry LinearLayout params; the margins are changed on that
        // object in place.
        LayoutParams layoutParams = (LayoutParams) lyt_tag.getLayoutParams();
        layoutParams.topMargin = DisplayUtil.dpToPx(getContext(), 8);
        layoutParams.bottomMargin = DisplayUtil.dpToPx(getContext(), marginBottom);
        // The first tag starts 16 dp in, and later tags start at 0. Each tag's 8 dp right margin
        // then sets the gap to its neighbour, so the second tag begins 16 dp + first width + 8 dp
        // from the row's left edge.
        if (position==0) {
            layoutParams.leftMargin = DisplayUtil.dpToPx(getContext(), marginLeft);
        }else {
            layoutParams.leftMargin = 0;
        }
        layoutParams.rightMargin = DisplayUtil.dpToPx(getContext(), 8);
        txt_xiala.setVisibility(GONE);
        if (data.isSelect()) {
            tv_tag.setTextColor(getContext().getResources().getColor(cn.dortemex.kf.R.color.head_colors));
            lyt_tag.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_shape_pink_solid_and_stroke_radius_16);
            tv_tag.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else {
            tv_tag.setTextColor(getContext().getResources().getColor(cn.dortemex.kf.R.color.gray_66));
            lyt_tag.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_shape_gray_f5_radius_16);
            tv_tag.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        tv_tag.setText(TextUtil.isBlankText(data.getNavigationName())?"":data.getNavigationName());
    }

    public BBSBoardTwoSortView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the layout is inflated once for each instance.
     */
    public BBSBoardTwoSortView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }
}
