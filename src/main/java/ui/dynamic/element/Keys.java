/*
 * Shared string keys and values for the JSON element format. The top-level constants name node
 * fields read by ViewBuilder and ViewStyle. The nested interfaces list the accepted words for font
 * weight, gravity and horizontal text alignment.
 */
package ui.dynamic.element;

public interface Keys {
    public static final String ACTION = "action";
    public static final String ADAPT_SIZE = "adaptSize";
    public static final String ASPECT_RATIO = "aspectRatio";
    public static final String BG_COLOR = "bgColor";
    public static final String BG_IMG = "bgImg";
    public static final String CHILD = "child";
    public static final String CHILD_ALIGN = "childAlign";

    /**
     * Separates the x and y parts of a gravity offset such as "10,20". String.split reads it
     * literally, because a comma is not a regex metacharacter.
     */
    public static final String COMMA = ",";
    public static final String CORNER_RADIUS = "cornerRadius";
    public static final String FONT_WEIGHT = "fontWeight";
    public static final String GRAVITY = "gravity";
    public static final String HEIGHT = "height";
    public static final String LINES = "lines";
    public static final String MARGIN_BOTTOM = "marginBottom";
    public static final String MARGIN_LEFT = "marginLeft";
    public static final String MARGIN_RIGHT = "marginRight";
    public static final String MARGIN_TOP = "marginTop";
    public static final String MAX_LINES = "maxLines";
    public static final String NAME = "name";
    public static final String PADDING = "padding";

    /**
     * PIPE is used for contains checks. PIPE_REGEX is the escaped form that split needs, since a
     * bare pipe as a regex would split between every character.
     */
    public static final String PIPE = "|";

    public static final String PIPE_REGEX = "\\|";

    /**
     * Same key string as CORNER_RADIUS; both refer to the one JSON field.
     */
    public static final String RADIUS_ALT = "cornerRadius";

    public static final String STROKE_COLOR = "strokeColor";

    public static final String STROKE_WIDTH = "strokeWidth";
    public static final String TEXT_ALIGN = "textAlign";
    public static final String TEXT_COLOR = "textColor";
    public static final String TEXT_SIZE = "textSize";

    public static final String VALUE = "value";
    /**
     * Same key string as VALUE.
     */
    public static final String VALUE_ALT = "value";
    public static final String WIDTH = "width";

    /**
     * Only medium and bold change the text in ViewBuilder; normal, or any other word, leaves the
     * default typeface.
     */
    public interface FontWeight {


        public static final String NORMAL = "normal";

        public static final String MEDIUM = "medium";

        public static final String BOLD = "bold";
    }

    /**
     * Words allowed in gravity and childAlign values, either alone or joined by pipes such as
     * "left|top".
     */
    public interface GravityPosition {

        public static final String LEFT = "left";

        public static final String RIGHT = "right";

        public static final String TOP = "top";

        public static final String BOTTOM = "bottom";

        public static final String CENTER = "center";
    }

    /**
     * Only center and right get their own gravity in createTextView; any other non-empty textAlign
     * gives left.
     */
    public interface HorizontalAlign {

        public static final String LEFT = "left";
        public static final String RIGHT = "right";

        public static final String CENTER = "center";
    }
}
