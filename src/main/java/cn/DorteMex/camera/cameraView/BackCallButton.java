package cn.DorteMex.camera.cameraView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * Round button of the capture bar, drawn by type: 1 cancel (return arrow), 2 confirm (check
 * mark), 3 back (down chevron), 4 content (ring). Clicks go to the listener set with
 * setOnClickListener.
 */
public class BackCallButton extends View {

    public static final int TYPE_CANCEL = 1;
    public static final int TYPE_CONFIRM = 2;
    public static final int TYPE_BACK = 3;
    public static final int TYPE_CONTENT = 4;

    private final int buttonType;
    private final int buttonSize;
    private final float center;
    private final float radius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public BackCallButton(Context context) {
        this(context, TYPE_CANCEL, 0);
    }

    public BackCallButton(Context context, int type, int size) {
        super(context);
        this.buttonType = type;
        this.buttonSize = size;
        this.radius = size / 2.0f;
        this.center = size / 2.0f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(buttonSize, buttonSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        switch (buttonType) {
            case TYPE_CANCEL:
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(0xEEDCDCDC);
                canvas.drawCircle(center, center, radius, paint);
                paint.setColor(Color.BLACK);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(buttonSize / 50f);
                float unit = buttonSize / 12f;
                path.moveTo(center - unit / 7, center + unit);
                path.lineTo(center + unit, center + unit);
                path.arcTo(center, center - unit, center + 2 * unit, center + unit, 90, -180, false);
                path.lineTo(center - unit, center - unit);
                canvas.drawPath(path, paint);
                paint.setStyle(Paint.Style.FILL);
                path.reset();
                path.moveTo(center - unit, center - 1.5f * unit);
                path.lineTo(center - unit, center - 0.5f * unit);
                path.lineTo(center - 1.6f * unit, center - unit);
                path.close();
                canvas.drawPath(path, paint);
                break;
            case TYPE_CONFIRM:
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.WHITE);
                canvas.drawCircle(center, center, radius, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(0xFF00CC00);
                paint.setStrokeWidth(buttonSize / 30f);
                path.moveTo(center - buttonSize / 6f, center);
                path.lineTo(center - buttonSize / 21.2f, center + buttonSize / 7.7f);
                path.lineTo(center + buttonSize / 4.0f, center - buttonSize / 8.5f);
                path.lineTo(center - buttonSize / 21.2f, center + buttonSize / 9.4f);
                path.close();
                canvas.drawPath(path, paint);
                break;
            case TYPE_BACK:
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.WHITE);
                paint.setStrokeWidth(buttonSize / 15f);
                path.moveTo(buttonSize / 7f, buttonSize / 3f);
                path.lineTo(center, buttonSize * 2 / 3f);
                path.lineTo(buttonSize * 6 / 7f, buttonSize / 3f);
                canvas.drawPath(path, paint);
                break;
            case TYPE_CONTENT:
            default:
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.WHITE);
                paint.setStrokeWidth(buttonSize / 20f);
                canvas.drawCircle(center, center, radius - buttonSize / 20f, paint);
                break;
        }
    }
}
