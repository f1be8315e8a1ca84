/*
 * Fixes the cell size for a three-column grid: the constructor computes one side as a third of the
 * screen width minus 4 dp, and onMeasure applies that side to both width and height.
 */
package cn.DorteMex.Activity.Found.photosPicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import cn.DorteMex.Activity.Found.photosPicker.util.PhotoPickerUtil;

/**
 * 正方形的ImageView
 */
public class SquareImageView extends AppCompatImageView {

    Context mContext;
    int mWidth;

    public SquareImageView(Context context) {
        this(context, null);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        this.mWidth = (PhotoPickerUtil.getScreenWidth(mContext)- PhotoPickerUtil.dp2px(mContext,4))/3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores both measure specs, so the parent cannot shrink or stretch the view.
        setMeasuredDimension(mWidth,mWidth);
    }
}
