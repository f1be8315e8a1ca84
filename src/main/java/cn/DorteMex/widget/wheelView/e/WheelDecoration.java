/*
 * Turns a LinearLayoutManager list into a 3D wheel drawn beneath its rows. onDraw walks the
 * visible positions, skips paddingCount spacer positions at each end, and derives a tilt angle for
 * every remaining row from its distance to the list centre. drawItem fades, shifts and rotates the
 * canvas with a Camera, then passes the data index to the subclass's drawItemText. Dividers are
 * drawn last. On each pass, the first row within half a row of the centre becomes centerIndex,
 * which getCenterIndex reports between draws.
 */
package cn.DorteMex.widget.wheelView.e;

import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.widget.wheelView.d.WheelMath;

public abstract class WheelDecoration extends RecyclerView.ItemDecoration {
    public static final float DEFAULT_ZOOM = 0.75f;
    public static final int ALIGN_LEFT = 1; // 0x0001
    public static final int ALIGN_RIGHT = 3; // 0x0003
    public final Camera camera;
    public final Matrix matrix;
    public int paddingCount;
    public int viewHeight;
    public float halfHeight;
    public float angleStep;
    public float radius;
    public int alignMode;
    // 是否找到中间ItemView的position
    public boolean centerFound;
    // 选中第几项
    public int centerIndex;

    public WheelDecoration(int paddingCount, int viewHeight, int align, float zoom) {
        this.paddingCount = paddingCount;
        this.viewHeight = viewHeight;
        this.halfHeight = viewHeight / 2F;
        // One row of distance equals angleStep degrees; for example, paddingCount 3 and zoom 0.75
        // (clamped to 1.6) give 180 / 5.8, about 31°.
        this.angleStep = 180F / ((1 + paddingCount * clampZoom(zoom)));
        alignMode = align;
        // Radius of the circle on which one row height spans angleStep degrees: 180 × viewHeight /
        // (π × angleStep), about 92 px for a 50 px row at 31°.
        radius = (float) WheelMath.arcToDegrees(viewHeight, angleStep);
        camera = new Camera();
        matrix = new Matrix();
    }

    /**
     * Keeps zoom between 1.6 and 2.5, and a zero or negative zoom becomes 2.2; DEFAULT_ZOOM of
     * 0.75 therefore becomes 1.6.
     */
    private float clampZoom(float zoom) {
        if (zoom <= 0) {
            return 2.2F;
        } else if (zoom > 2.5F) {
            return 2.5F;
        } else if (zoom < 1.6f) {
            return 1.6F;
        }
        return zoom;
    }

    private int alphaFor(float rotateAngle) {
        final float absAngle = Math.abs(rotateAngle);
        // Opacity falls linearly from 255 at 0° to 0 at 90° and beyond; 45° gives 127.
        return absAngle >= 90F ? 0 : (int) (((90F - absAngle) / 90F) * 255);
    }

    /**
     * 返回item的x坐标
     *
     * @param rect RecyclerView的rect
     */
    private float getAnchorX(Rect rect) {
        float x = rect.exactCenterX();
        switch (alignMode) {
            case ALIGN_LEFT:
                // Scales the pivot from the centre: a 400 px wide list puts it at 350 for
                // ALIGN_LEFT and at 50 for ALIGN_RIGHT, and any other mode keeps 200.
                x *= 1.75f;
                break;
            case ALIGN_RIGHT:
                x *= 0.25F;
                break;
        }
        return x;
    }

    /**
     * 绘制Item上、下的两根线
     *
     * @param canvas canvas
     * @param parent rect
     */
    public abstract void drawDividers(Canvas canvas, Rect parent);

    /**
     * 绘制item文字
     *
     * @param canvas       canvas
     * @param parent       rect
     * @param displayIndex item position
     * @param alpha        透明度
     * @param isCenterItem 是否为中心item
     */
    public abstract void drawItemText(Canvas canvas, Rect parent, int displayIndex, int alpha, boolean isCenterItem);

