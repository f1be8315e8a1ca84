package cn.DorteMex.view.tag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import dimen.DimenUtil;

/**
 * A goods or store tag laid over a topic image (DragTagBgLayout): a white dot with the tag name
 * beside it, on the left of the dot when showLeft is set. The view's position is the tag's
 * coordinate in pixels, as DragTagBgLayout converts it from and back to its percent form.
 * <p>
 * When it can be dragged (setmCanDrag), a tap flips the name to the other side of the dot
 * (onChangeDirection) and a drag moves the tag inside its parent: onStartDrag when the move
 * starts, onStopDrag when it ends, then onRemoveTag when it is dropped on the delete area at the
 * bottom of the parent (the tag is removed), otherwise onEnsureCoordinate with the new position.
 * When it cannot be dragged, a tap is an ordinary click.
 */
public class DragTagView extends LinearLayout {

    /** Height of the delete area at the bottom of the parent, over its delete icon. */
    private static final float DELETE_AREA_DP = 60f;

    private final View dotView;
    private final TextView nameView;
    private final int touchSlop;

    private int listPosition;
    private boolean mCanDrag;
    private boolean showLeft;
    private int tagType;
    private OnRandomDragListener onRandomDragListener;

    private float downRawX;
    private float downRawY;
    private float downX;
    private float downY;
    private boolean dragging;

    public DragTagView(Context context) {
        this(context, null);
    }

    public DragTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        dotView = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.WHITE);
        dotView.setBackground(dot);
        int dotSize = DimenUtil.dpToPx(8f);

        nameView = new TextView(context);
        nameView.setTextColor(Color.WHITE);
        nameView.setTextSize(12f);
        nameView.setSingleLine(true);
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        GradientDrawable label = new GradientDrawable();
        label.setColor(Color.parseColor("#99000000"));
        label.setCornerRadius(DimenUtil.dpToPx(12f));
        nameView.setBackground(label);
        int padH = DimenUtil.dpToPx(8f);
        int padV = DimenUtil.dpToPx(3f);
        nameView.setPadding(padH, padV, padH, padV);

        addView(dotView, new LayoutParams(dotSize, dotSize));
        LayoutParams nameParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nameParams.leftMargin = DimenUtil.dpToPx(4f);
        addView(nameView, nameParams);
    }

    /**
     * @param content     the tag name
     * @param coordinateXY the tag's position in the parent, in pixels
     * @param type        the tag type (2 store, else goods)
     * @param showLeft    whether the name is on the left of the dot
     */
    public void initTagView(String content, float[] coordinateXY, int type, boolean showLeft) {
        nameView.setText(content == null ? "" : content);
        this.tagType = type;
        setShowLeft(showLeft);
        if (coordinateXY != null && coordinateXY.length == 2) {
            setX(coordinateXY[0]);
            setY(coordinateXY[1]);
        }
    }

    private void setShowLeft(boolean showLeft) {
        this.showLeft = showLeft;
        removeAllViews();
        int dotSize = DimenUtil.dpToPx(8f);
        LayoutParams nameParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (showLeft) {
            nameParams.rightMargin = DimenUtil.dpToPx(4f);
            addView(nameView, nameParams);
            addView(dotView, new LayoutParams(dotSize, dotSize));
        } else {
            nameParams.leftMargin = DimenUtil.dpToPx(4f);
            addView(dotView, new LayoutParams(dotSize, dotSize));
            addView(nameView, nameParams);
        }
    }

    public boolean isShowLeft() {
        return showLeft;
    }

    public int getTagType() {
        return tagType;
    }

    public int getListPosition() {
        return listPosition;
    }

    public void setListPosition(int listPosition) {
        this.listPosition = listPosition;
    }

    public void setmCanDrag(boolean canDrag) {
        this.mCanDrag = canDrag;
    }

    public void setOnRandomDragListener(OnRandomDragListener onRandomDragListener) {
        this.onRandomDragListener = onRandomDragListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mCanDrag) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = getX();
                downY = getY();
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                if (!dragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    dragging = true;
                    if (onRandomDragListener != null) {
                        onRandomDragListener.onStartDrag();
                    }
                }
                if (dragging) {
                    moveTo(downX + dx, downY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                if (dragging) {
                    dragging = false;
                    onDragEnd();
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    setShowLeft(!showLeft);
                    if (onRandomDragListener != null) {
                        onRandomDragListener.onChangeDirection(listPosition, showLeft);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Keeps the tag inside its parent.
     */
    private void moveTo(float x, float y) {
        View parent = (View) getParent();
        if (parent != null) {
            x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
        }
        setX(x);
        setY(y);
    }

    private void onDragEnd() {
        if (onRandomDragListener != null) {
            onRandomDragListener.onStopDrag();
        }
        ViewGroup parent = (ViewGroup) getParent();
        boolean onDeleteArea = parent != null
                && getY() + getHeight() >= parent.getHeight() - DimenUtil.dpToPx(DELETE_AREA_DP);
        if (onDeleteArea) {
            parent.removeView(this);
            if (onRandomDragListener != null) {
                onRandomDragListener.onRemoveTag(listPosition);
            }
        } else if (onRandomDragListener != null) {
            onRandomDragListener.onEnsureCoordinate(listPosition, new float[]{getX(), getY()});
        }
    }

    public interface OnRandomDragListener {
        void onChangeDirection(int listPosition, boolean showLeft);

        void onEnsureCoordinate(int listPosition, float[] coordinateXY);

        void onRemoveTag(int listPosition);

        void onStartDrag();

        void onStopDrag();
    }
}
