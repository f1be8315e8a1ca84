/*
 * Makes the video image square by measuring the width first and then passing it to the parent
 * measure as an exact size for both dimensions.
 */
package cn.DorteMex.view.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 宽高相等（以宽度为准）的视频图片
 */
public class SquareCommentVideoImage extends CommentVideoImage {
    private Context mContext;

    public SquareCommentVideoImage(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // With 0 as the minimum, this gives the spec size for AT_MOST or EXACTLY and 0 for
        // UNSPECIFIED.
        int specWidthSize = View.getDefaultSize(0, widthMeasureSpec);
        int specHeightSize = View.getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(specWidthSize, specHeightSize);
        int childWidthSize = getMeasuredWidth();
        getMeasuredHeight();
        childWidthSize = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        // The width is passed for both arguments, so a 360px width measures as 360x360.
        super.onMeasure(childWidthSize, childWidthSize);

    }

    public SquareCommentVideoImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public SquareCommentVideoImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

}
