/*
 * Reads one DSL node's JSON object into the style values a view needs, covering background, size,
 * spacing, alignment and a click action. parse overwrites most fields only when their key is
 * present or non-empty. Margins and gravity are assigned on every call, with 0 as the margins'
 * parse fallback. A freshly built CellStyle therefore keeps the defaults below for anything the
 * JSON leaves out.
 */
package com.dortemex.ui.component.dsl;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.json.JsonParser;
import com.dortemex.ui.component.core.StyleBase;
import com.dortemex.ui.component.dynamic.action.ActionBean;
import com.dortemex.ui.component.util.JsonUtil;

/**
 * Cell css
 *
 */
public class CellStyle extends StyleBase {

    /**
     * 背景色
     */
    protected static final String KEY_BG_COLOR = "bgColor";
    /**
     * 背景图
     */
    protected static final String KEY_BG_IMAGE = "bgImg";
    /**
     * 宽
     */
    protected static final String KEY_WIDTH = "width";
    /**
     * 高
     */
    protected static final String KEY_HEIGHT = "height";
    /**
     * 宽高比(该属性仅用于image取值，其他view不可用)
     */
    protected static final String KEY_ASPECT_RATIO = "aspectRatio";
    /**
     * 子控件布局方向
     */
    protected static final String KEY_GRAVITY = "gravity";
    /**
     * 左边距
     */
    protected static final String KEY_MARGIN_LEFT = "marginLeft";
    /**
     * 上边距
     */
    protected static final String KEY_MARGIN_TOP = "marginTop";
    /**
     * 右边距
     */
    protected static final String KEY_MARGIN_RIGHT = "marginRight";
    /**
     * 下边距
     */
    protected static final String KEY_MARGIN_BOTTOM = "marginBottom";
    // 行为
    protected static final String KEY_ACTION = "action";
    /**
     * Built through JsonUtil.fromJson from the node's "action" object; it stays null when there is
     * no such object.
     */
    private ActionBean action;
    private String gravity;
    private String bgImage;
    /**
     * 背景色, 0 when the JSON gives none
     */
    public int bgColor;
    /**
     * 宽,可以填写 无限制(-1) 和 ...wrap_content(-2)
     */
    public int width = -1;
    /**
     * 高,可以填写 无限制(-1) 和 ...wrap_content(-2)
     */
    public int height = -2;

    @Override
    public void parse(@Nullable JsonObject objectString) {
        if (objectString == null) {
            return;
        }

        JsonParser jsonParser = new JsonParser(objectString);

        String bgStr = jsonParser.getString(KEY_BG_COLOR);
        if (!TextUtils.isEmpty(bgStr)) {
            // A color that fails to parse becomes 0, and DynamicViewFactory treats 0 as no
            // background color.
            bgColor = StyleBase.parseColor(bgStr, 0);
        }

        bgStr = jsonParser.getString(KEY_BG_IMAGE);
        if (!TextUtils.isEmpty(bgStr)) {
            bgImage = bgStr;
        }

        // Width and height change only when their keys exist. A value that fails to parse becomes
        // -1 or -2, which the view factory never applies, because it only uses sizes above 0.
        if (objectString.has(KEY_WIDTH)) {
            width = StyleBase.parseInt(jsonParser.getString(KEY_WIDTH), -1);
        }

        if (objectString.has(KEY_HEIGHT)) {
            height = StyleBase.parseInt(jsonParser.getString(KEY_HEIGHT), -2);
        }

        if (objectString.has(KEY_ASPECT_RATIO)) {
            aspectRatio = jsonParser.getFloat(KEY_ASPECT_RATIO);
        }

        // Margins go into the inherited array in left, top, right, bottom order, the same order
        // DynamicViewFactory copies them into layout margins.
        margins[0] = StyleBase.parseInt(jsonParser.getString(KEY_MARGIN_LEFT), 0);
        margins[1] = StyleBase.parseInt(jsonParser.getString(KEY_MARGIN_TOP), 0);
        margins[2] = StyleBase.parseInt(jsonParser.getString(KEY_MARGIN_RIGHT), 0);
        margins[3] = StyleBase.parseInt(jsonParser.getString(KEY_MARGIN_BOTTOM), 0);

        // The padding key is tried as a JSON array first. Only when no array comes back is the
        // same key read as text and parsed.
        JsonArray paddingJsonArr = jsonParser.getJsonArray(StyleKeys.KEY_PADDING);
        if (paddingJsonArr != null) {
            parseIntArray(paddingJsonArr, paddings);
        } else {
            String paddingText = jsonParser.getString(StyleKeys.KEY_PADDING);
            if (!TextUtils.isEmpty(paddingText)) {
                parsePaddings(paddingText);
            }
        }

        // Kept raw; DynamicViewFactory decides whether it is an x,y position or a set of alignment
        // words.
        gravity = jsonParser.getString(KEY_GRAVITY);

        // 解析行为
        if (jsonParser.has(KEY_ACTION)) {
            // Only a JSON object under "action" is used, and the bean is rebuilt from that
            // object's string form.
            JsonElement actionJson = jsonParser.getObject(KEY_ACTION);
            if (actionJson != null) {
                action = JsonUtil.fromJson(actionJson.toString(), ActionBean.class);
            }
        }
    }

    public ActionBean getAction() {
        return action;
    }

    public String getBgImage() {
        return bgImage;
    }

    /**
     * gravity
     */
    public String getGravity() {
        return gravity;
    }
}
