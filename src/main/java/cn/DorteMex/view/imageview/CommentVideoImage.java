/*
 * Overlays a view's image with a centered play icon and, when a positive duration was given, a
 * rounded dark badge at the top-left showing the seconds. init fixes the badge geometry in dp and
 * sp and sets up the paints. setCenterImgShow stores the flag and text, loads and scales the icon,
 * and requests a redraw. onDraw draws the normal image first and then the overlays, but only while
 * the flag is on and an icon has been loaded.
 */
package cn.DorteMex.view.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import cn.dortemex.util.DisplayUtil;

import com.core.android.R;

/**
 * 在图片上绘制视频时长和居中的播放图标
 */
public class CommentVideoImage extends AppCompatImageView {
    private Paint picPaint;
    private Paint textPaint;
    private Paint textBgPaint;
    private boolean isCenterImgShow;
    private Bitmap bitmap;
    private RectF textBgBounds;
    private int textR, textX, textY;
    private int videotime = 0;
    private String textTime, textBgColor= "#99000000";

    public CommentVideoImage(Context context) {
        super(context);
        init();
    }


    private void init() {
        textX=DisplayUtil.dpToPx(getContext(),10.0F);
        // The baseline is the badge's 4dp top plus the 8sp text size, so the text sits inside the
        // badge.
        textY= DisplayUtil.dpToPx(getContext(),4.0F)+DisplayUtil.spToPxStatic(8.0F);
        textR=DisplayUtil.dpToPx(getContext(),6.0F);
        picPaint = new Paint();
        textPaint = new Paint();
        textBgPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(DisplayUtil.spToPxStatic(8.0F));
        textPaint.setStyle(Paint.Style.FILL);
        textBgBounds = new RectF();
        textBgBounds.left=DisplayUtil.dpToPx(getContext(),4.0F);
        textBgBounds.top=DisplayUtil.dpToPx(getContext(),4.0F);
        textBgBounds.bottom=DisplayUtil.dpToPx(getContext(),16.0F);
        textBgPaint.setAntiAlias(true);
        textBgPaint.setColor(Color.parseColor(textBgColor));
        textBgPaint.setStyle(Paint.Style.FILL);
    }

    public Bitmap imageScale(Bitmap mBitmap, int wid, int hig) {
        int w = mBitmap.getWidth();
        int h = mBitmap.getHeight();
        // Each axis is scaled on its own, so the aspect ratio is not kept; a 200x150 source going
        // to 100x100 uses factors 0.5 and about 0.667.
        float scaleWidght = ((float) wid) / w;
        float scaleHeight = ((float) hig) / h;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidght, scaleHeight);
        Bitmap newBmp = Bitmap.createBitmap(mBitmap, 0, 0, w, h, matrix, true);
        return newBmp;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(isCenterImgShow&&bitmap!=null){
            if (!TextUtils.isEmpty(textTime)) {
                float textWidth= textPaint.measureText(textTime);
                // Right edge is the 4dp left margin, 6dp padding, the text width and 6dp more
                // padding; at density 2 with 30px of text that gives 8+12+30+12=62px. The text
                // starts at 10dp, which matches the left edge plus padding.
                textBgBounds.right = DisplayUtil.dpToPx(getContext(),4.0F)+DisplayUtil.dpToPx(getContext(),6.0F)+textWidth+ DisplayUtil.dpToPx(getContext(),6.0F);
                canvas.drawRoundRect(textBgBounds, textR, textR, textBgPaint);
                canvas.drawText(textTime, textX, textY, textPaint);
            }
            // Half the view size minus half the icon size centers it; a 300px-wide view and a
            // 100px icon give x=100.
            canvas.drawBitmap(bitmap, (getMeasuredWidth()/2-bitmap.getWidth()/2), (getMeasuredHeight()/2-bitmap.getHeight()/2), picPaint);
        }
    }

    public void setCenterImgShow(boolean isCenterImgShow,int videotime) {
        this.isCenterImgShow = isCenterImgShow;
        // A zero or negative time keeps whatever text an earlier call set.
        if(0<videotime){
            textTime=videotime + "秒";
        }
        if (isCenterImgShow) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.jc_play_normal);
            // The size is 100 pixels, not dp, so the icon's on-screen size changes with screen
            // density.
            bitmap=imageScale(bitmap,100,100);
            invalidate();
        }
    }

    public CommentVideoImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommentVideoImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

}
