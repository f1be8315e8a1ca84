/*
 * A RelativeLayout built from a JSON cell description. initCellData reads type, id, uri, router,
 * position, style and child entries into a DynamicCell, renderCellStyle applies that style to this
 * view's layout params and appearance, and bindChildView builds one child view per accepted entry
 * of the child array through ViewBuilder. When the style gives an aspect ratio, onMeasure derives
 * the height from the measured width. A click handler is attached only if a listener is already
 * set when the JSON is applied, so setClickListener must come before setCellViewJson for clicks to
 * be reported.
 */
package com.dortemex.ui.component.dynamic;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.dortemex.ui.component.dynamic.cell.DynamicCell;

import app.cell.ExtraData;

import style.CellStyle;

import ui.dynamic.element.ViewBuilder;

public class DynamicCommonView extends RelativeLayout {
    private ClickListener clickListener;
    /**
     * Ratio taken from the cell style; 0 means onMeasure keeps the normal measurement.
     */
    private float aspectRatio = 0f;

    /**
     * Applies the JSON at once; clickListener is still null here, so a view built this way gets no
     * click handler until setCellViewJson runs again after setClickListener.
     */
    public DynamicCommonView(Context context, @NonNull String cellViewJson) {
        super(context);
        initCellData(cellViewJson);
    }

    public DynamicCommonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicCommonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Clears existing children first so repeated calls replace rather than append; entries that
     * are null or fail the A() check are skipped.
     */
    private void bindChildView(DynamicCell box, JsonArray viewArray) {
        removeAllViews();
        if (viewArray != null && viewArray.size() > 0) {
            for (int i = 0; i < viewArray.size(); i++) {
                JsonElement viewElement = viewArray.Q(i);
                if (viewElement != null && viewElement.A()) {
                    addView(ViewBuilder.createView(getContext(), this, box, viewElement.p()));
                }
            }
        }
    }

    private void initCellData(@NonNull String json) {
        final ExtraData extraData = new ExtraData(json);
        DynamicCell dynamicCell = new DynamicCell();
        dynamicCell.stringType = extraData.getString("type");
        dynamicCell.setStringSubtype(extraData.getString("styleType"));
        dynamicCell.setId(extraData.getString("id"));
        dynamicCell.setUri(extraData.getString("uri"));
        dynamicCell.setClickUrl(extraData.getString("router"));
        dynamicCell.setPosition(extraData.getInt("position"));
        JsonObject cellStyleObject = extraData.getObject("style");
        if (cellStyleObject != null) {
            CellStyle cellStyle = new CellStyle();
            cellStyle.parse(cellStyleObject);
            dynamicCell.setCellStyle(cellStyle);
        }
        renderCellStyle(dynamicCell, this);
        bindChildView(dynamicCell, extraData.getArray("child"));
        // Needs both a non-empty router value and a listener already set; otherwise any earlier
        // click handler on this view is left in place.
        if (!TextUtils.isEmpty(dynamicCell.getClickUrl()) && clickListener != null) {
            setOnClickListener(v -> {
                 // Re-checks the field at click time because setClickListener may later replace or
                 // clear it; the click is tracked either way.
                 if (clickListener != null) {
                     clickListener.onCellClick(dynamicCell.getClickUrl(),dynamicCell.getUri());
                 }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    private void renderCellStyle(DynamicCell cell, View view) {
        // When the view has no layout params yet, it gets MATCH_PARENT width, WRAP_CONTENT height
        // and margin support, so style margins can be applied below.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams =
                    new ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
        }
        CellStyle style = cell.getCellStyle();
        if (style == null) {
            return;
        }

        // 获取初始必要的属性
        if (!style.isInitialized()) {
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                int leftMargin = marginParams.leftMargin;
                int topMargin = marginParams.topMargin;
                int rightMargin = marginParams.rightMargin;
                int bottomMargin = marginParams.bottomMargin;
                style.setMargins(new int[]{leftMargin, topMargin, rightMargin, bottomMargin});
            }
            style.setPadding(new int[]{view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom()});
            if (view.getBackground() instanceof ColorDrawable) {
                style.setBackgroundColor(((ColorDrawable) view.getBackground()).getColor());
            }
            // Marking the style initialized makes this capture of current margins, padding and
            // colour happen once per CellStyle object, even if that style is rendered again.
            style.setInitialized(true);
        }
        // A positive ratio overrides any fixed size: width fills the parent and onMeasure computes
        // the height from it.
        if (style.aspectRatio > 0) {
            aspectRatio = style.aspectRatio;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            // Negative style sizes are ignored, which includes MATCH_PARENT (-1) and WRAP_CONTENT
            // (-2), so neither can be set through style width or height on this path.
            if (style.width >= 0) {
                layoutParams.width = style.width;
            }
            if (style.height >= 0) {
                layoutParams.height = style.height;
            }
        }

        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            final ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) layoutParams;
            style.applyMargins(mlp);
        }
        // Set again so the changed width, height and margins take effect on the next layout pass.
        view.setLayoutParams(layoutParams);

        style.applyLayout(view);
        style.applyAppearance(view);
        // Lets children and content draw outside this view's bounds and padding.
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).setClipChildren(false);
            ((ViewGroup) view).setClipToPadding(false);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is width divided by ratio and truncated, e.g. a width of 1080 at ratio 1.5 gives
        // 720, built with EXACTLY mode.
        if (aspectRatio > 0) {
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = (int) (widthSize / aspectRatio);
            int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
            setMeasuredDimension(widthMeasureSpec, newHeightMeasureSpec);
        }

    }

    /**
     * Null or empty JSON is ignored and leaves the view unchanged; otherwise the cell is parsed
     * again, its style re-applied and its children rebuilt.
     */
    public DynamicCommonView setCellViewJson(String json) {
        if (!TextUtils.isEmpty(json)) {
            initCellData(json);
        }
        return this;
    }

    /**
     * Affects only JSON applied after this call, since the click handler is decided inside
     * initCellData.
     */
    public DynamicCommonView setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public interface ClickListener {
        void onCellClick(String clickUrl,String uri);
    }


}
