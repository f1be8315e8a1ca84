/*
 * Applies margins and a background from a JSON props object to any View. Margin keys take effect
 * only when registerKeys has allowed them and the view has MarginLayoutParams; each dp value goes
 * through DisplayUtil.dpToPx. The background is a rectangle GradientDrawable built by
 * createGradient. Its corners come from createCornerRadii, which reads each key through
 * readRadius. ImageStyle and TextStyle call this apply first and extend registerKeys.
 */
package app.viewstyle;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.DorteMex.util.ColorUtil;
import cn.dortemex.util.DisplayUtil;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

@SuppressWarnings("ConstantConditions")
public class MarginBackgroundStyle extends ViewStyle {

    @Override
    public void apply(@NonNull View view, @NonNull JsonObject props) {

        // May be null; then no margin is set and setLayoutParams below is skipped.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        for (String key : props.keySet()) {
            // Only the four margin keys have an effect in the switch. Background and corner keys
            // are read further down through has checks and never consult the allowed list.
            if (!isAllowed(key)) {
                continue;
            }
            JsonElement lv = props.get(key);
            if (lv == null) {
                continue;
            }
            float param = -1F;
            switch (key) {
                case "marginTop":
                    // A null, negative or unparseable value leaves param below zero, so the margin
                    // stays unchanged; 0 is accepted.
                    param = optFloat(lv, -1F);
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams && param >= 0) {
                        ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = DisplayUtil.dpToPx(view.getContext(), param);
                    }
                    break;
                case "marginRight":
                    param = optFloat(lv, -1F);
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams && param >= 0) {
                        ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin = DisplayUtil.dpToPx(view.getContext(), param);
                    }
                    break;
                case "marginBottom":
                    param = optFloat(lv, -1F);
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams && param >= 0) {
                        ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = DisplayUtil.dpToPx(view.getContext(), param);
                    }
                    break;
                case "marginLeft":
                    param = optFloat(lv, -1F);
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams && param >= 0) {
                        ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = DisplayUtil.dpToPx(view.getContext(), param);
                    }
                    break;
            }
        }
        // Setting the params back makes the view lay out again with the new margins.
        if (layoutParams != null) {
            view.setLayoutParams(layoutParams);
        }
        // Both gradient keys must be present for this branch, and it takes priority over
        // backgroundColor.
        if (props.has("backgroundStartColor") && props.has("backgroundEndColor")) {
            view.getContext();
            int startColor = ColorUtil.parseColor(optString(props.get("backgroundStartColor"), ""), 0);
            view.getContext();
            int endColor = ColorUtil.parseColor(optString(props.get("backgroundEndColor"), ""), 0);
            // 0 is the parse fallback, so the background is replaced only if at least one color
            // parsed non-zero. When only one side is zero, the gradient runs from or to fully
            // transparent.
            if (startColor != 0 || endColor != 0) {
                GradientDrawable background = createGradient(
                        startColor, endColor, createCornerRadii(view.getContext(), props)
                );
                view.setBackground(background);
            }
        } else if (props.has("backgroundColor")) {
            view.getContext();
            int parse = ColorUtil.parseColor(optString(props.get("backgroundColor"), ""), 0);
            // A single color becomes a gradient from that color to itself, which gives a solid
            // fill with the same corner handling.
            if (parse != 0) {
                GradientDrawable background = createGradient(
                        parse, parse, createCornerRadii(view.getContext(), props)
                );
                view.setBackground(background);
            }
        }
    }

    @Override
    public void registerKeys() {
        // Until this runs the allowed list is empty and apply sets no margins. Calling it twice
        // adds each key twice, and isAllowed still works.
        addAllowedKey("backgroundColor");
        addAllowedKey("backgroundStartColor");
        addAllowedKey("backgroundEndColor");

        addAllowedKey("backgroundCornerRadius");
        addAllowedKey("backgroundCornerLeftTopRadius");
        addAllowedKey("backgroundCornerRightTopRadius");
        addAllowedKey("backgroundCornerLeftBottomRadius");
        addAllowedKey("backgroundCornerRightBottomRadius");

        addAllowedKey("marginLeft");
        addAllowedKey("marginTop");
        addAllowedKey("marginRight");
        addAllowedKey("marginBottom");
    }

    // Per-corner radii take precedence over the shared radius; result is in GradientDrawable's x/y pair order
    public final float[] createCornerRadii(@NonNull Context context, @NonNull JsonObject props) {
        // Example: a left-top radius of 8dp with a shared radius of 4dp gives 8dp in px at
        // top-left and 0 at the other corners, and the shared radius is never read. A shared 4dp
        // alone gives all four corners 4dp in px; with no keys, all corners are 0.
        float[] radii = new float[8];
        float leftTopRadius = readRadius(context, props, "backgroundCornerLeftTopRadius");
        float leftBottomRadius = readRadius(context, props, "backgroundCornerLeftBottomRadius");
        float rightTopRadius = readRadius(context, props, "backgroundCornerRightTopRadius");
        float rightBottomRadius = readRadius(context, props, "backgroundCornerRightBottomRadius");

        // Any per-corner key that reads as a valid radius switches to per-corner mode. Unset
        // corners then become 0 instead of taking the shared radius.
        boolean lrtb = leftTopRadius >= 0 || leftBottomRadius >= 0 || rightTopRadius >= 0 || rightBottomRadius >= 0;
        float radius = 0F;
        if (lrtb) {
            leftTopRadius = Math.max(leftTopRadius, 0);
            rightTopRadius = Math.max(rightTopRadius, 0);
            leftBottomRadius = Math.max(leftBottomRadius, 0);
            rightBottomRadius = Math.max(rightBottomRadius, 0);
        } else {
            radius = readRadius(context, props, "backgroundCornerRadius");
            if (radius >= 0) {
                leftTopRadius = rightTopRadius = radius;
            } else {
                leftTopRadius = rightTopRadius = radius = 0F;
            }
            // Copies the top-left value to both bottom corners, so all four corners share one
            // radius.
            rightBottomRadius = leftBottomRadius = leftTopRadius;
        }

        // GradientDrawable takes eight values, an x and a y radius per corner, in the order
        // top-left, top-right, bottom-right, bottom-left.
        radii[0] = leftTopRadius;
        radii[1] = leftTopRadius;
        radii[2] = rightTopRadius;
        radii[3] = rightTopRadius;
        radii[4] = rightBottomRadius;
        radii[5] = rightBottomRadius;
        radii[6] = leftBottomRadius;
        radii[7] = leftBottomRadius;

        return radii;
    }

    /**
     * Returns the radius in pixels, or -1 when the key is missing, JSON null, unparseable or
     * negative.
     */
    public final float readRadius(@NonNull Context context, @NonNull JsonObject props, String radiiKey) {
        if (props.has(radiiKey)) {
            float radius = optFloat(props.get(radiiKey), -1F);
            if (radius >= 0) {
                return DisplayUtil.dpToPx(context, radius);
            }
        }
        return -1F;
    }

    /**
     * Colors run left to right from startColor to endColor; the radii array needs eight entries,
     * as createCornerRadii supplies.
     */
    public final GradientDrawable createGradient(int startColor, int endColor, float[] cornerRadii) {
        GradientDrawable background = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{startColor, endColor}
        );
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadii(cornerRadii);
        return background;
    }
}
