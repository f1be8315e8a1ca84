/*
 * Reserves space for grid dividers and draws them around the items of a RecyclerView laid out by a
 * GridLayoutManager, using one drawable. The drawable's intrinsic width sets the thickness of
 * vertical lines and its intrinsic height that of horizontal lines. getItemOffsets leaves the gaps
 * and onDraw paints the drawable into them beneath the items; each decides per item whether a
 * right and a bottom divider apply.
 */
package cn.DorteMex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;

    public GridDividerDecoration(Context context, @DrawableRes int resId) {

        divider = ContextCompat.getDrawable(context, resId);
    }

    /**
     * 在子View的下方绘制分割线
     * @param c
     * @param parent
     */
    private void drawBottomDivider(Canvas c, RecyclerView parent, int childIndex) {

        View child = parent.getChildAt(childIndex);

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

        int top = child.getBottom() + params.bottomMargin;
        int bottom = top + divider.getIntrinsicHeight();

        int left = child.getLeft() - params.leftMargin;
        // Widened by the divider's width so the line also fills the corner where it meets the
        // right divider.
        int right = child.getRight() + params.rightMargin + divider.getIntrinsicWidth();

        divider.setBounds(left, top, right, bottom);

        divider.draw(c);
    }

    /**
     * 在子View的右侧绘制一条分割线
     * @param c
     * @param parent
     */
    private void drawRightDivider(Canvas c, RecyclerView parent, int childIndex) {

        View child = parent.getChildAt(childIndex);

        android.view.ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

        final int top = child.getTop() - params.topMargin;
        // Extended down by the divider's height to fill the same corner.
        final int bottom = child.getBottom() + params.bottomMargin+divider.getIntrinsicHeight();

        final int left = child.getRight() + params.rightMargin;
        final int right = left + divider.getIntrinsicWidth();


        divider.setBounds(left, top, right, bottom);

        divider.draw(c);
    }

    /**
     * 设置Item偏移（子View偏移）
     * @param outRect
     * @param view
     * @param parent
     * @param state
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {

        // Requires a GridLayoutManager; any other layout manager throws ClassCastException here.
        int spancount = ((GridLayoutManager)parent.getLayoutManager()).getSpanCount();//获取一行有多少个Item (长度)
        int orientation = ((GridLayoutManager)parent.getLayoutManager()).getOrientation();//获取布局摆放方式

        int index = parent.getChildLayoutPosition(view);//获取当前的Item index

        // Example with spanCount 3 in a vertical grid: positions 2, 5 and 8 end their rows and get
        // only a bottom gap, while all others get a right and a bottom gap.
        if(orientation == OrientationHelper.VERTICAL && (index + 1)  % spancount == 0){//竖直方向每行最后一个Item，只在下侧留出分割线的位置
            outRect.set(0,0,0,divider.getIntrinsicHeight());//（实际设置Item的padding，而不是margin）
        }else if(orientation == OrientationHelper.HORIZONTAL && (index + 1)  % spancount == 0){
            // In a horizontal grid the last item of each column gets only a right gap and no
            // bottom one.
            outRect.set(0,0,divider.getIntrinsicWidth(),0);
        }else{
            //其他Item右侧和下侧都留出分割线的位置
            outRect.set(0,
                    0,
                    divider.getIntrinsicWidth(),
                    divider.getIntrinsicHeight());
        }

    }

    /**
     * 绘制分割线
     * @param c
     * @param parent
     * @param state
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        int childCount = parent.getChildCount();

        int spancount = ((GridLayoutManager)parent.getLayoutManager()).getSpanCount();//获取一行有多少个Item,长度

        int orientation = ((GridLayoutManager)parent.getLayoutManager()).getOrientation();//获取布局摆放方式

        // Size of the last, possibly partial, row or column: 7 children with spanCount 3 give 1,
        // and 6 children give 3.
        int lastSpanCount = childCount%spancount==0 ? spancount : childCount%spancount;

        // i counts the currently attached children, not adapter positions.
        for (int i = 0; i < childCount; i++) {

            boolean needRight = true;
            if(orientation == OrientationHelper.VERTICAL && (i+1)%spancount==0){
                needRight = false;
            }

            boolean needBottom = true;
            // Children in the last row get no bottom line; with 7 children and spanCount 3 that is
            // only child 6.
            if(orientation == OrientationHelper.VERTICAL && i >= childCount-lastSpanCount ){
                needBottom = false;
            }

            if(orientation == OrientationHelper.HORIZONTAL&& (i+1)%spancount==0){
                needBottom = false;
            }
            // In a horizontal grid the last column gets no right line, and the last item of each
            // column gets no bottom line.
            if(orientation == OrientationHelper.HORIZONTAL && i >= childCount-lastSpanCount){
                needRight = false;
            }

            if(needBottom){
                drawBottomDivider(c,parent,i);
            }

            if(needRight){
                drawRightDivider(c,parent,i);
            }

        }
    }
}
