/*
 * Paints a screen-sized mask in one color, with a transparent circle cut out of it. Every
 * constructor runs init, which turns the centre and radius from dp into pixels. When a value is
 * zero, init uses the screen centre or a 150 dp radius instead. It also allocates a screen-sized
 * ARGB bitmap and a CLEAR-mode paint. onDraw refills that bitmap, clears the circle and copies it
 * onto the canvas, while refresh stores new values, reruns init and invalidates.
 */
package cn.DorteMex.Activity.forum.tools.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import cn.DorteMex.android.R;
import cn.DorteMex.util.ScreenUtil2;

/**
 * 在背景色遮罩上挖出一个透明圆孔的FrameLayout
 */
public class FrameLayoutWithHole extends FrameLayout {
    private float mRadius; // 中间圆的半径

    //中间圆的中心点距离屏幕左侧的 x轴距离
    private float mRx;

    //中间圆的中心点距离屏幕顶部的 y轴距离
    private float mRy;

    private Canvas mEraserCanvas; // 用于实现擦除的操作的画布

    private Bitmap mEraserBitmap; // 绘制橡皮擦的bitmap

    private Paint mEraser; // 画笔

    private int mBackgroundColor;// 背景

    private float mDensity;   //屏幕像素密度，用于处理一些dp和px的问题

    private Context mContext;

    public FrameLayoutWithHole(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public FrameLayoutWithHole(Context context, int backgroundColor, int radius, int rx, int ry) {
        this(context);
        // -1 is taken to mean fully transparent, so opaque white, whose int value is also -1,
        // cannot be asked for through this constructor.
        this.mBackgroundColor = backgroundColor == -1 ? Color.parseColor("#00000000") : backgroundColor;
        this.mRadius = radius;
        this.mRx = rx;
        this.mRy = ry;
        init(null, 0);
    }

    public FrameLayoutWithHole(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.FrameLayoutWithHole);
        // An unset color means a fully transparent mask.
        mBackgroundColor = typedArray.getColor(0, Color.TRANSPARENT);
        // Attributes are read by index 0 to 3 and are in dp, because init multiplies them by
        // density.
        mRadius = typedArray.getFloat(1, 0);
        mRx = typedArray.getFloat(2, 0);
        mRy = typedArray.getFloat(3, 0);
        init(null, 0);
        typedArray.recycle();
    }

    @RequiresApi(api = 21)
    public FrameLayoutWithHole(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // attrs is not read here, so the colour stays 0 (transparent) and the hole takes init's
        // defaults.
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        init(null, 0);
    }

    /**
     * This constructor and the one above call init with default values.
     */
    public FrameLayoutWithHole(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(null, 0);
    }

    private void init(AttributeSet attrs, int defStyle) {
        setWillNotDraw(false);
        mDensity = mContext.getResources().getDisplayMetrics().density;
        Point point = new Point();
        point.x = ScreenUtil2.getScreenWidth(mContext);
        point.y = ScreenUtil2.getScreenHeight(mContext);

        // Scaling comes before the zero check, and zero stays zero. For example, 100 dp at density
        // 2 gives 200 px, while 0 gives half the screen width, such as 540 on a 1080 px screen.
        mRx = mRx * mDensity;
        mRy = mRy * mDensity;
        mRx = mRx == 0 ? point.x / 2 : mRx;
        mRy = mRy == 0 ? point.y / 2 : mRy;
        // A zero radius becomes 150 dp, which is 450 px at density 3.
        mRadius = mRadius == 0 ? 150 : mRadius;
        mRadius = mRadius * mDensity;


        // Each call to init allocates a fresh bitmap, including every call made from refresh.
        mEraserBitmap = Bitmap.createBitmap(point.x, point.y, Bitmap.Config.ARGB_8888);// 初始化橡皮擦位图
        mEraserCanvas = new Canvas(mEraserBitmap);// 初始化融合的画布
        // 擦除绘制的画笔
        mEraser = new Paint();
        mEraser.setColor(0x00000000);
        // CLEAR makes every pixel it touches transparent, whatever the paint colour is.
        mEraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mEraser.setFlags(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Wiping the bitmap first stops a translucent mask colour from building up over successive
        // frames.
        mEraserBitmap.eraseColor(Color.TRANSPARENT);
        mEraserCanvas.drawColor(mBackgroundColor);
        // 显示指定半径的清除照片区域
        mEraserCanvas.drawCircle(mRx, mRy, mRadius, mEraser);
        // The bitmap is drawn at the view's origin, so the hole lines up with screen coordinates
        // only when the view starts at the screen's top-left corner.
        canvas.drawBitmap(mEraserBitmap, 0, 0, null);
    }

    /**
     * Arguments are in dp and are scaled again by init, and a zero value falls back to its
     * default.
     */
    public void refresh(int radius,int left,int top){
        mRadius=radius;
        mRx=left;
        mRy=top;
        init(null, 0);
        invalidate();
    }
}
