package com.facebook.yoga.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import com.facebook.yoga.YogaConstants;
import com.facebook.yoga.YogaEdge;
import com.facebook.yoga.YogaMeasureFunction;
import com.facebook.yoga.YogaMeasureMode;
import com.facebook.yoga.YogaMeasureOutput;
import com.facebook.yoga.YogaNode;
import com.facebook.yoga.YogaNodeFactory;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for YogaLayout (com.facebook.yoga.android, not in react-android or yoga 1.19.0)'s YogaLayout: a ViewGroup that lays its children out with Yoga flexbox nodes from react-android. Yoga itself is native (libyoga from react-android), so under Robolectric creating a node fails to load it; the Java layout code compiles and runs on a device. The yoga XML attributes of the original are not read (no yoga styleable in this build); only fixed sizes and padding go into the nodes.
 */
public class YogaLayout extends ViewGroup {
    /** View to Yoga node. The project (dsl.view.DSLYogaLayout) reaches this map by reflection under the name "a". */
    private final Map<View, YogaNode> a = new HashMap<>();
    private final YogaNode mYogaNode;

    public YogaLayout(Context context) {
        this(context, null, 0);
    }

    public YogaLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YogaLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mYogaNode = YogaNodeFactory.create();
        mYogaNode.setData(this);
        mYogaNode.setMeasureFunction(new ViewMeasureFunction());
        LayoutParams layoutParams = attrs != null ? new LayoutParams(context, attrs)
                : (LayoutParams) generateDefaultLayoutParams();
        applyLayoutParams(layoutParams, mYogaNode, this);
    }

    public YogaNode getYogaNode() {
        return mYogaNode;
    }

    public YogaNode getYogaNodeForView(View view) {
        return a.get(view);
    }

    /** Adds a child with a node made by the caller; the caller places the node in the Yoga tree. */
    public void addView(View child, YogaNode node) {
        a.put(child, node);
        addView(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // A node with children cannot have a measure function.
        mYogaNode.setMeasureFunction(null);
        super.addView(child, index, params);
        if (a.containsKey(child)) {
            return;
        }
        YogaNode childNode;
        if (child instanceof YogaLayout) {
            childNode = ((YogaLayout) child).getYogaNode();
        } else {
            childNode = YogaNodeFactory.create();
            childNode.setData(child);
            childNode.setMeasureFunction(new ViewMeasureFunction());
        }
        applyLayoutParams((LayoutParams) child.getLayoutParams(), childNode, child);
        a.put(child, childNode);
        mYogaNode.addChildAt(childNode, mYogaNode.getChildCount());
    }

    @Override
    public void removeView(View view) {
        removeNodeOf(view);
        super.removeView(view);
    }

    @Override
    public void removeViewAt(int index) {
        removeNodeOf(getChildAt(index));
        super.removeViewAt(index);
    }

    @Override
    public void removeAllViews() {
        for (int i = 0; i < getChildCount(); i++) {
            removeNodeOf(getChildAt(i));
        }
        super.removeAllViews();
    }

    private void removeNodeOf(View view) {
        YogaNode node = a.remove(view);
        if (node == null) {
            return;
        }
        YogaNode owner = node.getOwner();
        if (owner != null) {
            for (int i = 0; i < owner.getChildCount(); i++) {
                if (owner.getChildAt(i) == node) {
                    owner.removeChildAt(i);
                    break;
                }
            }
        }
        node.setData(null);
    }

    /** Marks the node of view dirty so it is measured again on the next layout. */
    public void invalidate(View view) {
        if (a.containsKey(view)) {
            a.get(view).dirty();
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof YogaLayout) {
                ((YogaLayout) child).invalidate(view);
            }
        }
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // A root YogaLayout computes the layout of the whole Yoga tree; nested ones were laid out with it.
        if (!(getParent() instanceof YogaLayout)) {
            createLayout(MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.EXACTLY));
        }
        applyLayoutRecursive(mYogaNode, 0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!(getParent() instanceof YogaLayout)) {
            createLayout(widthMeasureSpec, heightMeasureSpec);
        }
        setMeasuredDimension(Math.round(mYogaNode.getLayoutWidth()), Math.round(mYogaNode.getLayoutHeight()));
    }

    private void createLayout(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            mYogaNode.setHeight(heightSize);
        }
        if (widthMode == MeasureSpec.EXACTLY) {
            mYogaNode.setWidth(widthSize);
        }
        if (heightMode == MeasureSpec.AT_MOST) {
            mYogaNode.setMaxHeight(heightSize);
        }
        if (widthMode == MeasureSpec.AT_MOST) {
            mYogaNode.setMaxWidth(widthSize);
        }
        mYogaNode.calculateLayout(YogaConstants.UNDEFINED, YogaConstants.UNDEFINED);
    }

    private void applyLayoutRecursive(YogaNode node, float xOffset, float yOffset) {
        View view = (View) node.getData();
        if (view != null && view != this) {
            if (view.getVisibility() == GONE) {
                return;
            }
            int left = Math.round(xOffset + node.getLayoutX());
            int top = Math.round(yOffset + node.getLayoutY());
            view.measure(MeasureSpec.makeMeasureSpec(Math.round(node.getLayoutWidth()), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.round(node.getLayoutHeight()), MeasureSpec.EXACTLY));
            view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            if (view == this) {
                applyLayoutRecursive(node.getChildAt(i), xOffset, yOffset);
            } else if (!(view instanceof YogaLayout)) {
                applyLayoutRecursive(node.getChildAt(i), xOffset + node.getLayoutX(), yOffset + node.getLayoutY());
            }
        }
    }

    /** Copies the fixed pixel sizes of the layout params and the view padding into the node. */
    protected static void applyLayoutParams(LayoutParams layoutParameters, YogaNode node, View view) {
        if (layoutParameters != null) {
            if (layoutParameters.width >= 0) {
                node.setWidth(layoutParameters.width);
            }
            if (layoutParameters.height >= 0) {
                node.setHeight(layoutParameters.height);
            }
        }
        node.setPadding(YogaEdge.LEFT, view.getPaddingLeft());
        node.setPadding(YogaEdge.TOP, view.getPaddingTop());
        node.setPadding(YogaEdge.RIGHT, view.getPaddingRight());
        node.setPadding(YogaEdge.BOTTOM, view.getPaddingBottom());
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

    /** Measures a leaf view for its Yoga node. */
    public static class ViewMeasureFunction implements YogaMeasureFunction {
        @Override
        public long measure(YogaNode node, float width, YogaMeasureMode widthMode, float height,
                            YogaMeasureMode heightMode) {
            View view = (View) node.getData();
            if (view == null || view instanceof YogaLayout) {
                return YogaMeasureOutput.make(0, 0);
            }
            view.measure(specFor(width, widthMode), specFor(height, heightMode));
            return YogaMeasureOutput.make(view.getMeasuredWidth(), view.getMeasuredHeight());
        }

        private static int specFor(float size, YogaMeasureMode mode) {
            if (mode == YogaMeasureMode.EXACTLY) {
                return MeasureSpec.makeMeasureSpec(Math.round(size), MeasureSpec.EXACTLY);
            }
            if (mode == YogaMeasureMode.AT_MOST) {
                return MeasureSpec.makeMeasureSpec(Math.round(size), MeasureSpec.AT_MOST);
            }
            return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
    }
}