    @Override
    public final void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Only LinearLayoutManager layouts are drawn; any other manager gets neither rows nor
        // dividers.
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        Rect rect = new Rect(0, 0, parent.getWidth(), parent.getHeight());
        final int mStart = layoutManager.findFirstVisibleItemPosition();
        // With no visible row the method returns before the dividers as well.
        if (mStart < 0) {
            return;
        }
        final int mEnd = layoutManager.findLastVisibleItemPosition();
        // Reset on every pass so the centre row is chosen afresh; if no row qualifies, centerIndex
        // keeps its previous value.
        centerFound = false;
        final float anchorX = getAnchorX(rect);
        final float anchorY = rect.exactCenterY();
        for (int i = mStart; i <= mEnd; i++) {
            // Spacer positions at the start and end carry no text and are skipped.
            if (i < paddingCount) {
                continue;
            }
            if (i >= layoutManager.getItemCount() - paddingCount) {
                break;
            }
            final View child = layoutManager.findViewByPosition(i);
            final Rect rect1 = new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            drawItem(canvas, rect1, i, anchorX, anchorY);
        }
        drawDividers(canvas, rect);
    }

    /**
     * 绘制item、绘制scrollview弯曲效果
     *
     * @param canvas       canvas 画布
     * @param bounds       rect 边界
     * @param displayIndex position 当前item的位置
     * @param anchorX      ancharX x轴坐标
     * @param anchorY      ancharY Y轴坐标
     */
    void drawItem(Canvas canvas, Rect bounds, int displayIndex, float anchorX, float anchorY) {
        int adapterPosition = displayIndex - paddingCount;
        float exactCenterY = bounds.exactCenterY();
        float diffY = exactCenterY - anchorY;
        // The angle grows linearly with distance from the centre: a row one row height away gets
        // angleStep degrees.
        float rotateAngle = (angleStep * diffY) / viewHeight;
        int alpha = alphaFor(rotateAngle);
        // Rows turned 90° or more would be fully transparent, so they are not drawn at all.
        if (alpha <= 0) {
            return;
        }
        // Moving the canvas by -itemOffsetY leaves the row centre at anchorY + radius·sin(angle),
        // its projection on the wheel, instead of its flat position.
        float itemOffsetY = diffY - radius * (float) Math.sin(Math.toRadians(rotateAngle));
        boolean isCenter = false;

        // 找到中间item的position
        if (!centerFound) {
            // Only the first drawn row within half a row height of the centre is marked; positions
            // ascend, so the upper row wins a tie.
            isCenter = Math.abs(diffY) <= halfHeight;
            if (isCenter) {
                centerIndex = adapterPosition;
                centerFound = true;
            }
        }

        canvas.save();
        canvas.translate(0, -itemOffsetY);

        camera.save();
        // Pushes the row back by how far the arc falls away from the front, then tilts it;
        // camera.restore keeps these changes from piling up across rows.
        camera.translate(0, 0, (float) (radius * (1 - Math.abs(Math.cos(Math.toRadians(rotateAngle))))));
        camera.rotateX(-rotateAngle);
        camera.getMatrix(matrix);
        camera.restore();

        // Translating before and after makes the tilt pivot on (anchorX, row centre) rather than
        // on the canvas origin.
        matrix.preTranslate(-anchorX, -exactCenterY);
        matrix.postTranslate(anchorX, exactCenterY);
        canvas.concat(matrix);

        // The subclass gets the data index, the fade and the centre flag; canvas.restore then
        // undoes this row's transform.
        drawItemText(canvas, bounds, adapterPosition, alpha, isCenter);

        canvas.restore();
    }

    /**
     * 获取选中项在该组所有数据中的位置
     */
    public int getCenterIndex() {
        // A data index, already shifted past the leading spacers.
        return centerIndex;
    }

    public int resolveSelectedColor(int color) {
        // A colour of 0 counts as unset and falls back to a fixed default.
        return color == 0 ? Color.parseColor("#000000") : color;
    }

    public int resolveNormalColor(int color) {
        return color == 0 ? Color.parseColor("#999999") : color;
    }
}
