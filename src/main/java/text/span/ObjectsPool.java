package text.span;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * 绘制用的 Rect/Paint：SHARED_* 为各 span 在主线程绘制时共用的实例，newXxx 每次新建
 */
abstract class ObjectsPool {

    static final Rect SHARED_RECT = new Rect();
    static final RectF SHARED_RECT_F = new RectF();
    static final Paint SHARED_PAINT = new Paint(Paint.ANTI_ALIAS_FLAG);

    static Rect newRect() {
        return new Rect();
    }

    static Paint newPaint() {
        return new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    private ObjectsPool() {
    }
}
