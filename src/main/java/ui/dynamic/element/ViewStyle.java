/*
 * Parses one element's style keys from JSON into fields that ViewBuilder.applyStyle reads. It
 * extends BaseStyle, which supplies color, margin, padding, aspectRatio and the parsing helpers.
 * readJson must run before applyStyle reads any field. Keys missing from the JSON leave their
 * fields at the defaults, except margins and gravity, which are reassigned on every call.
 */
package ui.dynamic.element;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.cell.ExtraData;
import app.imageutil.JsonUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.core.BaseStyle;
import com.dortemex.ui.component.dynamic.action.ActionBean;

public class ViewStyle extends BaseStyle {
    public static final String KEY_WIDTH = "width";
    public static final String KEY_HEIGHT = "height";
    public static final String KEY_ASPECT_RATIO = "aspectRatio";
    public static final String KEY_GRAVITY = "gravity";
    public static final String KEY_MARGIN_LEFT = "marginLeft";
    public static final String KEY_MARGIN_TOP = "marginTop";
    public static final String KEY_MARGIN_RIGHT = "marginRight";
    public static final String KEY_MARGIN_BOTTOM = "marginBottom";
    public static final String KEY_ACTION = "action";
    public static final String KEY_BG_COLOR = "bgColor";
    public static final String KEY_BG_IMG = "bgImg";
    public static final String KEY_CORNER_RADIUS = "cornerRadius";
    /**
     * Same 375 design width that applyStyle divides the screen width by.
     */
    public static final float DESIGN_WIDTH = 375.0f;

    /**
     * Both defaults are non-positive, which applyStyle treats as keeping wrap-content. Parsed
     * sizes are in design units that applyStyle multiplies by its scale.
     */
    public int width = -1;
    public int height = -2;
    public String bgImg;
    public float cornerRadius;
    public String gravity;
    public ActionBean action;

    public ActionBean getAction() {
        return this.action;
    }

    public String getBgImg() {
        return this.bgImg;
    }

    public float getCornerRadius() {
        return this.cornerRadius;
    }

    public String getGravity() {
        return this.gravity;
    }


    @Override
    public void readJson(@Nullable JsonObject m_2) {
        if (m_2 == null) {
            return;
        }
        ExtraData extraData = new ExtraData(m_2);
        String bgColor = extraData.optString(KEY_BG_COLOR);
        if (!TextUtils.isEmpty(bgColor)) {
            // An unparseable bgColor gives 0, which applyStyle treats as no background color.
            this.color = parseColor(bgColor, 0);
        }
        String bgImg = extraData.optString(KEY_BG_IMG);
        if (!TextUtils.isEmpty(bgImg)) {
            this.bgImg = bgImg;
        }
        if (m_2.has(KEY_CORNER_RADIUS)) {
            // Converted from dp to pixels here, so applyStyle and the image loader use
            // cornerRadius as pixels without converting it again.
            cornerRadius = dpToPx(extraData.optFloat(KEY_CORNER_RADIUS, 0.0f));
        }
        if (m_2.has(KEY_WIDTH)) {
            String widthText = extraData.optString(KEY_WIDTH);
            // parseSize gets the field's own default as its fallback, so a bad width or height
            // keeps the non-positive default.
            this.width = parseSize(widthText, -1);
        }
        if (m_2.has(KEY_HEIGHT)) {
            String heightText = extraData.optString(KEY_HEIGHT);
            this.height = parseSize(heightText, -2);
        }
        if (m_2.has(KEY_ASPECT_RATIO)) {
            this.aspectRatio = extraData.getFloat(KEY_ASPECT_RATIO);
        }
        // All four margins are reassigned on each call, in the left, top, right, bottom order that
        // applyStyle expects.
        this.margin[0] = parseSize(extraData.optString(KEY_MARGIN_LEFT), 0);
        this.margin[1] = parseSize(extraData.optString(KEY_MARGIN_TOP), 0);
        this.margin[2] = parseSize(extraData.optString(KEY_MARGIN_RIGHT), 0);
        this.margin[3] = parseSize(extraData.optString(KEY_MARGIN_BOTTOM), 0);
        // Padding is read either from a JSON array, which parseSizes writes straight into padding,
        // or from a string handed to parsePadding. The array form wins, and an empty string leaves
        // padding unchanged.
        JsonArray paddingArray = extraData.getJsonArray(Keys.PADDING);
        if (paddingArray != null) {
            parseSizes(paddingArray, this.padding);
        } else {
            String padding = extraData.optString(Keys.PADDING);
            if (!TextUtils.isEmpty(padding)) {
                parsePadding(padding);
            }
        }
        // Gravity is always overwritten with whatever optString returns, and applyStyle ignores it
        // when empty.
        this.gravity = extraData.optString(KEY_GRAVITY);
        // The action subtree is turned back into JSON text and deserialised into an ActionBean
        // through JsonUtils. Without an action key the field stays null, and no click listener is
        // attached.
        if (extraData.has(KEY_ACTION)) {
            JsonElement actionJson = extraData.getJsonElement(KEY_ACTION);
            if (actionJson != null) {
                String actionText = actionJson.toString();
                this.action = JsonUtils.fromJson(actionText, ActionBean.class);
            }
        }
    }
}
