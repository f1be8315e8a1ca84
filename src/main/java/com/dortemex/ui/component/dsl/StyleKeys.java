/*
 * Names the JSON keys and keywords the DSL reads, used by DynamicViewFactory and, for padding, by
 * CellStyle.
 */
package com.dortemex.ui.component.dsl;

/**
 * 解析DSL通用key
 *
 */
public interface StyleKeys {
    String KEY_NAME = "name";
    String KEY_CHILD = "child";
    String COMMA = ",";
    String PIPE = "|";
    /**
     * Escaped because String.split takes a regular expression, and a bare pipe would split between
     * every character.
     */
    String PIPE_REGEX = "\\|";
    String KEY_WIDTH = "width";
    String KEY_HEIGHT = "height";
    String KEY_GRAVITY = "gravity";
    String KEY_ACTION = "action";

    String KEY_BG_COLOR = "bgColor";
    String KEY_BG_IMAGE = "bgImg";
    String KEY_MARGIN_LEFT = "marginLeft";
    String KEY_MARGIN_TOP = "marginTop";
    String KEY_MARGIN_RIGHT = "marginRight";
    String KEY_MARGIN_BOTTOM = "marginBottom";
    String KEY_PADDING = "padding";
    String KEY_TEXT_COLOR = "textColor";
    String KEY_STROKE_COLOR = "strokeColor";
    String KEY_CORNER_RADIUS = "cornerRadius";
    String KEY_TEXT_SIZE = "textSize";
    String KEY_TEXT_ALIGN = "textAlign";
    String KEY_LINES = "lines";
    String KEY_MAX_LINES = "maxLines";
    String KEY_VALUE = "value";
    String KEY_ASPECT_RATIO = "aspectRatio";
    /**
     * The same string as KEY_VALUE, so an image node's URL and a text node's text come from one
     * field.
     */
    String KEY_VALUE_COPY = "value";
    String KEY_CHILD_ALIGN = "childAlign";

    /**
     * left, right and center are the same strings here and in HorizontalValues, so a switch can
     * use either interface for them.
     */
    interface GravityValues {
        // 左
        String LEFT = "left";
        // 右
        String RIGHT = "right";
        // 上
        String TOP = "top";
        // 下
        String BOTTOM = "bottom";
        //  居中
        String CENTER = "center";
    }

    interface HorizontalValues {
        String LEFT = "left";
        String RIGHT = "right";
        String CENTER = "center";
    }
}
